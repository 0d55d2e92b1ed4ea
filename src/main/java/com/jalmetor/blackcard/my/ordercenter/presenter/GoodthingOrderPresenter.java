/*
 * Serves the goods order list and detail screens. List, delete, logistics, confirm, detail and
 * payment requests go through TurnClassHttp with this presenter as listener, and
 * onSuccessfulListener dispatches each reply by result code. Logistics replies open a web page
 * through toWuliu, and payment replies start a web payment page, Malipay or WachatPay. Each pay
 * method writes order_sn, which is read when a WeChat or Alipay success arrives. The success
 * screen therefore always shows the order from the most recent pay call.
 */
package com.jalmetor.blackcard.my.ordercenter.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.jalmetor.blackcard.base.newbase.IBasePresenter;
import com.jalmetor.blackcard.base.newbase.MBaseMVPView;
import com.jalmetor.blackcard.commen.mpay.alipay.Malipay;
import com.jalmetor.blackcard.commen.mpay.wechatpay.PayResultListener;
import com.jalmetor.blackcard.commen.mpay.wechatpay.WachatPay;
import com.jalmetor.blackcard.goodthings.bean.HaoWuZhIFuBean;
import com.jalmetor.blackcard.goodthings.bean.PinganBean;
import com.jalmetor.blackcard.goodthings.bean.ShoppingCardBaseBean;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.ConvertUtil;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mwebview.PingAnPayWebView;
import com.jalmetor.blackcard.mwebview.WuliuWebViewActivity;
import com.jalmetor.blackcard.mwebview.primary.WxBean;
import com.jalmetor.blackcard.my.ordercenter.ui.PaySuceesActivity;
import com.jalmetor.blackcard.my.ordercenter.ui.goodthings.GDDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class GoodthingOrderPresenter implements IBasePresenter<MBaseMVPView>, OnNetResultListener, PayResultListener, Malipay.OnAlipayListener {

    private Activity activity;
    private Context context;

    private MBaseMVPView mvpView;

    private final Malipay malipay;
    /**
     * Shared by the pay methods and toPaySucess; a later pay call overwrites it before an earlier
     * payment reports back.
     */
    private String order_sn;//要支付的订单编号

    public GoodthingOrderPresenter(MBaseMVPView mvpView, Activity activity, Context context) {
        attachView(mvpView);
        this.mvpView = mvpView;
        this.activity = activity;
        this.context = context;

        malipay = new Malipay(activity, this);
    }

    /**
     * 获取列表
     *
     * @param page
     * @param requestCode
     */
    public void getDate(int page, int requestCode) {
        // "all" fills the state slot: orders in every state.
        TurnClassHttp.haowuorder("all", String.valueOf(page), requestCode, context, this);
    }


    public void getDate(String state, int page, int requestCode) {
        TurnClassHttp.haowuorder(state, String.valueOf(page), requestCode, context, this);
    }


    /**
     * 删除订单
     *
     * @param position
     * @param orderid
     */
    public void deleteOrder(int position, String orderid) {
        TurnClassHttp.delhaowuorder(orderid, position, context, this);
    }


    /**
     * Unlike deleteOrder, this also sends a type with the order id, through the delOrde request.
     */
    public void delOrde(String type, int position, String orderid) {
        TurnClassHttp.delOrde(orderid, type, position, context, this);
    }


    /**
     * 查看物流
     *
     * @param position
     * @param orderid
     */
    public void queryKd(int position, String orderid) {
        TurnClassHttp.queryKd(orderid, position, context, this);
    }


    /**
     * 微信支付
     *
     * @param position
     * @param orderid
     */
    public void wxchatPay(int position,String orderType,  String orderid, String payStatus) {
        this.order_sn = orderid;
        TurnClassHttp.getApporder(orderType, orderid, payStatus, "android", ConvertUtil.getTime(), position, context, this);
    }

    /**
     * 余额支付(给平安发请求)
     *
     * @param position
     * @param orderid
     */
    public void yuE(int position, String orderid) {
        this.order_sn = orderid;
        TurnClassHttp.pingan_pay(orderid, position, context, this);
    }

    /**
     * 支付宝支付
     *
     * @param position
     * @param orderid
     */
    public void aliPay(int position, String orderType, String orderid, String payStatus) {
        this.order_sn = orderid;
        // orderType is passed twice, filling the first two arguments of getHaoWuDanHao.
        TurnClassHttp.getHaoWuDanHao(orderType, orderType, orderid, payStatus, position, context, this);
    }

    /**
     * 跳转到好物详情
     *
     * @param orderid
     */
    public void toDetail(String orderid) {
        Intent intent = new Intent(context, GDDetailActivity.class);
        intent.putExtra("id", orderid);
        activity.startActivity(intent);
    }


    /**
     * 确认收货/去好评
     *
     * @param state
     * @param orderid
     */
    public void quersh(String orderid, String state) {
        // Fixed result code 10, whose reply goes to the view unparsed.
        TurnClassHttp.quersh(orderid, state, 10, context, this);
    }


    /**
     * 详情请求
     *
     * @param order_sn
     */
    public void getDetailData(String order_sn) {
        // Uses the Activity rather than the Context, with fixed result code 9, which
        // onSuccessfulListener passes to the view unparsed.
        TurnClassHttp.haowuorderdetail(order_sn, 9, activity, this);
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
        // Codes 1, 2, 3, 9 and 10 pass the raw JSON to the view, while 4 to 7 are parsed here;
        // code 8 and any unknown code are ignored.
        switch (resultcode) {
            case 1:
                mvpView.showDataFromNet(data, resultcode);
                break;
            case 2:
                mvpView.showDataFromNet(data, resultcode);
                break;
            case 3:
                mvpView.showDataFromNet(data, resultcode);
                break;
            case 4:
                ShoppingCardBaseBean.WuLiuBean wuLiuBeanss = gson.fromJson(data, ShoppingCardBaseBean.WuLiuBean.class);
                // The reply's data string is used as the page URL, together with the fixed state
                // "haow" and the reply's own orderid.
                toWuliu(wuLiuBeanss.getData(), "haow", wuLiuBeanss.getOrderid());
                break;
            case 5:
                PinganBean pinganBean = gson.fromJson(data, PinganBean.class);
                // A result of "1" opens the web payment page with payCode "haowuorder". Any other
                // result shows msg, and a null parse shows nothing at all.
                if (pinganBean != null && pinganBean.getResult().equals("1")) {
                    Intent intent = new Intent(context, PingAnPayWebView.class);
                    intent.putExtra("xh_url", pinganBean.getPay_url());
                    intent.putExtra("payCode", "haowuorder");
                    context.startActivity(intent);
                } else if (pinganBean != null) {
                    mvpView.showMessage(pinganBean.getMsg());
                }
                break;

            case 6:
                HaoWuZhIFuBean haoWuZhIFuBeans = gson.fromJson(data, HaoWuZhIFuBean.class);
                if (haoWuZhIFuBeans != null) {
                    // Only a non-null reply reaches Malipay; a null parse is dropped without any
                    // message.
                    malipay.pay(haoWuZhIFuBeans.getData());
                }
                break;
            case 7:
                WxBean wxbean = gson.fromJson(data, WxBean.class);
                // Any result other than "1" shows the server's msg instead of starting WeChat
                // payment.
                if (wxbean.getResult().equals("1")) {
                    WachatPay.getInstance(context).onSendTOWx(wxbean.getData(), this);
                } else {
                    mvpView.showMessage(wxbean.getMsg().toString());
                }
                break;
            case 9:
                mvpView.showDataFromNet(data, resultcode);
                break;
            case 10:
                mvpView.showDataFromNet(data, resultcode);

        }
    }

    public void toWuliu(String url, String state, String orderid) {
        // Passes the URL, state and order id as extras, plus an empty "code" extra.
        Intent intent = new Intent(context, WuliuWebViewActivity.class);
        intent.putExtra("wel_url", url);
        intent.putExtra("state", state);
        intent.putExtra("id", orderid);
        intent.putExtra("code", "");
        context.startActivity(intent);
    }

    @Override
    public void onFailureListener(String data, int resultcode) {
        mvpView.showMessage(data);
    }

    @Override
    public void onNetworkErrorListener(int resultcode) {
        mvpView.showNetErrorView(resultcode);
    }

    @Override
    public void onPaySuccess() {
        // Logs a Umeng pay_success event tagged "weixin" before opening the success screen.
        Map<String, String> value = new HashMap<>();
        value.put("payment", "weixin");
        MobclickAgent.onEvent(context, "pay_success", value);

        toPaySucess();
    }

    private void toPaySucess() {
        // Carries the fixed type "haowuorder" and the order number saved by the last wxchatPay,
        // yuE or aliPay call; if none was made, order_sn is still null.
        Intent intent = new Intent(context, PaySuceesActivity.class);
        intent.putExtra("type", "haowuorder");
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
        // Alipay counterpart of onPaySuccess, opening the same success screen with the event
        // tagged "zhifubao".
        Map<String, String> value = new HashMap<>();
        value.put("payment", "zhifubao");
        MobclickAgent.onEvent(context, "pay_success", value);

        toPaySucess();
    }

    @Override
    public void onCancel() {
        // An Alipay cancel is shown to the user with the failure text, whereas onPayCancel uses
        // the cancel text.
        mvpView.showMessage("支付失败");
    }

    @Override
    public void onWait() {
    }
}
