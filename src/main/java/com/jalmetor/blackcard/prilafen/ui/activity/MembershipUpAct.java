/*
 * Runs a membership-upgrade screen with a pager of tiers, an indicator, two four-column grids of
 * strings for the shown tier, and a purchase button paid through WeChat or Alipay. initData asks
 * the presenter to load data. setData supplies the pages and topBeans, and setCircle must come
 * after it because it reads topBeans. setCircle and setPricel then take the user's step to pick
 * the page and fill the grids. Swiping runs onPageSelected, which refills both grids and the
 * button for the new step. The shared step field is what a payment choice sends, and a success
 * callback from either payment path opens the success screen.
 */
package com.jalmetor.blackcard.prilafen.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseMVPActivity;
import com.jalmetor.blackcard.prilafen.model.MembershipUpBean;
import com.jalmetor.blackcard.prilafen.presenter.MembershipUpPresenter;
import com.jalmetor.blackcard.prilafen.ui.adapter.MemberVPAdapter;
import com.jalmetor.blackcard.prilafen.ui.adapter.MembershipUpAdapter;
import com.jalmetor.blackcard.prilafen.ui.view.MembershipUpView;
import com.jalmetor.blackcard.prilafen.widget.IndicatorLayout;
import com.jalmetor.blackcard.commen.mpay.alipay.Malipay;
import com.jalmetor.blackcard.commen.mpay.wechatpay.PayResultListener;
import com.jalmetor.blackcard.commen.mpay.wechatpay.WachatPay;
import com.jalmetor.blackcard.commen.popup.CommenPayPopup;
import com.jalmetor.blackcard.goodthings.bean.HaoWuZhIFuBean;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;
import com.jalmetor.blackcard.mtuils.CommontUtil;
import com.jalmetor.blackcard.mwebview.primary.WxBean;
import com.jalmetor.blackcard.trace.TraceUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MembershipUpAct extends MBaseMVPActivity<MembershipUpView,MembershipUpPresenter> implements MembershipUpView, ViewPager.OnPageChangeListener, CommenPayPopup.OnPopWindowClickListener, Malipay.OnAlipayListener, PayResultListener {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.bottomlayoutl)
    IndicatorLayout bottomlayoutl;
    @BindView(R.id.title_leftOne)
    LinearLayout titleLeftOne;
    @BindView(R.id.titleText_center)
    TextView titleTextCenter;
    @BindView(R.id.rv_circle)
    RecyclerView rvCircle;
    @BindView(R.id.rv_privilege)
    RecyclerView rvPrivilege;
    @BindView(R.id.iv_commit)
    ImageView iv_commit;
    @BindView(R.id.iv_pr)
    ImageView iv_pr;
    @BindView(R.id.sm_fans)
    SmartRefreshLayout sm_fans;

    private LayoutInflater inflater;
    private MemberVPAdapter vpAdapter;
    private List<MembershipUpBean.DataBean.TopBean> topBeans;
    private List<String> circlelsit;
    private List<String> pelivelist;
    private MembershipUpAdapter membershipUpAdapter;
    private MembershipUpAdapter pradapter;

    private Malipay malipay;

    /**
     * Index of the tier on screen. It starts as the user's step from the loaded data and then
     * follows the pager. It indexes topBeans, the circle lists and the power lists, and it is sent
     * with payment requests.
     */
    private int step;
    /**
     * Saved by setCircle; onPageSelected reads its per-step circle lists.
     */
    private MembershipUpBean.DataBean dataBean;
    /**
     * Saved by setPricel; onPageSelected reads its per-step power lists.
     */
    private MembershipUpBean.DataBean getDataBean;
    @Override
    protected void initView() {
        setWhiteStatusBar();
        titleTextCenter.setText("会员升级");
        sm_fans.setEnableRefresh(false);
        sm_fans.setEnableLoadmore(false);
        vpAdapter=new MemberVPAdapter(this);
        viewPager.setAdapter(vpAdapter);
        bottomlayoutl.setItemDefaultBgResId(R.drawable.bg_2all_757575, R.drawable.bg_2all_cfab6f);
        bottomlayoutl.initViews(3,12,35,10);
        viewPager.addOnPageChangeListener(this);
        circlelsit = new ArrayList<>();
        membershipUpAdapter = new MembershipUpAdapter(R.layout.item_membership);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,4);
        rvCircle.setLayoutManager(gridLayoutManager);

        rvCircle.setAdapter(membershipUpAdapter);
        // Nested scrolling is off so the enclosing scroll parent handles scrolling for this grid.
        rvCircle.setNestedScrollingEnabled(false);

        pelivelist = new ArrayList<>();

        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this,4);
        pradapter = new MembershipUpAdapter(R.layout.item_membership);
        rvPrivilege.setLayoutManager(gridLayoutManager1);
        rvPrivilege.setAdapter(pradapter);
        rvPrivilege.setNestedScrollingEnabled(false);


        // Created once and reused by alipayOrderSucess; this activity receives its Alipay
        // callbacks.
        malipay = new Malipay(this,this);
    }

    @Override
    protected void initData() {
        getStateLayout().showSuccessView();
        inflater=LayoutInflater.from(this);
        // The presenter is given an inflater; the page views it builds come back through setData.
        getPresenter().getData(inflater);

    }



    @Override
    public int getLayoutResId(Bundle savedInstanceState) {
        return R.layout.activity_membership_up;
    }


    @NonNull
    @Override
    public MembershipUpPresenter createPresenter() {
        return new MembershipUpPresenter(this,this);
    }

    @Override
    public void setData(List<View> list,List<MembershipUpBean.DataBean.TopBean> topBeans) {
        this.topBeans = topBeans;
        vpAdapter.setViewList(list,this.topBeans);
        // An offscreen limit equal to the page count keeps every page alive. For example, 3 tiers
        // gives a limit of 3, so swiping never re-creates pages.
        viewPager.setOffscreenPageLimit(this.topBeans.size());
    }

    @Override
    public void setCircle(MembershipUpBean.DataBean dataBean) {
        this.dataBean = dataBean;
        step = this.dataBean.getUser().getStep();
        // The circle lists are indexed by step, so for step 1 the second inner list fills the
        // grid.
        circlelsit.addAll(this.dataBean.getCircle().get(step));
        membershipUpAdapter.setNewData(circlelsit);
        // ViewPager calls onPageSelected when this actually changes the current page.
        viewPager.setCurrentItem(step);
        bottomlayoutl.changePosition(step);
        // An empty button URL means the tier has no purchase action, so the image is hidden;
        // otherwise the URL is loaded into it.
        if (topBeans.get(step).getButton().equals("")){
            iv_commit.setVisibility(View.GONE);
        }else {
            iv_commit.setVisibility(View.VISIBLE);
            GlideManager.getsInstance().loadImageToUrLHead(this,topBeans.get(step).getButton(),iv_commit);
        }
    }

    @Override
    public void setPricel(MembershipUpBean.DataBean getDataBean) {
        this.getDataBean = getDataBean;
        step = this.getDataBean.getUser().getStep();
        // If a step has no power list, the grid is left empty instead of receiving a null entry.
        if (this.getDataBean.getPower().get(step)!=null){
            pelivelist.addAll(this.getDataBean.getPower().get(step));
        }
        pradapter.setNewData(pelivelist);
    }

    @Override
    public void alipayOrderSucess(HaoWuZhIFuBean payBean1) {
        // Payment starts only when the Alipay app is present; otherwise a toast reports that it is
        // not installed.
        if (CommontUtil.isAliPayInstalled(this)){
            malipay.pay(payBean1.getData());
        }else {
            showToast("系统未安装支付宝");
        }

    }

    @Override
    public void wechatOrderSucess(WxBean payBean) {
        // Passes this activity as the result listener; onDestroy removes it from the shared
        // WachatPay instance.
        WachatPay.getInstance(context).onSendTOWx(payBean.getData(), this);

    }

    @Override
    @OnClick({R.id.title_leftOne, R.id.iv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_leftOne:
                TraceUtils.traceEvent("103010008100070000","点击返回");
                finish();
                break;
            case R.id.iv_commit:
                // The popup reports the chosen payment method back through
                // onPopWindowClickListener.
                new CommenPayPopup(this,this, 2).show();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int step) {

        // Same button rule as in setCircle, applied to the newly selected tier.
        if (topBeans.get(step).getButton().equals("")){
            iv_commit.setVisibility(View.GONE);
        }else {
            iv_commit.setVisibility(View.VISIBLE);
            GlideManager.getsInstance().loadImageToUrLHead(this,topBeans.get(step).getButton(),iv_commit);
        }

        bottomlayoutl.changePosition(step);
        this.step = step;
        // Only steps 0 and 1 record a trace event; other steps are shown without one.
        switch (this.step){
            case 0:
                TraceUtils.traceEvent("103010008100010000","显示从优先升级精英会员");
                break;
            case 1:
                TraceUtils.traceEvent("103010008100050000","显示从精英升级云逸会员");
                break;
        }
        // Both lists are cleared and refilled in place, so each adapter keeps receiving the same
        // list object.
        if (circlelsit!=null&&circlelsit.size()>0){
            circlelsit.clear();
        }
        circlelsit.addAll(dataBean.getCircle().get(this.step));
        membershipUpAdapter.setNewData(circlelsit);

        if (pelivelist!=null&&pelivelist.size()>0){
            pelivelist.clear();
        }
        if (getDataBean.getPower().get(this.step)!=null){
            pelivelist.addAll(getDataBean.getPower().get(this.step));
        }
        // iv_pr hides when the step has no power entries, for example when that step's power list
        // is null.
        if (pelivelist.size()==0){
            iv_pr.setVisibility(View.GONE);
        }else {
            iv_pr.setVisibility(View.VISIBLE);
        }
        pradapter.setNewData(pelivelist);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPopWindowClickListener(View view, int payType) {
        // payType 2 orders through WeChat and 1 through Alipay; both send the step at the moment
        // of the choice, so the tier paid for is the page on screen.
        switch (payType){
            case 2:
                getPresenter().wechatCommit(step);
                break;
            case 1:
                getPresenter().aliCommit(step);
                break;
        }
    }

    @Override
    public void onCancel() {

    }

    /**
     * Success from the Alipay listener; onPaySuccess below is the other payment path, and both end
     * in paySucess.
     */
    @Override
    public void onSuccess() {
        paySucess();
    }

    @Override
    public void onWait() {

    }

    @Override
    public void onPaySuccess() {
        paySucess();
    }

    @Override
    public void onPayCancel() {

    }

    @Override
    public void onPayError() {

    }

    /**
     * Opens the upgrade-success screen and finishes this one, so Back does not return to the
     * purchase page.
     */
    private void paySucess(){
        Intent intent = new Intent(this,MembershipUpSucesssAct.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the WachatPay singleton so that it no longer holds this
        // destroyed activity as a listener.
        WachatPay.getInstance(this).removeListener(this);
    }

    @Override
    protected String getPageId() {
        return "1030100081";
    }

    @Override
    protected String getPageName() {
        return "会员升级页面";
    }
}
