/*
 * Lets the list's header image grow when the list is dragged past its top. overScrollBy catches
 * touch-driven pulls downward, records the header's resting height once, and raises the image's
 * layout height by half the pull, up to MAX_SCALE times that height. When the finger lifts or the
 * gesture is cancelled, onTouchEvent starts springBack, which animates the height back to the
 * recorded value. setHeaderHeight is the only place that changes the image's height.
 */
package com.jalmetor.blackcard.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

/**
 * 头部图片可下拉放大的 ListView：列表在顶部时继续下拉，setHeaderIV 设置的图片跟着变高，
 * 松手后弹回原来的高度。
 */
public class HeaderListView extends ListView {

    /** 最多拉到原高度的倍数 */
    private static final float MAX_SCALE = 2f;

    private ImageView mHeaderIV;
    /**
     * −1 means the resting height is not recorded yet; it is taken on the first pull after
     * setHeaderIV.
     */
    private int mHeaderHeight = -1;

    public HeaderListView(Context context) {
        super(context);
    }

    public HeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 设置跟着下拉放大的头部图片 */
    public void setHeaderIV(ImageView headerIV) {
        mHeaderIV = headerIV;
        mHeaderHeight = -1;
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                                   boolean isTouchEvent) {
        // 在顶部继续往下拉（deltaY < 0）时把头部图片拉高
        if (mHeaderIV != null && isTouchEvent && deltaY < 0) {
            if (mHeaderHeight < 0) {
                // Recorded at the first pull, so the header must already be laid out with its
                // normal height by then.
                mHeaderHeight = mHeaderIV.getHeight();
            }
            // Each pull step adds half the distance, e.g. height 200 and deltaY −30 give 215,
            // capped at 400; integer division turns a 1 px step into 0.
            int height = Math.min(mHeaderIV.getHeight() - deltaY / 2, (int) (mHeaderHeight * MAX_SCALE));
            setHeaderHeight(height);
            // super is skipped, so the list itself does not overscroll while the header grows.
            return true;
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && mHeaderIV != null && mHeaderHeight >= 0 && mHeaderIV.getHeight() > mHeaderHeight) {
            springBack();
        }
        // super still runs so the list handles the release as usual.
        return super.onTouchEvent(ev);
    }

    /** 松手后头部图片回到原高度 */
    private void springBack() {
        // Animates from the current height to the resting height over 300 ms, resizing the header
        // on each frame.
        ValueAnimator animator = ValueAnimator.ofInt(mHeaderIV.getHeight(), mHeaderHeight);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * setLayoutParams requests a new layout with the height; the image must already have layout
     * params.
     */
    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = mHeaderIV.getLayoutParams();
        params.height = height;
        mHeaderIV.setLayoutParams(params);
    }
}
