/*
 * Wraps a message-count reply whose data carries the current user's nickname and avatar rather
 * than any count field; all values are read-only Strings, and data is null when the reply omits
 * it.
 */
package com.jalmetor.blackcard.prilafen.model;

/**
 * 消息数量接口应答，附带当前用户的昵称和头像
 */
public class UnReadMessageCount {

    private String result;
    private String msg;
    private DataBean data;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * 当前用户的昵称和头像
     */
    public static class DataBean {

        private String nickname;
        private String avatar;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
