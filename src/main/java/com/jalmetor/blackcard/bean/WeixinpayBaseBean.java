/*
 * Wraps the WeChat order reply: result and msg strings plus one WeixinpayBean in data, which stays
 * null until set, so check it before reading the payment parameters.
 */
package com.jalmetor.blackcard.bean;

/**
 * 微信下单应答（apporder 接口）：result、msg 和 data 中的微信支付参数
 */
public class WeixinpayBaseBean {

    private String result;
    private String msg;
    private WeixinpayBean data;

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

    public WeixinpayBean getData() {
        return data;
    }

    public void setData(WeixinpayBean data) {
        this.data = data;
    }
}
