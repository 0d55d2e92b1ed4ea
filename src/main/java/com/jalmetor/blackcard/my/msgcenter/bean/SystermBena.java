/*
 * Holds one system-message list reply: a result code, a message and a list of entries, where each
 * entry's type string tells which kind of record its id points to. All values are plain Strings
 * with no conversion or checking.
 */
package com.jalmetor.blackcard.my.msgcenter.bean;

import java.util.List;

/**
 * 系统消息列表应答
 */
public class SystermBena {

    private String result;
    private String msg;
    /**
     * Null until set; the setter stores the given list without copying it.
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
     * 一条系统消息：m_ctype "0"/"1" 动态、"2" 管家订单、"3" 好物订单，m_dataid 为对应 id
     */
    public static class DataBean {

        private String m_title;
        private String order_name;
        private String m_time;
        /**
         * Compared as text, not as a number; a value outside those listed on the class comment is
         * not rejected here, so readers need their own fallback for it.
         */
        private String m_ctype;
        private String m_dataid;

        public String getM_title() {
            return m_title;
        }

        public void setM_title(String m_title) {
            this.m_title = m_title;
        }

        public String getOrder_name() {
            return order_name;
        }

        public void setOrder_name(String order_name) {
            this.order_name = order_name;
        }

        public String getM_time() {
            return m_time;
        }

        public void setM_time(String m_time) {
            this.m_time = m_time;
        }

        public String getM_ctype() {
            return m_ctype;
        }

        public void setM_ctype(String m_ctype) {
            this.m_ctype = m_ctype;
        }

        public String getM_dataid() {
            return m_dataid;
        }

        public void setM_dataid(String m_dataid) {
            this.m_dataid = m_dataid;
        }
    }
}
