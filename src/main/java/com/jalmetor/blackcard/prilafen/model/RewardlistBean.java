/*
 * Wraps the ranking reply: a success flag, a message, an error code and a DataBean holding two
 * lists, the top-three entries and the rest. The two entry types differ: top-three entries carry a
 * preformatted rankStr and no count, while the others carry an int praiseCount and no rank. Code
 * that shows a rank for the rest therefore has no rank field to read in those entries. No field
 * has a setter.
 */
package com.jalmetor.blackcard.prilafen.model;

import java.util.List;

/**
 * 排行榜接口应答：前三名和其余名次
 */
public class RewardlistBean {

    private boolean success;
    private String msg;
    private int errorCode;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * 排行榜数据
     */
    public static class DataBean {

        /**
         * Either list is null if the reply omits it, and nothing here caps topThreeList at three
         * entries.
         */
        private List<TopThreeListBean> topThreeList;
        private List<OtherListBean> otherList;

        public List<TopThreeListBean> getTopThreeList() {
            return topThreeList;
        }

        public List<OtherListBean> getOtherList() {
            return otherList;
        }

        /**
         * 前三名中的一位
         */
        public static class TopThreeListBean {

            private int userId;
            private String nickName;
            private String avatar;
            private String rankStr;

            public int getUserId() {
                return userId;
            }

            public String getNickName() {
                return nickName;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getRankStr() {
                return rankStr;
            }
        }

        /**
         * 第四名起的一位
         */
        public static class OtherListBean {

            private int userId;
            private String nickName;
            private String avatar;
            /**
             * Reads 0 when the reply omits it.
             */
            private int praiseCount;

            public int getUserId() {
                return userId;
            }

            public String getNickName() {
                return nickName;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getPraiseCount() {
                return praiseCount;
            }
        }
    }
}
