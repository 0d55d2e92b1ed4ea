/*
 * Holds the code-login reply as result and msg strings plus a nested DataBean of ten string
 * fields. Every flag in it, such as isvip, is_bind and is_register, is text rather than a boolean,
 * so callers compare strings, and a field never set stays null.
 */
package com.jalmetor.blackcard.my.bean;

/**
 * 验证码登录应答：data 带登录信息和是否新注册
 */
public class CodeLoginSucessBean {

    private String result;
    private String msg;
    /**
     * Null when never set; check it before reading any login value.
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
     * 登录信息：是否会员、是否新注册、是否需补充资料及默认资料
     */
    public static class DataBean {

        private String uid;
        private String token;
        private String isvip;
        private String user_tel;
        /**
         * is_bind, is_register and xw_display are text flags; a compare written as a constant's
         * equals, e.g. "1".equals(is_register), treats a null flag as not matching instead of
         * throwing.
         */
        private String is_bind;
        private String is_register;
        private String xw_display;
        private String nickname;
        private String avatar;
        /**
         * avatar and avatar_default are separate strings; neither is filled from the other here.
         */
        private String avatar_default;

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

        public String getIs_register() {
            return is_register;
        }

        public void setIs_register(String is_register) {
            this.is_register = is_register;
        }

        public String getXw_display() {
            return xw_display;
        }

        public void setXw_display(String xw_display) {
            this.xw_display = xw_display;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAvatar_default() {
            return avatar_default;
        }

        public void setAvatar_default(String avatar_default) {
            this.avatar_default = avatar_default;
        }
    }
}
