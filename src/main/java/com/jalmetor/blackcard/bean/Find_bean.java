/*
 * Wraps one post's detail in data, next to result and msg. result is a String here, unlike the
 * boolean success in MBasebean. getData returns whatever was set, possibly null, so callers check
 * before use.
 */
package com.jalmetor.blackcard.bean;

/**
 * 动态详情应答（find_detail 接口）：result、msg 和 data 中的动态详情
 */
public class Find_bean {

    private String result;
    private String msg;
    private Find_detailBean data;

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

    public Find_detailBean getData() {
        return data;
    }

    public void setData(Find_detailBean data) {
        this.data = data;
    }
}
