/*
 * Feeds a ViewPager from a list of Fragments that is kept by reference, not copied. setFragments
 * replaces the pages and titles together and then notifies the pager, and the page count comes
 * from the fragment list alone.
 */
package com.jalmetor.blackcard.base.newbase;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 的 Fragment 适配器：setFragments 给出页面和标题，两者按下标一一对应，
 * 标题给 TabLayout.setupWithViewPager 用。
 */
public class MBaseFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();
    private String[] titles = new String[0];

    public MBaseFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<Fragment> fragments, String[] titles) {
        this.fragments = fragments;
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have at least getCount() entries. With the starting empty array, or any
        // shorter one, asking for a title throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
