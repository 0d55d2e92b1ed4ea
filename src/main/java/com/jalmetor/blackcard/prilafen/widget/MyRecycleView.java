/*
 * Only forwards the three standard View constructors, so it measures, lays out and scrolls exactly
 * like RecyclerView. Everything else comes from its adapter and layout manager.
 */
package com.jalmetor.blackcard.prilafen.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 详情页评论列表用的 RecyclerView。
 */
public class MyRecycleView extends RecyclerView {

    public MyRecycleView(Context context) {
        super(context);
    }

    public MyRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
