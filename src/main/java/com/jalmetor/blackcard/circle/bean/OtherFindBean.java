/*
 * Model for another user's profile reply. It has a result/msg envelope, and its data holds a
 * follow flag and a list of that user's posts. Each post carries its id, like count and liked flag
 * as strings. No field is given a default, so every level stays null until a setter or parser
 * fills it.
 */
package com.jalmetor.blackcard.circle.bean;

import java.util.List;

/**
 * 他人主页应答：是否已关注及其动态列表
 */
public class OtherFindBean {

    /**
     * Status code kept as a String, so a check written as "1".equals(getResult()) simply stays
     * false when it is null.
     */
    private String result;
    private String msg;
    /**
     * Stays null when the reply carries no data object, so read it with a null check before
     * getFindlist or getIsfllow.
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
     * 他人主页数据：isfllow 为 "1" 已关注
     */
    public static class DataBean {

        /**
         * A string flag rather than a boolean, compared as text against "1"; any other value,
         * including null, means not followed.
         */
        private String isfllow;
        /**
         * Not initialised to an empty list, so an absent findlist stays null rather than empty.
         */
        private List<FindlistBean> findlist;

        public String getIsfllow() {
            return isfllow;
        }

        public void setIsfllow(String isfllow) {
            this.isfllow = isfllow;
        }

        public List<FindlistBean> getFindlist() {
            return findlist;
        }

        public void setFindlist(List<FindlistBean> findlist) {
            this.findlist = findlist;
        }

        /**
         * 一条动态：id、点赞数、是否已赞
         */
        public static class FindlistBean {

            private String find_id;
            /**
             * The like count arrives as text and must be parsed before doing any arithmetic on it.
             */
            private String praisenum;
            /**
             * Liked flag kept as a string in the same way as isfllow.
             */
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
