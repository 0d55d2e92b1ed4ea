/*
 * Models the complaint-reason reply: result and msg strings and a list of DataBean, each holding
 * one reason's name.
 */
package com.jalmetor.blackcard.chat.bean;

import java.util.List;

/**
 * 投诉理由列表应答：data 为理由列表
 */
public class LiyouBean {

    private String result;
    private String msg;
    /**
     * Stays null until setData is called, and the getter returns this same list, so a caller
     * checks for null before iterating.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一条投诉理由
     */
    public static class DataBean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
