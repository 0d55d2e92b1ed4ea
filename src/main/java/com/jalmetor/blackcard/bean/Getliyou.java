/*
 * Wraps a reply whose data is a list of Liyoubean reasons, plus result and msg.
 */
package com.jalmetor.blackcard.bean;

import java.util.List;

/**
 * 投诉理由列表应答（complaintlist 接口）：result、msg 和 data 中的理由列表
 */
public class Getliyou {

    private String result;
    private String msg;
    /**
     * Null until setData runs; the same list objects carry each reason's tag, so reusing the list
     * keeps any selection made on it.
     */
    private List<Liyoubean> data;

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

    public List<Liyoubean> getData() {
        return data;
    }

    public void setData(List<Liyoubean> data) {
        this.data = data;
    }
}
