/*
 * Plain holder for a push command's target uid and its type, both settable so code can fill it
 * before passing it on.
 */
package com.jalmetor.blackcard.prilafen.model;

/**
 * 推送CMD消息：接收方uid和消息类型，经事件总线（6985）交给首页去推送
 */
public class PushCmdMessageBean {

    private String uid;
    private String type;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
