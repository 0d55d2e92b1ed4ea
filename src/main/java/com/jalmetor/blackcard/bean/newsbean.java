/*
 * Wraps an order card's news object; articles stays null until set, so callers check it before
 * iterating the articlesbean orders.
 */
package com.jalmetor.blackcard.bean;

import java.util.List;

/**
 * 管家发来的订单卡片消息里的 news：articles 中是一条条订单（articlesbean）
 */
public class newsbean {

    private List<articlesbean> articles;

    public List<articlesbean> getArticles() {
        return articles;
    }

    public void setArticles(List<articlesbean> articles) {
        this.articles = articles;
    }
}
