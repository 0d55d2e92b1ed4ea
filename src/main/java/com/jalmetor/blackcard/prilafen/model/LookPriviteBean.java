/*
 * Models a permission check reply: a string result, a message, and a reason code given as text.
 */
package com.jalmetor.blackcard.prilafen.model;

/**
 * 查看权限接口应答：errCode 为无权限时的原因码（如 "100543"、"100546"）
 */
public class LookPriviteBean {

    private String result;
    private String msg;
    /**
     * Compared as text with codes such as those in the class comment, not parsed as a number.
     */
    private String errCode;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public String getErrCode() {
        return errCode;
    }
}
