/*
 * Describes one popup ad: an image address, a jump type and a jump target, with no setters, so an
 * instance is only read. The jump type is an int compared against the codes given in the class
 * comment.
 */
package com.jalmetor.blackcard.prilafen.model;

/**
 * 弹窗广告：图片地址和点击跳转（jumpType 1 外部浏览器，2 应用内网页）
 */
public class AdvertisementBean {

    private String url;
    private int jumpType;
    private String jumpUrl;

    public String getUrl() {
        return url;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
