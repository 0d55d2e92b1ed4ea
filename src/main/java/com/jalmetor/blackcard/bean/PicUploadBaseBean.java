/*
 * Wraps an upload reply whose data is a list of PicUploadPicBean entries, plus result and msg.
 */
package com.jalmetor.blackcard.bean;

import java.util.List;

/**
 * 图片上传应答：result、msg 和 data 中每张上传图片的地址
 */
public class PicUploadBaseBean {

    private String result;
    private String msg;
    /**
     * Null until setData runs; check its size before indexing, since get(0) on an empty list
     * throws.
     */
    private List<PicUploadPicBean> data;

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

    public List<PicUploadPicBean> getData() {
        return data;
    }

    public void setData(List<PicUploadPicBean> data) {
        this.data = data;
    }
}
