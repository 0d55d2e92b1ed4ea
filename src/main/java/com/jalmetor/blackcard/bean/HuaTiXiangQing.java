/*
 * Wraps a topic reply: result and msg strings plus a data field of type HuaTiData, each with a
 * getter and setter.
 */
package com.jalmetor.blackcard.bean;

/**
 * 话题详情应答（topic_detail 接口）：result、msg 和 data 中的话题信息与动态列表
 */
public class HuaTiXiangQing {

    private String result;
    private String msg;
    /**
     * Null until setData runs, so test result and data before reading anything from it.
     */
    private HuaTiData data;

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

    public HuaTiData getData() {
        return data;
    }

    public void setData(HuaTiData data) {
        this.data = data;
    }
}
