/*
 * Models the licence-order list reply: a string result and message with a list of order summaries.
 * Each summary holds a subset of DrDetailBean's fields, namely id, serial, name, state, amount and
 * time, without consignee or payment details.
 */
package com.jalmetor.blackcard.prilafen.model;

import java.util.List;

/**
 * 驾照订单列表接口应答
 */
public class DrivingCommentBena {

    private String result;
    private String msg;
    private List<DataBean> data;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一个订单；state 为订单状态码
     */
    public static class DataBean {

        private String order_id;
        private String order_sn;
        private String order_name;
        /**
         * The same string codes as DrDetailBean's state, compared as text.
         */
        private String state;
        private String order_amount;
        private String order_time;

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getOrder_name() {
            return order_name;
        }

        public String getState() {
            return state;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getOrder_time() {
            return order_time;
        }
    }
}
