/*
 * Holds two independent image URL strings, image_urlb and image_urls. Nothing here links them or
 * checks that either is set, so each may be null on its own.
 */
package com.jalmetor.blackcard.bean;

public class Images {
    private String image_urlb;
    private String image_urls;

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
}
