/*
 * Holds one comment in a post's detail view. It keeps the author id, avatar and nickname, the text
 * and its date string, and a like count with an isPraised flag. It also keeps a reply count, a
 * list of ReplyListBean items and a source string. Counts are ints and read 0 when never set,
 * while flags and ids are strings that read null, so the two kinds need different checks.
 */
package com.jalmetor.blackcard.circle.bean;

import java.util.List;

/**
 * 动态详情里的一条评论，含点赞数、是否已赞及前两条回复
 */
public class CommentListBean {

    private String id;
    private String userId;
    private String avatar;
    private String nickName;
    private String content;
    private String dateStr;
    /**
     * praiseCount is an int while isPraised is a string, and the two are set separately; when a
     * like is toggled on screen, update both, so a count of 5 becomes 6 as the flag switches to
     * liked.
     */
    private int praiseCount;
    private String isPraised;
    /**
     * Nothing ties replyCount to replyList.size(), since they are set separately; show the total
     * from replyCount rather than the list length.
     */
    private int replyCount;
    private List<ReplyListBean> replyList;
    private String source;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public String getIsPraised() {
        return isPraised;
    }

    public void setIsPraised(String isPraised) {
        this.isPraised = isPraised;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public List<ReplyListBean> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<ReplyListBean> replyList) {
        this.replyList = replyList;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * 评论下的一条回复
     */
    public static class ReplyListBean {

        private String nickName;
        private String content;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
