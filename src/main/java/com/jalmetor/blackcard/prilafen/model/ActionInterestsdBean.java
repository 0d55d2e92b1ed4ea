/*
 * Holds the reply to toggling interest: a string result, a message, and the interest state after
 * the toggle. That state is given as "1" or "0" text and is read straight from like_type.
 */
package com.jalmetor.blackcard.prilafen.model;

/**
 * 感兴趣/取消感兴趣接口应答：like_type 为操作后的状态（1 感兴趣，0 未感兴趣）
 */
public class ActionInterestsdBean {

    private String result;
    private String msg;
    private String like_type;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public String getLike_type() {
        return like_type;
    }
}
