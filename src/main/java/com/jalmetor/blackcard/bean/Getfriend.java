/*
 * Wraps a reply whose data is a list of Friendbean entries, with result and msg beside it.
 */
package com.jalmetor.blackcard.bean;

import java.util.List;

/**
 * 亲友信息应答（friendsinfo_bind 接口）：result、msg 和 data 中的亲友列表
 */
public class Getfriend {

    private String result;
    private String msg;
    /**
     * Null until set; callers that loop over it must handle both null and an empty list, which
     * mean no bound relatives to show.
     */
    private List<Friendbean> data;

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

    public List<Friendbean> getData() {
        return data;
    }

    public void setData(List<Friendbean> data) {
        this.data = data;
    }
}
