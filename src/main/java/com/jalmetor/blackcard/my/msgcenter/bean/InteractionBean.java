/*
 * Holds one interaction-message list reply: a result code and message plus a list of entries, each
 * naming who acted, the text, the time, an image and the id of the post it refers to. Every value
 * is stored as a String and nothing is checked or converted, so parsing and validation are left to
 * the code that reads it.
 */
package com.jalmetor.blackcard.my.msgcenter.bean;

import java.util.List;

/**
 * 互动消息列表应答
 */
public class InteractionBean {

    private String result;
    private String msg;
    /**
     * Null until setData is called; setData keeps the caller's list itself rather than a copy, so
     * later changes to that list show up here.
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
     * 一条互动消息：发起人、内容、时间、动态图片，m_dataid 为动态 id
     */
    public static class DataBean {

        private String user_nick;
        private String user_img;
        private String m_title;
        private String m_time;
        private String find_img;
        private String m_dataid;

        public String getUser_nick() {
            return user_nick;
        }

        public void setUser_nick(String user_nick) {
            this.user_nick = user_nick;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public String getM_title() {
            return m_title;
        }

        public void setM_title(String m_title) {
            this.m_title = m_title;
        }

        public String getM_time() {
            return m_time;
        }

        public void setM_time(String m_time) {
            this.m_time = m_time;
        }

        public String getFind_img() {
            return find_img;
        }

        public void setFind_img(String find_img) {
            this.find_img = find_img;
        }

        public String getM_dataid() {
            return m_dataid;
        }

        public void setM_dataid(String m_dataid) {
            this.m_dataid = m_dataid;
        }
    }
}
