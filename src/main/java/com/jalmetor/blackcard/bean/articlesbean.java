/*
 * Holds one order inside an order card message, reached through newsbean's articles list: number,
 * name, state, time, id and price, all as strings.
 */
package com.jalmetor.blackcard.bean;

/**
 * 订单卡片消息（news.articles）中的一条订单：订单号、名称、状态、时间、id 和金额
 */
public class articlesbean {

    private String orderno;
    private String ordername;
    /**
     * orderstate is raw text; this class does no mapping to a display label.
     */
    private String orderstate;
    private String ordertime;
    private String orderid;
    /**
     * orderprice is a string, so no rounding happens here; parse it, for example with BigDecimal
     * for "19.90", before any arithmetic.
     */
    private String orderprice;

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getOrdername() {
        return ordername;
    }

    public void setOrdername(String ordername) {
        this.ordername = ordername;
    }

    public String getOrderstate() {
        return orderstate;
    }

    public void setOrderstate(String orderstate) {
        this.orderstate = orderstate;
    }

    public String getOrdertime() {
        return ordertime;
    }

    public void setOrdertime(String ordertime) {
        this.ordertime = ordertime;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrderprice() {
        return orderprice;
    }

    public void setOrderprice(String orderprice) {
        this.orderprice = orderprice;
    }
}
