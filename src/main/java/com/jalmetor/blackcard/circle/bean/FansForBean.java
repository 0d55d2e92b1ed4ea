/*
 * Holds one user in a fans or following list: an int uid, nickname, avatar, level icon, intro,
 * date string and a boolean follow flag. The flag is a public field and also has isIsfollow and
 * setIsfollow, so direct access and the accessors change the same value.
 */
package com.jalmetor.blackcard.circle.bean;

/**
 * 粉丝 / 关注列表中的一个用户及是否已关注
 */
public class FansForBean {

    /**
     * uid is an int here, while the other user beans keep it as a string, so matching them needs a
     * conversion such as String.valueOf.
     */
    private int uid;
    private String user_nick;
    private String user_upimg;
    private String level_ico;
    private String introinfo;
    /**
     * 是否已关注；public 是因为 Kotlin 调用方直接读写 isfollow
     */
    public boolean isfollow;
    private String dateStr;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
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

    public String getLevel_ico() {
        return level_ico;
    }

    public void setLevel_ico(String level_ico) {
        this.level_ico = level_ico;
    }

    public String getIntroinfo() {
        return introinfo;
    }

    public void setIntroinfo(String introinfo) {
        this.introinfo = introinfo;
    }

    public boolean isIsfollow() {
        return isfollow;
    }

    public void setIsfollow(boolean isfollow) {
        this.isfollow = isfollow;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }
}
