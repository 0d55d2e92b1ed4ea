/*
 * Carries a user id and five int counters, for visitors, praise and comments, friends, gifts and a
 * total, each with its own getter and setter. total is a separate field: nothing here adds the
 * other counts into it, so it can disagree with them unless whoever sets the fields keeps them in
 * step.
 */
package com.jalmetor.blackcard.prilafen.model;

public class CmdMessageBean {

    private int user_id;
    private int visitorCount;
    private int praiseCommentCount;
    private int friendCount;
    private int giftCount;
    private int total;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getVisitorCount() {
        return visitorCount;
    }

    public void setVisitorCount(int visitorCount) {
        this.visitorCount = visitorCount;
    }

    public int getPraiseCommentCount() {
        return praiseCommentCount;
    }

    public void setPraiseCommentCount(int praiseCommentCount) {
        this.praiseCommentCount = praiseCommentCount;
    }

    public int getFriendCount() {
        return friendCount;
    }

    public void setFriendCount(int friendCount) {
        this.friendCount = friendCount;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
