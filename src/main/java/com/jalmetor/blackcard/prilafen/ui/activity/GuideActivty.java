/*
 * Shows a swipeable intro pager with an indicator row and a login button, and closes itself when
 * an event with code 7006 arrives on the event bus. initView sets up the pager and its adapter and
 * registers this activity as the page-change listener. onPageSelected then moves the indicator and
 * records a trace event. Tapping the login view records a trace event and navigates to the login
 * screen. The guide stays open until the 7006 event arrives. getPageId and getPageName supply this
 * page's id and name to the base class.
 */
package com.jalmetor.blackcard.prilafen.ui.activity;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity;
import com.jalmetor.blackcard.commen.module.Event;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.homepage.splash.adapter.GuildPagerAdapter;
import com.jalmetor.blackcard.trace.TraceUtils;
import com.jalmetor.blackcard.widget.BottomLineLayout;
import com.jalmetor.blackcard.widget.ViewPagerTransform;

public class GuideActivty extends MBaseActivity implements ViewPager.OnPageChangeListener{
    @BindView(R.id.viewpager)
    ViewPagerTransform viewpager;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.bottomlayoutl)
    BottomLineLayout bottomlayoutl;

    private GuildPagerAdapter myAdapter;

    @Override
    protected void initView() {
        getStateLayout().showSuccessView();
        bottomlayoutl.setItemDefaultBgResId(R.mipmap.uns, R.mipmap.choice);
        viewpager = (ViewPagerTransform) findViewById(R.id.viewpager);
        hideStatusBar();
        // Page margin is in pixels: a 40 px gap separates adjacent pages while swiping.
        viewpager.setPageMargin(40);
        myAdapter = new GuildPagerAdapter(context);
        viewpager.setAdapter(myAdapter);
        bottomlayoutl.initViews(3, 40, 10);
        // setOnPageChangeListener replaces any listener set earlier rather than adding to it.
        viewpager.setOnPageChangeListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isRegisteredEventBus() {
        // Opts this activity into bus events; it pairs with receiveEvent below.
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        switch (event.getCode()) {
            // Only code 7006 is handled; every other event code is ignored.
            case 7006:
                finish();
                break;
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_guide_activty;
    }

    @OnClick(R.id.tv_login)
    public void onViewClicked() {
        TraceUtils.traceEvent("103010004500020000", "点击开始吧");
        // The guide is not finished here, so it remains behind the login screen until the 7006
        // event reaches receiveEvent.
        NavigationUtil.getInstance().toNewloginActivity(this, "");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Returns early when the indicator field is not set, for example after unbind has nulled
        // the bound view fields.
        if (bottomlayoutl==null) return;
        TraceUtils.traceEvent("103010004500010000", "滑动图片");
        bottomlayoutl.changePosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected String getPageId() {
        return "1030100045";
    }

    @Override
    protected String getPageName() {
        return "开始页";
    }
}
