/*
 * Feeds a ViewPager with the fragments from setFragments and the titles from setTitles, matched by
 * index. getPageTitle returns an empty string for any index past the end of titles, so three
 * fragments with the two default titles show a blank third tab.
 */
package com.jalmetor.blackcard.circle.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子/活动页的 ViewPager 适配器：页面为 setFragments 给的 Fragment，标题按下标对应；
 * 没有 setTitles 时为圈子的两页“关注”“广场”。
 */
public class CircleFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();
    private String[] titles = new String[]{"关注", "广场"};

    public CircleFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * A null list is stored as given, and getCount treats it as zero pages.
     */
    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < titles.length ? titles[position] : "";
    }
}
