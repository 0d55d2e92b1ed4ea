/*
 * Feeds a ViewPager from a fragment list that the caller replaces through setFragments, and the
 * page count follows that list.
 */
package com.jalmetor.blackcard.prilafen.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的主页两页（我的动态、我赞过的）的 ViewPager 适配器：页面为 setFragments 给的 Fragment，
 * 按下标对应上方标签条。
 */
public class MineCircleTypeFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    public MineCircleTypeFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Keeps the caller's list reference and calls notifyDataSetChanged so the pager reads the
     * count again.
     */
    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list reports zero pages, so the pager never calls getItem on it.
        return fragments == null ? 0 : fragments.size();
    }
}
