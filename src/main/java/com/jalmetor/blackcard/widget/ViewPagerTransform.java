/*
 * A ViewPager that, through a page transformer, shrinks each page as it moves away from the centre
 * and grows it back as it returns.
 */
package com.jalmetor.blackcard.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 带翻页动画的 ViewPager：滑动时离开中间的页面逐渐缩小（最小到 85%），
 * 移到中间的页面逐渐放大回原大小。
 */
public class ViewPagerTransform extends ViewPager {

    private static final float MIN_SCALE = 0.85f;

    public ViewPagerTransform(Context context) {
        super(context);
        init();
    }

    public ViewPagerTransform(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // false keeps the normal drawing order of the pages.
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // position：0 为正中，-1/1 为完全移到左/右边
                float offset = Math.min(Math.abs(position), 1f);
                // Example: position 0.5 gives offset 0.5 and scale 1 − 0.15 × 0.5 = 0.925;
                // positions beyond ±1 are clamped, so the scale stays at 0.85.
                float scale = 1f - (1f - MIN_SCALE) * offset;
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        });
    }
}
