// Stand-in for the IM / help-desk SDK (not served by any registry): the one in-process store behind EMClient and
// ChatClient: who is logged in, every user's conversations and friends, and the registered listeners.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMContactListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 本地即时通讯：进程内唯一的存储，EMClient 与 ChatClient 共用。
 * <p>
 * 用户不用注册，用户名即密码登录，同一时间只有一个用户登录。每个用户有自己的会话表
 * （单聊的会话 id 是对方用户名），不管谁在登录都一直保留：发出的消息存进发送方的会话，
 * 副本存进接收方的会话并在读过之前算未读；透传（CMD）消息不存，只送到监听器。
 * 监听器属于注册时登录的用户（注册时没人登录则跟随当前登录的用户），回调经主线程 Handler 发出。
 */
final class LocalIm {

    /** 一个会话：类型、按发送先后排列的消息、是否在会话列表里（删会话但留消息时为 false） */
    private static final class Talk {
        final EMConversation.EMConversationType type;
        final List<Message> messages = new ArrayList<>();
        boolean listed = true;

        Talk(EMConversation.EMConversationType type) {
            this.type = type;
        }
    }

    /** 注册的监听器和它所属的用户 */
    private static final class Entry {
        final String owner;
        final Object listener;

        Entry(String owner, Object listener) {
            this.owner = owner;
            this.listener = listener;
        }
    }

    private static String currentUser;
    /** 打开着的客服会话（bindChat）：这个会话里新到的消息直接算已读 */
    private static String boundOwner;
    private static String boundChat;
    /** 用户 → 会话 id → 会话 */
    private static final Map<String, Map<String, Talk>> talks = new HashMap<>();
    /** 用户 → 好友 */
    private static final Map<String, Set<String>> contacts = new HashMap<>();
    /** 被请求的用户 → 请求者 → 理由 */
    private static final Map<String, Map<String, String>> invitations = new HashMap<>();
    private static final List<Entry> messageListeners = new ArrayList<>();
    private static final List<Entry> contactListeners = new ArrayList<>();
    private static final List<EMConnectionListener> connectionListeners = new ArrayList<>();
    private static Handler mainHandler;

    private LocalIm() {
    }

    // ---------------- 登录 ----------------

    /** 成功返回 EM_NO_ERROR；已登录的同一用户再登录也算成功，另一用户已登录则返回 USER_ALREADY_LOGIN */
    static int login(String user, String password) {
        List<EMConnectionListener> notify;
        synchronized (LocalIm.class) {
            if (user == null || user.isEmpty()) {
                return EMError.INVALID_USER_NAME;
            }
            if (password == null || password.isEmpty()) {
                return EMError.INVALID_PASSWORD;
            }
            if (!user.equals(password)) {
                return EMError.USER_AUTHENTICATION_FAILED;
            }
            if (user.equals(currentUser)) {
                return EMError.EM_NO_ERROR;
            }
            if (currentUser != null) {
                return EMError.USER_ALREADY_LOGIN;
            }
            currentUser = user;
            notify = new ArrayList<>(connectionListeners);
        }
        for (EMConnectionListener listener : notify) {
            listener.onConnected();
        }
        return EMError.EM_NO_ERROR;
    }

    static String describe(int code) {
        switch (code) {
            case EMError.INVALID_USER_NAME:
                return "invalid user name";
            case EMError.INVALID_PASSWORD:
                return "invalid password";
            case EMError.USER_AUTHENTICATION_FAILED:
                return "user name or password is wrong";
            case EMError.USER_ALREADY_LOGIN:
                return "another user is logged in";
            case EMError.USER_NOT_LOGIN:
                return "not logged in";
            case EMError.MESSAGE_INVALID:
                return "message has no receiver";
            default:
                return "error " + code;
        }
    }

    /**
     * 另一台设备上的客户端以 user 登录（密码须等于用户名）：本机登录着的同一用户被登出，
     * 连接监听器收到 onDisconnected(USER_LOGIN_ANOTHER_DEVICE)
     */
    static int loginElsewhere(String user, String password) {
        final List<EMConnectionListener> notify;
        synchronized (LocalIm.class) {
            if (user == null || !user.equals(password)) {
                return EMError.USER_AUTHENTICATION_FAILED;
            }
            if (!user.equals(currentUser)) {
                return EMError.EM_NO_ERROR;
            }
            logout();
            notify = new ArrayList<>(connectionListeners);
        }
        post(new Runnable() {
            @Override
            public void run() {
                for (EMConnectionListener listener : notify) {
                    listener.onDisconnected(EMError.USER_LOGIN_ANOTHER_DEVICE);
                }
            }
        });
        return EMError.EM_NO_ERROR;
    }

    static synchronized void logout() {
        currentUser = null;
        boundOwner = null;
        boundChat = null;
    }

    static synchronized String currentUser() {
        return currentUser;
    }

    private static String requireUser() throws HyphenateException {
        String user = currentUser();
        if (user == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, describe(EMError.USER_NOT_LOGIN));
        }
        return user;
    }

    static synchronized void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    static synchronized void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    static synchronized void bindChat(String id) {
        boundOwner = currentUser;
        boundChat = id;
    }

    static synchronized void unbindChat() {
        boundOwner = null;
        boundChat = null;
    }

    // ---------------- 会话 ----------------

    private static Talk talk(String owner, String id) {
        Map<String, Talk> map = talks.get(owner);
        return map == null ? null : map.get(id);
    }

    private static Talk talkOrNew(String owner, String id, EMConversation.EMConversationType type) {
        Map<String, Talk> map = talks.get(owner);
        if (map == null) {
            map = new LinkedHashMap<>();
            talks.put(owner, map);
        }
        Talk talk = map.get(id);
        if (talk == null) {
            talk = new Talk(type);
            map.put(id, talk);
        }
        talk.listed = true;
        return talk;
    }

    /**
     * 打开 owner 与 id 的会话并放回会话列表，返回它的类型；不存在且不新建、或 owner 为 null 时返回 null。
     */
    static synchronized EMConversation.EMConversationType open(String owner, String id,
            EMConversation.EMConversationType type, boolean create) {
        if (owner == null || id == null) {
            return null;
        }
        Talk talk = talk(owner, id);
        if (talk == null && !create) {
            return null;
        }
        return talkOrNew(owner, id, type).type;
    }

    /** owner 会话列表里有消息的会话：id → 类型，按建立先后 */
    static synchronized Map<String, EMConversation.EMConversationType> conversations(String owner) {
        Map<String, EMConversation.EMConversationType> result = new LinkedHashMap<>();
        Map<String, Talk> map = talks.get(owner);
        if (map != null) {
            for (Map.Entry<String, Talk> e : map.entrySet()) {
                if (e.getValue().listed && !e.getValue().messages.isEmpty()) {
                    result.put(e.getKey(), e.getValue().type);
                }
            }
        }
        return result;
    }

    /** 会话里的全部消息（副本列表），旧的在前 */
    static synchronized List<Message> messages(String owner, String id) {
        Talk talk = talk(owner, id);
        return talk == null ? new ArrayList<Message>() : new ArrayList<>(talk.messages);
    }

    /** startMsgId 之前（不含）最多 pageSize 条，旧的在前；startMsgId 为 null 时从最新一条往前取 */
    static synchronized List<Message> loadBefore(String owner, String id, String startMsgId, int pageSize) {
        Talk talk = talk(owner, id);
        if (talk == null) {
            return new ArrayList<>();
        }
        int end = talk.messages.size();
        if (startMsgId != null) {
            end = indexOf(talk.messages, startMsgId);
            if (end < 0) {
                return new ArrayList<>();
            }
        }
        return new ArrayList<>(talk.messages.subList(Math.max(0, end - pageSize), end));
    }

    private static int indexOf(List<Message> messages, String msgId) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMsgId().equals(msgId)) {
                return i;
            }
        }
        return -1;
    }

    static synchronized int unread(String owner, String id) {
        Talk talk = talk(owner, id);
        int count = 0;
        if (talk != null) {
            for (Message m : talk.messages) {
                if (m.unread) {
                    count++;
                }
            }
        }
        return count;
    }

    /** owner 会话列表里所有会话的未读数之和 */
    static synchronized int unreadTotal(String owner) {
        int count = 0;
        for (String id : conversations(owner).keySet()) {
            count += unread(owner, id);
        }
        return count;
    }

    /** msgId 为 null 时整个会话标为已读 */
    static synchronized void markRead(String owner, String id, String msgId) {
        Talk talk = talk(owner, id);
        if (talk == null) {
            return;
        }
        for (Message m : talk.messages) {
            if (msgId == null || msgId.equals(m.getMsgId())) {
                m.unread = false;
            }
        }
    }

    static synchronized void removeMessage(String owner, String id, String msgId) {
        Talk talk = talk(owner, id);
        if (talk != null) {
            int i = indexOf(talk.messages, msgId);
            if (i >= 0) {
                talk.messages.remove(i);
            }
        }
    }

    /** deleteMessages 为 true 时连消息一起删；否则只从会话列表拿掉，再打开或有新消息时回来 */
    static synchronized boolean deleteConversation(String owner, String id, boolean deleteMessages) {
        Talk talk = talk(owner, id);
        if (talk == null) {
            return false;
        }
        if (deleteMessages) {
            talks.get(owner).remove(id);
        } else {
            talk.listed = false;
        }
        return true;
    }

    // ---------------- 发送 ----------------

    /**
     * 以当前用户发出 message：存进发送方会话（to），副本存进接收方会话（发送方），
     * 然后回调消息的状态回调、接收方监听器（收到）和发送方监听器（已发送）。
     * 群聊、聊天室只存发送方（本地没有群成员）。重发时已存过的不再存。
     */
    static void send(EMMessage em) {
        final Message message = (Message) em;
        String sender;
        Message copy = null;
        int error = EMError.EM_NO_ERROR;
        synchronized (LocalIm.class) {
            sender = currentUser;
            if (sender == null) {
                error = EMError.USER_NOT_LOGIN;
            } else if (message.to == null || message.to.isEmpty()) {
                error = EMError.MESSAGE_INVALID;
            } else {
                message.from = sender;
                message.direct = EMMessage.Direct.SEND;
                message.unread = false;
                message.status = EMMessage.Status.SUCCESS;
                boolean cmd = message.type == EMMessage.Type.CMD;
                if (!cmd) {
                    Talk mine = talkOrNew(sender, message.to, typeOf(message.chatType));
                    if (!mine.messages.contains(message)) {
                        mine.messages.add(message);
                    }
                }
                if (message.chatType == EMMessage.ChatType.Chat) {
                    copy = message.receivedCopy();
                    if (!cmd) {
                        Talk theirs = talkOrNew(message.to, sender, EMConversation.EMConversationType.Chat);
                        if (indexOf(theirs.messages, message.msgId) < 0) {
                            copy.unread = !(message.to.equals(boundOwner) && sender.equals(boundChat));
                            theirs.messages.add(copy);
                        } else {
                            copy = null;
                        }
                    }
                }
            }
            if (error != EMError.EM_NO_ERROR) {
                message.status = EMMessage.Status.FAIL;
            }
        }
        if (error != EMError.EM_NO_ERROR) {
            if (message.statusCallback != null) {
                message.statusCallback.onError(error, describe(error));
            }
            if (sender != null) {
                notifySender(sender, message, false, false);
            }
            return;
        }
        if (message.statusCallback != null) {
            message.statusCallback.onSuccess();
        }
        if (copy != null) {
            deliver(message.to, copy);
        }
        notifySender(sender, message, true, copy != null && copy.type != EMMessage.Type.CMD);
    }

    private static EMConversation.EMConversationType typeOf(EMMessage.ChatType chatType) {
        switch (chatType) {
            case GroupChat:
                return EMConversation.EMConversationType.GroupChat;
            case ChatRoom:
                return EMConversation.EMConversationType.ChatRoom;
            default:
                return EMConversation.EMConversationType.Chat;
        }
    }

    // ---------------- 监听器 ----------------

    static synchronized void addMessageListener(Object listener) {
        add(messageListeners, listener);
    }

    static synchronized void removeMessageListener(Object listener) {
        remove(messageListeners, listener);
    }

    static synchronized void addContactListener(EMContactListener listener) {
        add(contactListeners, listener);
    }

    static synchronized void removeContactListener(EMContactListener listener) {
        remove(contactListeners, listener);
    }

    private static void add(List<Entry> entries, Object listener) {
        for (Entry e : entries) {
            if (e.listener == listener) {
                return;
            }
        }
        entries.add(new Entry(currentUser, listener));
    }

    private static void remove(List<Entry> entries, Object listener) {
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (entries.get(i).listener == listener) {
                entries.remove(i);
            }
        }
    }

    /** 属于 user 的监听器 */
    private static synchronized List<Object> listenersOf(List<Entry> entries, String user) {
        List<Object> result = new ArrayList<>();
        for (Entry e : entries) {
            String owner = e.owner != null ? e.owner : currentUser;
            if (user.equals(owner)) {
                result.add(e.listener);
            }
        }
        return result;
    }

    private static synchronized void post(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }

    /** 把收到的消息交给 user 的监听器：聊天消息走 onMessageReceived/onMessage，透传消息走 onCmd… */
    static void deliver(final String user, final Message message) {
        post(new Runnable() {
            @Override
            public void run() {
                boolean cmd = message.type == EMMessage.Type.CMD;
                for (Object listener : listenersOf(messageListeners, user)) {
                    if (listener instanceof EMMessageListener) {
                        List<EMMessage> list = new ArrayList<>();
                        list.add(message);
                        if (cmd) {
                            ((EMMessageListener) listener).onCmdMessageReceived(list);
                        } else {
                            ((EMMessageListener) listener).onMessageReceived(list);
                        }
                    }
                    if (listener instanceof ChatManager.MessageListener) {
                        List<Message> list = new ArrayList<>();
                        list.add(message);
                        if (cmd) {
                            ((ChatManager.MessageListener) listener).onCmdMessage(list);
                        } else {
                            ((ChatManager.MessageListener) listener).onMessage(list);
                        }
                    }
                }
            }
        });
    }

    /** 告诉发送方的监听器：成功为 onMessageSent，失败为 onMessageStatusUpdate；对方已存下时 onMessageDelivered */
    private static void notifySender(final String sender, final Message message, final boolean sent,
            final boolean delivered) {
        post(new Runnable() {
            @Override
            public void run() {
                for (Object listener : listenersOf(messageListeners, sender)) {
                    if (listener instanceof ChatManager.MessageListener) {
                        if (sent) {
                            ((ChatManager.MessageListener) listener).onMessageSent();
                        } else {
                            ((ChatManager.MessageListener) listener).onMessageStatusUpdate();
                        }
                    }
                    if (delivered && listener instanceof EMMessageListener) {
                        List<EMMessage> list = new ArrayList<>();
                        list.add(message);
                        ((EMMessageListener) listener).onMessageDelivered(list);
                    }
                }
            }
        });
    }

    // ---------------- 好友 ----------------

    private static final int INVITED = 0;
    private static final int ACCEPTED = 1;
    private static final int DECLINED = 2;
    private static final int ADDED = 3;
    private static final int DELETED = 4;

    private static void notifyContact(final String user, final int event, final String who, final String reason) {
        post(new Runnable() {
            @Override
            public void run() {
                for (Object o : listenersOf(contactListeners, user)) {
                    EMContactListener listener = (EMContactListener) o;
                    switch (event) {
                        case INVITED:
                            listener.onContactInvited(who, reason);
                            break;
                        case ACCEPTED:
                            listener.onFriendRequestAccepted(who);
                            break;
                        case DECLINED:
                            listener.onFriendRequestDeclined(who);
                            break;
                        case ADDED:
                            listener.onContactAdded(who);
                            break;
                        default:
                            listener.onContactDeleted(who);
                            break;
                    }
                }
            }
        });
    }

    private static Set<String> contactsOf(String user) {
        Set<String> set = contacts.get(user);
        if (set == null) {
            set = new HashSet<>();
            contacts.put(user, set);
        }
        return set;
    }

    private static Map<String, String> invitationsOf(String user) {
        Map<String, String> map = invitations.get(user);
        if (map == null) {
            map = new LinkedHashMap<>();
            invitations.put(user, map);
        }
        return map;
    }

    /** 当前用户请求加 to 为好友：记下请求，to 的监听器收到 onContactInvited */
    static void invite(String to, String reason) throws HyphenateException {
        String me = requireUser();
        synchronized (LocalIm.class) {
            invitationsOf(to).put(me, reason);
        }
        notifyContact(to, INVITED, me, reason);
    }

    /** 当前用户同意 from 的请求（之前的请求可能不在本进程里，所以不要求有记录）：两人互为好友 */
    static void accept(String from) throws HyphenateException {
        String me = requireUser();
        synchronized (LocalIm.class) {
            invitationsOf(me).remove(from);
            contactsOf(me).add(from);
            contactsOf(from).add(me);
        }
        notifyContact(from, ACCEPTED, me, null);
        notifyContact(from, ADDED, me, null);
        notifyContact(me, ADDED, from, null);
    }

    static void decline(String from) throws HyphenateException {
        String me = requireUser();
        synchronized (LocalIm.class) {
            invitationsOf(me).remove(from);
        }
        notifyContact(from, DECLINED, me, null);
    }

    /** 双方都不再是好友，对方收到 onContactDeleted */
    static void removeContact(String other) throws HyphenateException {
        String me = requireUser();
        synchronized (LocalIm.class) {
            contactsOf(me).remove(other);
            contactsOf(other).remove(me);
        }
        notifyContact(other, DELETED, me, null);
        notifyContact(me, DELETED, other, null);
    }

    static List<String> contacts() throws HyphenateException {
        String me = requireUser();
        synchronized (LocalIm.class) {
            return new ArrayList<>(contactsOf(me));
        }
    }
}
