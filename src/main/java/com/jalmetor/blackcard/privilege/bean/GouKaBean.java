/*
 * Holds an order's number, name, price and payment value as strings, read and set through plain
 * accessors with no parsing or checks. Any field that is never set stays null.
 */
package com.jalmetor.blackcard.privilege.bean;

public class GouKaBean {

    private String Ordersn;
    private String Ordername;
    private String Orderprice;
    private String payment;

    public String getOrdersn() {
        return Ordersn;
    }

    public void setOrdersn(String Ordersn) {
        this.Ordersn = Ordersn;
    }

    public String getOrdername() {
        return Ordername;
    }

    public void setOrdername(String Ordername) {
        this.Ordername = Ordername;
    }

    public String getOrderprice() {
        return Orderprice;
    }

    public void setOrderprice(String Orderprice) {
        this.Orderprice = Orderprice;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }
}
