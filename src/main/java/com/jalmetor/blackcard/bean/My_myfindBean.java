/*
 * Wraps a reply with result and msg strings plus a data field of type Myfindbean.
 */
package com.jalmetor.blackcard.bean;

/**
 * 我的动态应答（my_findlist 接口）：result、msg 和 data 中的动态列表
 */
public class My_myfindBean {

    private String result;
    private String msg;
    /**
     * Null until setData runs, so guard against null before reading the list it holds.
     */
    private Myfindbean data;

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

    public Myfindbean getData() {
        return data;
    }

    public void setData(Myfindbean data) {
        this.data = data;
    }
}
