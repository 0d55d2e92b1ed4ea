/*
 * Holds one relatives-card list reply as plain fields with getters and setters and no logic: a
 * result and msg pair plus a list of people.
 */
package com.jalmetor.blackcard.goodthings.bean;

import java.util.List;

/**
 * 亲友卡列表应答：每位亲友的卡号、电话和激活状态
 */
public class FriendBean {

    /**
     * Status of the reply as text; this class does not interpret it.
     */
    private String result;
    private String msg;
    /**
     * Not initialised, so getData returns null until setData is called, not an empty list.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一位亲友：state 为 "1" 已激活
     */
    public static class DataBean {

        private String user_name;
        private String user_upimg;
        private String user_card;
        private String user_tel;
        private String user_pwd;
        /**
         * Kept as a String like every other field here, so testing for the active value means
         * comparing text with equals, not numbers.
         */
        private String state;

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_upimg() {
            return user_upimg;
        }

        public void setUser_upimg(String user_upimg) {
            this.user_upimg = user_upimg;
        }

        public String getUser_card() {
            return user_card;
        }

        public void setUser_card(String user_card) {
            this.user_card = user_card;
        }

        public String getUser_tel() {
            return user_tel;
        }

        public void setUser_tel(String user_tel) {
            this.user_tel = user_tel;
        }

        public String getUser_pwd() {
            return user_pwd;
        }

        public void setUser_pwd(String user_pwd) {
            this.user_pwd = user_pwd;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
