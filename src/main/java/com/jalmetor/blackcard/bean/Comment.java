/*
 * Data holder for one comment on a post, with plain getters and setters and no logic. Every value,
 * ids and time included, is kept as a String, so callers compare or parse them as text.
 */
package com.jalmetor.blackcard.bean;

/**
 * 动态详情里的一条评论：评论人、回复对象、时间与内容（find_detail 接口的 comment 列表项）
 */
public class Comment {

    /**
     * The comment's own id. Commentbean has no such field.
     */
    private String comment_id;
    private String find_id;
    private String uid;
    private String replyid;
    /**
     * Nickname and avatar are stored with each comment, so showing one needs no separate user
     * lookup.
     */
    private String user_nick;
    private String user_upimg;
    private String certpic;
    /**
     * Kept exactly as received; nothing here parses or formats it.
     */
    private String time;
    private String comment;

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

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

    public String getCertpic() {
        return certpic;
    }

    public void setCertpic(String certpic) {
        this.certpic = certpic;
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
