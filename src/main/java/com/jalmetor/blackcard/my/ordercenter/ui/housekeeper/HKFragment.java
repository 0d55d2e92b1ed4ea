/*
 * Shows housekeeper orders as five tabs. Each tab is a HKCommentFragment created with its own
 * status string, and each takes the title at the same index. initView builds the pages, gives them
 * and the titles to an adapter and links the tab bar to the pager. initData only marks the state
 * layout as loaded.
 */
package com.jalmetor.blackcard.my.ordercenter.ui.housekeeper;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseFragment;
import com.jalmetor.blackcard.base.newbase.MBaseFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class HKFragment extends MBaseFragment {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private List<Fragment> fragments;


    public static HKFragment newInstance(String agrs1) {
        HKFragment fragment = new HKFragment();
        Bundle args = new Bundle();
        // Stored under the exact key "agrs1".
        args.putString("agrs1", agrs1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_order_comment;
    }

    @Override
    protected void initView(View view) {
        addFragment();
        // Uses the child fragment manager because the pages are nested inside this fragment.
        MBaseFragmentAdapter adapter = new MBaseFragmentAdapter(getChildFragmentManager());
        // Titles pair with the fragment list by index, so both must keep the same length and order.
        String[] titles = {"待付款", "进行中","已退款", "已完成", "已失效"};
        adapter.setFragments(fragments, titles);
        // With five pages the farthest one is four away, so a limit of 5 keeps every page alive
        // while switching tabs.
        viewpager.setOffscreenPageLimit(5);
        viewpager.setAdapter(adapter);
        // Runs after setAdapter so the tabs are built from the pager's adapter.
        tablayout.setupWithViewPager(viewpager);
    }

    @Override
    protected void initData() {
        getStateLayout().showSuccessView();
    }

    private void addFragment() {
        fragments = new ArrayList<>();
        fragments.add(HKCommentFragment.newInstance("0"));
        fragments.add(HKCommentFragment.newInstance("1"));
        fragments.add(HKCommentFragment.newInstance("2"));
        // Statuses are not in ascending order: the fourth page gets "4" and the fifth gets "3",
        // matching the fourth and fifth titles.
        fragments.add(HKCommentFragment.newInstance("4"));
        fragments.add(HKCommentFragment.newInstance("3"));
    }


}
