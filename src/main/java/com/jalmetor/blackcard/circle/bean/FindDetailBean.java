/*
 * Models a post detail reply: result and msg strings and one DataBean. The DataBean has the
 * poster's name, head image, text content and a list of ImageUrlsBean, each wrapping one image
 * address in img. To get plain URLs a caller walks image_urls and calls getImg on each entry, so
 * two entries give two strings.
 */
package com.jalmetor.blackcard.circle.bean;

import java.util.List;

/**
 * 动态详情应答：发布人昵称、头像、正文和图片列表
 */
public class FindDetailBean {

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
     * 动态内容
     */
    public static class DataBean {

        private String name;
        private String head;
        private String content;
        /**
         * Stays null when never set; a null list and an empty one both mean no images, so check
         * before iterating.
         */
        private List<ImageUrlsBean> image_urls;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<ImageUrlsBean> getImage_urls() {
            return image_urls;
        }

        public void setImage_urls(List<ImageUrlsBean> image_urls) {
            this.image_urls = image_urls;
        }

        /**
         * 一张图片
         */
        public static class ImageUrlsBean {

            /**
             * img is the only field, so each entry carries a single address with no size or
             * ordering data.
             */
            private String img;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
