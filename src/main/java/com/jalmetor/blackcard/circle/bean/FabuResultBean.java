package com.jalmetor.blackcard.circle.bean;

/**
 * 发布动态的应答（调用方只持有引用，不读取字段）
 */
public class FabuResultBean {
}
