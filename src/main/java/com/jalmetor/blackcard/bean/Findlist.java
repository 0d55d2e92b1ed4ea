/*
 * Data holder for one post in a list, with getters and setters only and every value kept as a
 * String. find_id is the post's id, the same field Comment and Commentbean carry to point at a
 * post. The like and follow flags can be updated on the entry itself through their setters after
 * the user acts.
 */
package com.jalmetor.blackcard.bean;

/**
 * 动态列表中的一条动态：发布人、内容、图片视频链接、点赞评论数及当前用户的点赞关注状态
 */
public class Findlist {

    private String find_id;
    private String uid;
    private String name;
    private String head;
    /**
     * user_sex exists only on list entries; Find_detailBean has no such field.
     */
    private String user_sex;
    private String level_ico;
    private String cert_pic;
    private String time;
    private String location;
    private String content;
    /**
     * content and content2 are two separate text fields; nothing here combines them.
     */
    private String content2;
    private String image_urlb;
    /**
     * image_urlb and image_urls are each a single String, and Find_detailBean has only image_urlb.
     */
    private String image_urls;
    private String video_url;
    private String weburl;
    /**
     * n_type and good are kept as received; nothing here interprets their values.
     */
    private String n_type;
    private String good;
    /**
     * praisenum and commentnum are text. For example, raising a like count means parsing "7" to 7,
     * adding one and storing "8" back with setPraisenum.
     */
    private String praisenum;
    private String commentnum;
    private String ispraise;
    /**
     * The follow flag is is_follow here but isfllow in Find_detailBean, while ispraise has the
     * same name in both.
     */
    private String is_follow;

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

    public String getUser_sex() {
        return user_sex;
    }

    public void setUser_sex(String user_sex) {
        this.user_sex = user_sex;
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

    public String getContent2() {
        return content2;
    }

    public void setContent2(String content2) {
        this.content2 = content2;
    }

    public String getImage_urlb() {
        return image_urlb;
    }

    public void setImage_urlb(String image_urlb) {
        this.image_urlb = image_urlb;
    }

    public String getImage_urls() {
        return image_urls;
    }

    public void setImage_urls(String image_urls) {
        this.image_urls = image_urls;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getWeburl() {
        return weburl;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }

    public String getN_type() {
        return n_type;
    }

    public void setN_type(String n_type) {
        this.n_type = n_type;
    }

    public String getGood() {
        return good;
    }

    public void setGood(String good) {
        this.good = good;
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

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }
}
