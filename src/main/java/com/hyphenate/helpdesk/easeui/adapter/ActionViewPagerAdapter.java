/*
 * PagerAdapter whose pages are the Views handed in. Each page is attached to the container when
 * the pager asks for it and detached when the pager destroys it, and the View itself serves as the
 * page key.
 */
package com.hyphenate.helpdesk.easeui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 管家页工具面板的页：直接用传进来的 View 列表（引导、链接、表情/语音），列表在 setAdapter 前填好
 */
public class ActionViewPagerAdapter extends PagerAdapter {

    private final List<View> views;

    public ActionViewPagerAdapter(List<View> views, Context context) {
        // The list is kept by reference, so getCount follows any later changes to it.
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is its own View, so identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // The View is added as-is. It must not already have a parent, or addView throws
        // IllegalStateException.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the View on destroy lets the same View be added again when the pager comes back
        // to this page.
        container.removeView((View) object);
    }
}
