/*
 * Models the login reply: result and msg with a nested DataBean holding the signed-in user's
 * identity and bind state.
 */
package com.jalmetor.blackcard.bean;

/**
 * 登录应答（login 接口）：result、msg 和 data 中的用户 id、token、手机号与绑定状态
 */
public class LoginBean {

    private String result;
    private String msg;
    /**
     * Null until setData runs; a failed login may leave it null, so check result before reading
     * uid or token.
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
     * 登录用户：uid、token、手机号，is_bind 为 "0" 时尚未绑定会员信息
     */
    public static class DataBean {

        /**
         * uid and token are plain strings with no expiry or format check here; whoever stores them
         * decides how they are reused.
         */
        private String uid;
        private String token;
        /**
         * user_tel is kept as text, so leading digits and any formatting are preserved.
         */
        private String user_tel;
        /**
         * is_bind is a string code; compare with equals, so a null value is not dereferenced.
         */
        private String is_bind;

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

        public String getUser_tel() {
            return user_tel;
        }

        public void setUser_tel(String user_tel) {
            this.user_tel = user_tel;
        }

        public String getIs_bind() {
            return is_bind;
        }

        public void setIs_bind(String is_bind) {
            this.is_bind = is_bind;
        }
    }
}
