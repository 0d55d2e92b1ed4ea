/*
 * Models the update reply: result and msg with a nested DataBean that describes a newer build.
 * Nothing decides here whether to prompt; callers read type and act on it.
 */
package com.jalmetor.blackcard.bean;

/**
 * 版本更新应答（version_update 接口）：result、msg 和 data 中的更新类型、说明和下载地址
 */
public class Getupdatebean {

    private String result;
    private String msg;
    /**
     * Null until setData runs, so check it before reading type.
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
     * 新版本信息：type 为 "1" 时提示更新，update_text 为更新说明，app_url 为下载地址
     */
    public static class DataBean {

        /**
         * type is a string code; compare with equals, since a null type would throw if used as the
         * receiver.
         */
        private String type;
        private String update_text;
        /**
         * app_url is stored unchecked and may be null or empty; validate it before starting a
         * download.
         */
        private String app_url;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUpdate_text() {
            return update_text;
        }

        public void setUpdate_text(String update_text) {
            this.update_text = update_text;
        }

        public String getApp_url() {
            return app_url;
        }

        public void setApp_url(String app_url) {
            this.app_url = app_url;
        }
    }
}
