/*
 * Holds the result code and message shared by every ?type= response; the fields are read only
 * through getters.
 */
package com.jalmetor.blackcard.base;

/**
 * ?type= 接口应答的公共部分：{"result":"1","msg":"..."}，result 为 "1" 成功，"3" 登录已失效
 */
public class BaseBean {

    private String result;
    private String msg;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
