/*
 * Mutable holder for a post being prepared: text, a main and a smaller location, longitude and
 * latitude as Strings, a topic, an image list flattened into one String, and a long key. Every
 * field has a getter and a setter, so the object is filled step by step before it is read.
 */
package com.jalmetor.blackcard.prilafen.model;

/**
 * 待发布的一条动态：内容、位置、话题和上传文件的 key
 */
public class ReleaseCircleBean {

    private String content;
    // The main location, set as location or loaction; the publish calls read loaction.
    private String loaction;
    private String smallLocation;
    private String lon;
    private String lat;
    private String topic;
    private String imagesList;
    private long key;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * getLocation and getLoaction read the same field, so setLocation("X") followed by
     * getLoaction() returns "X", and whichever setter ran last wins.
     */
    public String getLocation() {
        return loaction;
    }

    public void setLocation(String location) {
        this.loaction = location;
    }

    public String getLoaction() {
        return loaction;
    }

    public void setLoaction(String loaction) {
        this.loaction = loaction;
    }

    public String getSmallLocation() {
        return smallLocation;
    }

    public void setSmallLocation(String smallLocation) {
        this.smallLocation = smallLocation;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getImagesList() {
        return imagesList;
    }

    /**
     * The images travel as one String, so joining them before this call and splitting them after
     * reading is left to callers.
     */
    public void setImagesList(String imagesList) {
        this.imagesList = imagesList;
    }

    public long getKey() {
        return key;
    }

    /**
     * Reads 0 until set, since a long field defaults to 0.
     */
    public void setKey(long key) {
        this.key = key;
    }
}
