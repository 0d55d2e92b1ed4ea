/*
 * Holds the profile-page reply: result and msg plus a DataBean of twelve fields, eleven of them
 * strings and key_num a double. Because money and coupon_count are text, any arithmetic on them
 * needs a parse first, while key_num arrives as a number.
 */
package com.jalmetor.blackcard.my.bean;

/**
 * "我的" 页个人数据应答
 */
public class MyBean {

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
     * 个人数据：昵称、头像、卡号、等级、余额、黑钥匙、优惠券、到期时间、未读消息
     */
    public static class DataBean {

        private String nickname;
        private String head;
        private String user_card;
        private String level;
        /**
         * level and level_ico_new are separate strings; neither is derived from the other.
         */
        private String level_ico_new;
        /**
         * A string keeps the text as given, so "12.50" keeps its trailing zero, which a double
         * would print as 12.5.
         */
        private String money;
        /**
         * A primitive double: when never set it is 0.0, not null, so a zero count and a missing
         * one look the same, and as text 3 reads "3.0".
         */
        private double key_num;
        private String coupon_count;
        private String user_viptime;
        private String isvip;
        private String is_brc;
        /**
         * msg_read is a string flag; nothing here turns it into a count or a boolean.
         */
        private String msg_read;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getUser_card() {
            return user_card;
        }

        public void setUser_card(String user_card) {
            this.user_card = user_card;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getLevel_ico_new() {
            return level_ico_new;
        }

        public void setLevel_ico_new(String level_ico_new) {
            this.level_ico_new = level_ico_new;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public double getKey_num() {
            return key_num;
        }

        public void setKey_num(double key_num) {
            this.key_num = key_num;
        }

        public String getCoupon_count() {
            return coupon_count;
        }

        public void setCoupon_count(String coupon_count) {
            this.coupon_count = coupon_count;
        }

        public String getUser_viptime() {
            return user_viptime;
        }

        public void setUser_viptime(String user_viptime) {
            this.user_viptime = user_viptime;
        }

        public String getIsvip() {
            return isvip;
        }

        public void setIsvip(String isvip) {
            this.isvip = isvip;
        }

        public String getIs_brc() {
            return is_brc;
        }

        public void setIs_brc(String is_brc) {
            this.is_brc = is_brc;
        }

        public String getMsg_read() {
            return msg_read;
        }

        public void setMsg_read(String msg_read) {
            this.msg_read = msg_read;
        }
    }
}
