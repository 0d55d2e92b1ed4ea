/*
 * Model for a topic-detail reply: a result/msg envelope whose data holds only the list of posts
 * under the topic. Its FindlistBean has the same three string fields as OtherFindBean's. It is
 * still a separate nested type, so lists of one cannot be assigned to the other without copying.
 */
package com.jalmetor.blackcard.circle.bean;

import java.util.List;

/**
 * 话题详情应答：话题下的动态列表
 */
public class TopDetailBean {

    /**
     * String status, compared as text; a null value fails a "1".equals check instead of throwing.
     */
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
     * 话题详情数据
     */
    public static class DataBean {

        /**
         * Stays null when the reply omits the list, since nothing initialises it.
         */
        private List<FindlistBean> findlist;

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
             * Count stored as text, so parse it before incrementing after a like.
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
