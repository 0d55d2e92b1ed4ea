package com.jalmetor.blackcard.bean;

/**
 * 客服坐席信息（GetEasebean 的 agent 字段），调用方未读取任何字段，故不含成员
 */
public class Easebean {

}
