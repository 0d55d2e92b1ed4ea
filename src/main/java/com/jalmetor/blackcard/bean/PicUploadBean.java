/*
 * Holds the picture list of an upload result. Gson maps the JSON key pic_list onto the picList
 * field.
 */
package com.jalmetor.blackcard.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PicUploadBean {


    /**
     * Without this annotation Gson would look for the key picList and leave the list null.
     */
    @SerializedName("pic_list")
    private ArrayList<PicUploadPicBean> picList;

    public PicUploadBean() {
    }

    public ArrayList<PicUploadPicBean> getPicList() {
        return picList;
    }

    public void setPicList(ArrayList<PicUploadPicBean> picList) {
        // The next assignment replaces this fresh list, so the caller's own list object is stored
        // and a null argument leaves picList null.
        this.picList = new ArrayList<>();
        this.picList = picList;
    }

}
