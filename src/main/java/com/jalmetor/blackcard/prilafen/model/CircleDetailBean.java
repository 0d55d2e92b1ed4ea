/*
 * Models the post-detail reply as nested lists: status fields, a payload with a list of posts, and
 * inside each post the gift ranking, which gives only an avatar and a rank label per entry. Every
 * level is reached through getters, and any list in the chain may be null.
 */
package com.jalmetor.blackcard.prilafen.model;

import java.util.List;

/**
 * 动态详情接口应答：动态及其送礼排行
 */
public class CircleDetailBean {

    private boolean success;
    private String msg;
    private int errorCode;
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
     * 动态详情数据
     */
    public static class DataBean {

        /**
         * A list even though it is a detail reply, so callers take an element, typically the
         * first, and must handle an empty or null list.
         */
        private List<ForumDataBean> forumData;

        public List<ForumDataBean> getForumData() {
            return forumData;
        }

        /**
         * 一条动态
         */
        public static class ForumDataBean {

            private List<RankTopListBean> rankTopList;

            public List<RankTopListBean> getRankTopList() {
                return rankTopList;
            }

            /**
             * 送礼排行中的一位
             */
            public static class RankTopListBean {

                private String avatar;
                /**
                 * The rank is given as a display string rather than a number, so ordering comes
                 * from the list position and not from this field.
                 */
                private String rankStr;

                public String getAvatar() {
                    return avatar;
                }

                public String getRankStr() {
                    return rankStr;
                }
            }
        }
    }
}
