/*
 * Models the file-upload reply: status fields and a payload carrying the numeric key returned for
 * the upload.
 */
package com.jalmetor.blackcard.prilafen.model;

/**
 * 文件上传接口应答：data 中为上传后用于发布动态的 key
 */
public class FileUploanBean {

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
     * 上传结果
     */
    public static class DataBean {

        /**
         * A long; it reads 0 if nothing set it, so check isSuccess before using the key.
         */
        private long key;

        public long getKey() {
            return key;
        }
    }
}
