/*
 * Pager adapter over a fragment list owned by the caller. The adapter keeps the same list
 * reference and getItem and getCount read it directly, so pages the caller adds appear once
 * notifyDataSetChanged is called.
 */
package com.jalmetor.blackcard.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.jalmetor.blackcard.fragment.TeQuanFragment;

import java.util.List;

/**
 * 黑卡页的特权翻页：每页一个 TeQuanFragment；页面在数据回来后加进列表，再 notifyDataSetChanged。
 */
public class BCardAdapter extends FragmentStatePagerAdapter {

    private final List<TeQuanFragment> fragments;

    public BCardAdapter(FragmentManager fm, Context context, List<TeQuanFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The position must lie within the list. The state adapter destroys off-screen pages and
        // calls getItem again when it needs them back.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
