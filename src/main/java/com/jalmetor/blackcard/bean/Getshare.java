/*
 * Models the share reply: result and msg at the top and a nested DataBean with the pieces needed
 * to build a share. Every field is plain text held as set, with no checks on links or image
 * addresses.
 */
package com.jalmetor.blackcard.bean;

/**
 * 分享内容应答（share 接口）：result、msg 和 data 中的分享标题、链接、文字和图片
 */
public class Getshare {

    private String result;
    private String msg;
    /**
     * Null until setData runs, so check result and then data before reading the share fields.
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
     * 分享用的用户 id、标题、链接、文字和图片地址
     */
    public static class DataBean {

        /**
         * uid is kept as a string and never parsed here, so any numeric use has to convert it.
         */
        private String uid;
        private String title;
        /**
         * url and pic are stored unchecked; a null or malformed address passes through unchanged
         * to whatever builds the share.
         */
        private String url;
        /**
         * content is the share text as received, with no trimming or length limit applied in this
         * class.
         */
        private String content;
        private String pic;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
