/*
 * Models one page of the fan-contribution ranking: status fields and a list of users, each with a
 * numeric id, nickname, avatar and a rank label.
 */
package com.jalmetor.blackcard.prilafen.model;

import java.util.List;

/**
 * 粉丝贡献榜分页接口应答
 */
public class FanContributionListBean {

    private boolean success;
    private String msg;
    private int errorCode;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 榜上的一位用户
     */
    public static class DataBean {

        private int userId;
        private String nickName;
        private String avatar;
        /**
         * A display string; the position in data gives the order, not this field.
         */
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
}
