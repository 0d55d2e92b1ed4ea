/*
 * Sizes its height from its pages unless the height spec is EXACTLY. It measures every current
 * child with unbounded height, takes the tallest plus padding and caps that at any AT_MOST limit.
 * It then passes the result to ViewPager's own measure as an EXACTLY spec.
 */
package com.jalmetor.blackcard.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 可以自适应高度的 ViewPager：布局里高度给定时和 ViewPager 一样；高度是 wrap_content
 * （例如放在可滚动的父布局里）时取各页中最高的一页的高度。
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int tallest = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Only pages ViewPager currently holds as children are measured, so pages not yet
                // created do not count toward the height.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                tallest = Math.max(tallest, child.getMeasuredHeight());
            }
            int height = tallest + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            // Example: the tallest page is 400 px and padding is 10 + 10, so the wanted height is
            // 420; under AT_MOST 300 it is capped to 300.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
