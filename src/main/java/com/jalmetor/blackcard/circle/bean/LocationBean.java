/*
 * Holds one entry of a place picker: a title, a subtitle, and longitude and latitude. The
 * coordinates are strings, so a map call needs Double.parseDouble on lon and lat, which throws on
 * null or non-numeric text.
 */
package com.jalmetor.blackcard.circle.bean;

/**
 * 选择位置列表中的一项：标题、副标题和经纬度
 */
public class LocationBean {

    private String title;
    private String smalltitle;
    private String lon;
    private String lat;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSmalltitle() {
        return smalltitle;
    }

    public void setSmalltitle(String smalltitle) {
        this.smalltitle = smalltitle;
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
}
