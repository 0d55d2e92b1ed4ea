/*
 * Carries only resultmsg, with no result or data field, so success can only be judged by comparing
 * this text.
 */
package com.jalmetor.blackcard.coffee.coffeeorder.bean;

/**
 * 咖啡下单回传的应答：resultmsg 为 "成功" 表示下单成功
 */
public class HeiSouBean {

    private String resultmsg;

    public String getResultmsg() {
        return resultmsg;
    }

    public void setResultmsg(String resultmsg) {
        this.resultmsg = resultmsg;
    }
}
