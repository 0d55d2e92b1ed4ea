/*
 * Models the black-card reply as a top-level result and msg plus one nested DataBean with the card
 * and holder details. The outer and inner objects are linked only by the data field. Nothing is
 * computed here, and every value stays as the text the setters receive.
 */
package com.jalmetor.blackcard.bean;

/**
 * 黑卡信息应答（blackcard 接口）：result、msg 和 data 中的卡号、持卡人、余额与会籍
 */
public class GetBlackCard {

    private String result;
    private String msg;
    /**
     * Null until setData runs, so check result before dereferencing data and its fields.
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
     * 持卡人与卡片信息，金额为服务端给出的字符串
     */
    public static class DataBean {

        /**
         * cardid is held as text, so formatting such as leading zeros is kept exactly as set.
         */
        private String cardid;
        private String name;
        private String sex;
        private String head;
        /**
         * level is a string code; compare it with equals rather than ==, since two equal codes
         * need not be the same object.
         */
        private String level;
        /**
         * cardmoney, frozenmonye and asset are strings, so any sum or comparison must parse them
         * first, and empty or non-numeric text makes that parse throw.
         */
        private String cardmoney;
        private String frozenmonye;
        private String asset;

        public String getCardid() {
            return cardid;
        }

        public void setCardid(String cardid) {
            this.cardid = cardid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getCardmoney() {
            return cardmoney;
        }

        public void setCardmoney(String cardmoney) {
            this.cardmoney = cardmoney;
        }

        public String getFrozenmonye() {
            return frozenmonye;
        }

        public void setFrozenmonye(String frozenmonye) {
            this.frozenmonye = frozenmonye;
        }

        public String getAsset() {
            return asset;
        }

        public void setAsset(String asset) {
            this.asset = asset;
        }
    }
}
