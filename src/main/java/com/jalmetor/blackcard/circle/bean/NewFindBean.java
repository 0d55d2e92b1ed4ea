/*
 * Models the circle home reply: result and msg strings and one DataBean with two lists. allfind
 * holds all posts and myflow holds posts by followed users. AllfindBean and MyflowBean have the
 * same three string fields but are separate classes. A post in both lists is therefore two
 * objects, and a like changed in one is not seen in the other until both are updated.
 */
package com.jalmetor.blackcard.circle.bean;

import java.util.List;

/**
 * 圈子首页应答：全部动态和关注的人的动态
 */
public class NewFindBean {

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
     * 两个动态列表
     */
    public static class DataBean {

        private List<AllfindBean> allfind;
        /**
         * Either list stays null when never set; check each one before use.
         */
        private List<MyflowBean> myflow;

        public List<AllfindBean> getAllfind() {
            return allfind;
        }

        public void setAllfind(List<AllfindBean> allfind) {
            this.allfind = allfind;
        }

        public List<MyflowBean> getMyflow() {
            return myflow;
        }

        public void setMyflow(List<MyflowBean> myflow) {
            this.myflow = myflow;
        }

        /**
         * 全部动态中的一条：id、点赞数、是否已赞
         */
        public static class AllfindBean {

            private String find_id;
            /**
             * praisenum is a count kept as text and ispraise a flag kept as text; toggling a like
             * means parsing praisenum, for example "3" to 4, and writing it back together with the
             * new flag.
             */
            private String praisenum;
            private String ispraise;

            public String getFind_id() {
                return find_id;
            }

            public void setFind_id(String find_id) {
                this.find_id = find_id;
            }

            public String getPraisenum() {
                return praisenum;
            }

            public void setPraisenum(String praisenum) {
                this.praisenum = praisenum;
            }

            public String getIspraise() {
                return ispraise;
            }

            public void setIspraise(String ispraise) {
                this.ispraise = ispraise;
            }
        }

        /**
         * 关注动态中的一条：id、点赞数、是否已赞
         */
        public static class MyflowBean {

            private String find_id;
            /**
             * Same fields as AllfindBean; keep the two classes in step when either one changes.
             */
            private String praisenum;
            private String ispraise;

            public String getFind_id() {
                return find_id;
            }

            public void setFind_id(String find_id) {
                this.find_id = find_id;
            }

            public String getPraisenum() {
                return praisenum;
            }

            public void setPraisenum(String praisenum) {
                this.praisenum = praisenum;
            }

            public String getIspraise() {
                return ispraise;
            }

            public void setIspraise(String ispraise) {
                this.ispraise = ispraise;
            }
        }
    }
}
