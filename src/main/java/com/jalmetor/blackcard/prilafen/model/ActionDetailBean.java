/*
 * Models the activity-detail reply: a string result and message, then a payload that holds the
 * users who showed interest and the current user's own interest state. Both the result and the
 * interest flag are strings, so callers compare text such as "1" and "0" rather than numbers or
 * booleans.
 */
package com.jalmetor.blackcard.prilafen.model;

import java.util.List;

/**
 * 活动/文章详情接口应答：感兴趣的用户和当前用户是否感兴趣
 */
public class ActionDetailBean {

    /**
     * A String status, unlike the boolean success field in the other replies, so it has to be
     * checked by text comparison.
     */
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
     * 感兴趣的用户列表和当前用户的感兴趣状态（like_type 1 感兴趣，0 未感兴趣）
     */
    public static class DataBean {

        /**
         * The snake_case names are kept in the getters too, such as getLike_user, so renaming the
         * field means renaming its getter as well.
         */
        private List<LikeUserBean> like_user;
        private String like_type;

        public List<LikeUserBean> getLike_user() {
            return like_user;
        }

        public String getLike_type() {
            return like_type;
        }

        /**
         * 一位感兴趣的用户
         */
        public static class LikeUserBean {

            private String user_id;
            private String avatar;

            public String getUser_id() {
                return user_id;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
