package com.jalmetor.blackcard.db.bean;

/**
 * 本地购物车里的一件好物（GoodThingsDao），tingsId = w_id + w_kindid
 */
public class GoodthingsBean {
    private String wId;
    private String tingsId;
    private String tingsName;
    private String tingsCount;
    private String tingsType;
    private String tingsPrice;
    private String tingsYuanjia;
    private String imageurl;
    private String isChoice;
    private String isPay;
    private String tingsKind;
    private String tingsKindId;

    public String getwId() {
        return wId;
    }

    public void setwId(String wId) {
        this.wId = wId;
    }

    public String getTingsId() {
        return tingsId;
    }

    public void setTingsId(String tingsId) {
        this.tingsId = tingsId;
    }

    public String getTingsName() {
        return tingsName;
    }

    public void setTingsName(String tingsName) {
        this.tingsName = tingsName;
    }

    public String getTingsCount() {
        return tingsCount;
    }

    public void setTingsCount(String tingsCount) {
        this.tingsCount = tingsCount;
    }

    public String getTingsType() {
        return tingsType;
    }

    public void setTingsType(String tingsType) {
        this.tingsType = tingsType;
    }

    public String getTingsPrice() {
        return tingsPrice;
    }

    public void setTingsPrice(String tingsPrice) {
        this.tingsPrice = tingsPrice;
    }

    public String getTingsYuanjia() {
        return tingsYuanjia;
    }

    public void setTingsYuanjia(String tingsYuanjia) {
        this.tingsYuanjia = tingsYuanjia;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getIsChoice() {
        return isChoice;
    }

    public void setIsChoice(String isChoice) {
        this.isChoice = isChoice;
    }

    public String getIsPay() {
        return isPay;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    public String getTingsKind() {
        return tingsKind;
    }

    public void setTingsKind(String tingsKind) {
        this.tingsKind = tingsKind;
    }

    public String getTingsKindId() {
        return tingsKindId;
    }

    public void setTingsKindId(String tingsKindId) {
        this.tingsKindId = tingsKindId;
    }
}
