/*
 * Carries one reason from a list, plus a selection flag that is not part of the server data.
 */
package com.jalmetor.blackcard.bean;

/**
 * 一条投诉理由：id、文字，以及列表里是否被选中的 tag（本地状态）
 */
public class Liyoubean {

    private String complaintslist_id;
    private String name;
    /**
     * A boolean field starts false, so every new reason is unselected until setTag(true) is called
     * on it.
     */
    private boolean tag;

    public String getComplaintslist_id() {
        return complaintslist_id;
    }

    public void setComplaintslist_id(String complaintslist_id) {
        this.complaintslist_id = complaintslist_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isTag() {
        return tag;
    }

    public void setTag(boolean tag) {
        this.tag = tag;
    }
}
