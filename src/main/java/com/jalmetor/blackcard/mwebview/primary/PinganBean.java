/*
 * Holds one order reply in three strings, keeping the snake_case name pay_data in the field, its
 * getter and its setter; a field never set stays null rather than empty.
 */
package com.jalmetor.blackcard.mwebview.primary;

/**
 * 会籍平安支付下单应答：pay_data 为平安支付网页地址
 */
public class PinganBean {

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
