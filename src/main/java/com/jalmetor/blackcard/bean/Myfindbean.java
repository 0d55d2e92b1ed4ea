/*
 * Wraps one list of Findlist entries under the property name findlist, with plain accessors.
 */
package com.jalmetor.blackcard.bean;

import java.util.List;

public class Myfindbean {
    private List<Findlist> findlist;

    public List<Findlist> getFindlist() {
        return findlist;
    }

    public void setFindlist(List<Findlist> findlist) {
        this.findlist = findlist;
    }
}
