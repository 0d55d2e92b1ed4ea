/*
 * Wraps a discovery reply: result and msg strings plus a data field of type NewFinData.
 */
package com.jalmetor.blackcard.bean;

/**
 * 发现首页应答（newfind 接口）：result、msg 和 data 中的关注、精选、生活和最新动态列表
 */
public class My_findBean {

    private String result;
    private String msg;
    /**
     * Null until setData runs; check result and data before reading the lists inside.
     */
    private NewFinData data;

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

    public NewFinData getData() {
        return data;
    }

    public void setData(NewFinData data) {
        this.data = data;
    }
}
