/*
 * Wraps a reply whose data is a list of Messagebean entries, plus result and msg.
 */
package com.jalmetor.blackcard.bean;

import java.util.List;

/**
 * 消息列表应答（message 接口）：result、msg 和 data 中的消息列表
 */
public class Getmessage {

    private String result;
    private String msg;
    /**
     * Null until setData runs; iterating it without a null check throws NullPointerException when
     * it was never set.
     */
    private List<Messagebean> data;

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

    public List<Messagebean> getData() {
        return data;
    }

    public void setData(List<Messagebean> data) {
        this.data = data;
    }
}
