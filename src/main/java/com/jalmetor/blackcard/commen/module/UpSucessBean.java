/*
 * Getter-only holder with no setters or constructor arguments. Its fields can only be filled
 * reflectively, such as by a JSON parser, and otherwise stay null; isvip is a string flag.
 */
package com.jalmetor.blackcard.commen.module;

/**
 * 网页传来的分享信息（升级成功后分享）
 */
public class UpSucessBean {
    private String text;
    private String url;
    private String img;
    private String isvip;

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public String getImg() {
        return img;
    }

    public String getIsvip() {
        return isvip;
    }
}
