// Stand-in for the IM / help-desk SDK (not served by any registry): friend request / contact listener.
package com.hyphenate;

/**
 * 好友关系监听，回调在主线程，属于注册时登录的用户。
 */
public interface EMContactListener {

    void onContactAdded(String username);

    void onContactDeleted(String username);

    /** username 请求加我为好友 */
    void onContactInvited(String username, String reason);

    /** username 同意了我的好友请求 */
    void onFriendRequestAccepted(String username);

    /** username 拒绝了我的好友请求 */
    void onFriendRequestDeclined(String username);
}
