/*
 * Model for the coffee order list reply. data is a list of orders, and each order nests xf_list,
 * whose orderdetails are the lines CoffeeItemAdapter renders. Reaching a line takes getData, then
 * an order, then getXf_list and getOrderdetails. Each of those levels may be null because no field
 * is initialised.
 */
package com.jalmetor.blackcard.coffee.coffeeorder.bean;

import java.util.List;

/**
 * 咖啡订单列表应答：每个订单及其订单明细
 */
public class CoffeelistBean {

    private String result;
    private String msg;
    /**
     * Unlike the other replies shown, data here is a list directly rather than an object wrapping
     * one.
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
     * 一个咖啡订单：xf_state 0 待付款、1 待配送、2 配送中、3 失效、4 完成
     */
    public static class DataBean {

        private String xf_id;
        private String xf_order_sn;
        private String xf_time;
        /**
         * The only int field. Java leaves it 0 when never set, which equals the first state in the
         * class comment, so a missing state cannot be told apart from that one.
         */
        private int xf_state;
        /**
         * The total is kept as text for display; parse it before any sum or comparison.
         */
        private String xf_price;
        private String xf_shipping_time;
        /**
         * Despite its name, xf_list holds one XfListBean object; the actual list is its
         * orderdetails.
         */
        private XfListBean xf_list;

        public String getXf_id() {
            return xf_id;
        }

        public void setXf_id(String xf_id) {
            this.xf_id = xf_id;
        }

        public String getXf_order_sn() {
            return xf_order_sn;
        }

        public void setXf_order_sn(String xf_order_sn) {
            this.xf_order_sn = xf_order_sn;
        }

        public String getXf_time() {
            return xf_time;
        }

        public void setXf_time(String xf_time) {
            this.xf_time = xf_time;
        }

        public int getXf_state() {
            return xf_state;
        }

        public void setXf_state(int xf_state) {
            this.xf_state = xf_state;
        }

        public String getXf_price() {
            return xf_price;
        }

        public void setXf_price(String xf_price) {
            this.xf_price = xf_price;
        }

        public String getXf_shipping_time() {
            return xf_shipping_time;
        }

        public void setXf_shipping_time(String xf_shipping_time) {
            this.xf_shipping_time = xf_shipping_time;
        }

        public XfListBean getXf_list() {
            return xf_list;
        }

        public void setXf_list(XfListBean xf_list) {
            this.xf_list = xf_list;
        }

        /**
         * 订单内容：orderdetails 为各条订单明细
         */
        public static class XfListBean {

            /**
             * The order of this list is the row order once it is handed to CoffeeItemAdapter.
             */
            private List<OrderdetailsBean> orderdetails;

            public List<OrderdetailsBean> getOrderdetails() {
                return orderdetails;
            }

            public void setOrderdetails(List<OrderdetailsBean> orderdetails) {
                this.orderdetails = orderdetails;
            }

            /**
             * 一条咖啡订单明细
             */
            public static class OrderdetailsBean {

                private String name;
                /**
                 * Quantity and price are strings that CoffeeItemAdapter prints verbatim after its
                 * prefixes.
                 */
                private String number;
                private String price;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getNumber() {
                    return number;
                }

                public void setNumber(String number) {
                    this.number = number;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }
            }
        }
    }
}
