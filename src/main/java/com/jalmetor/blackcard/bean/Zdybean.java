/*
 * Wraps one newsbean object under the property news, with a plain getter and setter.
 */
package com.jalmetor.blackcard.bean;

public class Zdybean {
    private newsbean news;

    public newsbean getNews() {
        return news;
    }

    public void setNews(newsbean news) {
        this.news = news;
    }
}
