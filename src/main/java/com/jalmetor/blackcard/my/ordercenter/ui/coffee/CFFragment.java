/*
 * Hosts the coffee order center as five tabs, each an order-list fragment for one channel id.
 * initView builds the child fragments, hands them with the tab titles to a pager adapter on the
 * child fragment manager, and links the tab strip to the pager. Titles pair with fragments by
 * index, so the channel ids "0", "1", "2", "4", "3" sit under the first to fifth titles in that
 * order.
 */
package com.jalmetor.blackcard.my.ordercenter.ui.coffee;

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

/**
 * 订单中心
 */

public class CFFragment extends MBaseFragment {
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    Unbinder unbinder;
    private List<Fragment> fragments;

    public static CFFragment newInstance(String agrs1) {
        CFFragment fragment = new CFFragment();
        Bundle bundle = new Bundle();
        bundle.putString("agrs1", agrs1);
        fragment.setArguments(bundle);
        return fragment;
    }


    //有几个Fragment
    private void addFragment() {
        // List order is tab order: the fourth tab loads channel "4" and the fifth loads channel
        // "3", so reordering must move each title together with its fragment.
        fragments = new ArrayList<>();
        fragments.add(CFCommentFragment.newInstance("0"));
        fragments.add(CFCommentFragment.newInstance("1"));
        fragments.add(CFCommentFragment.newInstance("2"));
        fragments.add(CFCommentFragment.newInstance("4"));
        fragments.add(CFCommentFragment.newInstance("3"));


    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_order_comment;
    }

    @Override
    protected void initView(View view) {
        addFragment();


        // The child fragment manager ties the tab fragments to this fragment's lifecycle.
        MBaseFragmentAdapter adapter = new MBaseFragmentAdapter(getChildFragmentManager());
        String[] strings = {"待付款", "下单成功", "配送中", "已完成", "已失效"};
        adapter.setFragments(fragments, strings);

        // With five pages, a limit of 5 keeps every page in the retained range, so each tab keeps
        // its loaded list while the user switches tabs.
        viewpager.setOffscreenPageLimit(5);
        viewpager.setAdapter(adapter);
        tablayout.setupWithViewPager(viewpager);


    }


    @Override
    protected void initData() {
        // Only the child tabs load data, so the container switches straight to its success view.
        getStateLayout().showSuccessView();
    }
}
