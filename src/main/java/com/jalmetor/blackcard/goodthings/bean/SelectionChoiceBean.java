/*
 * Plain data holders for the good-things order list reply. Gson fills AllGoodthingsBean from the
 * server JSON, and each DataBean in its data list describes one order line: the order, one product
 * with its spec, the quantity and the money. Nothing here validates or converts values. Amounts
 * and quantity stay strings, so any code that sums or compares them has to parse them itself.
 */
package com.jalmetor.blackcard.goodthings.bean;

import java.util.List;

/**
 * 好物订单相关应答，AllGoodthingsBean 为好物订单列表
 */
public class SelectionChoiceBean {

    /**
     * 好物订单列表应答
     */
    public static class AllGoodthingsBean {

        /**
         * Status flag of the whole reply. The other replies in this module are treated as
         * successful only when this is exactly "1".
         */
        private String result;
        private String msg;
        /**
         * Left null by Gson when the reply has no data key, so callers must null-check before
         * iterating.
         */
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
         * 一个好物订单：state 0 待付款、1 已付款、2 已发货、4 退款中、5 已退款、6 已完成
         */
        public static class DataBean {

            private String order_id;
            private String order_sn;
            /**
             * The only numeric field. Because it is a primitive int, a reply that omits state
             * leaves it at 0, which the class comment maps to awaiting payment, not to an unknown
             * state.
             */
            private int state;
            private String add_time;
            private String product_img;
            private String product_name;
            private String spec_name;
            /**
             * The quantity arrives as text. For example, "2" must be parsed before it is
             * multiplied by product_price.
             */
            private String buy_number;
            /**
             * The unit price as sent, for example "12.50". No rounding or currency formatting is
             * applied here.
             */
            private String product_price;
            /**
             * The order total exactly as the server computed it. It is not derived from
             * product_price × buy_number in this class.
             */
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

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getProduct_img() {
                return product_img;
            }

            public void setProduct_img(String product_img) {
                this.product_img = product_img;
            }

            public String getProduct_name() {
                return product_name;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public String getSpec_name() {
                return spec_name;
            }

            public void setSpec_name(String spec_name) {
                this.spec_name = spec_name;
            }

            public String getBuy_number() {
                return buy_number;
            }

            public void setBuy_number(String buy_number) {
                this.buy_number = buy_number;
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
}
