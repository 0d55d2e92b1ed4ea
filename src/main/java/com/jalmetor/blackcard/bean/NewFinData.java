/*
 * Groups four separate Findlist lists: myflow, life, cream and newlife. Each has its own plain
 * getter and setter, and none is created by default, so each stays null until set or filled by a
 * deserializer.
 */
package com.jalmetor.blackcard.bean;

import java.util.List;

public class NewFinData {

    private List<Findlist> myflow;
    private List<Findlist> life;
    private List<Findlist> cream;

    public List<Findlist> getNewlife() {
        return newlife;
    }

    public void setNewlife(List<Findlist> newlife) {
        this.newlife = newlife;
    }

    /**
     * Declared between the accessors rather than with the other three lists. Java and Gson field
     * matching ignore declaration order.
     */
    private List<Findlist> newlife;

    public List<Findlist> getCream() {
        return cream;
    }

    public void setCream(List<Findlist> cream) {
        this.cream = cream;
    }

    public List<Findlist> getLife() {
        return life;
    }

    public void setLife(List<Findlist> life) {
        this.life = life;
    }

    public List<Findlist> getMyflow() {
        return myflow;
    }

    public void setMyflow(List<Findlist> myflow) {
        this.myflow = myflow;
    }
}
