/*
 * Holds a payment reply with result and msg status text and the pay_url address, all Strings that
 * stay null until their setters run.
 */
package com.jalmetor.blackcard.goodthings.bean;

/**
 * 平安支付下单应答：pay_url 为支付网页地址
 */
public class PinganBean {

    private String result;
    private String msg;
    private String pay_url;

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

    public String getPay_url() {
        return pay_url;
    }

    public void setPay_url(String pay_url) {
        this.pay_url = pay_url;
    }
}
