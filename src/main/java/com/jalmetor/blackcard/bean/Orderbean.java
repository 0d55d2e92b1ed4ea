/*
 * Wraps a reply whose data is a list of My_order rows, plus result and msg.
 */
package com.jalmetor.blackcard.bean;

import java.util.List;

/**
 * 我的订单应答（my_order 接口）：result、msg 和 data 中的订单列表
 */
public class Orderbean {

    private String result;
    private String msg;
    /**
     * Null until setData runs; an empty list means no orders, but a null one throws if iterated.
     */
    private List<My_order> data;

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

    public List<My_order> getData() {
        return data;
    }

    public void setData(List<My_order> data) {
        this.data = data;
    }
}
