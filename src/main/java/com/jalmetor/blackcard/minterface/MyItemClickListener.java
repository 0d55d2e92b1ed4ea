/*
 * Callback for an item tap, passing its position and a kind.
 */
package com.jalmetor.blackcard.minterface;

/**
 * 条目点击，kind 区分点击的类型
 */
public interface MyItemClickListener {
    void onItemClick(int position, int kind);
}
