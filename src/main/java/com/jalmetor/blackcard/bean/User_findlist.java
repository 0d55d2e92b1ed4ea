/*
 * Models the user home-page reply as nested holders. The outer object keeps the result and msg
 * strings and a list of DataBean. Each DataBean keeps one user's profile strings plus that user's
 * posts as ReleaseBean items. Nothing here validates or copies: getters return the stored list
 * references, so edits to a returned list show up in the bean. Counts such as fans, follow and
 * publishnum are strings, so a caller must parse them before comparing or adding.
 */
package com.jalmetor.blackcard.bean;

import java.util.List;

/**
 * 用户主页应答（user_findlist 接口）：result、msg 和 data 中的用户资料及其动态
 */
public class User_findlist {

    private String result;
    private String msg;
    /**
     * Stays null until setData is called, and getData returns the stored reference unchanged, so
     * callers check for null and size before calling get(0).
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
     * 用户资料（昵称、头像、背景、认证、粉丝关注发布数）和该用户的动态列表
     */
    public static class DataBean {

        private String user_id;
        private String user_nick;
        private String user_upimg;
        private String app_bg;
        /**
         * certification, certmold and cert_pic are three separate strings; nothing here ties them
         * together or checks their values.
         */
        private String certification;
        private String certmold;
        private String cert_pic;
        private String introinfo;
        /**
         * fans, follow and publishnum are counts held as text, for example "12"; Integer.parseInt
         * on them throws on null or on non-digit text.
         */
        private String fans;
        private String follow;
        private String publishnum;
        /**
         * The user's posts reuse ReleaseBean, so a change to that class also changes the items of
         * this list.
         */
        private List<ReleaseBean> findlist;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_nick() {
            return user_nick;
        }

        public void setUser_nick(String user_nick) {
            this.user_nick = user_nick;
        }

        public String getUser_upimg() {
            return user_upimg;
        }

        public void setUser_upimg(String user_upimg) {
            this.user_upimg = user_upimg;
        }

        public String getApp_bg() {
            return app_bg;
        }

        public void setApp_bg(String app_bg) {
            this.app_bg = app_bg;
        }

        public String getCertification() {
            return certification;
        }

        public void setCertification(String certification) {
            this.certification = certification;
        }

        public String getCertmold() {
            return certmold;
        }

        public void setCertmold(String certmold) {
            this.certmold = certmold;
        }

        public String getCert_pic() {
            return cert_pic;
        }

        public void setCert_pic(String cert_pic) {
            this.cert_pic = cert_pic;
        }

        public String getIntroinfo() {
            return introinfo;
        }

        public void setIntroinfo(String introinfo) {
            this.introinfo = introinfo;
        }

        public String getFans() {
            return fans;
        }

        public void setFans(String fans) {
            this.fans = fans;
        }

        public String getFollow() {
            return follow;
        }

        public void setFollow(String follow) {
            this.follow = follow;
        }

        public String getPublishnum() {
            return publishnum;
        }

        public void setPublishnum(String publishnum) {
            this.publishnum = publishnum;
        }

        public List<ReleaseBean> getFindlist() {
            return findlist;
        }

        public void setFindlist(List<ReleaseBean> findlist) {
            this.findlist = findlist;
        }
    }
}
