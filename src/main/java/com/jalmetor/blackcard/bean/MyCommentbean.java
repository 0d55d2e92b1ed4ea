/*
 * Wraps a reply whose data is a list of Commentbean entries, plus result and msg.
 */
package com.jalmetor.blackcard.bean;

import java.util.List;

/**
 * 我的评论应答（my_comment 接口）：result、msg 和 data 中的评论列表
 */
public class MyCommentbean {

    private String result;
    private String msg;
    /**
     * Null until setData runs; loop over it only after a null check.
     */
    private List<Commentbean> data;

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

    public List<Commentbean> getData() {
        return data;
    }

    public void setData(List<Commentbean> data) {
        this.data = data;
    }
}
