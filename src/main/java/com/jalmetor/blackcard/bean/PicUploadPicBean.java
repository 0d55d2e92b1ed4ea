/*
 * Carries the addresses returned for one uploaded image as three independent strings.
 */
package com.jalmetor.blackcard.bean;

/**
 * 一张上传后的图片：images、imageb 为原图地址，image_an 为缩略图地址
 */
public class PicUploadPicBean {

    /**
     * Nothing keeps images and imageb equal; read the one the next request expects, and expect
     * null for any address left unset.
     */
    private String images;
    private String imageb;
    private String image_an;

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getImageb() {
        return imageb;
    }

    public void setImageb(String imageb) {
        this.imageb = imageb;
    }

    public String getImage_an() {
        return image_an;
    }

    public void setImage_an(String image_an) {
        this.image_an = image_an;
    }
}
