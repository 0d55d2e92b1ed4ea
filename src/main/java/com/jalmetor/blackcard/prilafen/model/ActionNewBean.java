/*
 * Models one page of the latest or past activities: the status fields and a flat list of activity
 * items. Each item has the same fields as a card in ActionBean, including like count and like
 * flag, the only two with setters, so a list entry can be updated in place without being rebuilt.
 * All other fields are exposed only through getters, so they keep their received values.
 */
package com.jalmetor.blackcard.prilafen.model;

import java.util.List;

/**
 * 最新活动/往期活动分页接口应答
 */
public class ActionNewBean {

    private boolean success;
    private String msg;
    private int errorCode;
    /**
     * The page's items; null if the payload is missing, so check it before iterating or testing
     * for an empty page.
     */
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一个活动
     */
    public static class DataBean {

        private int id;
        private String title;
        private String text;
        private String text2;
        private String sqImg;
        private String imgUrl;
        private String money;
        /**
         * Mutable along with isLike; when one changes, update the other too so a displayed count
         * and flag do not disagree, e.g. isLike 0 to 1 with likeCount 4 to 5.
         */
        private int likeCount;
        private int isLike;
        private String link;
        private String shareUrl;
        /**
         * A numeric flag; it has no setter, so its value cannot change after the object is filled.
         */
        private int isGuanjia;
        private int haowu;
        private int haowuId;
        private String videoUrl;
        private String videoLink;
        private String videoCover;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public String getText2() {
            return text2;
        }

        public String getSqImg() {
            return sqImg;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getMoney() {
            return money;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public String getLink() {
            return link;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public int getIsGuanjia() {
            return isGuanjia;
        }

        public int getHaowu() {
            return haowu;
        }

        public int getHaowuId() {
            return haowuId;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getVideoLink() {
            return videoLink;
        }

        public String getVideoCover() {
            return videoCover;
        }
    }
}
