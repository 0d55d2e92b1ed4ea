/*
 * Hosts a three-page message center: a tab strip above a swipeable pager, with one fragment per
 * page. initView creates the fragment adapter and the fragment list. initData needs both, so it
 * relies on initView having run first; it gives the adapter the list and three tab titles,
 * attaches the adapter to the pager and links the tab strip to the pager. Every onStart re-applies
 * the tab underline width once the tab strip has been laid out.
 */
package com.jalmetor.blackcard.my.msgcenter.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity;
import com.jalmetor.blackcard.base.newbase.MBaseFragmentAdapter;
import com.jalmetor.blackcard.mtuils.CommontUtil;
import com.jalmetor.blackcard.my.msgcenter.fragment.InteractionFragment;
import com.jalmetor.blackcard.my.msgcenter.fragment.NewsFragment;
import com.jalmetor.blackcard.my.msgcenter.fragment.SystemFragment;
import com.jalmetor.blackcard.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表  <p> 滑动切换 消息、系统、互动
 */
public class MsglistActivity extends MBaseActivity {


    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.view_p)
    MyViewPager viewP;

    /**
     * Filled by addFragment in page order, which must match the order of the titles array in
     * initData.
     */
    private List<Fragment> fragments;
    private MBaseFragmentAdapter mBaseFragmentAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_msglist;
    }


    @Override
    protected void initView() {
        mBaseFragmentAdapter = new MBaseFragmentAdapter(getSupportFragmentManager());
        addFragment();
    }

    @Override
    protected void initData() {
        setPageTtile("消息中心");
        // One title per fragment. Adding a page means adding both a fragment in addFragment and a
        // title here.
        String[] titles = {"消息", "系统", "互动"};
        mBaseFragmentAdapter.setFragments(fragments, titles);
        //viewpager加载adapter
        viewP.setAdapter(mBaseFragmentAdapter);
        //TabLayout 加载viewpager
        tablayout.setupWithViewPager(viewP);

        getStateLayout().showSuccessView();

    }

    //增加页面
    private void addFragment() {
        fragments = new ArrayList<>();
        // Each fragment gets an empty string as its argument.
        fragments.add(NewsFragment.newInstance(""));
        fragments.add(SystemFragment.newInstance(""));
        fragments.add(InteractionFragment.newInstance(""));
    }


    @Override
    protected void onStart() {
        super.onStart();

        // Posting to the tab strip's queue makes the call run after the current layout pass rather
        // than inside onStart itself.
        tablayout.post(new Runnable() {
            @Override
            public void run() {   //修改下划线的宽度
                CommontUtil.setIndicator(tablayout, 40, 40);
            }
        });

    }


}
