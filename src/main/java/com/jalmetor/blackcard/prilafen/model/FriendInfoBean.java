/*
 * Models the accept-friend reply: a string result and message, then the new friend's id, nickname
 * and avatar. Unlike most reply models here, every field has a setter, so an instance can also be
 * built or modified in code before its data is stored.
 */
package com.jalmetor.blackcard.prilafen.model;

/**
 * 同意好友申请（friendship）的应答：新好友的资料，存进本地 IM 用户表。
 */
public class FriendInfoBean {

    private String result;
    private String msg;
    /**
     * Null when the reply carries no friend data; callers need to check it before reading the id.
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
     * 好友资料
     */
    public static class DataBean {

        /**
         * 数字 uid 的字符串
         */
        private String user_id;
        /**
         * The nickname and avatar are stored along with the id, so both are needed to create a
         * complete local user record.
         */
        private String nickname;
        private String avatar;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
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
