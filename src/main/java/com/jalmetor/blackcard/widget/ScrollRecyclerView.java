/*
 * Shares touch events with its parent by toggling requestDisallowInterceptTouchEvent during
 * dispatch. Down blocks parent interception and records the start point. Each move lets the parent
 * intercept only when vertical travel from that point exceeds horizontal travel, and up or cancel
 * lifts the block. Every event is still passed on to RecyclerView's own dispatch.
 */
package com.jalmetor.blackcard.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放在竖向滚动列表（或下拉刷新）里的横向 RecyclerView：手指横向滑动时不让父布局拦截触摸，
 * 横向列表能顺畅滑动；竖向滑动仍交给父布局。
 */
public class ScrollRecyclerView extends RecyclerView {

    private float downX;
    private float downY;

    public ScrollRecyclerView(Context context) {
        super(context);
    }

    public ScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Blocking on down stops the parent from taking the gesture before its direction
                // is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Distances are measured from the down point, not the previous move. Ties,
                // including no movement at all, stay with this view. Example: dx 30, dy 10 keeps
                // the gesture here, while dx 5, dy 40 hands it to the parent.
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // 横向为主时自己处理，竖向为主时还给父布局
                getParent().requestDisallowInterceptTouchEvent(dx >= dy);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing here leaves the parent free to intercept the next gesture.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
