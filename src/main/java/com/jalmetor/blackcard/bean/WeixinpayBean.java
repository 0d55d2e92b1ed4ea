/*
 * Holds the seven payment parameters as strings with lower-case accessor names. The package value
 * is stored in packageValue because package is a Java keyword. The Gson annotation maps the JSON
 * key "package" onto that field in both directions.
 */
package com.jalmetor.blackcard.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 调起微信支付所需的参数（appid、商户号、预支付单号、package、随机串、时间戳和签名）
 */
public class WeixinpayBean {

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * Without this annotation Gson would look for a "packageValue" key and leave this field null.
     */
    @SerializedName("package")
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    /**
     * Accessors are named getappid, setappid and so on rather than in the usual camel case;
     * renaming one changes every call site that uses it.
     */
    public String getappid() {
        return appid;
    }

    public void setappid(String appid) {
        this.appid = appid;
    }

    public String getpartnerid() {
        return partnerid;
    }

    public void setpartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getprepayid() {
        return prepayid;
    }

    public void setprepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getpackageValue() {
        return packageValue;
    }

    public void setpackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getnoncestr() {
        return noncestr;
    }

    public void setnoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String gettimestamp() {
        return timestamp;
    }

    public void settimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getsign() {
        return sign;
    }

    public void setsign(String sign) {
        this.sign = sign;
    }
}
