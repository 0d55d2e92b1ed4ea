/*
 * Data holder for one post's full detail, with getters and setters only. Counts and flags are
 * Strings, so changing a count means parsing it, adjusting it and storing it back as text. The two
 * lists are returned as stored, with no copy and no default, so callers check them for null, and
 * changes to a returned list change this object.
 */
package com.jalmetor.blackcard.bean;

import java.util.List;

/**
 * 一条动态的详情：发布人、内容、图片视频、浏览点赞评论数、关注状态，以及评论和点赞人列表
 */
public class Find_detailBean {

    /**
     * The poster's uid. The post's own id is not a field here, so callers need it from elsewhere
     * to act on the post.
     */
    private String uid;
    private String name;
    private String head;
    private String level_ico;
    private String cert_pic;
    private String time;
    private String location;
    private String content;
    private String image_urlb;
    private String video_url;
    private String scannum;
    /**
     * Counts arrive as text. For example, praisenum "12" becomes 12 through Integer.parseInt
     * before adding one, and parseInt throws on an empty or null value.
     */
    private String praisenum;
    private String commentnum;
    /**
     * ispraise and isfllow stay strings; nothing here turns them into booleans.
     */
    private String ispraise;
    /**
     * Named isfllow here while Findlist uses is_follow, so code copying between the two uses each
     * name as it stands.
     */
    private String isfllow;
    /**
     * Holds Comment items. commentnum is a separate text field, and nothing here keeps the two in
     * step.
     */
    private List<Comment> comment;
    private List<Zanbean> praiselist;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getLevel_ico() {
        return level_ico;
    }

    public void setLevel_ico(String level_ico) {
        this.level_ico = level_ico;
    }

    public String getCert_pic() {
        return cert_pic;
    }

    public void setCert_pic(String cert_pic) {
        this.cert_pic = cert_pic;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage_urlb() {
        return image_urlb;
    }

    public void setImage_urlb(String image_urlb) {
        this.image_urlb = image_urlb;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getScannum() {
        return scannum;
    }

    public void setScannum(String scannum) {
        this.scannum = scannum;
    }

    public String getPraisenum() {
        return praisenum;
    }

    public void setPraisenum(String praisenum) {
        this.praisenum = praisenum;
    }

    public String getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(String commentnum) {
        this.commentnum = commentnum;
    }

    public String getIspraise() {
        return ispraise;
    }

    public void setIspraise(String ispraise) {
        this.ispraise = ispraise;
    }

    public String getIsfllow() {
        return isfllow;
    }

    public void setIsfllow(String isfllow) {
        this.isfllow = isfllow;
    }

    public List<Comment> getComment() {
        return comment;
    }

    public void setComment(List<Comment> comment) {
        this.comment = comment;
    }

    public List<Zanbean> getPraiselist() {
        return praiselist;
    }

    public void setPraiselist(List<Zanbean> praiselist) {
        this.praiselist = praiselist;
    }
}
