// Stand-in for the IM / help-desk SDK (not served by any registry): a chat message with body and attributes.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 一条消息：类型、消息体、收发双方、时间、方向、状态、未读标记和扩展属性。
 * <p>
 * 所有消息实际都是 {@link Message}（客服端的消息类），所以同一条消息在
 * EMClient 和 ChatClient 两边都能用。发出后发送方留原消息（SEND），
 * 接收方存一份副本（RECEIVE，未读），两者消息 id 相同。
 */
public class EMMessage {

    public enum Type {
        TXT, IMAGE, LOCATION, VOICE, CMD
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    public enum Status {
        CREATE, INPROGRESS, SUCCESS, FAIL
    }

    private static final AtomicLong SEQ = new AtomicLong(System.currentTimeMillis() * 1000);

    String msgId;
    final Type type;
    EMMessageBody body;
    String from;
    String to;
    long msgTime;
    Direct direct = Direct.SEND;
    ChatType chatType = ChatType.Chat;
    Status status = Status.CREATE;
    boolean unread;
    final Map<String, Object> attributes = new HashMap<>();
    EMCallBack statusCallback;

    EMMessage(Type type) {
        this.type = type;
        this.msgId = String.valueOf(SEQ.incrementAndGet());
        this.msgTime = System.currentTimeMillis();
    }

    /** 建一条空的待发消息，用 setTo、addBody 填好再发（透传消息这样建） */
    public static EMMessage createSendMessage(Type type) {
        Message m = new Message(type);
        m.from = LocalIm.currentUser();
        return m;
    }

    static Message create(Type type, EMMessageBody body, String to) {
        Message m = (Message) createSendMessage(type);
        m.body = body;
        m.to = to;
        return m;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return create(Type.TXT, new EMTextMessageBody(content), to);
    }

    /** sendOriginalImage 无意义：本地不压缩也不上传 */
    public static EMMessage createImageSendMessage(String imagePath, boolean sendOriginalImage, String to) {
        // The stub ignores sendOriginalImage; in the Hyphenate SDK, false lets the image be
        // compressed before upload.
        return create(Type.IMAGE, new EMImageMessageBody(new File(imagePath)), to);
    }

    /** length 为秒 */
    public static EMMessage createVoiceSendMessage(String voicePath, int length, String to) {
        return create(Type.VOICE, new EMVoiceMessageBody(new File(voicePath), length), to);
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public Type getType() {
        return type;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    /** 对方的用户名：收到的消息是发送者，发出的消息是接收者 */
    public String getUserName() {
        return direct == Direct.RECEIVE ? from : to;
    }

    /** 所在会话的 id：单聊是对方用户名，群聊、聊天室是 to */
    public String conversationId() {
        return chatType == ChatType.Chat ? getUserName() : to;
    }

    public Direct direct() {
        return direct;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public Status status() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /** 收到后未读过为 true；发出的消息恒为 false */
    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    /** 发送成功（onSuccess）或失败（onError）时回调 */
    public void setMessageStatusCallback(EMCallBack callback) {
        this.statusCallback = callback;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, boolean value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, int value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, JSONObject value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key) throws HyphenateException {
        Object value = attribute(key);
        return value.toString();
    }

    public String getStringAttribute(String key, String defaultValue) {
        Object value = attributes.get(key);
        return value == null ? defaultValue : value.toString();
    }

    public boolean getBooleanAttribute(String key) throws HyphenateException {
        Object value = attribute(key);
        if (!(value instanceof Boolean)) {
            throw new HyphenateException(EMError.GENERAL_ERROR, "attribute " + key + " is not a boolean");
        }
        return (Boolean) value;
    }

    public boolean getBooleanAttribute(String key, boolean defaultValue) {
        Object value = attributes.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public int getIntAttribute(String key) throws HyphenateException {
        Object value = attribute(key);
        if (!(value instanceof Integer)) {
            throw new HyphenateException(EMError.GENERAL_ERROR, "attribute " + key + " is not an int");
        }
        return (Integer) value;
    }

    public int getIntAttribute(String key, int defaultValue) {
        Object value = attributes.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    /** 属性是 JSONObject 时原样返回，是字符串时按 JSON 解析；不存在或解析不了抛异常 */
    public JSONObject getJSONObjectAttribute(String key) throws HyphenateException {
        Object value = attribute(key);
        if (value instanceof JSONObject) {
            return (JSONObject) value;
        }
        try {
            return new JSONObject(value.toString());
        } catch (JSONException e) {
            throw new HyphenateException(EMError.GENERAL_ERROR, "attribute " + key + " is not a JSON object");
        }
    }

    private Object attribute(String key) throws HyphenateException {
        Object value = attributes.get(key);
        if (value == null) {
            throw new HyphenateException(EMError.GENERAL_ERROR, "attribute " + key + " not found");
        }
        return value;
    }

    /** 接收方存的副本：同一 id，方向 RECEIVE，未读 */
    Message receivedCopy() {
        Message copy = new Message(type);
        copy.msgId = msgId;
        copy.body = body;
        copy.from = from;
        copy.to = to;
        copy.msgTime = msgTime;
        copy.chatType = chatType;
        copy.direct = Direct.RECEIVE;
        copy.status = Status.SUCCESS;
        copy.unread = true;
        copy.attributes.putAll(attributes);
        return copy;
    }
}
