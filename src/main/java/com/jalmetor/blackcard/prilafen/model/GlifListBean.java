/*
 * An immutable pair of a gift quantity and its label, built only through the constructor, with no
 * setters.
 */
package com.jalmetor.blackcard.prilafen.model;

/**
 * 礼物数量选项：数量和它的名称
 */
public class GlifListBean {

    private int count;
    private String name;

    /**
     * Both values are fixed here; to change an option, create a new instance.
     */
    public GlifListBean(int count, String name) {
        this.count = count;
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }
}
