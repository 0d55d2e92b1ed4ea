/*
 * Wraps one page of like and comment notifications: a result string, a message and a list of
 * DataBean rows. Each row implements MultiItemEntity, and since itemType has no setter its value
 * comes only from the reply and reads 0 when absent. Every id and time is a String.
 */
package com.jalmetor.blackcard.prilafen.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 赞和评论消息分页接口应答
 */
public class PraiseAndCommentsBean {

    private String result;
    private String msg;
    /**
     * Null when the reply omits data, so callers null-check it before appending the page's rows.
     */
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
     * 一条消息；itemType 0 为点赞，1 为评论
     */
    public static class DataBean implements MultiItemEntity {

        private String id;
        private String user_id;
        private String nickname;
        private String avatar;
        private String add_time;
        private String title;
        private String forum_content;
        private String cover_url;
        /**
         * No setter exists, so a row's layout type cannot be changed after parsing.
         */
        private int itemType;

        public String getId() {
            return id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getTitle() {
            return title;
        }

        public String getForum_content() {
            return forum_content;
        }

        public String getCover_url() {
            return cover_url;
        }

        @Override
        public int getItemType() {
            return itemType;
        }
    }
}
