/*
 * Holds the red-diamond balance reply with the status fields and the balance as a plain int.
 */
package com.jalmetor.blackcard.prilafen.model;

/**
 * 红钻余额接口应答：data 为余额
 */
public class BalanceBean {

    private boolean success;
    private String msg;
    private int errorCode;
    /**
     * A primitive, so if nothing sets it, it reads 0 and looks like an empty balance; check
     * isSuccess before trusting it.
     */
    private int data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getData() {
        return data;
    }
}
