/*
 * Holds the password-change reply: result and msg strings plus a nested DataBean with uid, token
 * and isvip. data is null when never set, so callers must check it before reading the new login
 * values.
 */
package com.jalmetor.blackcard.my.bean;

/**
 * 修改密码应答：成功时 data 带新的登录信息
 */
public class ChangeOldPsBean {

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
     * 登录信息
     */
    public static class DataBean {

        /**
         * uid, token and isvip are all plain strings; isvip is a text flag, not a boolean.
         */
        private String uid;
        private String token;
        private String isvip;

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

        public String getIsvip() {
            return isvip;
        }

        public void setIsvip(String isvip) {
            this.isvip = isvip;
        }
    }
}
