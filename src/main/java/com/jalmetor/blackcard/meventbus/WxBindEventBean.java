/*
 * Immutable pair of code and message, both set once in the constructor and only read afterwards.
 */
package com.jalmetor.blackcard.meventbus;

/**
 * 微信授权结果事件：code 为 "1" 时 message 是授权得到的 code
 */
public class WxBindEventBean {
    private String code;
    private String message;

    public WxBindEventBean(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
