/*
 * Models the reply to sending a gift: status fields and a payload holding the remaining
 * red-diamond balance as an int.
 */
package com.jalmetor.blackcard.prilafen.model;

/**
 * 送礼接口应答：data 中为送礼后的红钻余额
 */
public class GivingSucess {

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
     * 送礼后的余额
     */
    public static class DataBean {

        /**
         * An int that reads 0 if nothing set it, the same as a true zero balance, so check
         * isSuccess first.
         */
        private int diamonds;

        public int getDiamonds() {
            return diamonds;
        }
    }
}
