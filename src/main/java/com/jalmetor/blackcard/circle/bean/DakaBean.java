/*
 * Models the check-in reply: result and msg strings and one DataBean whose days list holds a
 * DaysBean per day. Each DaysBean has the day label and two string flags, one for signed-in and
 * one for current day. Nothing here checks the list length or that exactly one day is marked
 * current, so callers that index a fixed number of days check the size first.
 */
package com.jalmetor.blackcard.circle.bean;

import java.util.List;

/**
 * 打卡应答：data.days 为七天的签到状态
 */
public class DakaBean {

    private String result;
    private String msg;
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
     * 打卡数据
     */
    public static class DataBean {

        private List<DaysBean> days;

        public List<DaysBean> getDays() {
            return days;
        }

        public void setDays(List<DaysBean> days) {
            this.days = days;
        }

        /**
         * 一天的签到状态：is_sign 是否已签，is_curday 是否当天
         */
        public static class DaysBean {

            private String day;
            /**
             * is_sign and is_curday are strings, not booleans, so test them by comparing text.
             */
            private String is_sign;
            private String is_curday;

            public String getDay() {
                return day;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public String getIs_sign() {
                return is_sign;
            }

            public void setIs_sign(String is_sign) {
                this.is_sign = is_sign;
            }

            public String getIs_curday() {
                return is_curday;
            }

            public void setIs_curday(String is_curday) {
                this.is_curday = is_curday;
            }
        }
    }
}
