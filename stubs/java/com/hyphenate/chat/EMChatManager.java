// Stand-in for the IM / help-desk SDK (not served by any registry): sending, conversations and message listeners.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 消息与会话管理（EMClient.chatManager()），都作用于当前登录的用户。
 */
public class EMChatManager {

    EMChatManager() {
    }

    /** 监听器属于此刻登录的用户 */
    public void addMessageListener(EMMessageListener listener) {
        LocalIm.addMessageListener(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        LocalIm.removeMessageListener(listener);
    }

    /** 当场存进双方会话；结果见消息的状态回调和监听器。未登录或没有接收方时失败 */
    public void sendMessage(EMMessage message) {
        message.setStatus(EMMessage.Status.INPROGRESS);
        // Unlike the Hyphenate SDK, which sends over the network in the background, this stub
        // stores the message in both users' conversations before returning and calls the message's
        // status callback on the calling thread.
        LocalIm.send(message);
    }

    /** 与 id 的单聊会话，不存在就新建；未登录时为 null */
    public EMConversation getConversation(String id) {
        return getConversation(id, EMConversation.EMConversationType.Chat, true);
    }

    /** 不存在且 createIfNotExists 为 false、或未登录时为 null */
    public EMConversation getConversation(String id, EMConversation.EMConversationType type,
            boolean createIfNotExists) {
        String owner = LocalIm.currentUser();
        EMConversation.EMConversationType found = LocalIm.open(owner, id, type, createIfNotExists);
        return found == null ? null : new EMConversation(owner, id, found);
    }

    /** 当前用户会话列表里有消息的会话：id → 会话 */
    public Map<String, EMConversation> getAllConversations() {
        String owner = LocalIm.currentUser();
        Map<String, EMConversation> result = new LinkedHashMap<>();
        if (owner != null) {
            for (Map.Entry<String, EMConversation.EMConversationType> e : LocalIm.conversations(owner).entrySet()) {
                result.put(e.getKey(), new EMConversation(owner, e.getKey(), e.getValue()));
            }
        }
        return result;
    }

    /** 当前用户所有会话的未读总数 */
    public int getUnreadMessageCount() {
        String owner = LocalIm.currentUser();
        return owner == null ? 0 : LocalIm.unreadTotal(owner);
    }

    /** deleteMessages 为 false 时只从会话列表拿掉，消息留着 */
    public boolean deleteConversation(String id, boolean deleteMessages) {
        String owner = LocalIm.currentUser();
        return owner != null && LocalIm.deleteConversation(owner, id, deleteMessages);
    }

    /** 会话都在内存里，无需加载 */
    public void loadAllConversations() {
    }
}
