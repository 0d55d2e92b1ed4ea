/*
 * Wraps one list of Findlist entries under the property name findlist, exposed through a plain
 * getter and setter.
 */
package com.jalmetor.blackcard.bean;

import java.util.List;

public class Findbean {
    private List<Findlist> findlist;

    public List<Findlist> getFindlist() {
        return findlist;
    }

    public void setFindlist(List<Findlist> findlist) {
        this.findlist = findlist;
    }
}
