/*
 * Plain data holder for a response made of a result string, a message string and a list of
 * DataBean entries. It has no behavior beyond getters and setters, and nothing here checks or
 * converts the values.
 */
package com.jalmetor.blackcard.goodthings.bean;

import java.util.List;

public class HotTypeBean {

    private String result;
    private String msg;
    /**
     * Stays null until setData is called.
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
     * One entry of the data list. All six fields are kept as strings, including hs_count and
     * hs_order, so code that counts or sorts by them must convert them itself, and a value never
     * set stays null.
     */
    public static class DataBean {

        private String hs_id;
        private String hs_kw;
        private String hs_count;
        private String is_hot;
        private String hs_status;
        private String hs_order;

        public String getHs_id() {
            return hs_id;
        }

        public void setHs_id(String hs_id) {
            this.hs_id = hs_id;
        }

        public String getHs_kw() {
            return hs_kw;
        }

        public void setHs_kw(String hs_kw) {
            this.hs_kw = hs_kw;
        }

        public String getHs_count() {
            return hs_count;
        }

        public void setHs_count(String hs_count) {
            this.hs_count = hs_count;
        }

        public String getIs_hot() {
            return is_hot;
        }

        public void setIs_hot(String is_hot) {
            this.is_hot = is_hot;
        }

        public String getHs_status() {
            return hs_status;
        }

        public void setHs_status(String hs_status) {
            this.hs_status = hs_status;
        }

        public String getHs_order() {
            return hs_order;
        }

        public void setHs_order(String hs_order) {
            this.hs_order = hs_order;
        }
    }
}
