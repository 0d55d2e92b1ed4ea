/*
 * Holds a single Messagebean object, not a list, under the property msglist, through a plain
 * getter and setter.
 */
package com.jalmetor.blackcard.bean;

public class Getmessagebean {
    private Messagebean msglist;

    public Messagebean getMsglist() {
        return msglist;
    }

    public void setMsglist(Messagebean msglist) {
        this.msglist = msglist;
    }
}
