// Stand-in for the IM / help-desk SDK (not served by any registry): the help-desk chat manager.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * 客服端的消息管理（ChatClient.chatManager()），与 EMChatManager 共用本地存储和监听器。
 */
public class ChatManager {

    /** 消息监听，回调在主线程，属于注册时登录的用户 */
    public interface MessageListener {

        /** 收到聊天消息 */
        void onMessage(List<Message> messages);

        /** 收到透传消息 */
        void onCmdMessage(List<Message> messages);

        /** 发出的消息失败了 */
        void onMessageStatusUpdate();

        /** 发出的消息成功了 */
        void onMessageSent();
    }

    /** 客服“正在输入”状态；本地没有客服端，不会回调 */
    public interface AgentInputListener {
        void onInputState(String input);
    }

    private final List<AgentInputListener> agentInputListeners = new ArrayList<>();

    ChatManager() {
    }

    /**
     * Listeners are held by LocalIm inside this process, so they hear only messages passed through
     * this stub's local store, unlike the help-desk SDK, which delivers messages from its server.
     */
    public void addMessageListener(MessageListener listener) {
        LocalIm.addMessageListener(listener);
    }

    public void removeMessageListener(MessageListener listener) {
        LocalIm.removeMessageListener(listener);
    }

    public synchronized void addAgentInputListener(AgentInputListener listener) {
        agentInputListeners.add(listener);
    }

    public synchronized void removeAgentInputListener(AgentInputListener listener) {
        agentInputListeners.remove(listener);
    }

    /** 打开与 id 的会话：打开期间这个会话新到的消息直接算已读 */
    public void bindChat(String id) {
        LocalIm.bindChat(id);
    }

    public void unbindChat() {
        LocalIm.unbindChat();
    }

    /** 与 id 的会话，不存在就新建；未登录时为 null */
    public Conversation getConversation(String id) {
        String owner = LocalIm.currentUser();
        return LocalIm.open(owner, id, EMConversation.EMConversationType.Chat, true) == null
                ? null : new Conversation(owner, id);
    }

    public void sendMessage(Message message) {
        message.setStatus(EMMessage.Status.INPROGRESS);
        LocalIm.send(message);
    }

    /** 再发一次；已经存下的不重复存 */
    public void resendMessage(Message message) {
        sendMessage(message);
    }
}
