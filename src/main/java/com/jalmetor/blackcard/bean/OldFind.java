/*
 * Wraps a reply with result and msg strings plus a data field of type Findbean.
 */
package com.jalmetor.blackcard.bean;

/**
 * 关注动态应答（find 接口）：result、msg 和 data 中的动态列表
 */
public class OldFind {

    private String result;
    private String msg;
    /**
     * Null until setData runs; check it before reading anything inside.
     */
    private Findbean data;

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

    public Findbean getData() {
        return data;
    }

    public void setData(Findbean data) {
        this.data = data;
    }
}
