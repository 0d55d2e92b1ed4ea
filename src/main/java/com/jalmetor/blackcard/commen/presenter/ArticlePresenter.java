/*
 * Routes one screen's network requests and payment flows to an ArticleView. Each public request
 * method calls a TurnClassHttp endpoint with a request code and passes this object as the
 * listener: 1 for Ping An pay, 2 for the Alipay order, 3 for the WeChat order, 4 for the like
 * count and 5 for invitation info. onSuccessfulListener then switches on that code to parse the
 * JSON and act on it. Alipay and WeChat outcomes come back through the Malipay and WachatPay
 * callbacks, which record a Umeng "pay_success" event and show a message. The class also fades
 * title-bar images as a WebView scrolls, and wires a StateLayout reload that checks the network
 * before reloading the page.
 */
package com.jalmetor.blackcard.commen.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.jalmetor.blackcard.base.BaseBean;
import com.jalmetor.blackcard.base.newbase.IBasePresenter;
import com.jalmetor.blackcard.prilafen.model.ActionInterestsdBean;
import com.jalmetor.blackcard.commen.mpay.alipay.Malipay;
import com.jalmetor.blackcard.commen.mpay.wechatpay.PayResultListener;
import com.jalmetor.blackcard.commen.mpay.wechatpay.WachatPay;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.commen.utils.ShairUtils;
import com.jalmetor.blackcard.commen.view.ArticleView;
import com.jalmetor.blackcard.goodthings.bean.HaoWuZhIFuBean;
import com.jalmetor.blackcard.goodthings.bean.PinganBean;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.minterface.TimerListener;
import com.jalmetor.blackcard.minterface.TimerListenerHasCode;
import com.jalmetor.blackcard.mtuils.CommontUtil;
import com.jalmetor.blackcard.mtuils.ConvertUtil;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mtuils.NetUtile;
import com.jalmetor.blackcard.mwebview.PingAnPayWebView;
import com.jalmetor.blackcard.mwebview.primary.WxBean;
import com.jalmetor.blackcard.trace.TraceUtils;
import com.jalmetor.blackcard.widget.StateLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 一般功能的Presenter
 */

public class ArticlePresenter implements IBasePresenter<ArticleView>, OnNetResultListener, PayResultListener, Malipay.OnAlipayListener {

    /**
     * Receives every result. The constructor sets it through attachView and detachView clears it,
     * while the network and payment callbacks below read it directly.
     */
    private ArticleView articleView;
    private Activity activity;
    private Context context;
    /**
     * Set once the scroll passes 550, so the past-550 alpha update runs only once per crossing. It
     * is cleared whenever the scroll is back at or under 550.
     */
    private boolean isCommitColor;
    private final Malipay malipay;

    public ArticlePresenter(ArticleView articleView, Activity activity, Context context) {
        this.articleView = articleView;
        this.activity = activity;
        this.context = context;
        this.attachView(articleView);
        // Registers this presenter as the Alipay listener, so payment outcomes come back to
        // onSuccess and onCancel.
        malipay = new Malipay(activity, this);
    }


    @Override
    public void attachView(ArticleView view) {
        this.articleView = view;
    }


    @Override
    public void detachView() {
        this.articleView = null;
    }


    @Override
    public void onWait() {
    }


    @Override
    public void onFailureListener(String error, int what) {
        articleView.showMessage(error);

    }

    @Override
    public void onNetworkErrorListener(int what) {

    }

    //平安支付
    public void pingAnPay(String w_number) {
        // Code 1 routes the reply to the Ping An branch of onSuccessfulListener.
        TurnClassHttp.pingan_pay(w_number, 1, activity, this);
    }

    //支付宝支付
    public void aliPay(String w_number, String title, String allPrice) {
        // The amount is passed as both of the first two arguments, and code 2 routes the reply to
        // the Alipay branch.
        TurnClassHttp.getHaoWuDanHao(allPrice, allPrice, title, w_number, 2, activity, this);

    }

    //微信支付
    public void wachatPay(String w_number, String tingsName, String allPriceWaht) {
        // Sends the "android" platform tag and the current time from ConvertUtil, and code 3
        // routes the reply to the WeChat branch.
        TurnClassHttp.getApporder(w_number, tingsName, allPriceWaht, "android", ConvertUtil.getTime(), 3, activity, this);
    }

    @Override
    public void onSuccessfulListener(String error, int what) {
        // The parameter named error holds the response body. Every reply is first read as a
        // BaseBean, and any result other than "1" shows the server message and returns, so the
        // branches below only see successful replies.
        BaseBean baseBean = GsonSingle.getGson().fromJson(error, BaseBean.class);
        if (!baseBean.getResult().equals("1")) {
            articleView.showMessage(baseBean.getMsg());
            return;
        }
        switch (what) {
            case 1:
                //平安支付接口
                PinganBean pinganBean = GsonSingle.getGson().fromJson(error, PinganBean.class);
                if (pinganBean != null && pinganBean.getResult().equals("1")) {
                    // Opens the Ping An payment page with the returned pay_url and a fixed payCode
                    // of "5" as extras.
                    Intent intent = new Intent(activity, PingAnPayWebView.class);
                    intent.putExtra("xh_url", pinganBean.getPay_url());
                    intent.putExtra("payCode", "5");
                    activity.startActivity(intent);

                }


                break;
            case 2:
                //支付宝
                HaoWuZhIFuBean haoWuBean = GsonSingle.getGson().fromJson(error, HaoWuZhIFuBean.class);
                if (haoWuBean != null) {
                    // Hands the server's order data to Malipay, whose outcome arrives at onSuccess
                    // or onCancel.
                    malipay.pay(haoWuBean.getData());
                }
                break;
            case 3:
                //微信支付
                WxBean wxBean = GsonSingle.getGson().fromJson(error, WxBean.class);
                // Passes this as the PayResultListener, so the WeChat outcome returns to
                // onPaySuccess, onPayError or onPayCancel.
                WachatPay.getInstance(context).onSendTOWx(wxBean.getData(), this);
                break;
            case 4:
                //使用来推荐接口
                ActionInterestsdBean actionBean = GsonSingle.getGson().fromJson(error, ActionInterestsdBean.class);
                articleView.onInterested(actionBean.getLike_type());
                break;
            case 5:
                //数据展示
                articleView.showDataFromNet(error, what);
                break;
        }


    }

    /**
     * 实现顶部标题栏的渐变背景和渐变按钮
     *
     * @param mWebView  WebView控件
     * @param top_white 顶部白色背景
     * @param back      返回按钮
     * @param to_card   购物车按钮
     */
    @SuppressLint("NewApi")
    public void setScrollState(WebView mWebView, final ImageView top_white, final ImageView back, final ImageView to_card, final ImageView to_shair) {
        mWebView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Up to 550 of scroll, the white bar fades in linearly while the buttons get
                // 11/scrollY. At scrollY 110, mm is 0.2 and temp is 0.1; at 11 or less, temp is 1
                // or more.
                if (scrollY <= 550) {
                    isCommitColor = false;
                    float temp = (550 / (50 * (float) scrollY));
                    //比例
                    float mm = (float) scrollY / 550;
                    top_white.setAlpha(mm);
                    back.setAlpha(temp);
                    to_card.setAlpha(temp);
                    to_shair.setAlpha(temp);

                } else {
                    if (!isCommitColor) {
                        isCommitColor = true;
                        // Because scrollY is above 550 here, xf = 27.5/scrollY is below 0.05
                        // (scrollY 600 gives about 0.046). The 0.1 check below therefore always
                        // leaves the three buttons fully transparent.
                        float xf = 550 / (20 * (float) scrollY);
                        top_white.setAlpha(1f);
                        back.setAlpha(xf);
                        to_card.setAlpha(xf);
                        to_shair.setAlpha(xf);
                        if (xf < 0.1) {
                            back.setAlpha(0f);
                            to_card.setAlpha(0f);
                            to_shair.setAlpha(0f);
                        }

                    }

                }


            }
        });

    }

    /**
     * 跳转到分享之list
     */
    public void showShare(String title, String desc, String url, String shareurl) {
        // ShairUtils receives shareurl before url, the reverse of this method's parameter order.
        ShairUtils.toShairMessage(activity, title, shareurl, url, desc);
    }

    //使用来推荐接口
    public void like_count(String id) {
        TurnClassHttp.like_count(id, 4, activity, this);

    }

    //获取被邀请着消息
    public void getActionData(String referrer_code) {
        TurnClassHttp.invite_user_info(referrer_code, 5, activity, this);
    }


    //跳转到环信聊天
    public void toHuanxin(String easemobNickname, String easemobName) {
        // Logs the tracking event before opening the chat, and toChat takes the name before the
        // nickname.
        TraceUtils.traceEvent("103010002100020000", "召唤管家");
        NavigationUtil.getInstance().toChat(activity, easemobName, easemobNickname);
    }

    //跳转到开通会籍
    public void tohuiji() {
        NavigationUtil.getInstance().toMembershipUpAct(activity);

    }

    @Override
    public void onPaySuccess() {
        // This callback is reached from WachatPay, so the analytics event is tagged weixin.
        Map<String, String> map = new HashMap<>();
        map.put("payment", "weixin");
        MobclickAgent.onEvent(activity, "pay_success", map);
        articleView.showMessage("支付成功");

    }

    @Override
    public void onPayError() {
        articleView.showMessage("支付失败");

    }

    @Override
    public void onPayCancel() {
    }

    @Override
    public void onSuccess() {
        //支付宝支付成功
        Map<String, String> map = new HashMap<>();
        map.put("payment", "zhifubao");
        MobclickAgent.onEvent(activity, "pay_success", map);
        articleView.showMessage("支付成功");
    }

    @Override
    public void onCancel() {
        articleView.showMessage("支付失败");
    }


    //重新加载
    public void reload(final StateLayout stateLayout, final WebView mWebView) {
        // Only installs the listener; nothing happens until the StateLayout triggers onReload.
        stateLayout.setOnReloadListener(new StateLayout.OnReloadListener() {
            @Override
            public void onReload() {
                stateLayout.showLoadingView();
                // After the 1500 delay given to lateTimeHasCode with code 1, connectivity is
                // checked. With no network, the no-network view is shown and the page is not
                // reloaded.
                CommontUtil.lateTimeHasCode(1500, new TimerListenerHasCode() {
                    @Override
                    public void onTimerListener(int code) {
                        if (!NetUtile.isNetworkConnected(activity))
                            stateLayout.showNoNetWokView();
                        else {
                            mWebView.reload();
                            // The success view appears after a further 700 delay, without waiting
                            // for the WebView to report that loading has finished.
                            CommontUtil.lateTime(700, new TimerListener() {
                                @Override
                                public void onTimerListener() {
                                    stateLayout.showSuccessView();
                                }
                            });

                        }
                    }
                }, 1);
            }
        });

    }


}
