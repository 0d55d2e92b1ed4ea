/*
 * Carries one message entry as six independent strings, with a getter and setter for each.
 */
package com.jalmetor.blackcard.bean;

/**
 * 一条消息：标题、时间、图片，tag 区分动态（"0"）、订单（"1"）和网页消息，tagid 或 url 为跳转目标
 */
public class Messagebean {

    private String title;
    /**
     * time is raw text and is not parsed, so ordering by time needs a parse step outside this
     * class.
     */
    private String time;
    private String img;
    /**
     * Nothing links tag to tagid or url; the class does not enforce which target field is set for
     * a given tag, so readers must check for null themselves.
     */
    private String tag;
    private String tagid;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTagid() {
        return tagid;
    }

    public void setTagid(String tagid) {
        this.tagid = tagid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
