/*
 * Wraps a reply whose data is a list of fansbean entries, beside the usual result and msg strings.
 */
package com.jalmetor.blackcard.bean;

import java.util.List;

/**
 * 粉丝/关注列表应答（fans、follow 接口）：result、msg 和 data 中的用户列表
 */
public class Getfanbean {

    private String result;
    private String msg;
    /**
     * Null until setData runs; iterating a null list throws NullPointerException, while an empty
     * list just yields no rows.
     */
    private List<fansbean> data;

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

    public List<fansbean> getData() {
        return data;
    }

    public void setData(List<fansbean> data) {
        this.data = data;
    }
}
