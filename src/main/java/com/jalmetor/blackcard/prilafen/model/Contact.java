/*
 * Serializable record of a name, an int type, an id and an image, all set through the constructor.
 * The id is the only field with a setter, and getUid and getmMid both read it.
 */
package com.jalmetor.blackcard.prilafen.model;

import java.io.Serializable;

public class Contact implements Serializable {

    private String mName;
    private int mType;
    private String mMid;
    private String mImage;

    public String getmMid() {
        return mMid;
    }

    public String getmImage() {
        return mImage;
    }

    /**
     * Returns the same field as getmMid.
     */
    public String getUid() {
        return mMid;
    }

    public void setUid(String mMid) {
        this.mMid = mMid;
    }

    public Contact(String mName, int mType, String mMid, String mImage) {
        this.mName = mName;
        this.mType = mType;
        this.mMid = mMid;
        this.mImage = mImage;
    }

    public String getmName() {
        return mName;
    }

    public int getmType() {

        return mType;
    }
}
