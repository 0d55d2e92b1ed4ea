/*
 * Holds the reply for a list of orders: result code, message and a list of entries with id,
 * serial, state, time, product name and price, and order amount. Every value, prices and times
 * included, is a String, so any sum or sort must parse it first and cope with null or malformed
 * text.
 */
package com.jalmetor.blackcard.my.ordercenter.module;

import java.util.List;

/**
 * 管家订单列表应答
 */
public class GuanJiaOrderBean {

    private String result;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一个管家订单
     */
    public static class DataBean {

        private String order_id;
        private String order_sn;
        /**
         * state is opaque text here; this class defines no set of allowed values, so compare it as
         * a string.
         */
        private String state;
        private String add_time;
        private String product_name;
        /**
         * product_price and order_amount are separate strings; this class does not relate them, so
         * any difference between them is neither computed nor checked here.
         */
        private String product_price;
        private String order_amount;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getProduct_price() {
            return product_price;
        }

        public void setProduct_price(String product_price) {
            this.product_price = product_price;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }
    }
}
