/*
 * Loads the recharge options and a link, and places Alipay or WeChat recharge orders. Results are
 * routed to a RechargeViw: parsed data on success, the server's error text on failure, and a fixed
 * message on network errors. After a payment succeeds, toRechargeSucessActivity posts the pay
 * type, opens the success screen and closes the current activity. The presenter holds both the
 * view and the activity that its requests and navigation use.
 */
package com.jalmetor.blackcard.prilafen.ui.adapter;

import android.app.Activity;
import android.content.Intent;

import com.jalmetor.blackcard.base.newbase.IBasePresenter;
import com.jalmetor.blackcard.prilafen.model.RechargeBean;
import com.jalmetor.blackcard.prilafen.ui.view.RechargeViw;
import com.jalmetor.blackcard.prilafen.util.EventBusUtil;
import com.jalmetor.blackcard.prilafen.util.business.RechargeSucessActivity;
import com.jalmetor.blackcard.commen.module.Event;
import com.jalmetor.blackcard.goodthings.bean.HaoWuZhIFuBean;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttpForJava;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mwebview.primary.WxBean;

public class RechargePresenter implements IBasePresenter<RechargeViw> {
    private RechargeViw rechargeViw;
    private Activity activity;

    /**
     * Attaches the view immediately, so callers do not need to call attachView themselves.
     */
    public RechargePresenter(RechargeViw rechargeViw, Activity activity) {
        this.rechargeViw = rechargeViw;
        this.activity = activity;
        attachView(this.rechargeViw);

    }

    @Override
    public void attachView(RechargeViw rechargeViw) {
        this.rechargeViw = rechargeViw;

    }

    @Override
    public void detachView() {
        rechargeViw = null;
    }


    /*充值列表*/
    public void qryrechargeitems() {
        // Request tag 1. On success, the parsed items fill the option list and the href is handed
        // to shouH5.
        TurnClassHttpForJava.qryrechargeitems(1, activity, new OnNetResultListener() {
            @Override
            public void onSuccessfulListener(String frontJson, int what) {
                RechargeBean rechargeBean = GsonSingle.getGson().fromJson(frontJson, RechargeBean.class);

                rechargeViw.shouTypeList(rechargeBean.getData().getItems());
                rechargeViw.shouH5(rechargeBean.getData().getHref());
            }

            @Override
            public void onFailureListener(String error, int code) {
                rechargeViw.showToast(error);


            }

            @Override
            public void onNetworkErrorListener(int code) {
                rechargeViw.showToast("网络链接失败哦");


            }
        });
    }

    /*充值阿里*/
    public void actionrRecharge_ALI(String orderInfo) {
        // Payment type "2" marks this as the Alipay order; the WeChat method sends "1" through the
        // same recharge call.
        TurnClassHttp.recharge(orderInfo, "2", 1, activity, new OnNetResultListener() {
            @Override
            public void onSuccessfulListener(String frontJson, int what) {
                HaoWuZhIFuBean zhIFuBean = GsonSingle.getGson().fromJson(frontJson, HaoWuZhIFuBean.class);
                // Only a result of "1" counts as success. Any other parsed response shows the
                // server's message.
                if (zhIFuBean != null && zhIFuBean.getResult().equals("1")) {
                    rechargeViw.alipayOrderSucess(zhIFuBean);
                } else if (zhIFuBean != null) {
                    rechargeViw.showToast(zhIFuBean.getMsg());
                }
            }

            @Override
            public void onFailureListener(String error, int code) {
                rechargeViw.showToast(error);


            }

            @Override
            public void onNetworkErrorListener(int code) {
                rechargeViw.showToast("网络链接失败哦");


            }
        });
    }

    /*充值微信*/
    public void actionrRecharge_WECHAT(String orderInfo) {
        // Follows the same flow as the Alipay order, but the reply is parsed as WxBean and its
        // message goes through String.valueOf before it is shown. If parsing yields null, nothing
        // is shown.
        TurnClassHttp.recharge(orderInfo, "1", 1, activity, new OnNetResultListener() {
            @Override
            public void onSuccessfulListener(String frontJson, int what) {
                WxBean zhIFuBean = GsonSingle.getGson().fromJson(frontJson, WxBean.class);
                if (zhIFuBean != null && zhIFuBean.getResult().equals("1")) {
                    rechargeViw.wechatOrderSucess(zhIFuBean);
                } else if (zhIFuBean != null) {
                    rechargeViw.showToast(String.valueOf(zhIFuBean.getMsg()));
                }


            }

            @Override
            public void onFailureListener(String error, int code) {
                rechargeViw.showToast(error);


            }

            @Override
            public void onNetworkErrorListener(int code) {
                rechargeViw.showToast("网络链接失败哦");


            }
        });
    }

    /*充值成功*/
    public void toRechargeSucessActivity(int pyt, int diamonds) {
        // The pay type is posted with postSticky before the success screen starts. The red diamond
        // count travels in the intent extra RedDiamonds, and finishing this activity removes it
        // from the back stack.
        EventBusUtil.postSticky(new Event<>(pyt));
        Intent intent = new Intent(activity, RechargeSucessActivity.class);
        intent.putExtra("RedDiamonds", diamonds);
        activity.startActivity(intent);
        activity.finish();
    }

}
