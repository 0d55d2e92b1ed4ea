/*
 * Callback for a friend-list tap, giving user id, nickname and a type.
 */
package com.jalmetor.blackcard.minterface;

/**
 * 好友列表条目点击，type 区分点击的位置
 */
public interface IMFriendListItemClickListener {
    void onItemClick(String userId, String nickname, int type);
}
