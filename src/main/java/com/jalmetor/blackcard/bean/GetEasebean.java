/*
 * Wraps one Easebean under the property name agent, with a plain getter and setter and no checks.
 */
package com.jalmetor.blackcard.bean;

public class GetEasebean {
    private Easebean agent;

    public Easebean getAgent() {
        return agent;
    }

    public void setAgent(Easebean agent) {
        this.agent = agent;
    }
}
