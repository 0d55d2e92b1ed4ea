/*
 * Builds a five-tab order list. initView creates one DLCommentFragment per tab, passes them with
 * their titles to an MBaseFragmentAdapter, and links the TabLayout to the ViewPager so tabs and
 * pages stay in step. addFragment must fill the list before the adapter receives it, which is why
 * it runs first.
 */
package com.jalmetor.blackcard.my.ordercenter.ui.drivinglicense;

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
 * 自定义tab控件，fragment，子界面在viewpager中分别切割
 */

public class DLFragment extends MBaseFragment {

    Unbinder unbinder;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;


    private List<Fragment>  fragments;

    public static DLFragment newInstance(String agrs1) {
        DLFragment fragment = new DLFragment();
        Bundle args = new Bundle();
        args.putString("agrs1", agrs1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        addFragment();

        MBaseFragmentAdapter adapter = new MBaseFragmentAdapter(getChildFragmentManager());
        // Titles match the fragments from addFragment by position: pending payment, paid, shipped,
        // completed, refunded.
        String[] title = {"待付款", "已付款", "已发货","已完成","已退款"};
        adapter.setFragments(fragments,title);
        // With five pages, a limit of 5 keeps every page alive once it is loaded, so switching
        // tabs does not recreate them.
        viewpager.setOffscreenPageLimit(5);
        viewpager.setAdapter(adapter);
        tablayout.setupWithViewPager(viewpager);
    }

    @Override
    protected void initData() {
        // The container makes no request of its own, so it shows the success view immediately;
        // each child tab does its own loading.
        getStateLayout().showSuccessView();

    }


    @Override
    protected int setLayout() {
        return R.layout.fragment_order_comment;
    }


    private void addFragment() {
        fragments = new ArrayList<>();
        // Each child receives a status string; the fourth and fifth tabs pass "4" and "5", so no
        // tab is created with "3".
        fragments.add(DLCommentFragment.newInstance("0"));
        fragments.add(DLCommentFragment.newInstance("1"));
        fragments.add(DLCommentFragment.newInstance("2"));
        fragments.add(DLCommentFragment.newInstance("4"));
        fragments.add(DLCommentFragment.newInstance("5"));
    }

}
