/*
 * Holds the fields of a refund request as package-private strings and joins most of them into one
 * string. The remark and hmac are stored but left out of that string. No defaults are supplied, so
 * every joined field must be set first.
 */
package com.jalmetor.blackcard.bean;

public class FlashIousRefundBean {
    String charset;
    String mercId;
    String interfaceName;
    String version;
    String signType;
    String mercOrderNo;
    String mercRefundNo;
    String refAmt;
    String refRmk;
    String hmac;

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

    public String getMercRefundNo() {
        return mercRefundNo;
    }

    public void setMercRefundNo(String mercRefundNo) {
        this.mercRefundNo = mercRefundNo;
    }

    public String getRefAmt() {
        return refAmt;
    }

    public void setRefAmt(String refAmt) {
        this.refAmt = refAmt;
    }

    public String getRefRmk() {
        return refRmk;
    }

    public void setRefRmk(String refRmk) {
        this.refRmk = refRmk;
    }

    public String getHmac() {
        return hmac;
    }

    public void setHmac(String hmac) {
        this.hmac = hmac;
    }

    /**
     * Joins eight fields with no separators. mercRefundNo comes before mercOrderNo here, the
     * reverse of their declaration order, and refAmt is last. A null field is written as "null".
     * Example: refund number "R1", order number "A1" and amount "5" end the string with "R1A15".
     */
    public String getOriginalSign() {
        return getCharset() + getMercId() + getInterfaceName()
                + getVersion() + getSignType() + getMercRefundNo()
                + getMercOrderNo() + getRefAmt();
    }
}
