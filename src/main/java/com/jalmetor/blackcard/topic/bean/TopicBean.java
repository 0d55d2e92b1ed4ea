/*
 * Plain data holder for one topic, with getters and setters. The id is an int defaulting to 0; the
 * other fields are Strings that stay null until set.
 */
package com.jalmetor.blackcard.topic.bean;

/**
 * 话题列表中的一个话题：isClick 为 "1" 表示发布页中选中
 */
public class TopicBean {

    private int id;
    private String topicTitle;
    private String topicDesc;
    private String topicPic;
    /**
     * This is a String flag, not a boolean; comparing it as "1".equals(getIsClick()) also handles
     * null.
     */
    private String isClick;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getTopicDesc() {
        return topicDesc;
    }

    public void setTopicDesc(String topicDesc) {
        this.topicDesc = topicDesc;
    }

    public String getTopicPic() {
        return topicPic;
    }

    public void setTopicPic(String topicPic) {
        this.topicPic = topicPic;
    }

    public String getIsClick() {
        return isClick;
    }

    public void setIsClick(String isClick) {
        this.isClick = isClick;
    }
}
