/*
 * Carries one post as an id, its text and a single string of image addresses.
 */
package com.jalmetor.blackcard.bean;

/**
 * 用户主页里的一条动态：id、文字和逗号分隔的图片地址
 */
public class ReleaseBean {

    private String find_id;
    private String content;
    /**
     * Split on commas to get each address: "a.jpg,b.jpg" gives two entries, while "" gives one
     * empty entry and null throws, so check before splitting.
     */
    private String image_urls;

    public String getFind_id() {
        return find_id;
    }

    public void setFind_id(String find_id) {
        this.find_id = find_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage_urls() {
        return image_urls;
    }

    public void setImage_urls(String image_urls) {
        this.image_urls = image_urls;
    }
}
