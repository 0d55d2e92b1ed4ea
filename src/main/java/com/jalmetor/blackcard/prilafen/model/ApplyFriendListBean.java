/*
 * Models the friend-request list reply: a string result and message, then one entry per applicant
 * with id, name, avatar, last message, time and unread count. Every field apart from the unread
 * count is text.
 */
package com.jalmetor.blackcard.prilafen.model;

import java.util.List;

/**
 * 好友申请列表接口应答
 */
public class ApplyFriendListBean {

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
     * 一位申请人：头像、昵称、最后一条留言、时间和未读数
     */
    public static class DataBean {

        private String user_id;
        private String nickname;
        private String avatar;
        private String message;
        /**
         * The time is text, so sorting by it relies on the string format rather than on a parsed
         * date.
         */
        private String add_time;
        /**
         * An int that reads 0 when nothing set it, which looks the same as having no unread
         * messages.
         */
        private int unread_count;

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getMessage() {
            return message;
        }

        public String getAdd_time() {
            return add_time;
        }

        public int getUnread_count() {
            return unread_count;
        }
    }
}
