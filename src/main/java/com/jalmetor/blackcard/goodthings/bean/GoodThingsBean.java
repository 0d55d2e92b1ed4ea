/*
 * Holds one product-list reply: a result and msg pair plus a list of products, each with an id,
 * three title lines, an image address and wel_url. AllgoodsAdapter reads w_pic and the three
 * titles from each DataBean.
 */
package com.jalmetor.blackcard.goodthings.bean;

import java.util.List;

/**
 * 好物商品列表应答（全部商品、搜索结果）
 */
public class GoodThingsBean {

    private String result;
    private String msg;
    /**
     * Left null until setData runs, so an absent list has to be checked before iterating.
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
     * 一件商品
     */
    public static class DataBean {

        /**
         * Ids are Strings, so any comparison between products is textual.
         */
        private String w_id;
        private String w_title;
        private String w_title2;
        /**
         * Third text line, bound to tv_goods_title3 by AllgoodsAdapter.
         */
        private String w_title3;
        private String w_pic;
        private String wel_url;

        public String getW_id() {
            return w_id;
        }

        public void setW_id(String w_id) {
            this.w_id = w_id;
        }

        public String getW_title() {
            return w_title;
        }

        public void setW_title(String w_title) {
            this.w_title = w_title;
        }

        public String getW_title2() {
            return w_title2;
        }

        public void setW_title2(String w_title2) {
            this.w_title2 = w_title2;
        }

        public String getW_title3() {
            return w_title3;
        }

        public void setW_title3(String w_title3) {
            this.w_title3 = w_title3;
        }

        public String getW_pic() {
            return w_pic;
        }

        public void setW_pic(String w_pic) {
            this.w_pic = w_pic;
        }

        public String getWel_url() {
            return wel_url;
        }

        public void setWel_url(String wel_url) {
            this.wel_url = wel_url;
        }
    }
}
