/*
 * Holds a topic's view count and post count as two strings with plain accessors; nothing is parsed
 * here, so callers convert them before any arithmetic.
 */
package com.jalmetor.blackcard.bean;

/**
 * 话题信息：浏览数和动态数
 */
public class Topicinfo {

    private String to_scannum;
    private String to_count;

    public String getTo_scannum() {
        return to_scannum;
    }

    public void setTo_scannum(String to_scannum) {
        this.to_scannum = to_scannum;
    }

    public String getTo_count() {
        return to_count;
    }

    public void setTo_count(String to_count) {
        this.to_count = to_count;
    }
}
