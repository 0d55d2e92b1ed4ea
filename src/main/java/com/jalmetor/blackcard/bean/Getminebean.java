/*
 * Models the profile reply: result and msg at the top and a nested DataBean of personal fields.
 * The inner class is only partly writable, so some fields can be read but never set through its
 * own methods.
 */
package com.jalmetor.blackcard.bean;

/**
 * 个人资料应答（mine_data 接口）：result、msg 和 data 中的真实姓名、手机号、性别、邮箱与 QQ
 */
public class Getminebean {

    private String result;
    private String msg;
    /**
     * Null until setData runs, so check it before calling any getter on the profile.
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
     * 用户的真实姓名、手机号、性别（"1" 男，"2" 女）、邮箱和 QQ
     */
    public static class DataBean {

        /**
         * Only name and phonenum have setters; sex, email and qq have getters only, so code that
         * builds a DataBean by hand cannot fill them and they stay null.
         */
        private String name;
        private String phonenum;
        private String sex;
        private String email;
        private String qq;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhonenum() {
            return phonenum;
        }

        public void setPhonenum(String phonenum) {
            this.phonenum = phonenum;
        }

        /**
         * sex is a string code, so test it with equals against the expected code text, not ==.
         */
        public String getSex() {
            return sex;
        }

        public String getEmail() {
            return email;
        }

        public String getQq() {
            return qq;
        }
    }
}
