/*
 * Holds one image_urls string behind a plain getter and setter, with no checks on its content.
 */
package com.jalmetor.blackcard.bean;

public class Image_url {
    private String image_urls;

    public String getImage_urls() {
        return image_urls;
    }

    public void setImage_urls(String image_urls) {
        this.image_urls = image_urls;
    }
}
