// Stand-in for the IM / help-desk SDK (not served by any registry): listener for messages of the logged-in user.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * 消息监听，回调在主线程。属于注册时登录的用户：收到发给该用户的消息，
 * 以及该用户发出的消息已送达对方（onMessageDelivered）。
 */
public interface EMMessageListener {

    /** 收到聊天消息；列表可修改 */
    void onMessageReceived(List<EMMessage> messages);

    /** 收到透传（CMD）消息，这类消息不进会话 */
    void onCmdMessageReceived(List<EMMessage> messages);

    void onMessageRead(List<EMMessage> messages);

    /** 发出的消息已存进对方的会话 */
    void onMessageDelivered(List<EMMessage> messages);

    void onMessageChanged(EMMessage message, Object change);
}
