/*
 * Holds the profile data sent with a login event: avatar, nickname and a fallback avatar, each
 * with a getter and setter. Unlike the reply models, it is filled by code through setters, so any
 * field that is not set stays null.
 */
package com.jalmetor.blackcard.prilafen.model;

/**
 * 登录成功后随事件 7004 传给首页的用户资料：头像、昵称和默认头像
 */
public class EventBusPersonalBean {

    private String avatar;
    private String nickname;
    /**
     * Kept beside avatar so a view can fall back to it when avatar is null or empty.
     */
    private String avatar_default;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar_default() {
        return avatar_default;
    }

    public void setAvatar_default(String avatar_default) {
        this.avatar_default = avatar_default;
    }
}
