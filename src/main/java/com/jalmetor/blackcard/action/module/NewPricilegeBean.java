/*
 * Holds one response as a mutable tree of plain value objects: a top-level result and msg string,
 * a UserinfoBean, and a DataBean that carries two item lists, first and more. No method computes
 * anything; each getter returns the field as stored and each setter overwrites it, so the code
 * that fills the tree and the code that reads it share the same object references. Every field
 * starts as null and stays null until its setter runs, so readers must handle a missing userinfo,
 * data, list or string.
 */
package com.jalmetor.blackcard.action.module;

import java.util.List;

/**
 * The class has only the implicit no-argument constructor, so an instance is created empty and
 * then populated field by field through the setters.
 */
public class NewPricilegeBean {

    /**
     * result and msg are stored as given, with no parsing, so any comparison of result against
     * expected values is done by the caller.
     */
    private String result;
    private String msg;
    /**
     * userinfo and data are independent references; setting one never touches the other, and
     * either may be null while the other is filled.
     */
    private UserinfoBean userinfo;
    /**
     * data can be null even when result is set, because nothing here requires the fields to be
     * filled together.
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

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserinfoBean userinfo) {
        this.userinfo = userinfo;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole DataBean reference; the previous first and more lists are not merged in,
     * they are simply no longer reachable from this object.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created with new UserinfoBean() on its own, without an enclosing
     * NewPricilegeBean; its three strings are not linked to each other.
     */
    public static class UserinfoBean {

        /**
         * All three values are strings, user_level and is_bind included, so any numeric or boolean
         * reading of them happens in the caller after parsing.
         */
        private String user_img;
        private String user_level;
        private String is_bind;

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public String getUser_level() {
            return user_level;
        }

        public void setUser_level(String user_level) {
            this.user_level = user_level;
        }

        public String getIs_bind() {
            return is_bind;
        }

        public void setIs_bind(String is_bind) {
            this.is_bind = is_bind;
        }
    }

    /**
     * Groups the two item lists; first and more use distinct element types, so an element cannot
     * be moved from one list to the other without copying its fields into a new object of the
     * other type.
     */
    public static class DataBean {
        /**
         * Null until setFirst is called, which is not the same as an empty list; code that
         * iterates it must check for null first.
         */
        private List<FirstBean> first;
        private List<MoreBean> more;

        public List<FirstBean> getFirst() {
            // Returns the stored list itself, not a copy, so adding to or removing from the
            // returned list also changes this DataBean.
            return first;
        }

        public void setFirst(List<FirstBean> first) {
            // Keeps the caller's list reference; later changes the caller makes to that list show
            // up here too.
            this.first = first;
        }

        public List<MoreBean> getMore() {
            return more;
        }

        public void setMore(List<MoreBean> more) {
            this.more = more;
        }

        /**
         * Item bean with nineteen String fields and a getter and setter for each; MoreBean
         * declares the same nineteen fields in the same order, so logic that handles both must
         * either be written twice or copy values across.
         */
        public static class FirstBean {
            /**
             * Each of these fields is a string, xp_px included, so ordering items by it as text
             * differs from ordering by number: under String.compareTo "10" sorts before "9".
             */
            private String xp_id;
            private String xp_name;
            private String xp_type;
            private String xp_url;
            private String xp_px;
            private String xp_turl;
            private String xp_home;
            private String is_guanjia;
            private String is_show;
            private String is_index;
            private String xp_qx;
            private String xp_qx1;
            private String xp_qx2;
            private String xp_first;
            private String xp_show;
            /**
             * xp_img, xp_url, xp_turl and xp_shareurl are kept as plain strings; nothing here
             * checks that they are well formed or non-empty.
             */
            private String xp_img;
            private String xp_en_name;
            private String is_have;
            private String xp_shareurl;

            public String getXp_id() {
                return xp_id;
            }

            public void setXp_id(String xp_id) {
                this.xp_id = xp_id;
            }

            public String getXp_name() {
                return xp_name;
            }

            public void setXp_name(String xp_name) {
                this.xp_name = xp_name;
            }

            public String getXp_type() {
                return xp_type;
            }

            public void setXp_type(String xp_type) {
                this.xp_type = xp_type;
            }

            public String getXp_url() {
                return xp_url;
            }

            public void setXp_url(String xp_url) {
                this.xp_url = xp_url;
            }

            public String getXp_px() {
                return xp_px;
            }

            public void setXp_px(String xp_px) {
                this.xp_px = xp_px;
            }

            public String getXp_turl() {
                return xp_turl;
            }

            public void setXp_turl(String xp_turl) {
                this.xp_turl = xp_turl;
            }

            public String getXp_home() {
                return xp_home;
            }

            public void setXp_home(String xp_home) {
                this.xp_home = xp_home;
            }

            public String getIs_guanjia() {
                return is_guanjia;
            }

            public void setIs_guanjia(String is_guanjia) {
                this.is_guanjia = is_guanjia;
            }

            public String getIs_show() {
                return is_show;
            }

            public void setIs_show(String is_show) {
                this.is_show = is_show;
            }

            public String getIs_index() {
                return is_index;
            }

            public void setIs_index(String is_index) {
                this.is_index = is_index;
            }

            public String getXp_qx() {
                return xp_qx;
            }

            public void setXp_qx(String xp_qx) {
                this.xp_qx = xp_qx;
            }

            public String getXp_qx1() {
                return xp_qx1;
            }

            public void setXp_qx1(String xp_qx1) {
                this.xp_qx1 = xp_qx1;
            }

            public String getXp_qx2() {
                return xp_qx2;
            }

            public void setXp_qx2(String xp_qx2) {
                this.xp_qx2 = xp_qx2;
            }

            public String getXp_first() {
                return xp_first;
            }

            public void setXp_first(String xp_first) {
                this.xp_first = xp_first;
            }

            public String getXp_show() {
                return xp_show;
            }

            public void setXp_show(String xp_show) {
                this.xp_show = xp_show;
            }

            public String getXp_img() {
                return xp_img;
            }

            public void setXp_img(String xp_img) {
                this.xp_img = xp_img;
            }

            public String getXp_en_name() {
                return xp_en_name;
            }

            public void setXp_en_name(String xp_en_name) {
                this.xp_en_name = xp_en_name;
            }

            public String getIs_have() {
                return is_have;
            }

            public void setIs_have(String is_have) {
                this.is_have = is_have;
            }

            public String getXp_shareurl() {
                return xp_shareurl;
            }

            public void setXp_shareurl(String xp_shareurl) {
                this.xp_shareurl = xp_shareurl;
            }
        }

        /**
         * Same shape as FirstBean but a separate class, so a method written against FirstBean will
         * not accept a MoreBean.
         */
        public static class MoreBean {
            private String xp_id;
            private String xp_name;
            private String xp_type;
            private String xp_url;
            private String xp_px;
            private String xp_turl;
            private String xp_home;
            private String is_guanjia;
            private String is_show;
            private String is_index;
            /**
             * xp_qx, xp_qx1 and xp_qx2 are three independent strings; setting one leaves the other
             * two unchanged.
             */
            private String xp_qx;
            private String xp_qx1;
            private String xp_qx2;
            private String xp_first;
            private String xp_show;
            private String xp_img;
            private String xp_en_name;
            private String is_have;
            private String xp_shareurl;

            public String getXp_id() {
                return xp_id;
            }

            public void setXp_id(String xp_id) {
                this.xp_id = xp_id;
            }

            public String getXp_name() {
                return xp_name;
            }

            public void setXp_name(String xp_name) {
                this.xp_name = xp_name;
            }

            public String getXp_type() {
                return xp_type;
            }

            public void setXp_type(String xp_type) {
                this.xp_type = xp_type;
            }

            public String getXp_url() {
                return xp_url;
            }

            public void setXp_url(String xp_url) {
                this.xp_url = xp_url;
            }

            public String getXp_px() {
                return xp_px;
            }

            public void setXp_px(String xp_px) {
                this.xp_px = xp_px;
            }

            public String getXp_turl() {
                return xp_turl;
            }

            public void setXp_turl(String xp_turl) {
                this.xp_turl = xp_turl;
            }

            public String getXp_home() {
                return xp_home;
            }

            public void setXp_home(String xp_home) {
                this.xp_home = xp_home;
            }

            public String getIs_guanjia() {
                return is_guanjia;
            }

            public void setIs_guanjia(String is_guanjia) {
                this.is_guanjia = is_guanjia;
            }

            public String getIs_show() {
                return is_show;
            }

            public void setIs_show(String is_show) {
                this.is_show = is_show;
            }

            public String getIs_index() {
                return is_index;
            }

            public void setIs_index(String is_index) {
                this.is_index = is_index;
            }

            public String getXp_qx() {
                return xp_qx;
            }

            public void setXp_qx(String xp_qx) {
                this.xp_qx = xp_qx;
            }

            public String getXp_qx1() {
                return xp_qx1;
            }

            public void setXp_qx1(String xp_qx1) {
                this.xp_qx1 = xp_qx1;
            }

            public String getXp_qx2() {
                return xp_qx2;
            }

            public void setXp_qx2(String xp_qx2) {
                this.xp_qx2 = xp_qx2;
            }

            public String getXp_first() {
                return xp_first;
            }

            public void setXp_first(String xp_first) {
                this.xp_first = xp_first;
            }

            public String getXp_show() {
                return xp_show;
            }

            public void setXp_show(String xp_show) {
                this.xp_show = xp_show;
            }

            public String getXp_img() {
                return xp_img;
            }

            public void setXp_img(String xp_img) {
                this.xp_img = xp_img;
            }

            public String getXp_en_name() {
                return xp_en_name;
            }

            public void setXp_en_name(String xp_en_name) {
                this.xp_en_name = xp_en_name;
            }

            public String getIs_have() {
                return is_have;
            }

            public void setIs_have(String is_have) {
                this.is_have = is_have;
            }

            public String getXp_shareurl() {
                return xp_shareurl;
            }

            public void setXp_shareurl(String xp_shareurl) {
                // Like every setter in these beans, this stores the value as given, including null
                // or an empty string, without trimming or checking.
                this.xp_shareurl = xp_shareurl;
            }
        }
    }
}
