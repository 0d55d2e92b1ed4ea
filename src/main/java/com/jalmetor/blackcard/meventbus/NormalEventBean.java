/*
 * Event object for EventBus that carries a required messageCode and two optional extras.
 * messageCode is fixed at construction and has no setter, while positon and content are set
 * afterwards and default to 0 and null.
 */
package com.jalmetor.blackcard.meventbus;

/**
 * EventBus 通用事件：messageCode 区分事件，positon、content 为附带的数据
 */
public class NormalEventBean {
    private String messageCode;
    private int positon;
    private String content;

    public NormalEventBean(String messageCode) {
        this.messageCode = messageCode;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public int getPositon() {
        return positon;
    }

    public void setPositon(int positon) {
        this.positon = positon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
