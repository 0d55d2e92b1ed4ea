/*
 * Carries the result and msg strings of the order-number change reply with no checks or
 * conversion, so either stays null until its setter is called.
 */
package com.jalmetor.blackcard.bean;

/**
 * 更换订单号应答：result 和 msg
 */
public class UpdateOrderBean {

    private String result;
    private String msg;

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
}
