/*
 * Holds the profile reply with result and msg plus a DataBean that has a single string, head;
 * reading the head takes two steps, getData() then getHead(), and either may return null.
 */
package com.jalmetor.blackcard.my.bean;

/**
 * 个人资料应答：data.head 为头像地址
 */
public class PerSonBena {

    private String result;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 个人资料
     */
    public static class DataBean {

        private String head;

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }
    }
}
