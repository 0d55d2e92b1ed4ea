/*
 * Holds one order reply as three strings, result, msg and data, each reached only through its
 * getter and setter; nothing is checked or defaulted, so any field never set stays null.
 */
package com.jalmetor.blackcard.mwebview.primary;

/**
 * 会籍下单应答：data 为订单号
 */
public class PayBean {

    private String result;
    private String msg;
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
