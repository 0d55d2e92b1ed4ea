/*
 * Holds the common success flag and message of newer replies. There are no setters, so nothing
 * here changes them.
 */
package com.jalmetor.blackcard.base.newbase;

/**
 * 新接口应答的公共部分：{"success":true,"msg":"..."}
 */
public class MBasebean {

    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
