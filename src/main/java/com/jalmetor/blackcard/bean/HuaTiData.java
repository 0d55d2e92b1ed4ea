/*
 * Holds two lists, topicinfo and findlist, each behind a plain getter and setter. Gson matches
 * them by field name, so their declaration order does not matter.
 */
package com.jalmetor.blackcard.bean;

import java.util.List;

public class HuaTiData {
    private List<Topicinfo> topicinfo;

    public List<Topicinfo> getTopicinfo() {
        return topicinfo;
    }

    public void setTopicinfo(List<Topicinfo> topicinfo) {
        this.topicinfo = topicinfo;
    }

    public List<Findlist> getFindlist() {
        return findlist;
    }

    public void setFindlist(List<Findlist> findlist) {
        this.findlist = findlist;
    }

    private List<Findlist> findlist;
}
