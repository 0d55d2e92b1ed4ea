/*
 * Drives the membership upgrade screen through a chain of network requests that all answer to this
 * presenter and are told apart by request code. getData stores the inflater before asking for the
 * levels, and the level reply uses that inflater to build the cards. wechatCommit or aliCommit
 * records the pay method in payType and then places an order. The order reply reads the order
 * number and asks for the pay parameters of the recorded method. Each callback returns at once
 * after detachView has cleared the view.
 */
package com.jalmetor.blackcard.prilafen.presenter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.IBasePresenter;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.goodthings.bean.HaoWuZhIFuBean;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.CommontUtil;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mwebview.primary.WxBean;
import com.jalmetor.blackcard.prilafen.model.MembershipUpBean;
import com.jalmetor.blackcard.prilafen.ui.view.MembershipUpView;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员升级Presenter：取各等级卡片和权益（levelUp），为每个等级做一页卡片；
 * 付款时按所选等级下单（levelUpOrder，level_id 为等级下标），再按支付方式取支付参数
 * （getPayData：alipay / wechat），交给界面拉起支付宝或微信。
 * 请求码：1 升级页数据、2 下单、3 支付宝支付参数、4 微信支付参数。
 */
public class MembershipUpPresenter implements IBasePresenter<MembershipUpView>, OnNetResultListener {

    private static final String PAY_ALIPAY = "alipay";
    private static final String PAY_WECHAT = "wechat";

    private MembershipUpView membershipUpView;
    private Activity activity;
    /**
     * Set by getData and read only when the level reply (code 1) arrives, so getData must be the
     * call that starts the page load.
     */
    private LayoutInflater inflater;

    /**
     * 正在下单的支付方式（alipay / wechat），下单成功后按它取支付参数
     */
    private String payType;

    public MembershipUpPresenter(Activity activity, MembershipUpView membershipUpView) {
        this.activity = activity;
        attachView(membershipUpView);
    }

    @Override
    public void attachView(MembershipUpView view) {
        this.membershipUpView = view;
    }

    @Override
    public void detachView() {
        membershipUpView = null;
    }

    /**
     * 取升级页数据；inflater 用来为每个等级做一页卡片
     */
    public void getData(LayoutInflater inflater) {
        this.inflater = inflater;
        TurnClassHttp.levelUp(1, activity, this);
    }

    /**
     * 微信支付升级到 step 所指的等级
     */
    public void wechatCommit(int step) {
        order(step, PAY_WECHAT);
    }

    /**
     * 支付宝支付升级到 step 所指的等级
     */
    public void aliCommit(int step) {
        order(step, PAY_ALIPAY);
    }

    private void order(int step, String payType) {
        // Only the latest pay method is kept, so the order reply uses whatever was set last before
        // it arrived.
        this.payType = payType;
        // step is sent as the level id in string form, and request code 2 routes the reply to the
        // order branch below.
        TurnClassHttp.levelUpOrder(String.valueOf(step), null, CommontUtil.getVersionName(activity), 2, activity, this);
    }

    @Override
    public void onSuccessfulListener(String response, int requestCode) {
        // A reply that arrives after detachView is dropped, so no view method runs on a cleared
        // view.
        if (membershipUpView == null) {
            return;
        }
        // When checkResultFromNet returns false the switch is skipped, so none of the four
        // branches updates the view for that reply.
        if (!NavigationUtil.getInstance().checkResultFromNet(response, activity, membershipUpView)) {
            return;
        }
        switch (requestCode) {
            case 1:
                MembershipUpBean bean = GsonSingle.getGson().fromJson(response, MembershipUpBean.class);
                MembershipUpBean.DataBean data = bean.getData();
                List<View> views = new ArrayList<>();
                // One card for each entry in getTop(); for example, three levels give three
                // item_member_card views, inflated with a null root so they have no parent yet.
                for (int i = 0; i < data.getTop().size(); i++) {
                    views.add(inflater.inflate(R.layout.item_member_card, null));
                }
                membershipUpView.setData(views, data.getTop());
                // 权益先于圈子：setCircle 会翻到用户所在的页，翻页时两份数据都要在
                membershipUpView.setPricel(data);
                membershipUpView.setCircle(data);
                break;
            case 2:
                HaoWuZhIFuBean orderBean = GsonSingle.getGson().fromJson(response, HaoWuZhIFuBean.class);
                String orderSn = orderBean.getData();
                // Any value other than alipay, including a null payType, takes the WeChat branch
                // with code 4.
                if (PAY_ALIPAY.equals(payType)) {
                    TurnClassHttp.getPayData(orderSn, PAY_ALIPAY, 3, activity, this);
                } else {
                    TurnClassHttp.getPayData(orderSn, PAY_WECHAT, 4, activity, this);
                }
                break;
            case 3:
                HaoWuZhIFuBean aliBean = GsonSingle.getGson().fromJson(response, HaoWuZhIFuBean.class);
                membershipUpView.alipayOrderSucess(aliBean);
                break;
            case 4:
                WxBean wxBean = GsonSingle.getGson().fromJson(response, WxBean.class);
                membershipUpView.wechatOrderSucess(wxBean);
                break;
        }
    }

    @Override
    public void onFailureListener(String msg, int requestCode) {
        if (membershipUpView == null) {
            return;
        }
        membershipUpView.showToast(msg);
    }

    @Override
    public void onNetworkErrorListener(int requestCode) {
        if (membershipUpView == null) {
            return;
        }
        // Only the page load (code 1) switches to the full network-error state; order and pay
        // failures only show a toast.
        if (requestCode == 1) {
            membershipUpView.showNetError();
        } else {
            membershipUpView.showToast("网络不给力");
        }
    }
}
