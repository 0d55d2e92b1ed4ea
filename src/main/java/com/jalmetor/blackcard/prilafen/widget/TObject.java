/*
 * Plain holder for a topic's wrapping rule and text. TopicTextView shows rule + text + rule and
 * returns these same instances from getObjectsContent.
 */
package com.jalmetor.blackcard.prilafen.widget;

/**
 * 输入框里的话题对象：显示为 规则符 + 文字 + 规则符，如 #话题#。
 */
public class TObject {

    /** 包住文字的符号，如 # */
    private String objectRule;
    /** 话题文字 */
    private String objectText;

    public String getObjectRule() {
        return objectRule;
    }

    public void setObjectRule(String objectRule) {
        this.objectRule = objectRule;
    }

    public String getObjectText() {
        return objectText;
    }

    public void setObjectText(String objectText) {
        this.objectText = objectText;
    }
}
