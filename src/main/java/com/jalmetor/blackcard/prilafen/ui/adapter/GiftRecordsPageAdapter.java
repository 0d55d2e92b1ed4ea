/*
 * Serves a two-page ViewPager from a fragment list set by the caller, with titles fixed by
 * position.
 */
package com.jalmetor.blackcard.prilafen.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物记录的两页：下标 0 收到的礼物，下标 1 送出的礼物；标题给 TabLayout.setupWithViewPager 用
 */
public class GiftRecordsPageAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = new String[]{"收到的礼物", "送出的礼物"};

    private List<Fragment> fragments = new ArrayList<>();

    public GiftRecordsPageAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Replaces the list reference and refreshes the pager; a null list gives a count of zero.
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
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions past the two titles get an empty title instead of an index error; for example,
        // position 2 returns "".
        return position < TITLES.length ? TITLES[position] : "";
    }
}
