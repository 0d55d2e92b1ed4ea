/*
 * Carries one received-gift row: sender id, nickname, avatar, time text and count, plus an
 * itemType that a multi-type list adapter reads through getItemType to choose the row layout. Only
 * itemType has a setter, so a caller can tag a row after parsing.
 */
package com.jalmetor.blackcard.prilafen.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 收到的一条礼物消息；itemType 0 为消息，1 为空状态占位
 */
public class MessageGiftBean implements MultiItemEntity {

    private int userId;
    private String nickName;
    private String avatar;
    private String timeStr;
    private int count;
    private int itemType;

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns 0 when neither the reply nor setItemType supplied a value, since an int field
     * defaults to 0.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
