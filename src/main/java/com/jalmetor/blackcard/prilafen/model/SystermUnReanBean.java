/*
 * Holds only a result and a message from the unread system-message reply; no count or data field
 * exists here.
 */
package com.jalmetor.blackcard.prilafen.model;

/**
 * 系统消息未读接口应答
 */
public class SystermUnReanBean {

    private String result;
    private String msg;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
