/*
 * Serves a caller-built list of Views as ViewPager pages; each page's View is also its key object,
 * so adding, matching and removing all work on the same View instance.
 */
package com.jalmetor.blackcard.newfind;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 轮播图（话题、管家照片）用的 ViewPager 适配器：每页就是调用方事先填好的一个 View
 */
public class PageAdapter extends PagerAdapter {

    private List<View> views;

    public PageAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity check holds because instantiateItem returns the View itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Assumes position is below getCount(); the list is read live, so it must not shrink while
        // pages are shown.
        View view = views.get(position);
        // 调用方会对同一批 View 重新建适配器，先从旧的 ViewPager 上摘下来
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 按传入的对象移除：调用方可能已清空并重填了列表，position 对应的已不是这一页
        container.removeView((View) object);
    }
}
