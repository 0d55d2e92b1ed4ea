/*
 * Models the installment sign reply: result and msg with a nested DataBean holding a type code and
 * its text.
 */
package com.jalmetor.blackcard.bean;

/**
 * 分期签单提示应答（signtest 接口）：result、msg 和 data 中的提示类型与文字
 */
public class InstallmentBean {

    private String result;
    private String msg;
    /**
     * Null until setData runs; read result first, then data.
     */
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
     * 签单提示：type 为 "1" 时是黑卡分期，text 为提示文字
     */
    public static class DataBean {

        /**
         * type is a string code; compare it with equals, and handle null before calling methods on
         * it.
         */
        private String type;
        /**
         * text is shown as received, with no trimming or length check in this class.
         */
        private String text;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
