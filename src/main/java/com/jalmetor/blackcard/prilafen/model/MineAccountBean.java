/*
 * Models the account query reply: a success flag, an error code, a loosely typed message and a
 * DataBean with three counters. Unlike most replies here it has setters at both levels, so code
 * can build or adjust an instance locally. data is null when the reply carries no body, so callers
 * null-check it before reading the counters.
 */
package com.jalmetor.blackcard.prilafen.model;

/**
 * 我的账户应答（api/acct/query）：礼物数、红钻数、蓝钻数。
 * 蓝钻数大于 0 才能提现。
 */
public class MineAccountBean {

    private DataBean data;
    private boolean success;
    /**
     * Typed as Object rather than String, so callers check its runtime type, or call toString(),
     * before using it as text.
     */
    private Object msg;
    private int errorCode;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * 账户数量
     */
    public static class DataBean {

        /**
         * 收到的礼物数
         */
        private int giftCount;
        /**
         * 红钻数（充值得到，用来送礼）
         */
        private int redDiamonds;
        /**
         * 蓝钻数（收礼得到，可以提现）
         */
        private int blueDiamonds;

        /**
         * Each counter reads 0 if the reply omitted it, which is the same as a real zero.
         */
        public int getGiftCount() {
            return giftCount;
        }

        public void setGiftCount(int giftCount) {
            this.giftCount = giftCount;
        }

        public int getRedDiamonds() {
            return redDiamonds;
        }

        public void setRedDiamonds(int redDiamonds) {
            this.redDiamonds = redDiamonds;
        }

        public int getBlueDiamonds() {
            return blueDiamonds;
        }

        public void setBlueDiamonds(int blueDiamonds) {
            this.blueDiamonds = blueDiamonds;
        }
    }
}
