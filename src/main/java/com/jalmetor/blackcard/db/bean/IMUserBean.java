package com.jalmetor.blackcard.db.bean;

/**
 * 本地保存的 IM 好友（IMUserDao），userId 为对方的 IM 用户名（即 uid），userState 为是否仍是好友
 */
public class IMUserBean {
    private int id;
    private String userId;
    private String nick;
    private String image;
    private boolean userState;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean getUserState() {
        return userState;
    }

    public void setUserState(boolean userState) {
        this.userState = userState;
    }
}
