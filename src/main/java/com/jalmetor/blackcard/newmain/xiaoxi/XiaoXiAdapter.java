/*
 * Feeds a ViewPager from a caller-owned fragment list. The adapter keeps that same list object, so
 * the page count follows the list's size at each call.
 */
package com.jalmetor.blackcard.newmain.xiaoxi;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 分页 Fragment 适配器：页面就是传入的 fragments，按下标一一对应（消息页、发现页、专享页、新粉丝页共用）。
 * 页面切换由调用方自己的标签处理，这里不给标题。
 */
public class XiaoXiAdapter extends FragmentPagerAdapter {

    private Context context;
    private List<Fragment> fragments;

    public XiaoXiAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of throwing.
        return fragments == null ? 0 : fragments.size();
    }
}
