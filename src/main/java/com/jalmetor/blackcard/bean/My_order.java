/*
 * Carries one order row as seven independent strings with a getter and setter each; nothing is
 * parsed or checked.
 */
package com.jalmetor.blackcard.bean;

/**
 * 订单列表中的一笔订单：id、编号、时间、商品类型、支付方式、状态和总金额
 */
public class My_order {

    /**
     * order_id and order_no are separate fields; nothing here keeps them consistent, so use the
     * one the next request expects.
     */
    private String order_id;
    private String order_no;
    /**
     * add_time is stored as text, so any sort or date display must parse it first.
     */
    private String add_time;
    private String product_type;
    private String payment;
    /**
     * state and payment are string codes; compare them with equals, since either may be null when
     * unset.
     */
    private String state;
    /**
     * total_money is text; parse it before any arithmetic, and expect the parse to throw on empty
     * or non-numeric values.
     */
    private String total_money;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }
}
