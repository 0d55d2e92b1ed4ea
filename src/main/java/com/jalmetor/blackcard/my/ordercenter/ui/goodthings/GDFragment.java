/*
 * Hosts five order-list tabs in a ViewPager joined to a TabLayout, where each page is a
 * GDCommentFragment made with a state code. The titles and the state codes are paired by list
 * position, so the title list and addFragment must stay in the same order and length.
 */
package com.jalmetor.blackcard.my.ordercenter.ui.goodthings;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseFragment;
import com.jalmetor.blackcard.base.newbase.MBaseFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class GDFragment extends MBaseFragment{
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private List<Fragment> fragments;
    Unbinder unbinder;

    public static GDFragment newInstance(String param1) {
        GDFragment fragment = new GDFragment();
        Bundle args = new Bundle();
        // The argument is stored under the key "agrs1".
        args.putString("agrs1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_order_comment;
    }

    @Override
    protected void initView(View view) {

        // This must run before setFragments, because it creates the list that the adapter
        // receives.
        addFragment();
        MBaseFragmentAdapter adapter = new MBaseFragmentAdapter(getChildFragmentManager());
        // Each title matches by index the fragment added in addFragment, with codes "0", "1", "2",
        // "4" and "5" in that order.
        String[] titls = {"待付款", "已付款", "已发货", "已完成","已退款"};
        adapter.setFragments(fragments, titls);
        // The off-screen limit equals the tab count (5), so every page is kept alive after it has
        // been created.
        viewpager.setOffscreenPageLimit(titls.length);
        viewpager.setAdapter(adapter);
        tablayout.setupWithViewPager(viewpager);
    }

    @Override
    protected void initData() {
        // The tabs load their own data, so the success view is shown here at once.
        getStateLayout().showSuccessView();
    }

    private void addFragment() {
        fragments = new ArrayList<>();
        fragments.add(GDCommentFragment.newInstance("0"));
        fragments.add(GDCommentFragment.newInstance("1"));
        fragments.add(GDCommentFragment.newInstance("2"));
        fragments.add(GDCommentFragment.newInstance("4"));
        fragments.add(GDCommentFragment.newInstance("5"));

    }
}
