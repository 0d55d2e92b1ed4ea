/*
 * Drives the coffee order list screen. List, delete, confirm and pay requests go out through
 * TurnClassHttp with this presenter as the listener. onSuccessfulListener then sorts each reply by
 * its result code. Plain data replies reach the view unparsed, while payment replies are parsed
 * with the shared Gson and handed to Malipay or WachatPay, whose completion callbacks come back to
 * this same object. The view is set by attachView in the constructor and cleared by detachView,
 * and the callbacks reach it through that field.
 */
package com.jalmetor.blackcard.my.ordercenter.presenter;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.jalmetor.blackcard.base.newbase.IBasePresenter;
import com.jalmetor.blackcard.base.newbase.MBaseMVPView;
import com.jalmetor.blackcard.coffee.coffeeorder.bean.HeiSouBean;
import com.jalmetor.blackcard.coffee.coffeeorder.bean.WinXinPayBean;
import com.jalmetor.blackcard.coffee.coffeeorder.bean.ZhifuPayBean;
import com.jalmetor.blackcard.commen.mpay.alipay.Malipay;
import com.jalmetor.blackcard.commen.mpay.wechatpay.PayResultListener;
import com.jalmetor.blackcard.commen.mpay.wechatpay.WachatPay;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.ConvertUtil;
import com.jalmetor.blackcard.mtuils.GsonSingle;

public class CoffeeOrderPresenter implements IBasePresenter<MBaseMVPView>, OnNetResultListener, Malipay.OnAlipayListener, PayResultListener {

    private Activity activity;
    private Context context;

    private MBaseMVPView mvpView;

    /**
     * Built once in the constructor with this presenter as its listener, so Alipay outcomes arrive
     * in onSuccess, onCancel and onWait below.
     */
    private final Malipay malipay;
    private String order_sn;//要支付的订单id



    public CoffeeOrderPresenter(MBaseMVPView mvpView, Activity activity, Context context) {
        this.mvpView = mvpView;
        this.activity = activity;
        this.context = context;
        attachView(mvpView);

        malipay = new Malipay(activity, this);
    }





    /**
     * The page number is sent as text, e.g. page 2 becomes "2"; the second overload adds a state
     * filter to the same request.
     */
    public void getDate(int page, int requestCode) {
        TurnClassHttp.myCoffeeOrder(String.valueOf(page), requestCode, context, this);
    }

    public void getDate(int page, String state, int requestCode) {
        TurnClassHttp.myCoffeeOrder(String.valueOf(page), state, requestCode, context, this);
    }

    public void deleteOrder(int positon, String orderid) {
        TurnClassHttp.delCoffeeOrder(orderid,positon, context, this);
    }

    public void wxchatPay(int position, String orderid) {//微信支付
        this.order_sn=orderid;
        // Same getPayCode request as aliPay, differing only in the channel string "wechat" versus
        // "alipay".
        TurnClassHttp.getPayCode("wechat", orderid, ConvertUtil.getTime(), position, context, this);
    }


    public void yuE(int position, String orderid) {//余额支付
        this.order_sn=orderid;

        TurnClassHttp.pingan_pay(orderid, position,context, this);
    }


    public void aliPay(int position, String orderid) {//支付宝支付
        this.order_sn=orderid;

        TurnClassHttp.getPayCode("alipay", orderid, ConvertUtil.getTime(), position, context, this);
    }


    public void quersh(String orderid, String state) {
        // Always uses result code 10, whose reply is passed to the view unchanged.
        TurnClassHttp.quersh(orderid, state, 10, context, this);
    }


    @Override
    public void attachView(MBaseMVPView mvpView) {
        this.mvpView = mvpView;
    }

    @Override
    public void detachView() {
        this.mvpView = null;
    }

    @Override
    public void onSuccessfulListener(String data, int resultcode) {
        Gson gson = GsonSingle.getGson();
        // Codes 1, 2, 3, 6 and 10 pass the raw JSON straight to the view, while 4, 5 and 7 are
        // parsed here; any other code is ignored.
        switch (resultcode) {
            case 1:
                mvpView.showDataFromNet(data,resultcode);
                break;
            case 2:
                mvpView.showDataFromNet(data,resultcode);
                break;
            case 3:
                mvpView.showDataFromNet(data,resultcode);
                break;

            case 4:
                // The reply's pay_data string is handed to Malipay as it is; the outcome then
                // comes back through onSuccess or onCancel.
                ZhifuPayBean zhifuPayBean = gson.fromJson(data, ZhifuPayBean.class);
                malipay.pay(zhifuPayBean.getPay_data());
                break;
            case 5:
                WinXinPayBean winXinPayBean = gson.fromJson(data, WinXinPayBean.class);
                // Only a result of "1" starts WeChat payment; any other value shows the server's
                // msg instead.
                if(winXinPayBean.getResult().equals("1")){
                    WachatPay.getInstance(context).onSendTOWxofCoffee(winXinPayBean.getPay_data(), this);
                }else {
                    mvpView.showMessage(winXinPayBean.getMsg());
                }
                break;

            case 6:
                mvpView.showDataFromNet(data,resultcode);
                break;

            case 7:
                HeiSouBean pinganBean = gson.fromJson(data, HeiSouBean.class);
                // Success is an exact match of resultmsg against the success text. In that case
                // page "1" of the list is reloaded, passing 1 where getDate passes its
                // requestCode, so the view can redraw the list.
                if (pinganBean.getResultmsg().equals("成功")) {
                    mvpView.showMessage("支付成功");
                    TurnClassHttp.myCoffeeOrder("1", 1, context, this);
                }else {
                    mvpView.showMessage("下单失败,请联系管家");
                }

                break;

            case 10:
                mvpView.showDataFromNet(data,resultcode);
                break;

        }
    }

    @Override
    public void onFailureListener(String data, int resultcode) {
        mvpView.showMessage(data);
    }

    @Override
    public void onNetworkErrorListener(int resultcode) {
        mvpView.showNetErrorView(resultcode);
    }

    //支付宝
    @Override
    public void onSuccess() {
        // Reports Alipay completion to the view as code 4 with the fixed body "weizn"; WeChat
        // success uses code 5 the same way.
        mvpView.showDataFromNet("weizn",4);
    }

    //微信
    @Override
    public void onPaySuccess() {
        mvpView.showDataFromNet("weizn",5);
    }

    @Override
    public void onPayError() {
        mvpView.showMessage("支付失败");
    }

    @Override
    public void onPayCancel() {
        mvpView.showMessage("取消支付");
    }

    //支付宝
    @Override
    public void onCancel() {

    }

    @Override
    public void onWait() {

    }

    public void putDate(String ordersn) {
        // Sends the order number with result code 7, whose reply is read as the balance-payment
        // outcome in onSuccessfulListener.
        TurnClassHttp.putOrderInfo(ordersn,7,context,this);
    }
}
