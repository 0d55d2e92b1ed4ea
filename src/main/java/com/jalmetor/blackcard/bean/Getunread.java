/*
 * Models the unread reply: result and msg with a nested DataBean holding one count.
 */
package com.jalmetor.blackcard.bean;

/**
 * 未读消息应答（unread 接口）：result、msg 和 data 中的未读条数
 */
public class Getunread {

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
     * 未读消息条数，"0" 表示没有未读
     */
    public static class DataBean {

        /**
         * count is text: parsing "3" gives 3, but an empty or null count makes Integer.parseInt
         * throw, so guard before converting.
         */
        private String count;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
