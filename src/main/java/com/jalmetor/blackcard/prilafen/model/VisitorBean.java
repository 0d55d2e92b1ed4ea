/*
 * Wraps the visitor-list reply: a result, a message, a total count and a permission flag at the
 * top level, and a list of visitors with id, nickname, avatar and time. count and is_have are
 * Strings, so callers parse count and compare is_have as text. count is separate from data, so
 * nothing here makes it match the list's size.
 */
package com.jalmetor.blackcard.prilafen.model;

import java.util.List;

/**
 * 访客列表接口应答：访客数、是否有查看权限（is_have "0" 为无）和访客列表
 */
public class VisitorBean {

    private String result;
    private String msg;
    private String count;
    private String is_have;
    private List<DataBean> data;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public String getCount() {
        return count;
    }

    public String getIs_have() {
        return is_have;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一位访客
     */
    public static class DataBean {

        private String user_id;
        private String nickname;
        private String avatar;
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

        public String getAdd_time() {
            return add_time;
        }
    }
}
