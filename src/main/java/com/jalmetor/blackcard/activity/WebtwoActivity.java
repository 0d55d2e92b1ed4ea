package com.jalmetor.blackcard.activity;

/**
 * 消息里的链接打开的网页：和 WebActivity 一样加载 url，标题随网页。
 */
public class WebtwoActivity extends WebActivity {
}
