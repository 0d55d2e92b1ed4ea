/*
 * Holds a verification-code reply, with result and msg at the top level and the code inside the
 * nested DataBean.
 */
package com.jalmetor.blackcard.homepage.bean;

/**
 * 获取短信验证码应答：data.code 为验证码
 */
public class GetPhoneBean {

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
     * 验证码
     */
    public static class DataBean {

        /**
         * Kept as an int, so a code that was never set reads as 0, and a code with leading zeros
         * loses them.
         */
        private int code;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }
}
