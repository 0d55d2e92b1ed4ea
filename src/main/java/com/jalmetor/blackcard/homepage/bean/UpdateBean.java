/*
 * Holds a version-check reply: result and msg at the top level, and in the nested DataBean the
 * forced-update flag, the download address, the release text, the new version and a popup id.
 * Every field is a String with a plain getter and setter and no default.
 */
package com.jalmetor.blackcard.homepage.bean;

/**
 * 版本更新应答：is_qiangzgx 为 "1" 强制更新、"2" 非强制更新
 */
public class UpdateBean {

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
     * 新版本信息
     */
    public static class DataBean {

        /**
         * This is a String flag, so it must be compared with equals. A null value, or any value
         * other than the two listed in the class comment, matches neither case.
         */
        private String is_qiangzgx;
        private String app_url;
        private String update_text;
        private String version_new;
        private String popup_id;

        public String getIs_qiangzgx() {
            return is_qiangzgx;
        }

        public void setIs_qiangzgx(String is_qiangzgx) {
            this.is_qiangzgx = is_qiangzgx;
        }

        public String getApp_url() {
            return app_url;
        }

        public void setApp_url(String app_url) {
            this.app_url = app_url;
        }

        public String getUpdate_text() {
            return update_text;
        }

        public void setUpdate_text(String update_text) {
            this.update_text = update_text;
        }

        public String getVersion_new() {
            return version_new;
        }

        public void setVersion_new(String version_new) {
            this.version_new = version_new;
        }

        public String getPopup_id() {
            return popup_id;
        }

        public void setPopup_id(String popup_id) {
            this.popup_id = popup_id;
        }
    }
}
