/*
 * Holds one ledger reply as plain fields that only getters expose: a success flag, a message, an
 * error code and a list of entries. Amounts and balances stay as text, so any arithmetic needs
 * parsing first.
 */
package com.jalmetor.blackcard.prilafen.model;

import java.util.List;

/**
 * 蓝钻/红钻账户流水（提现明细、充值明细）接口应答
 */
public class AcctlogBean {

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
     * 一条流水：时间、变动数额和变动后的余额
     */
    public static class DataBean {

        private String dateTime;
        /**
         * A String rather than a number, so a sign or unit in the received text is kept as it
         * came, and sums require parsing by the caller.
         */
        private String diamondsRecord;
        private String diamondsBalance;

        public String getDateTime() {
            return dateTime;
        }

        public String getDiamondsRecord() {
            return diamondsRecord;
        }

        public String getDiamondsBalance() {
            return diamondsBalance;
        }
    }
}
