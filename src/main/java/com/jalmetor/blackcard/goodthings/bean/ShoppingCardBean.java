/*
 * Cart reply as parsed by ShoppingCardActivity. It reuses DataBean as the row type for the cart
 * list, the JSON handed to the order page and that page's single-item order. Each row is
 * identified by the pair w_id and w_kindid. Numbers and money are kept as strings and parsed by
 * the callers.
 */
package com.jalmetor.blackcard.goodthings.bean;

import java.util.List;

/**
 * 购物车应答：data 为购物车中的各件商品
 */
public class ShoppingCardBean {

    private String result;
    private String msg;
    /**
     * Only parsed after the base reply shows data is neither null nor "". An empty cart never
     * reaches this field.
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
     * 购物车中的一件商品：款式、数量和价格
     */
    public static class DataBean {

        /**
         * Together with w_kindid, this forms the row identity. The cart adapter keys selection on
         * w_id + "_" + w_kindid, and the local table id is w_id + w_kindid with no separator.
         */
        private String w_id;
        private String w_name;
        private String w_img;
        /**
         * Display text of the chosen spec. w_kindid is the value sent to the server.
         */
        private String w_kind;
        /**
         * Sent with w_id and w_num in every cart upload and cart order as {w_id, w_num, w_kindid}.
         */
        private String w_kindid;
        /**
         * The cart parses this with Integer.parseInt, so a non-numeric value counts as 0. The
         * order page parses it as BigDecimal.
         */
        private String w_num;
        /**
         * Stored as the local table's tingsType. The order page fills it from the "isTejia" extra.
         */
        private String w_sale;
        /**
         * Parsed as BigDecimal for totals. For example, "12.50" with w_num "3" gives 37.50.
         */
        private String w_price;
        /**
         * Copied into the local table as tingsYuanjia. The totals never use it.
         */
        private String w_o_price;

        public String getW_id() {
            return w_id;
        }

        public void setW_id(String w_id) {
            this.w_id = w_id;
        }

        public String getW_name() {
            return w_name;
        }

        public void setW_name(String w_name) {
            this.w_name = w_name;
        }

        public String getW_img() {
            return w_img;
        }

        public void setW_img(String w_img) {
            this.w_img = w_img;
        }

        public String getW_kind() {
            return w_kind;
        }

        public void setW_kind(String w_kind) {
            this.w_kind = w_kind;
        }

        public String getW_kindid() {
            return w_kindid;
        }

        public void setW_kindid(String w_kindid) {
            this.w_kindid = w_kindid;
        }

        public String getW_num() {
            return w_num;
        }

        public void setW_num(String w_num) {
            this.w_num = w_num;
        }

        public String getW_sale() {
            return w_sale;
        }

        public void setW_sale(String w_sale) {
            this.w_sale = w_sale;
        }

        public String getW_price() {
            return w_price;
        }

        public void setW_price(String w_price) {
            this.w_price = w_price;
        }

        public String getW_o_price() {
            return w_o_price;
        }

        public void setW_o_price(String w_o_price) {
            this.w_o_price = w_o_price;
        }
    }
}
