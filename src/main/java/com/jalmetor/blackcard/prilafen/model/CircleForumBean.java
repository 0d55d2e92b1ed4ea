/*
 * Models the circle feed payload: a list of posts and, when the feed is for a topic, a header with
 * that topic's details. Each post implements the adapter library's MultiItemEntity, so getItemType
 * selects the list row layout. itemType is set by the caller, for example to the empty-state
 * placeholder value from the class comment. Posts and their nested file and ranking types
 * implement Serializable, so a post can be passed around as a serialized object, but the topic
 * header does not. The setters cover only itemType and the counts and flags of user actions
 * (praise, comment, concern, gift, user id, content type), so those can be changed in place on a
 * shown item.
 */
package com.jalmetor.blackcard.prilafen.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 圈子动态列表接口的 data：动态列表，以及按话题查询时的话题信息
 */
public class CircleForumBean {

    private List<ForumDataBean> forumData;
    /**
     * Not Serializable, unlike ForumDataBean, so it cannot be serialized along with the posts.
     */
    private TopicTitleBean topicTitle;

    public List<ForumDataBean> getForumData() {
        return forumData;
    }

    public TopicTitleBean getTopicTitle() {
        return topicTitle;
    }

    /**
     * 一条圈子动态；itemType 为列表布局类型（4 为空状态占位）
     */
    public static class ForumDataBean implements MultiItemEntity, Serializable {

        /**
         * A long, while userId is an int; do not narrow the id to int when passing it on.
         */
        private long id;
        private int userId;
        private String userImage;
        private String userNick;
        private String levelImage;
        private String location;
        private String smallLocation;
        private String forumContent;
        private int topicId;
        /**
         * It has a setter, so code can change the content type of an item after it is filled; the
         * int decides how forumFileDto is read, as images or as a video with a cover.
         */
        private int contentType;
        /**
         * Serialized with the post; its nested types are also Serializable, which serialization of
         * the whole post requires.
         */
        private ForumFileDtoBean forumFileDto;
        /**
         * The praise count and isPraise both have setters; update them together, e.g. isPraise 0
         * to 1 with praiseCount 9 to 10.
         */
        private int praiseCount;
        private int commentCount;
        private int isPraise;
        private int isFriend;
        /**
         * A numeric follow flag with a setter, whereas isFriend has none and keeps its received
         * value.
         */
        private int isConcern;
        private String addTime;
        /**
         * The element type is this file's serializable RankTop, not CircleDetailBean's
         * RankTopListBean, which has no user id.
         */
        private List<RankTop> rankTopList;
        private int rewardCount;
        /**
         * setGiftCount changes only this int; gitCountStr keeps its received text, so a view that
         * shows the string does not reflect the new count.
         */
        private int giftCount;
        /**
         * The name is used as it stands; it is a display string that sits next to the numeric
         * giftCount.
         */
        private String gitCountStr;
        private String source;
        /**
         * Reads 0 unless it is set, so a post never given a type uses the layout registered for 0;
         * the placeholder row needs setItemType with its own value.
         */
        private int itemType;

        public long getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserImage() {
            return userImage;
        }

        public String getUserNick() {
            return userNick;
        }

        public String getLevelImage() {
            return levelImage;
        }

        public String getLocation() {
            return location;
        }

        public String getSmallLocation() {
            return smallLocation;
        }

        public String getForumContent() {
            return forumContent;
        }

        public int getTopicId() {
            return topicId;
        }

        public int getContentType() {
            return contentType;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public ForumFileDtoBean getForumFileDto() {
            return forumFileDto;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getIsPraise() {
            return isPraise;
        }

        public void setIsPraise(int isPraise) {
            this.isPraise = isPraise;
        }

        public int getIsFriend() {
            return isFriend;
        }

        public int getIsConcern() {
            return isConcern;
        }

        public void setIsConcern(int isConcern) {
            this.isConcern = isConcern;
        }

        public String getAddTime() {
            return addTime;
        }

        public List<RankTop> getRankTopList() {
            return rankTopList;
        }

        public int getRewardCount() {
            return rewardCount;
        }

        public int getGiftCount() {
            return giftCount;
        }

        public void setGiftCount(int giftCount) {
            this.giftCount = giftCount;
        }

        public String getGitCountStr() {
            return gitCountStr;
        }

        public String getSource() {
            return source;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        /**
         * 动态附带的文件：图片或视频地址，以及视频封面地址
         */
        public static class ForumFileDtoBean implements Serializable {

            /**
             * The post's media addresses; for a video, coverUrl supplies the poster image shown
             * before playback.
             */
            private UrlListBean detailUrl;
            private UrlListBean coverUrl;

            public UrlListBean getDetailUrl() {
                return detailUrl;
            }

            public UrlListBean getCoverUrl() {
                return coverUrl;
            }

            /**
             * 一组文件地址
             */
            public static class UrlListBean implements Serializable {

                /**
                 * A List field inside a Serializable type: serialization also needs the list
                 * object it holds to be serializable.
                 */
                private List<String> urlList;

                public List<String> getUrlList() {
                    return urlList;
                }
            }
        }

        /**
         * 动态送礼排行中的一位
         */
        public static class RankTop implements Serializable {

            private String avatar;
            private String rankStr;
            /**
             * Present here but not in CircleDetailBean's ranking entry, so only feed items can
             * link a ranking avatar to a user.
             */
            private int userId;

            public String getAvatar() {
                return avatar;
            }

            public String getRankStr() {
                return rankStr;
            }

            public int getUserId() {
                return userId;
            }
        }
    }

    /**
     * 话题页头部的话题信息：标题、简介、主持人、阅读数和评论数
     */
    public static class TopicTitleBean {

        private String topicTitle;
        private String topicDesc;
        private String userNick;
        private String userImage;
        /**
         * Counts are ints and, with no setters, keep their received values.
         */
        private int viewCount;
        private int commentCount;
        private String source;

        public String getTopicTitle() {
            return topicTitle;
        }

        public String getTopicDesc() {
            return topicDesc;
        }

        public String getUserNick() {
            return userNick;
        }

        public String getUserImage() {
            return userImage;
        }

        public int getViewCount() {
            return viewCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public String getSource() {
            return source;
        }
    }
}
