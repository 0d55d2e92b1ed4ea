package com.jalmetor.blackcard.action.module;

/**
 * 网页 shareImageMessage 传来的分享图片：img 为 base64 图片数据（data URL）
 */
public class ShairImageBean {

    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
