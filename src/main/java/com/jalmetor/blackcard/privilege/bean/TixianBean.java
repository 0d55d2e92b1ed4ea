/*
 * Plain bean with a result and msg pair plus a list of records. Each record holds three strings,
 * and nothing is parsed or checked.
 */
package com.jalmetor.blackcard.privilege.bean;

import java.util.List;

/**
 * 提现 / 收支记录列表应答
 */
public class TixianBean {

    private String result;
    private String msg;
    /**
     * Null until setData is called. getData returns the stored list itself, not a copy.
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
     * 一条记录：t_money 以 "+" 开头为收入
     */
    public static class DataBean {

        /**
         * The amount is a raw string, so telling income apart means checking its first character,
         * for example "+12.00".
         */
        private String t_money;
        /**
         * Time and type are kept as given, with no date parsing.
         */
        private String t_time;
        private String t_type;

        public String getT_money() {
            return t_money;
        }

        public void setT_money(String t_money) {
            this.t_money = t_money;
        }

        public String getT_time() {
            return t_time;
        }

        public void setT_time(String t_time) {
            this.t_time = t_time;
        }

        public String getT_type() {
            return t_type;
        }

        public void setT_type(String t_type) {
            this.t_type = t_type;
        }
    }
}
