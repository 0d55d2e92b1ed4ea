/*
 * Plain bean with a result and msg pair plus a single data object. That object holds the item
 * fields, a list of type entries and a list of liked users. Every field has only a getter and
 * setter, with no parsing or checks.
 */
package com.jalmetor.blackcard.privilege.bean;

import java.util.List;

/**
 * 好物详情应答：商品信息、款式和感兴趣的用户
 */
public class GoodthingsDetailBean {

    /**
     * result and msg are plain strings, and nothing here interprets them.
     */
    private String result;
    private String msg;
    /**
     * Stays null until setData is called. Callers reading getData should expect that.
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
     * 商品详情：like_type 为 1 表示已感兴趣
     */
    public static class DataBean {

        private String w_id;
        private String w_title;
        private String w_title3;
        private String w_pic;
        /**
         * Price-like values are kept as strings, so no number formatting or parsing happens in
         * this class.
         */
        private String w_jiage;
        private String w_yuanjia;
        private String danwei;
        private String kuaidiname;
        private String kuaidi;
        private String tejia;
        /**
         * The only int field. As a Java int it defaults to 0 until set, and 0 is not the 1 marked
         * as interested.
         */
        private int like_type;
        /**
         * Both lists stay null until set. The getters return the stored list itself, so changes
         * made through it change this bean.
         */
        private List<WTypeBean> w_type;
        private List<LikeUserBean> like_user;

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

        public String getW_jiage() {
            return w_jiage;
        }

        public void setW_jiage(String w_jiage) {
            this.w_jiage = w_jiage;
        }

        public String getW_yuanjia() {
            return w_yuanjia;
        }

        public void setW_yuanjia(String w_yuanjia) {
            this.w_yuanjia = w_yuanjia;
        }

        public String getDanwei() {
            return danwei;
        }

        public void setDanwei(String danwei) {
            this.danwei = danwei;
        }

        public String getKuaidiname() {
            return kuaidiname;
        }

        public void setKuaidiname(String kuaidiname) {
            this.kuaidiname = kuaidiname;
        }

        public String getKuaidi() {
            return kuaidi;
        }

        public void setKuaidi(String kuaidi) {
            this.kuaidi = kuaidi;
        }

        public String getTejia() {
            return tejia;
        }

        public void setTejia(String tejia) {
            this.tejia = tejia;
        }

        public int getLike_type() {
            return like_type;
        }

        public void setLike_type(int like_type) {
            this.like_type = like_type;
        }

        public List<WTypeBean> getW_type() {
            return w_type;
        }

        public void setW_type(List<WTypeBean> w_type) {
            this.w_type = w_type;
        }

        public List<LikeUserBean> getLike_user() {
            return like_user;
        }

        public void setLike_user(List<LikeUserBean> like_user) {
            this.like_user = like_user;
        }

        /**
         * 一个款式：id、名称、价格、原价和图片
         */
        public static class WTypeBean {

            /**
             * Every field of a type entry is a string, including the price ones, so comparisons or
             * arithmetic need the caller to convert them.
             */
            private String w_typeid;
            private String wtype_name;
            private String wtype_price;
            private String wtype_yuanjia;
            private String wtype_img;

            public String getW_typeid() {
                return w_typeid;
            }

            public void setW_typeid(String w_typeid) {
                this.w_typeid = w_typeid;
            }

            public String getWtype_name() {
                return wtype_name;
            }

            public void setWtype_name(String wtype_name) {
                this.wtype_name = wtype_name;
            }

            public String getWtype_price() {
                return wtype_price;
            }

            public void setWtype_price(String wtype_price) {
                this.wtype_price = wtype_price;
            }

            public String getWtype_yuanjia() {
                return wtype_yuanjia;
            }

            public void setWtype_yuanjia(String wtype_yuanjia) {
                this.wtype_yuanjia = wtype_yuanjia;
            }

            public String getWtype_img() {
                return wtype_img;
            }

            public void setWtype_img(String wtype_img) {
                this.wtype_img = wtype_img;
            }
        }

        /**
         * 一位感兴趣的用户
         */
        public static class LikeUserBean {

            /**
             * Each liked user carries only an id and an avatar string, set through the setters
             * below.
             */
            private String user_id;
            private String avatar;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}
