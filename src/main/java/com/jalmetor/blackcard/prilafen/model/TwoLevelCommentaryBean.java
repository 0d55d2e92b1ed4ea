/*
 * Wraps the comment-detail reply: a success flag, a message, an error code and a DataBean pairing
 * one top-level comment with its list of replies. Both types share id, forumId, userId, author,
 * content, date, like count, like flag and source; the comment adds a reply count, and each reply
 * adds parentId and replyName. Only praiseCount and isPraised have setters on either type, so a
 * screen can update like state on a row in place while every other field stays as parsed.
 */
package com.jalmetor.blackcard.prilafen.model;

import java.util.List;

/**
 * 评论详情接口应答：一级评论和它的回复列表
 */
public class TwoLevelCommentaryBean {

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
     * 一级评论和回复
     */
    public static class DataBean {

        private CommentDataBean commentData;
        /**
         * Null when the reply omits replies; commentCount on the top-level comment is a separate
         * number, so nothing here makes it equal detailList's size.
         */
        private List<DetailListBean> detailList;

        public CommentDataBean getCommentData() {
            return commentData;
        }

        public List<DetailListBean> getDetailList() {
            return detailList;
        }

        /**
         * 一级评论
         */
        public static class CommentDataBean {

            private int id;
            /**
             * A long, unlike the int ids beside it; narrowing it to int when passing it on can
             * overflow.
             */
            private long forumId;
            private int userId;
            private String nickName;
            private String avatar;
            private String content;
            private String dateStr;
            private int praiseCount;
            private int isPraised;
            private String source;
            private int commentCount;

            public int getId() {
                return id;
            }

            public long getForumId() {
                return forumId;
            }

            public int getUserId() {
                return userId;
            }

            public String getNickName() {
                return nickName;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getContent() {
                return content;
            }

            public String getDateStr() {
                return dateStr;
            }

            public int getPraiseCount() {
                return praiseCount;
            }

            /**
             * The count and isPraised are independent fields, so a like toggle updates both, e.g.
             * the count goes from 5 to 6 with isPraised set and back to 5 when it is cleared;
             * updating only one leaves them out of step.
             */
            public void setPraiseCount(int praiseCount) {
                this.praiseCount = praiseCount;
            }

            public int getIsPraised() {
                return isPraised;
            }

            /**
             * An int flag rather than a boolean; it reads 0 when the reply omits it.
             */
            public void setIsPraised(int isPraised) {
                this.isPraised = isPraised;
            }

            public String getSource() {
                return source;
            }

            public int getCommentCount() {
                return commentCount;
            }
        }

        /**
         * 一条回复；replyName 为被回复人的昵称
         */
        public static class DetailListBean {

            private int id;
            private long forumId;
            private int userId;
            private String nickName;
            private String avatar;
            private String content;
            private String dateStr;
            private int praiseCount;
            private int isPraised;
            private String source;
            /**
             * An int like CommentDataBean's id, so the two compare directly with ==.
             */
            private int parentId;
            private String replyName;

            public int getId() {
                return id;
            }

            public long getForumId() {
                return forumId;
            }

            public int getUserId() {
                return userId;
            }

            public String getNickName() {
                return nickName;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getContent() {
                return content;
            }

            public String getDateStr() {
                return dateStr;
            }

            public int getPraiseCount() {
                return praiseCount;
            }

            /**
             * Same independent count as on the top-level comment; keep it in step with
             * setIsPraised.
             */
            public void setPraiseCount(int praiseCount) {
                this.praiseCount = praiseCount;
            }

            public int getIsPraised() {
                return isPraised;
            }

            public void setIsPraised(int isPraised) {
                this.isPraised = isPraised;
            }

            public String getSource() {
                return source;
            }

            public int getParentId() {
                return parentId;
            }

            public String getReplyName() {
                return replyName;
            }
        }
    }
}
