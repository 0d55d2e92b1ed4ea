/*
 * Wraps the top-up options reply: a success flag, a message, an error code and a DataBean holding
 * a list of tiers plus an href string. Each tier carries an int id, the amount to pay as a String,
 * bought and given diamond counts as ints, and an int hot flag. Every field is read-only.
 */
package com.jalmetor.blackcard.prilafen.model;

import java.util.List;

/**
 * 红钻充值档位接口应答
 */
public class RechargeBean {

    private boolean success;
    private String msg;
    private int errorCode;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * 充值档位列表和充值说明页地址
     */
    public static class DataBean {

        /**
         * Null when the reply has no items list, so guard before iterating.
         */
        private List<ItemsBean> items;
        private String href;

        public List<ItemsBean> getItems() {
            return items;
        }

        public String getHref() {
            return href;
        }

        /**
         * 一个充值档位；isHot 1 为热门
         */
        public static class ItemsBean {

            private int id;
            /**
             * Kept as a String, so it can be shown as received and is parsed only when a number is
             * needed.
             */
            private String rechargeAmt;
            private int buyRedDiamonds;
            private int giveRedDiamonds;
            private int isHot;

            public int getId() {
                return id;
            }

            public String getRechargeAmt() {
                return rechargeAmt;
            }

            public int getBuyRedDiamonds() {
                return buyRedDiamonds;
            }

            public int getGiveRedDiamonds() {
                return giveRedDiamonds;
            }

            public int getIsHot() {
                return isHot;
            }
        }
    }
}
