/*
 * Plain data holder for one entry in the conversation list that BodyAdapter draws. Only type is
 * checked by the adapter: for "2" it reads questionTitle and contentBean's question list, and for
 * anything else it reads question and answer. Setters can be called in any order, and all fields
 * start null.
 */
package com.hyphenate.helpdesk.easeui.module;

/**
 * 复层对话里的一条：type "1" 为一问一答（question、answer），
 * type "2" 为一个问题分类（questionTitle 和 contentBean 里的全部问题）
 */
public class CommentBean {

    /**
     * BodyAdapter compares this with "2" using "2".equals, so a null type is treated as a plain
     * question and answer.
     */
    private String type;
    private String question;
    private String answer;
    private String questionTitle;
    /**
     * Used only for type "2". BodyAdapter calls getContent() on it directly, so a type "2" entry
     * needs this set.
     */
    private TopFbaen.DataBean contentBean;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public TopFbaen.DataBean getContentBean() {
        return contentBean;
    }

    public void setContentBean(TopFbaen.DataBean contentBean) {
        this.contentBean = contentBean;
    }
}
