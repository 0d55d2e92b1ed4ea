/*
 * Holds the unread-messages reply with only a string result and a message, and no payload.
 */
package com.jalmetor.blackcard.prilafen.model;

/**
 * 聊天未读消息接口应答
 */
public class IMMessageBean {

    private String result;
    private String msg;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
