/*
 * Data holder for one entry in the current user's comment list, with getters and setters only.
 * Compared with Comment, it has no comment_id and no certpic, so it carries no id of its own;
 * find_id is what points it at a post.
 */
package com.jalmetor.blackcard.bean;

/**
 * 我的评论列表中的一条评论：所属动态、评论人、时间与内容（my_comment 接口的 data 列表项）
 */
public class Commentbean {

    private String find_id;
    private String uid;
    private String replyid;
    private String user_nick;
    private String user_upimg;
    /**
     * Like every other field, time is a String kept as received.
     */
    private String time;
    private String comment;

    public String getFind_id() {
        return find_id;
    }

    public void setFind_id(String find_id) {
        this.find_id = find_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getReplyid() {
        return replyid;
    }

    public void setReplyid(String replyid) {
        this.replyid = replyid;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public String getUser_upimg() {
        return user_upimg;
    }

    public void setUser_upimg(String user_upimg) {
        this.user_upimg = user_upimg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
