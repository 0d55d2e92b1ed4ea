/*
 * Getter-only holder for one id; without a setter it can only be filled reflectively.
 */
package com.jalmetor.blackcard.commen.module;

/**
 * 网页传来的会员顾问信息，id 为顾问微信号
 */
public class Vipguwen {
    private String id;

    public String getId() {
        return id;
    }
}
