/*
 * Wraps a reply whose data is a list of praisebean entries, plus result and msg.
 */
package com.jalmetor.blackcard.bean;

import java.util.List;

/**
 * 点赞人列表应答（praise_list 接口）：result、msg 和 data 中的点赞人列表
 */
public class Getpraisebean {

    private String result;
    private String msg;
    /**
     * Null until setData runs; a null list and an empty one both mean no one to show, but only the
     * empty one can be looped over.
     */
    private List<praisebean> data;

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

    public List<praisebean> getData() {
        return data;
    }

    public void setData(List<praisebean> data) {
        this.data = data;
    }
}
