/*
 * Maps a personal-feed reply: a result and message pair and a DataBean holding a profile header
 * (avatar, nickname, intro, level, post, fan and follow counts, follow state) and a list of posts.
 * Each post, FindlistBean, and each of its images, ImageUrlsBean, implements MultiItemEntity, so a
 * multi-type adapter picks a layout per row from getItemType. Every count and flag arrives as a
 * String, so callers parse before doing arithmetic. Only uid, praisenum, ispraise and the two
 * itemType fields have setters, which lets a screen change a post's like state and count in place.
 */
package com.jalmetor.blackcard.prilafen.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 个人动态列表接口应答（旧接口）
 */
public class PersonalCircleListBean {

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
     * 用户资料和动态列表；level "3" 为黑卡会员
     */
    public static class DataBean {

        private String head;
        private String user_nick;
        private String introinfo;
        /**
         * level is text, so checks against a particular level compare Strings with equals, not
         * numbers.
         */
        private String level;
        private String publishnum;
        private String fans;
        private String follow;
        private String isfllow;
        /**
         * Null when the reply carries no findlist, so guard before iterating or adding rows.
         */
        private List<FindlistBean> findlist;

        public String getHead() {
            return head;
        }

        public String getUser_nick() {
            return user_nick;
        }

        public String getIntroinfo() {
            return introinfo;
        }

        public String getLevel() {
            return level;
        }

        public String getPublishnum() {
            return publishnum;
        }

        public String getFans() {
            return fans;
        }

        public String getFollow() {
            return follow;
        }

        public String getIsfllow() {
            return isfllow;
        }

        public List<FindlistBean> getFindlist() {
            return findlist;
        }

        /**
         * 一条动态；itemType 1 图文，2 视频，4 空状态占位
         */
        public static class FindlistBean implements MultiItemEntity {

            private String find_id;
            private String uid;
            private String name;
            private String head;
            private String level_ico;
            private String location;
            private String content;
            private String praisenum;
            private String commentnum;
            private String ispraise;
            private String time;
            private String video_url;
            private List<ImageUrlsBean> image_urls;
            /**
             * Defaults to 0 if neither the reply nor setItemType supplies it.
             */
            private int itemType;

            public String getFind_id() {
                return find_id;
            }

            public String getUid() {
                return uid;
            }

            /**
             * The only identity field with a setter; find_id and the author fields stay as parsed.
             */
            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getName() {
                return name;
            }

            public String getHead() {
                return head;
            }

            public String getLevel_ico() {
                return level_ico;
            }

            public String getLocation() {
                return location;
            }

            public String getContent() {
                return content;
            }

            public String getPraisenum() {
                return praisenum;
            }

            /**
             * Takes the count as a String, so a caller changing it parses, adjusts and writes text
             * back, e.g. "12" becomes "13" after one more like.
             */
            public void setPraisenum(String praisenum) {
                this.praisenum = praisenum;
            }

            public String getCommentnum() {
                return commentnum;
            }

            public String getIspraise() {
                return ispraise;
            }

            /**
             * The like flag is stored as text rather than a boolean, so the caller writes the same
             * string form the reply uses.
             */
            public void setIspraise(String ispraise) {
                this.ispraise = ispraise;
            }

            public String getTime() {
                return time;
            }

            public String getVideo_url() {
                return video_url;
            }

            /**
             * Null or empty for posts without images; video_url is a separate field, so one object
             * can hold both a video address and images.
             */
            public List<ImageUrlsBean> getImage_urls() {
                return image_urls;
            }

            @Override
            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            /**
             * 动态中的一张图片；itemType 为按图片张数选的格子布局
             */
            public static class ImageUrlsBean implements MultiItemEntity {

                private String img;
                /**
                 * Set per image by the caller; reads 0 until setItemType runs.
                 */
                private int itemType;

                public String getImg() {
                    return img;
                }

                @Override
                public int getItemType() {
                    return itemType;
                }

                /**
                 * Lets a caller tag each image with a layout type before the image list is handed
                 * to an adapter.
                 */
                public void setItemType(int itemType) {
                    this.itemType = itemType;
                }
            }
        }
    }
}
