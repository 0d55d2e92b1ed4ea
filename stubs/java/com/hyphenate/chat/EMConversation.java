// Stand-in for the IM / help-desk SDK (not served by any registry): one user's conversation with another.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个会话：属于取得它时登录的用户，id 为对方用户名。每次调用都读本地存储，
 * 所以拿着的会话对象总是最新的。
 */
public class EMConversation {

    public enum EMConversationType {
        Chat, GroupChat, ChatRoom
    }

    private final String owner;
    private final String id;
    private final EMConversationType type;

    EMConversation(String owner, String id, EMConversationType type) {
        this.owner = owner;
        this.id = id;
        this.type = type;
    }

    public String conversationId() {
        return id;
    }

    public EMConversationType getType() {
        return type;
    }

    /** 全部消息，旧的在前 */
    public List<EMMessage> getAllMessages() {
        // Returns every stored message, whereas the Hyphenate SDK returns only the messages
        // already loaded into memory, which loadMoreMsgFromDB adds to.
        return new ArrayList<EMMessage>(LocalIm.messages(owner, id));
    }

    public int getAllMsgCount() {
        return LocalIm.messages(owner, id).size();
    }

    /** 最新一条，没有消息时为 null */
    public EMMessage getLastMessage() {
        List<Message> messages = LocalIm.messages(owner, id);
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public int getUnreadMsgCount() {
        return LocalIm.unread(owner, id);
    }

    public void markAllMessagesAsRead() {
        LocalIm.markRead(owner, id, null);
    }

    public void markMessageAsRead(String msgId) {
        LocalIm.markRead(owner, id, msgId);
    }

    /** startMsgId 之前最多 pageSize 条，旧的在前；startMsgId 为 null 时取最新的 pageSize 条 */
    public List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        return new ArrayList<EMMessage>(LocalIm.loadBefore(owner, id, startMsgId, pageSize));
    }

    public void removeMessage(String msgId) {
        LocalIm.removeMessage(owner, id, msgId);
    }
}
