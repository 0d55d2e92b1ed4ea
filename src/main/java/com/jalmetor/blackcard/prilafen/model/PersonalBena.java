/*
 * Wraps a user-profile reply with a success flag, a message and an error code; its DataBean
 * exposes only userTel. getData() returns null when the reply has no data object, so null-check it
 * before calling getUserTel().
 */
package com.jalmetor.blackcard.prilafen.model;

/**
 * 用户资料接口应答
 */
public class PersonalBena {

    private boolean success;
    private String msg;
    private int errorCode;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * 用户资料
     */
    public static class DataBean {

        private String userTel;

        public String getUserTel() {
            return userTel;
        }
    }
}
