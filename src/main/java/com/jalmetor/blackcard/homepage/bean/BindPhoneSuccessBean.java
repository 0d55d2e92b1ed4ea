/*
 * Plain holder for the phone-binding reply: result, msg and errCOde sit at the top level, and the
 * post-binding login details sit in the nested DataBean. Each field is read and written through a
 * getter and setter with no checks or defaults, so anything never set reads back as null.
 */
package com.jalmetor.blackcard.homepage.bean;

/**
 * 绑定手机号应答：成功时 data 带登录信息，errCOde 为 "10053" 表示手机号已被绑定
 */
public class BindPhoneSuccessBean {

    private String result;
    private String msg;
    /**
     * The mixed-case spelling carries into getErrCOde and setErrCOde, so any code that reads or
     * writes this value must use that exact spelling.
     */
    private String errCOde;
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

    public String getErrCOde() {
        return errCOde;
    }

    public void setErrCOde(String errCOde) {
        this.errCOde = errCOde;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 绑定后的登录信息
     */
    public static class DataBean {

        private String uid;
        private String token;
        /**
         * Both flags are Strings, so testing them against a value needs equals, and a null matches
         * nothing.
         */
        private String is_bind;
        private String is_vip;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getIs_bind() {
            return is_bind;
        }

        public void setIs_bind(String is_bind) {
            this.is_bind = is_bind;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }
    }
}
