/*
 * Carries one bound relative as three independent string fields, each with a plain getter and
 * setter and no checks or conversion.
 */
package com.jalmetor.blackcard.bean;

/**
 * 一位已绑定的亲友：姓名、身份证号和 card 字段（friendsinfo_bind 接口的 data 列表项）
 */
public class Friendbean {

    /**
     * No field is initialised, so getName, getId_number and getCard return null until the matching
     * setter runs.
     */
    private String name;
    private String id_number;
    private String card;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId_number() {
        return id_number;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }
}
