// Stand-in for the XTabLayout widget library (not served by any registry): the app uses only
// setupWithViewPager, addOnTabSelectedListener and Tab.getPosition, which the design library's
// TabLayout already provides; XTabLayout.Tab and XTabLayout.OnTabSelectedListener are the
// inherited TabLayout member types.
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * 顶部标签栏，与ViewPager联动
 */
public class XTabLayout extends TabLayout {

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
