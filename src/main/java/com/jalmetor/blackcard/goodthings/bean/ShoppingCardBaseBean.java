/*
 * Reply shape for cart calls whose data may be an empty string or a list, plus WuLiuBean for the
 * logistics query. Typing data as Object lets Gson accept either form without failing, and callers
 * then decide how to read it.
 */
package com.jalmetor.blackcard.goodthings.bean;

/**
 * 购物车应答的公共部分（data 可能为空串或列表），另含物流查询应答 WuLiuBean
 */
public class ShoppingCardBaseBean {

    private String result;
    private String msg;
    /**
     * Gson maps a JSON string here to a String and a JSON array to a List. ShoppingCardActivity
     * compares this against "" before re-parsing the same reply as ShoppingCardBean.
     */
    private Object data;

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * 物流查询应答：data 为物流网页地址
     */
    public static class WuLiuBean {

        private String result;
        private String msg;
        /**
         * A plain String, unlike the outer class's data. A reply whose data is an array or object
         * would not fit this field.
         */
        private String data;
        private String orderid;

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

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }
    }
}
