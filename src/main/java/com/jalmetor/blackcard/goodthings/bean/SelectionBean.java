/*
 * Holds two reply shapes: the outer class carries the category list for the tab strip, and the
 * nested static HaoWDetaileBean carries one order's detail. Both nest a type named DataBean.
 * Inside HaoWDetaileBean the simple name DataBean resolves to HaoWDetaileBean.DataBean, which
 * hides SelectionBean.DataBean. Apart from the int state, every scalar value is a String with a
 * plain getter and setter, and nothing is initialised, so absent parts stay null.
 */
package com.jalmetor.blackcard.goodthings.bean;

import java.util.List;

/**
 * 甄选页分类应答，另含好物订单详情应答 HaoWDetaileBean
 */
public class SelectionBean {

    /**
     * Status text of the category reply; not checked in this class.
     */
    private String result;
    private String msg;
    /**
     * Here DataBean is SelectionBean.DataBean, holding only the type list.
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
     * 分类数据
     */
    public static class DataBean {

        /**
         * NewTpyeAdapter binds one tab per entry; the list index is the value passed to its
         * setSelect.
         */
        private List<TypeBean> type;

        public List<TypeBean> getType() {
            return type;
        }

        public void setType(List<TypeBean> type) {
            this.type = type;
        }

        /**
         * 一个商品分类：wt_id 为 "20" 是推荐
         */
        public static class TypeBean {

            /**
             * Category id as text, so the recommended-category check compares strings with equals.
             */
            private String wt_id;
            private String wt_name;

            public String getWt_id() {
                return wt_id;
            }

            public void setWt_id(String wt_id) {
                this.wt_id = wt_id;
            }

            public String getWt_name() {
                return wt_name;
            }

            public void setWt_name(String wt_name) {
                this.wt_name = wt_name;
            }
        }
    }

    /**
     * 好物订单详情应答
     */
    public static class HaoWDetaileBean {

        /**
         * Its own result and msg pair, separate from the outer class's fields of the same names.
         */
        private String result;
        private String msg;
        /**
         * Resolves to HaoWDetaileBean.DataBean, the order detail below, not the category holder
         * above.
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
         * 订单详情：收货信息、商品、金额和状态（0 待付款、2 已发货）
         */
        public static class DataBean {

            private String order_sn;
            /**
             * The only int in this file, so a reply without state still reads as 0 and cannot be
             * told apart from an order awaiting payment.
             */
            private int state;
            /**
             * Receiver fields consignee, mobile and address are held separately, so any display
             * that joins them does so itself.
             */
            private String consignee;
            private String mobile;
            private String address;
            /**
             * Product image address as text; this class loads nothing.
             */
            private String product_img;
            private String product_name;
            private String spec_name;
            /**
             * Quantity as text; nothing here parses it.
             */
            private String buy_number;
            private String product_price;
            /**
             * Already a String from the reply; this class does no formatting or arithmetic.
             */
            private String product_total_format;
            private String youhq_money;
            private String wo_blackkey;
            /**
             * Taken from the reply as is, not computed here from price, quantity and youhq_money.
             */
            private String order_amount;
            private String payment_name;
            /**
             * Time as the reply's text; no date parsing happens here.
             */
            private String add_time;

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

            public String getConsignee() {
                return consignee;
            }

            public void setConsignee(String consignee) {
                this.consignee = consignee;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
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

            public String getProduct_total_format() {
                return product_total_format;
            }

            public void setProduct_total_format(String product_total_format) {
                this.product_total_format = product_total_format;
            }

            public String getYouhq_money() {
                return youhq_money;
            }

            public void setYouhq_money(String youhq_money) {
                this.youhq_money = youhq_money;
            }

            public String getWo_blackkey() {
                return wo_blackkey;
            }

            public void setWo_blackkey(String wo_blackkey) {
                this.wo_blackkey = wo_blackkey;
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
}
