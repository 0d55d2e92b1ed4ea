package com.jalmetor.blackcard.bean;

/**
 * 订单详情应答（order_detail 接口）：result、msg 和 data 中的订单详情
 */
public class Getdetailbean {

    private String result;
    private String msg;
    /**
     * Stays null until setData is called; reading any order field through getData first needs a
     * null check.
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
     * 一笔订单的详情：编号、商品、金额、支付方式、状态和退款信息，金额为字符串
     */
    public static class DataBean {

        /**
         * Models the order-detail reply: result and msg at the top and a nested DataBean holding
         * one order's fields. The outer object only links to the inner one through data, and all
         * values stay as the strings their setters receive. Nothing here derives, parses or checks
         * a value, so any display or arithmetic is done by the caller.
         */
        private String order_no;
        /**
         * add_time is raw text with no date parsing, so sorting or formatting by time has to parse
         * it.
         */
        private String add_time;
        private String product_type;
        private String product_name;
        private String creater_user;
        /**
         * state and tag are stored as opaque string codes; compare them with equals, not ==.
         */
        private String state;
        private String tag;
        /**
         * payment is kept as the text received, with no mapping to a fixed set of methods in this
         * class.
         */
        private String payment;
        /**
         * total_money, return_money and tk_money are strings; for example, subtracting "20.00"
         * from "100.50" needs both parsed first, and a null or empty value makes the parse fail.
         */
        private String total_money;
        private String return_money;
        private String tk_money;
        /**
         * Nothing ties tk_shijian or tk_yuanyin to state or to tk_money, so for any order they may
         * be null even when other fields are set.
         */
        private String tk_shijian;
        private String tk_yuanyin;

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getProduct_type() {
            return product_type;
        }

        public void setProduct_type(String product_type) {
            this.product_type = product_type;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getCreater_user() {
            return creater_user;
        }

        public void setCreater_user(String creater_user) {
            this.creater_user = creater_user;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getPayment() {
            return payment;
        }

        public void setPayment(String payment) {
            this.payment = payment;
        }

        public String getTotal_money() {
            return total_money;
        }

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }

        public String getReturn_money() {
            return return_money;
        }

        public void setReturn_money(String return_money) {
            this.return_money = return_money;
        }

        public String getTk_money() {
            return tk_money;
        }

        public void setTk_money(String tk_money) {
            this.tk_money = tk_money;
        }

        public String getTk_shijian() {
            return tk_shijian;
        }

        public void setTk_shijian(String tk_shijian) {
            this.tk_shijian = tk_shijian;
        }

        public String getTk_yuanyin() {
            return tk_yuanyin;
        }

        public void setTk_yuanyin(String tk_yuanyin) {
            this.tk_yuanyin = tk_yuanyin;
        }
    }
}
