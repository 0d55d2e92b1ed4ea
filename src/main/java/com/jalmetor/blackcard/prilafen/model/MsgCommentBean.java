/*
 * Holds one comment notification: who commented, when, which forum post and its cover image, the
 * post text and the comment text. All fields are read-only. forumId is a String here while
 * TwoLevelCommentaryBean keeps forumId as a long, so convert before comparing the two.
 */
package com.jalmetor.blackcard.prilafen.model;

/**
 * 一条评论消息：评论人、评论内容和被评论的动态
 */
public class MsgCommentBean {

    private int userId;
    private String nickName;
    private String avatar;
    private String timeStr;
    private String forumId;
    private String content;
    private String coverUrl;
    private String commentInfo;

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public String getForumId() {
        return forumId;
    }

    public String getContent() {
        return content;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCommentInfo() {
        return commentInfo;
    }
}
