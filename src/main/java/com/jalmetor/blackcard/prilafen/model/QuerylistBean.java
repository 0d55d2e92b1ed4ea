/*
 * Wraps the gift-type list reply with a success flag, a message, an error code and entries that
 * each pair a type name with a price. price is a String, so callers parse it before arithmetic,
 * and data may be null when the reply carries no list.
 */
package com.jalmetor.blackcard.prilafen.model;

import java.util.List;

/**
 * 礼物类型列表接口应答
 */
public class QuerylistBean {

    private boolean success;
    private String msg;
    private int errorCode;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一种礼物：类型和单价
     */
    public static class DataBean {

        private String giftType;
        private String price;

        public String getGiftType() {
            return giftType;
        }

        public String getPrice() {
            return price;
        }
    }
}
