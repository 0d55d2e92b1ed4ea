/*
 * Holds the reply for one order's details: result code, message and a single data object rather
 * than a list. Beyond the fields of a list entry, the data object adds the product type, the
 * creating user, a second money field, the payment name and the time. All fields are Strings with
 * no parsing or validation, and any field that is never set stays null.
 */
package com.jalmetor.blackcard.my.ordercenter.module;

/**
 * 管家订单详情应答
 */
public class HousekeeperDetailBean {

    private String result;
    private String msg;
    /**
     * A single object, not a list; it is null until setData is called, so readers must check it
     * before use.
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
     * 订单详情：商品、服务管家、金额、支付方式和状态
     */
    public static class DataBean {

        private String order_id;
        private String order_sn;
        /**
         * Free text with no allowed values defined here; compare it as a string.
         */
        private String state;
        private String product_name;
        /**
         * product_type_name and creater_user are not part of the GuanJiaOrderBean list entry, so
         * they are available only after this detail data is filled in.
         */
        private String product_type_name;
        private String creater_user;
        private String product_price;
        /**
         * The three money fields are kept as independent strings; nothing here derives
         * order_amount from product_price and youhq_money, so any arithmetic shown on screen must
         * parse them itself.
         */
        private String youhq_money;
        private String order_amount;
        private String payment_name;
        private String add_time;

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

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getProduct_type_name() {
            return product_type_name;
        }

        public void setProduct_type_name(String product_type_name) {
            this.product_type_name = product_type_name;
        }

        public String getCreater_user() {
            return creater_user;
        }

        public void setCreater_user(String creater_user) {
            this.creater_user = creater_user;
        }

        public String getProduct_price() {
            return product_price;
        }

        public void setProduct_price(String product_price) {
            this.product_price = product_price;
        }

        public String getYouhq_money() {
            return youhq_money;
        }

        public void setYouhq_money(String youhq_money) {
            this.youhq_money = youhq_money;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public String getPayment_name() {
            return payment_name;
        }

        public void setPayment_name(String payment_name) {
            this.payment_name = payment_name;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }
    }
}
