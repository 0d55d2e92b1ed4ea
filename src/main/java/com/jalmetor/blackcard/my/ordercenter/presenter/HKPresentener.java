/*
 * Drives the order screens for one order category: it sends list, detail, delete and payment
 * requests through TurnClassHttp with itself as the listener, then routes each reply by its
 * request code to the view, to a payment SDK or to a new screen. Payment starts with one of three
 * methods, and each stores the order number in order_sn. The WeChat and Alipay callbacks then open
 * the success screen with that number and log a pay_success analytics event that names the
 * channel. attachView sets the view reference and detachView clears it.
 */
package com.jalmetor.blackcard.my.ordercenter.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalmetor.blackcard.base.BaseBean;
import com.jalmetor.blackcard.base.newbase.IBasePresenter;
import com.jalmetor.blackcard.base.newbase.MBaseMVPView;
import com.jalmetor.blackcard.commen.mpay.alipay.Malipay;
import com.jalmetor.blackcard.commen.mpay.wechatpay.PayResultListener;
import com.jalmetor.blackcard.commen.mpay.wechatpay.WachatPay;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.goodthings.bean.HaoWuZhIFuBean;
import com.jalmetor.blackcard.goodthings.bean.PinganBean;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.ConvertUtil;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mwebview.PingAnPayWebView;
import com.jalmetor.blackcard.mwebview.primary.WxBean;
import com.jalmetor.blackcard.my.ordercenter.ui.PaySuceesActivity;
import com.jalmetor.blackcard.my.ordercenter.ui.housekeeper.HKDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * One object is at once the network listener, the WeChat result listener and the Alipay listener,
 * so every reply and payment outcome for this screen arrives here.
 */
public class HKPresentener implements IBasePresenter<MBaseMVPView>, OnNetResultListener, PayResultListener, Malipay.OnAlipayListener {

    private Activity activity;
    private Context context;
    private MBaseMVPView mvpView;
    /**
     * Order number of the payment started last; toPaySucess reads it, so a later payment call
     * overwrites the number an earlier one would report.
     */
    private String order_sn;
    private Malipay malipay;

    public HKPresentener(Context context, Activity activity, MBaseMVPView mvpView) {
        this.activity = activity;
        this.mvpView = mvpView;
        this.context = context;
        // Registers this presenter as the Alipay listener, so the results of malipay.pay come back
        // through onSuccess, onCancel and onWait.
        malipay = new Malipay(activity, this);
        attachView(mvpView);
    }

    @Override
    public void attachView(MBaseMVPView mvpView) {
        this.mvpView = mvpView;
    }

    @Override
    public void detachView() {
        this.mvpView = null;
    }

    /**
     * 获取列表数据
     *
     * @param status   订单状态
     * @param page     页数
     * @param requestCode 请求码
     */
    public void getDataList(String status, int page, int requestCode) {
        // The page number goes out as a string, and requestCode comes back as idCode in
        // onSuccessfulListener, where code 1 is handed to the view as list data.
        TurnClassHttp.guanjiaorder(status, String.valueOf(page), requestCode, context, this);
    }

    //获取详情数据
    public void getDetailData(String id) {
        // Uses the fixed code 7, which onSuccessfulListener passes straight to the view; callers
        // cannot choose a code here.
        TurnClassHttp.guanjiaorderdetail(id, 7, activity, this);
    }

    @Override
    public void onSuccessfulListener(String result, int idCode) {

        // Every reply first goes through checkResultFromNet; when it returns false, no case of the
        // switch runs for that reply.
        if (!NavigationUtil.getInstance().checkResultFromNet(result, activity, mvpView)) {
            return;
        }
        // idCode is whatever the caller gave the request, so these cases match only if callers use
        // these numbers; any other code is ignored.
        switch (idCode) {
            case 1:     //获取列表数据
                mvpView.showDataFromNet(result, idCode);
                break;
            case 2:     //删除订单
                mvpView.showDataFromNet(result, idCode);
                break;
            case 3:     //余额
                PinganBean pinganBean = GsonSingle.getGson().fromJson(result, PinganBean.class);
                // Only a result of "1" opens the web payment page, passing the returned pay_url
                // and payCode guanjiaorder; otherwise a message is shown.
                if (pinganBean != null && pinganBean.getResult().equals("1")) {
                    Intent intent = new Intent(context, PingAnPayWebView.class);
                    intent.putExtra("xh_url", pinganBean.getPay_url());
                    intent.putExtra("payCode", "guanjiaorder");
                    context.startActivity(intent);
                } else {
                    // A null bean shows a fixed error text; otherwise the server's own message is
                    // shown.
                    mvpView.showMessage(pinganBean != null ? pinganBean.getMsg().toString() : "发起支付请求错误");
                }
                break;
            case 4:     //获取好物自己订单号

                HaoWuZhIFuBean haoWuBean = GsonSingle.getGson().fromJson(result, HaoWuZhIFuBean.class);
                // Only a null check gates this case; the bean's data goes to malipay.pay, and the
                // outcome returns through onSuccess, onCancel or onWait.
                if (haoWuBean != null ) {
                    //调支付宝
                    malipay.pay(haoWuBean.getData());

                }else {
                    mvpView.showMessage("发起支付请求错误");
                }
                break;

            case 5:     //微信支付

                WxBean wxBean = GsonSingle.getGson().fromJson(result, WxBean.class);
                // On result "1" the returned data goes to the WeChat wrapper with this as
                // listener, so the outcome comes back through onPaySuccess, onPayError or
                // onPayCancel.
                if (wxBean.getResult().equals("1")) {
                    WachatPay.getInstance(context).onSendTOWx(wxBean.getData(), this);

                }else {
                    mvpView.showMessage(wxBean.getMsg().toString());
                }
                break;

            case 6:
              BaseBean baseBean = GsonSingle.getGson().fromJson(result, BaseBean.class);
              // The reply is parsed only to read its result flag; on "1" the raw JSON string, not
              // the bean, is forwarded to the view.
              if (baseBean.getResult().equals("1")){
                  mvpView.showDataFromNet(result, idCode);
              }else {
                  mvpView.showMessage(baseBean.getMsg());
              }
                break;
            case 7:
                mvpView.showDataFromNet(result, idCode);
                break;
        }
    }

    @Override
    public void onFailureListener(String message, int idCode) {
        // idCode is not used here; any failed request just shows the message.
        mvpView.showMessage(message);
    }

    @Override
    public void onNetworkErrorListener(int idCode) {
        // Only the code is passed on, so the view decides per request how to show the network
        // error.
        mvpView.showNetErrorView(idCode);
    }


    /**
     * 微信支付
     * @param order_sn 订单编号
     */
    public void wxchatPay(int idCode, String userId, String order_sn, String payCode) {
        this.order_sn = order_sn;
        // Only a reply arriving with idCode 5 is sent on to WeChat, so the code chosen here
        // decides whether payment starts.
        TurnClassHttp.getApporder(userId, order_sn, payCode, "android", ConvertUtil.getTime(), idCode, context, this);
    }

    /**
     * 余额支付
     * @param order_sn 订单编号
     */
    public void yuE(int idCode, String order_sn) {
        this.order_sn = order_sn;
        // A reply with idCode 3 opens the web payment page; other codes route it elsewhere in the
        // switch.
        TurnClassHttp.pingan_pay(order_sn, idCode, context, this);
    }

    /**
     * 支付宝支付
     * @param order_sn 订单编号
     */
    public void aliPay(int idCode, String userId, String order_sn, String payCode) {
        this.order_sn = order_sn;
        // A reply with idCode 4 is handed to Alipay.
        TurnClassHttp.getHaoWuDanHao(userId, userId, order_sn, payCode, idCode, context, this);
    }

    /**
     * 删除订单
     *
     * @param orderId 订单id
     */
    public void deleteOrder(int idCode, String orderId) {
        // The fixed type string guanj goes with the id; with idCode 2 the reply is passed to the
        // view.
        TurnClassHttp.delOrde(orderId, "guanj", idCode, context, this);
    }


    /**
     * 去详情
     *
     * @param id 订单id
     */
    public void toDetail(String id) {
        Intent intent = new Intent(context, HKDetailActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    public void onPaySuccess() {
        // WeChat success path; logs pay_success with payment weixin, while onSuccess logs the same
        // event with zhifubao.
        toPaySucess();
        Map<String, String> map = new HashMap<>();
        map.put("payment", "weixin");
        MobclickAgent.onEvent(context, "pay_success", map);
    }

    /**
     * 支付成功跳转
     */
    private void toPaySucess() {
        Intent intent = new Intent(context, PaySuceesActivity.class);
        intent.putExtra("type", "guanjiaorder");
        // Holds whichever order the last wxchatPay, yuE or aliPay call stored, and null if none
        // ran.
        intent.putExtra("order_sn", order_sn);
        context.startActivity(intent);
    }

    @Override
    public void onPayError() {
        mvpView.showMessage("支付失败");
    }

    @Override
    public void onPayCancel() {
        mvpView.showMessage("取消支付");
    }

    @Override
    public void onSuccess() {
        toPaySucess();
        Map<String, String> map = new HashMap<>();
        map.put("payment", "zhifubao");
        MobclickAgent.onEvent(context, "pay_success", map);
    }

    @Override
    public void onCancel() {
        // An Alipay cancel shows the same text as onPayError.
        mvpView.showMessage("支付失败");
    }

    @Override
    public void onWait() {

    }
}
