/*
 * Callback for a tap on a list or image item, with position and view.
 */
package com.jalmetor.blackcard.minterface;

import android.view.View;

/**
 * 列表/图片条目点击
 */
public interface CommentItemCickListenner {
    void onItem(int position, View view);
}
