/*
 * Carries one money record as five independent strings, one group for each record kind.
 */
package com.jalmetor.blackcard.bean;

/**
 * 一条提现/充值记录：金额、时间和类型
 */
public class Tianxibean {

    /**
     * money and a_time form one group and t_money, t_time and t_type another; nothing links them,
     * so read the group that matches the request and expect the other to be null.
     */
    private String money;
    private String a_time;
    /**
     * Amounts are text, so summing records needs each value parsed first.
     */
    private String t_money;
    private String t_time;
    private String t_type;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getA_time() {
        return a_time;
    }

    public void setA_time(String a_time) {
        this.a_time = a_time;
    }

    public String getT_money() {
        return t_money;
    }

    public void setT_money(String t_money) {
        this.t_money = t_money;
    }

    public String getT_time() {
        return t_time;
    }

    public void setT_time(String t_time) {
        this.t_time = t_time;
    }

    public String getT_type() {
        return t_type;
    }

    public void setT_type(String t_type) {
        this.t_type = t_type;
    }
}
