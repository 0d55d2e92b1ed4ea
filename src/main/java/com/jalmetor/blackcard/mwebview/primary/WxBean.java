/*
 * Holds a reply whose result and msg are strings and whose data is a nested DataBean with seven
 * payment-call parameters. All seven are strings, timestamp included, so timestamp is kept as text
 * and not as a number. Gson fills the fields by name, as the annotation on packageX shows.
 */
package com.jalmetor.blackcard.mwebview.primary;

import com.google.gson.annotations.SerializedName;

/**
 * 微信下单应答：data 为调起微信支付的参数
 */
public class WxBean {

    private String result;
    private String msg;
    /**
     * Null when the reply has no data object, so getData() needs a check before any parameter is
     * read from it.
     */
    private DataBean data;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 微信支付参数
     */
    public static class DataBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        /**
         * package is a Java keyword and cannot name a field, so the field is packageX and this
         * annotation binds it to the JSON key package; without it Gson would use the key packageX
         * and this value would stay null.
         */
        @SerializedName("package")
        private String packageX;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
