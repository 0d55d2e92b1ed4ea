// Stand-in for the IM / help-desk SDK (not served by any registry): the help-desk view of a conversation.
package com.hyphenate.chat;

import java.util.List;

/**
 * 客服端的会话，和 {@link EMConversation} 读的是同一份本地存储。
 */
public class Conversation {

    private final String owner;
    private final String id;

    Conversation(String owner, String id) {
        this.owner = owner;
        this.id = id;
    }

    public String conversationId() {
        return id;
    }

    /** 全部消息，旧的在前 */
    public List<Message> getAllMessages() {
        return LocalIm.messages(owner, id);
    }

    public int getAllMsgCount() {
        return LocalIm.messages(owner, id).size();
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
    public List<Message> loadMessages(String startMsgId, int pageSize) {
        return LocalIm.loadBefore(owner, id, startMsgId, pageSize);
    }
}
