/*
 * Wraps the verification-info reply: a result, a message and a DataBean with the bind flag, a name
 * and an ID-card number, all read-only Strings.
 */
package com.jalmetor.blackcard.prilafen.model;

/**
 * 实名认证信息接口应答
 */
public class ReanAuthBean {

    private String result;
    private String msg;
    private DataBean data;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * 认证信息；is_bind "1" 为已认证
     */
    public static class DataBean {

        /**
         * A text flag; compare it with equals rather than ==, since the value is a parsed String.
         */
        private String is_bind;
        private String user_name;
        private String user_idcard;

        public String getIs_bind() {
            return is_bind;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_idcard() {
            return user_idcard;
        }
    }
}
