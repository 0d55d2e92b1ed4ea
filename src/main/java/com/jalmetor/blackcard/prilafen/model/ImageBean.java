/*
 * Describes one popup: image address, jump type, jump target and popup type, read only through
 * getters.
 */
package com.jalmetor.blackcard.prilafen.model;

/**
 * 首页/圈子弹窗：图片、点击跳转（jumpType 1 外部浏览器，2 应用内网页）和弹窗类型（adType 10 为登录弹窗）
 */
public class ImageBean {

    private String url;
    private int jumpType;
    private String jumpUrl;
    /**
     * An int code; it reads 0 when nothing set it, which matches no code given in the class
     * comment.
     */
    private int adType;

    public String getUrl() {
        return url;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getAdType() {
        return adType;
    }
}
