/*
 * Wraps a privilege-list reply: a result string, a message and a list of DataBean entries, each
 * with an int id, a name, image, detail and share addresses and two int flags. No field has a
 * setter, so the values stay as parsed. data is null if the reply had no list, so callers
 * null-check it before iterating.
 */
package com.jalmetor.blackcard.prilafen.model;

import java.util.List;

/**
 * 消息页特权列表接口应答
 */
public class MessagePrivilegeBean {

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
     * 一项特权：图片、名称、详情页和分享地址
     */
    public static class DataBean {

        private int id;
        private String name;
        private String imgUrl;
        private String url;
        private String shareUrl;
        private int isGuanjia;
        private int isHave;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getUrl() {
            return url;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        /**
         * Both int flags read 0 when the reply omits them, which cannot be told apart from a real
         * 0.
         */
        public int getIsGuanjia() {
            return isGuanjia;
        }

        public int getIsHave() {
            return isHave;
        }
    }
}
