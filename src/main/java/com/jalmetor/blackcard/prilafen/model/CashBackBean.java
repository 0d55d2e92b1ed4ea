/*
 * Holds a result made of a success flag, a message, an error code and one nested DataBean payload,
 * all read and written through plain getters and setters with no checks. Nothing is computed: each
 * getter returns the last value set, or the Java default (null, false, 0 or 0.0) if none was set.
 */
package com.jalmetor.blackcard.prilafen.model;

public class CashBackBean {

    /**
     * Stays null until setData is called, so callers must check it before reading any payload
     * field.
     */
    private DataBean data;
    private boolean success;
    /**
     * Typed as Object, so any value can be stored here; readers have to check or cast it
     * themselves.
     */
    private Object msg;
    private int errorCode;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an outer CashBackBean instance.
     */
    public static class DataBean {

        /**
         * The daily limits are kept as text while blueDiamonds is an int, so comparing a limit
         * with the count needs a parse first.
         */
        private String dayMaxBlueDiamonds;
        private String dayMinBlueDiamonds;
        private String tip;
        private String noAuth;
        private int blueDiamonds;
        /**
         * Both this and weixin are untyped Objects whose shape depends entirely on whoever sets
         * them.
         */
        private Object zhifubao;
        private Object weixin;
        /**
         * Defaults to 0.0 when never set, so an unset rate reads as zero.
         */
        private double rate;
        private String withDrawRuleUrl;
        private String clubAgreementUrl;

        public String getDayMaxBlueDiamonds() {
            return dayMaxBlueDiamonds;
        }

        public void setDayMaxBlueDiamonds(String dayMaxBlueDiamonds) {
            this.dayMaxBlueDiamonds = dayMaxBlueDiamonds;
        }

        public String getDayMinBlueDiamonds() {
            return dayMinBlueDiamonds;
        }

        public void setDayMinBlueDiamonds(String dayMinBlueDiamonds) {
            this.dayMinBlueDiamonds = dayMinBlueDiamonds;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public String getNoAuth() {
            return noAuth;
        }

        public void setNoAuth(String noAuth) {
            this.noAuth = noAuth;
        }

        public int getBlueDiamonds() {
            return blueDiamonds;
        }

        public void setBlueDiamonds(int blueDiamonds) {
            this.blueDiamonds = blueDiamonds;
        }

        public Object getZhifubao() {
            return zhifubao;
        }

        public void setZhifubao(Object zhifubao) {
            this.zhifubao = zhifubao;
        }

        public Object getWeixin() {
            return weixin;
        }

        public void setWeixin(Object weixin) {
            this.weixin = weixin;
        }

        public double getRate() {
            return rate;
        }

        public void setRate(double rate) {
            this.rate = rate;
        }

        public String getWithDrawRuleUrl() {
            return withDrawRuleUrl;
        }

        public void setWithDrawRuleUrl(String withDrawRuleUrl) {
            this.withDrawRuleUrl = withDrawRuleUrl;
        }

        public String getClubAgreementUrl() {
            return clubAgreementUrl;
        }

        public void setClubAgreementUrl(String clubAgreementUrl) {
            this.clubAgreementUrl = clubAgreementUrl;
        }
    }
}
