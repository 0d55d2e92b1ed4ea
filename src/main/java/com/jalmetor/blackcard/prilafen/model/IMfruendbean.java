/*
 * Models the friend-list reply: a string result and message with a list of friends, each given as
 * a string id, nickname and avatar.
 */
package com.jalmetor.blackcard.prilafen.model;

import java.util.List;

/**
 * 好友列表接口应答
 */
public class IMfruendbean {

    private String result;
    private String msg;
    private List<DataBean> data;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一位好友
     */
    public static class DataBean {

        /**
         * A string id, so comparing it with the int ids used in the circle models requires
         * conversion.
         */
        private String user_id;
        private String nickname;
        private String avatar;

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
