/*
 * Holds the data object of a profile reply: identity and images, demographic text, social counters
 * and flags, and body measurements. Field types are mixed: sex, age and friend_count are Strings,
 * giftCount, userLevel, isBrc, isConcern and apply_log are ints, is_friend is a String and the
 * measurements are floats, so each is read with its own type. No field has a setter, and each
 * takes its type's default (null, 0 or 0.0f) when the reply omits it.
 */
package com.jalmetor.blackcard.prilafen.model;

/**
 * 个人主页资料接口的 data
 */
public class PersonalCirclesBean {

    private int userId;
    private String userNick;
    private String userImage;
    private String userOwnImage;
    private String backUrl;
    private String sex;
    private String age;
    private String introInfo;
    private String region;
    private String profession;
    private String friend_count;
    private int giftCount;
    private int userLevel;
    private int isBrc;
    private int isConcern;
    private String is_friend;
    private int apply_log;
    /**
     * A missing measurement reads 0.0f, the same as a real zero, so callers cannot tell an unset
     * value from zero.
     */
    private float height;
    private float weight;
    private float bust;
    private float waistline;
    private float hipline;

    public int getUserId() {
        return userId;
    }

    public String getUserNick() {
        return userNick;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getUserOwnImage() {
        return userOwnImage;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getIntroInfo() {
        return introInfo;
    }

    public String getRegion() {
        return region;
    }

    public String getProfession() {
        return profession;
    }

    public String getFriend_count() {
        return friend_count;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public int getIsBrc() {
        return isBrc;
    }

    public int getIsConcern() {
        return isConcern;
    }

    public String getIs_friend() {
        return is_friend;
    }

    public int getApply_log() {
        return apply_log;
    }

    public float getHeight() {
        return height;
    }

    public float getWeight() {
        return weight;
    }

    public float getBust() {
        return bust;
    }

    public float getWaistline() {
        return waistline;
    }

    public float getHipline() {
        return hipline;
    }
}
