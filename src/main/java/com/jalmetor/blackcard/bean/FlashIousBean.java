/*
 * Carries the fields of an order request as strings and offers constants for several of them. It
 * joins the fields into one long string for an order and a shorter one for a query. Nothing in the
 * class copies the constants into the fields or fills hmac. Callers must therefore set each field
 * before joining, or the text "null" appears in the result.
 */
package com.jalmetor.blackcard.bean;

public class FlashIousBean {
    /**
     * Fixed values for the charset, version and sign type fields. Callers copy them in through the
     * setters, since no constructor or method here applies them.
     */
    public static final String ORDER_CHARSET = "UTF-8";
    public static final String ORDER_VERSION = "1.0";
    public static final String ORDER_SIGNTYPE = "MD5";
    public static final String ORDER_PERSONALSIGN = "YOUR_SIGN_KEY";
    public static final String ORDER_PAGEURL = "http://203.0.113.10:8080/pay-demo/page_url.jsp";
    public static final String ORDER_NOTIFYURL = "https://www.shop.example/mobile.php/index/signnotifyUrl";
    public static final String ORDER_MERCID = "YOUR_MERCHANT_ID";


    /**
     * The fields are package-private, so other classes in this package can reach them directly as
     * well as through the accessors.
     */
    String charset;

    String mercId;

    String interfaceName;

    String version;

    String signType;

    String mercOrderNo;

    String amount;

    String validTime;

    String description;

    String pageUrl;

    String notifyUrl;

    /**
     * hmac is stored but left out of both joined strings, so setting it does not change their
     * output.
     */
    String hmac;

    /**
     * The three user fields are likewise left out of both joined strings.
     */
    String userName;
    String userAddr;
    String userMbl;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAddr() {
        return userAddr;
    }

    public void setUserAddr(String userAddr) {
        this.userAddr = userAddr;
    }

    public String getUserMbl() {
        return userMbl;
    }

    public void setUserMbl(String userMbl) {
        this.userMbl = userMbl;
    }

    public String getCharset() {
        return charset;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public String getMercId() {
        return mercId;
    }

    public void setMercId(String mercId) {
        this.mercId = mercId;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public String getMercOrderNo() {
        return mercOrderNo;
    }

    public void setMercOrderNo(String mercOrderNo) {
        this.mercOrderNo = mercOrderNo;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getHmac() {
        return hmac;
    }

    public void setHmac(String hmac) {
        this.hmac = hmac;
    }

    /**
     * Concatenates eleven fields in this exact order, from charset through notifyUrl, with no
     * separators; the user fields and hmac are skipped. A null field becomes the text "null", and
     * any reordering changes the result. Example: charset "UTF-8" and version "1.0" put "UTF-8"
     * first and "1.0" right after the interface name.
     */
    public String getOriginalSign() {
        return getCharset() + getMercId() + getInterfaceName()
                + getVersion() + getSignType() + getMercOrderNo()
                + getAmount() + getValidTime() + getDescription()
                + getPageUrl() + getNotifyUrl();
    }

    /**
     * Uses only the first six fields, charset through mercOrderNo, in the same order. For
     * unchanged field values this is always a prefix of getOriginalSign.
     */
    public String getQueryOriginalSign() {
        return getCharset() + getMercId() + getInterfaceName()
                + getVersion() + getSignType() + getMercOrderNo();
    }
}
