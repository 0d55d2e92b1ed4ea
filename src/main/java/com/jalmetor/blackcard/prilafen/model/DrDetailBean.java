/*
 * Models the licence-order detail reply: a string result and message, then one order with id,
 * serial number, name, state, consignee, amounts, payment method and time, all as text. The state
 * is compared against the string codes given in the class comment.
 */
package com.jalmetor.blackcard.prilafen.model;

/**
 * 驾照订单详情接口应答
 */
public class DrDetailBean {

    private String result;
    private String msg;
    private DataBean data;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * 订单详情；state 为订单状态码（"0" 待付款，"2" 已发货等）
     */
    public static class DataBean {

        private String order_id;
        private String order_sn;
        private String order_name;
        /**
         * Text, so code checks it with equals against codes such as "0" and "2", not with numeric
         * comparison.
         */
        private String state;
        private String consignee;
        /**
         * The paid amount and order_amount are separate text fields, so the amount actually paid
         * and the order total may differ and neither is parsed.
         */
        private String pay_amount;
        private String payment_name;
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

        public String getConsignee() {
            return consignee;
        }

        public String getPay_amount() {
            return pay_amount;
        }

        public String getPayment_name() {
            return payment_name;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getOrder_time() {
            return order_time;
        }
    }
}
