/*
 * Immutable pair of an int code and an optional payload. The one-argument constructor leaves data
 * null, so receivers should switch on getCode before relying on getData.
 */
package com.jalmetor.blackcard.commen.module;

/**
 * EventBus 事件：code 区分事件，data 为附带的数据（可为空）
 */
public class Event<T> {
    private int code;
    private T data;

    public Event(int code) {
        this.code = code;
    }

    public Event(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
