/*
 * Holds one page of news messages that NewsFragment parses from a response through GsonSingle: a
 * result and message, a page count, and the entries in data. The getters and setters only pass
 * values through. Of the entry fields, the adapter reads gm_title, gm_title2, gm_time and gm_img,
 * and NewsFragment's row click reads gm_dataid and gm_url.
 */
package com.jalmetor.blackcard.my.msgcenter.bean;

import java.util.List;

public class NewsBean {

    private String result;
    private String msg;
    /**
     * Declared as int, so it keeps 0 when the key is absent, while the String fields stay null.
     */
    private int pagecount;
    /**
     * One page of entries. NewsFragment appends these to its own list in the order received.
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

    public int getPagecount() {
        return pagecount;
    }

    public void setPagecount(int pagecount) {
        this.pagecount = pagecount;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A single news entry. Every value, including ids and the time, is kept as a String, and the
     * adapter shows gm_time exactly as received.
     */
    public static class DataBean {

        private String gm_id;
        /**
         * When this is null or empty, NewsFragment ignores clicks on the row; otherwise it is
         * passed to navigation together with gm_url.
         */
        private String gm_dataid;
        private String gm_title;
        private String gm_title2;
        private String gm_type;
        private String gm_img;
        private String gm_url;
        private String gm_time;
        private String gm_adminid;
        private String is_push;
        private String is_guanjia;

        public String getGm_id() {
            return gm_id;
        }

        public void setGm_id(String gm_id) {
            this.gm_id = gm_id;
        }

        public String getGm_dataid() {
            return gm_dataid;
        }

        public void setGm_dataid(String gm_dataid) {
            this.gm_dataid = gm_dataid;
        }

        public String getGm_title() {
            return gm_title;
        }

        public void setGm_title(String gm_title) {
            this.gm_title = gm_title;
        }

        public String getGm_title2() {
            return gm_title2;
        }

        public void setGm_title2(String gm_title2) {
            this.gm_title2 = gm_title2;
        }

        public String getGm_type() {
            return gm_type;
        }

        public void setGm_type(String gm_type) {
            this.gm_type = gm_type;
        }

        public String getGm_img() {
            return gm_img;
        }

        public void setGm_img(String gm_img) {
            this.gm_img = gm_img;
        }

        public String getGm_url() {
            return gm_url;
        }

        public void setGm_url(String gm_url) {
            this.gm_url = gm_url;
        }

        public String getGm_time() {
            return gm_time;
        }

        public void setGm_time(String gm_time) {
            this.gm_time = gm_time;
        }

        public String getGm_adminid() {
            return gm_adminid;
        }

        public void setGm_adminid(String gm_adminid) {
            this.gm_adminid = gm_adminid;
        }

        public String getIs_push() {
            return is_push;
        }

        public void setIs_push(String is_push) {
            this.is_push = is_push;
        }

        public String getIs_guanjia() {
            return is_guanjia;
        }

        public void setIs_guanjia(String is_guanjia) {
            this.is_guanjia = is_guanjia;
        }
    }
}
