/*
 * Holds a card-number login reply: result, msg and err_num at the top level, and in the nested
 * DataBean the uid and token along with the account-state flags and the profile name and avatar.
 * Every field is a String with a plain getter and setter, so flags need equals to compare, and
 * anything never set reads back as null.
 */
package com.jalmetor.blackcard.homepage.splash.bean;

/**
 * 卡号登录应答：成功时 data 带登录信息，密码错误时 err_num 为提示
 */
public class LoginBean {

    private String result;
    private String msg;
    /**
     * This is a String, not a number, so any arithmetic or numeric comparison on it needs an
     * explicit parse first.
     */
    private String err_num;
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

    public String getErr_num() {
        return err_num;
    }

    public void setErr_num(String err_num) {
        this.err_num = err_num;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 登录信息：是否绑定手机号 / 微信、是否会员、是否首次登录、是否需补充资料
     */
    public static class DataBean {

        private String uid;
        private String token;
        /**
         * This is spelled isvip here, while BindPhoneSuccessBean.DataBean names its member is_vip.
         * The getters therefore differ: getIsvip here and getIs_vip there.
         */
        private String isvip;
        private String is_tel;
        /**
         * is_tel and is_bind are separate String flags, so each one needs its own equals check,
         * and either may be null independently of the other.
         */
        private String is_bind;
        /**
         * first_login and xw_display are also Strings, so a missing value reads as null rather
         * than as a false-like default.
         */
        private String first_login;
        private String xw_display;
        private String nickname;
        private String avatar;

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

        public String getIs_tel() {
            return is_tel;
        }

        public void setIs_tel(String is_tel) {
            this.is_tel = is_tel;
        }

        public String getIs_bind() {
            return is_bind;
        }

        public void setIs_bind(String is_bind) {
            this.is_bind = is_bind;
        }

        public String getFirst_login() {
            return first_login;
        }

        public void setFirst_login(String first_login) {
            this.first_login = first_login;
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
    }
}
