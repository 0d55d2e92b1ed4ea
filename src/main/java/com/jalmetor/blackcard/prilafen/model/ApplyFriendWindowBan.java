/*
 * Models the request-detail reply: a list of records for one applicant, each of which is either a
 * text message or a gift entry, told apart by a string status code. Each record repeats the
 * applicant's id, name and avatar.
 */
package com.jalmetor.blackcard.prilafen.model;

import java.util.List;

/**
 * 好友申请详情（申请留言与礼物记录）接口应答
 */
public class ApplyFriendWindowBan {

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
     * 一条申请记录；status "0" 为留言，"5" 为送礼
     */
    public static class DataBean {

        private String user_id;
        private String nickname;
        private String avatar;
        /**
         * Compared as text against the codes in the class comment, such as "0" and "5", not parsed
         * as a number.
         */
        private String status;
        private String message;
        /**
         * An int; records that never set it read 0.
         */
        private int gift_count;
        private String add_time;

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public int getGift_count() {
            return gift_count;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
