/*
 * Models the hot-activities reply in two levels: the outer status fields, then a payload that
 * pairs a list of activity cards with a single recommendation entry. Each card carries display
 * text, images, a video, share links and like state. Like count and like flag are the only fields
 * in the whole tree that have setters, so only these two can be changed in place after the object
 * is filled, for example when a like is toggled. Everything else is read-only through getters, and
 * a field nobody sets keeps Java's default of null, 0 or false.
 */
package com.jalmetor.blackcard.prilafen.model;

import java.util.List;

/**
 * 热门活动接口应答：热门活动列表和定制旅行推荐
 */
public class ActionBean {

    private boolean success;
    private String msg;
    private int errorCode;
    /**
     * Null when the payload is absent, so callers need to check for null before reading the list
     * or the recommendation.
     */
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * 热门活动列表和推荐入口
     */
    public static class DataBean {

        private List<AcctListBean> acctList;
        private RecommendBean recommend;

        public List<AcctListBean> getAcctList() {
            return acctList;
        }

        public RecommendBean getRecommend() {
            return recommend;
        }

        /**
         * 一个热门活动
         */
        public static class AcctListBean {

            /**
             * An int, unlike the string ids in the friend and order replies, so it can be compared
             * with == directly.
             */
            private int id;
            private String title;
            private String text;
            private String text2;
            private String sqImg;
            private String imgUrl;
            /**
             * Stored as text, so a price keeps whatever formatting it arrived with.
             */
            private String money;
            /**
             * The only two fields with setters, together with isLike below; adjust them together
             * so the count and the flag stay consistent.
             */
            private int likeCount;
            /**
             * A numeric flag rather than a boolean, so code compares it with a number instead of
             * testing it as true or false.
             */
            private int isLike;
            private String link;
            private String shareUrl;
            private int isGuanjia;
            private int haowu;
            private int haowuId;
            private String videoUrl;
            private String videoLink;
            /**
             * The field set matches ActionNewBean.DataBean one for one, but the two are separate
             * types, so a field added to one does not appear in the other.
             */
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

        /**
         * 定制旅行推荐入口
         */
        public static class RecommendBean {

            private String xpName;
            private String xpUrl;
            private String xpImg;
            private String xpShareurl;
            private int isGuanjia;
            /**
             * A numeric flag; with no setter, it keeps the value it was given and reads 0 when
             * nothing set it.
             */
            private int isHave;

            public String getXpName() {
                return xpName;
            }

            public String getXpUrl() {
                return xpUrl;
            }

            public String getXpImg() {
                return xpImg;
            }

            public String getXpShareurl() {
                return xpShareurl;
            }

            public int getIsGuanjia() {
                return isGuanjia;
            }

            public int getIsHave() {
                return isHave;
            }
        }
    }
}
