// Stand-in for the IM / help-desk SDK (not served by any registry): view pager of the help-desk tool panel.
package com.hyphenate.helpdesk.easeui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 工具面板的 ViewPager：页面只由按钮切换（setCurrentItem），手指左右滑不翻页，页里的控件照常可点可滑。
 */
public class CustomScrollViewPager extends ViewPager {

    public CustomScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
