/*
 * Only forwards two LinearLayoutManager constructors, so layout, orientation and scrolling behave
 * exactly as in LinearLayoutManager.
 */
package com.jalmetor.blackcard.prilafen.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 圈子、活动列表用的 LinearLayoutManager（列表外面常套着可滑动的父布局）。
 */
public class ScrollLinearLayoutManager extends LinearLayoutManager {

    public ScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public ScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
