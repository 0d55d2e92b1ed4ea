/*
 * Holds one like notification with the same fields as MsgCommentBean except that praiseInfo stands
 * where commentInfo does. All values are read-only; userId is an int, and forumId is kept as a
 * String.
 */
package com.jalmetor.blackcard.prilafen.model;

/**
 * 一条点赞消息：点赞人、点赞内容和被点赞的动态
 */
public class NewMessageBean {

    private int userId;
    private String nickName;
    private String avatar;
    private String timeStr;
    private String forumId;
    private String content;
    private String coverUrl;
    private String praiseInfo;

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

    public String getPraiseInfo() {
        return praiseInfo;
    }
}
