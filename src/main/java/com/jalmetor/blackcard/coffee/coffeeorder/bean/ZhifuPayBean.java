/*
 * Reply of the coffee order Alipay call. Here pay_data is one opaque order string handed as is to
 * Malipay.pay, whereas the WeChat reply's pay_data is an object of separate fields.
 */
package com.jalmetor.blackcard.coffee.coffeeorder.bean;

/**
 * 咖啡订单支付宝支付应答：pay_data 为支付宝订单串
 */
public class ZhifuPayBean {

    private String result;
    private String msg;
    private String pay_data;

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

    public String getPay_data() {
        return pay_data;
    }

    public void setPay_data(String pay_data) {
        this.pay_data = pay_data;
    }
}
