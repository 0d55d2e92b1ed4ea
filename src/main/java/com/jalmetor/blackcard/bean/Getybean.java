/*
 * Models the withdrawal reply: result and msg with a nested DataBean holding an amount and an
 * account name.
 */
package com.jalmetor.blackcard.bean;

/**
 * 余额提现应答（advance_add 接口）：result、msg 和 data 中的可提现金额与户名
 */
public class Getybean {

    private String result;
    private String msg;
    /**
     * Null until setData runs; check result and data before showing the amount.
     */
    private DataBean data;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 可提现金额和提现户名
     */
    public static class DataBean {

        /**
         * money is a string, so comparing it with a requested amount needs both parsed first; an
         * empty or non-numeric value makes the parse throw.
         */
        private String money;
        private String user_name;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }
}
