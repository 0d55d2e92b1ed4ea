/*
 * Response wrapper that adds an error code and a typed payload to the fields of MBasebean; each
 * use site fixes the payload type through T.
 */
package com.jalmetor.blackcard.base;

import com.jalmetor.blackcard.base.newbase.MBasebean;

/**
 * 新接口应答：{"success":true,"msg":"...","errorCode":0,"data":...}，data 按 T 解析
 */
public class BaseBeanForJava<T> extends MBasebean {

    private int errorCode;
    private T data;

    public int getErrorCode() {
        return errorCode;
    }

    public T getData() {
        return data;
    }
}
