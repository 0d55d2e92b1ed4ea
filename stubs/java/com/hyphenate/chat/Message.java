// Stand-in for the IM / help-desk SDK (not served by any registry): the help-desk message, same store as EMMessage.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.helpdesk.model.Content;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * 客服端的消息。与 {@link EMMessage} 是同一条消息（所有消息都是本类的实例），
 * 另有客服端的写法：from()/to()/messageId()，以及把访客、技能组、指定客服信息
 * 写进扩展属性 "weichat" 的 {@link #addContent}。
 */
public class Message extends EMMessage {

    Message(Type type) {
        super(type);
    }

    public static Message createTxtSendMessage(String content, String to) {
        return (Message) EMMessage.createTxtSendMessage(content, to);
    }

    public static Message createVoiceSendMessage(String filePath, int length, String to) {
        return (Message) EMMessage.createVoiceSendMessage(filePath, length, to);
    }

    public static Message createImageSendMessage(String filePath, boolean sendOriginalImage, String to) {
        return (Message) EMMessage.createImageSendMessage(filePath, sendOriginalImage, to);
    }

    /** 大表情：图片消息，地址是 http 的直接用，本地路径用 file:// 地址 */
    public static Message createCustomEmojiSendMessage(String emojiPath, String to) {
        String remote = emojiPath.startsWith("http") ? emojiPath : "file://" + new File(emojiPath).getAbsolutePath();
        return create(Type.IMAGE, new EMImageMessageBody(emojiPath, remote), to);
    }

    public String from() {
        return getFrom();
    }

    public String to() {
        return getTo();
    }

    public String messageId() {
        return getMsgId();
    }

    public long messageTime() {
        return getMsgTime();
    }

    public void setMessageTime(long time) {
        setMsgTime(time);
    }

    /** 把 content 放进扩展属性 "weichat"（没有就新建）的 content.getKey() 下 */
    public void addContent(Content content) {
        JSONObject weichat;
        try {
            weichat = getJSONObjectAttribute("weichat");
        } catch (HyphenateException e) {
            weichat = new JSONObject();
        }
        try {
            weichat.put(content.getKey(), content.getValue());
        } catch (JSONException e) {
            return;
        }
        setAttribute("weichat", weichat);
    }
}
