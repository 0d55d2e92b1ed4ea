/*
 * Holds a result made of a success flag, a text message, an error code and a list of DataBean
 * entries. Each entry has a title, ids, a type, a time string, an order name and a read flag.
 * Every member is a plain getter or setter with no checks, so the list and each String field stay
 * null until set, and int fields default to 0.
 */
package com.jalmetor.blackcard.prilafen.model;

import java.util.List;

public class SystemMessageBean {

    private boolean success;
    private String msg;
    private int errorCode;
    /**
     * setData stores the given list reference without copying, so later changes to that list show
     * through getData.
     */
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String mtitle;
        private String muid;
        private int mctype;
        /**
         * The time is held as a String, so sorting or comparing entries by it needs parsing first.
         */
        private String mtime;
        private String mdataid;
        /**
         * mid is an int while muid and mdataid are Strings, so comparisons between these ids must
         * not mix the types.
         */
        private int mid;
        private String orderName;
        /**
         * Stored as an int rather than a boolean, and it reads as 0 when never set.
         */
        private int isRead;

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public String getOrderName() {
            return orderName;
        }

        public void setOrderName(String orderName) {
            this.orderName = orderName;
        }

        public String getMtitle() {
            return mtitle;
        }

        public void setMtitle(String mtitle) {
            this.mtitle = mtitle;
        }

        public String getMuid() {
            return muid;
        }

        public void setMuid(String muid) {
            this.muid = muid;
        }

        public int getMctype() {
            return mctype;
        }

        public void setMctype(int mctype) {
            this.mctype = mctype;
        }

        public String getMtime() {
            return mtime;
        }

        public void setMtime(String mtime) {
            this.mtime = mtime;
        }

        public String getMdataid() {
            return mdataid;
        }

        public void setMdataid(String mdataid) {
            this.mdataid = mdataid;
        }

        public int getMid() {
            return mid;
        }

        public void setMid(int mid) {
            this.mid = mid;
        }


    }
}
