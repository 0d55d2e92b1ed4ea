/*
 * Holds one user from a likers list: id, nickname, avatar, sex, level and certification icon, as
 * strings with plain accessors. Unlike Zanbean it has no isfollow field, so a follow state cannot
 * be carried in this type.
 */
package com.jalmetor.blackcard.bean;

/**
 * 点赞人列表中的一位用户：头像、昵称、性别、等级和认证图标
 */
public class praisebean {

    private String uid;
    private String user_nick;
    private String user_upimg;
    /**
     * user_sex and level are stored as given; nothing here maps them to labels.
     */
    private String user_sex;
    private String level;
    private String cert_pic;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public String getUser_upimg() {
        return user_upimg;
    }

    public void setUser_upimg(String user_upimg) {
        this.user_upimg = user_upimg;
    }

    public String getUser_sex() {
        return user_sex;
    }

    public void setUser_sex(String user_sex) {
        this.user_sex = user_sex;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getCert_pic() {
        return cert_pic;
    }

    public void setCert_pic(String cert_pic) {
        this.cert_pic = cert_pic;
    }
}
