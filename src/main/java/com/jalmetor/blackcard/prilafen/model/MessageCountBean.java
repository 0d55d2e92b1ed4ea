/*
 * Holds the result code and message of a message-count reply; with no setters, the two fields stay
 * null until a reflective mapper such as a JSON parser fills them.
 */
package com.jalmetor.blackcard.prilafen.model;

/**
 * 消息数量接口应答
 */
public class MessageCountBean {

    private String result;
    private String msg;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
