/*
 * Models the circle header banner reply: the status fields and a list of image addresses, one per
 * banner slide.
 */
package com.jalmetor.blackcard.prilafen.model;

import java.util.List;

/**
 * 圈子页头部轮播图列表接口应答
 */
public class CircleTopImageBean {

    private boolean success;
    private String msg;
    private int errorCode;
    /**
     * Null or empty means there are no slides to show; check it before binding.
     */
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
     * 一张轮播图
     */
    public static class DataBean {

        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }
    }
}
