/*
 * When a current page view has been given through onPageChanged, that view is measured with the
 * pager's inner width and unlimited height. The pager's height is then fixed to the result plus
 * padding. Before any page is given, ViewPager's normal measurement applies.
 */
package com.jalmetor.blackcard.prilafen.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 高度跟着当前页内容走的 ViewPager：WrappingFragmentStatePagerAdapter 每次设置当前页时
 * 调 onPageChanged 传入当前页的 View，测量时按这个 View 的高度定自己的高度。
 */
public class WrappingViewPager extends ViewPager {

    /**
     * Null until onPageChanged is first called. While null, onMeasure falls back to the default
     * ViewPager measurement.
     */
    private View mCurrentView;

    public WrappingViewPager(Context context) {
        super(context);
    }

    public WrappingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 当前页变了，按新页面重新测量 */
    public void onPageChanged(View currentView) {
        // The identity check skips a relayout when the same page is reported again.
        if (mCurrentView != currentView) {
            mCurrentView = currentView;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mCurrentView != null) {
            int childWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            // Width is forced to the padded width, never below 0. An UNSPECIFIED height lets the
            // page report its full content height.
            mCurrentView.measure(MeasureSpec.makeMeasureSpec(Math.max(0, childWidth), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = mCurrentView.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            // EXACTLY pins the pager to the page's height plus vertical padding, whatever height
            // the parent offered.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
