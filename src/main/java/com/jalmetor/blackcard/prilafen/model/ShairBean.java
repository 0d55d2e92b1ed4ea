/*
 * Holds the invite-user reply: a result, a message and a DataBean with an avatar, nickname, level
 * icon address and invite url, all Strings. Unlike most replies here both levels have setters, so
 * the object can also be built or altered locally.
 */
package com.jalmetor.blackcard.prilafen.model;

/**
 * 邀请页的邀请人信息（invite_user_info）：头像、昵称、等级图标和邀请地址（二维码内容）。
 */
public class ShairBean {

    private String result;
    private String msg;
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

    /**
     * Replaces the whole inviter record; fields of the old DataBean are not merged into the new
     * one.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 邀请人
     */
    public static class DataBean {

        private String avatar;
        /**
         * 昵称（接口字段名就是 nickanme）
         */
        private String nickanme;
        /**
         * 会员等级图标地址
         */
        private String hj_icon;
        /**
         * 邀请地址，二维码用它加上 "&ad=invite"
         */
        private String url;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickanme() {
            return nickanme;
        }

        public void setNickanme(String nickanme) {
            this.nickanme = nickanme;
        }

        public String getHj_icon() {
            return hj_icon;
        }

        public void setHj_icon(String hj_icon) {
            this.hj_icon = hj_icon;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
