/*
 * Presents the driving-licence order list and its detail screen. It sends list, delete, confirm,
 * detail and payment requests through TurnClassHttp and routes each reply by result code in
 * onSuccessfulListener. Payment replies open a payment web page, start WachatPay, or start
 * Malipay, and the latter two report back to this presenter. The kind, state and orderId fields
 * record whether the last load came from the list or the detail screen. This lets a successful
 * payment reload that same screen, so a load call has to come before the payment for anything to
 * be refreshed.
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
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.ConvertUtil;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mwebview.PingAnPayWebView;
import com.jalmetor.blackcard.mwebview.primary.WxBean;
import com.jalmetor.blackcard.my.ordercenter.ui.drivinglicense.DLDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class DrivinglicenseOrderPresenter implements IBasePresenter<MBaseMVPView>, OnNetResultListener, Malipay.OnAlipayListener, PayResultListener {

    private Activity activity;
    private Context context;

    private MBaseMVPView mvpView;
    private final Malipay malipay;

    private String order_sn;            //要支付的订单id
    /**
     * Set only by the state overload of getDate; the payment callbacks reuse it to reload the
     * list.
     */
    private String state;               //订单状态
    /**
     * Starts as "" so the equals checks in the payment callbacks work before any load. getDate
     * sets "list" and detailData sets "detail", and the most recent call wins.
     */
    private String kind;                //标记是否是来自列表方法的操作
    /**
     * Saved by detailData so a payment made from the detail screen can request the same order
     * again.
     */
    private String orderId;             //订单id


    public DrivinglicenseOrderPresenter(MBaseMVPView mvpView, Activity activity, Context context) {
        attachView(mvpView);
        this.mvpView = mvpView;
        this.activity = activity;
        this.context = context;

        malipay = new Malipay(activity, this);
        kind = "";
    }

    /**
     * 获取列表
     *
     * @param page
     * @param requestCode
     */
    public void getDate(int page, int requestCode) {
        kind = "list";
        // Fetches every state at 10 orders per page, e.g. page 3 sends "3" and "10".
        TurnClassHttp.myDriverOrder("all", String.valueOf(page), "10", requestCode, context, this);
    }

    public void getDate(String state, int page, int requestCode) {
        kind = "list";
        this.state = state;
        TurnClassHttp.myDriverOrder(state, String.valueOf(page), "10", requestCode, context, this);
    }

    /**
     * 删除订单
     *
     * @param position
     * @param orderid
     */
    public void deleteOrder(int position, String orderid) {
        TurnClassHttp.delDriverOrder(orderid, position, context, this);
    }

    /**
     * 微信支付
     *
     * @param position
     * @param orderid
     */
    public void wxchatPay(int position,String orderType, String orderid, String payStatus) {
        this.order_sn = orderid;
        // Sends the platform string "android" and the time from ConvertUtil together with the
        // order type, id and pay status.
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
        // orderType fills both of the first two arguments of getHaoWuDanHao.
        TurnClassHttp.getHaoWuDanHao(orderType, orderType, orderid, payStatus, position, context, this);
    }


    /**
     * 确认收货/确认支付
     *
     * @param ordersn
     * @param state
     */
    public void quersh(String ordersn, String state) {
        // Fixed result code 7, whose reply goes to the view unparsed.
        TurnClassHttp.quersh(ordersn, state, 7, context, this);
    }

    /** 跳转到订单详情 */

    public void toDetail(String id) {
        // The order id is put under the key "id", and the screen is started from the held
        // Activity.
        Intent intent = new Intent(context, DLDetailActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    /**
     * 详情请求
     * */

    public void detailData(String order_sn) {
        kind = "detail";
        orderId = order_sn;//是来自详情时本地保存的
        // Result code 8 is the same code the payment callbacks reuse when they reload this detail.
        TurnClassHttp.myDriverOrderDetail(order_sn, 8, activity, this);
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
        // Codes 1, 2, 6, 7 and 8 pass the raw JSON to the view, while 3, 4 and 5 are payment
        // replies parsed here; other codes are ignored.
        switch (resultcode) {
            case 1:
                mvpView.showDataFromNet(data, resultcode);
                break;

            case 2:
                mvpView.showDataFromNet(data, resultcode);
                break;

            case 3:
                PinganBean pinganBean = GsonSingle.getGson().fromJson(data, PinganBean.class);
                // Only a result of "1" opens the payment web page. Any other result shows the
                // server's msg, and a null parse shows a fixed failure text.
                if (pinganBean != null && pinganBean.getResult().equals("1")) {
                    Intent intent = new Intent(context, PingAnPayWebView.class);
                    intent.putExtra("xh_url", pinganBean.getPay_url());
                    intent.putExtra("payCode", "5");                            //驾照的订单
                    context.startActivity(intent);
                } else {
                    mvpView.showMessage(pinganBean != null ? pinganBean.getMsg() : "支付失败");
                }
                break;

            case 4:
                WxBean wxbean = gson.fromJson(data, WxBean.class);
                // The result must be "1" before the data reaches WachatPay; the outcome then
                // arrives in onPaySuccess, onPayError or onPayCancel.
                if (wxbean.getResult().equals("1")) {
                    WachatPay.getInstance(context).onSendTOWx(wxbean.getData(), this);
                } else {
                    mvpView.showMessage(wxbean.getMsg().toString());
                }
                break;

            case 5:
                HaoWuZhIFuBean haoWuZhIFuBean = GsonSingle.getGson().fromJson(data, HaoWuZhIFuBean.class);
                if (haoWuZhIFuBean != null) {
                    // A non-null reply passes its data string to Malipay, and onSuccess or
                    // onCancel follows.
                    malipay.pay(haoWuZhIFuBean.getData());
                } else {
                    mvpView.showMessage(haoWuZhIFuBean != null ? haoWuZhIFuBean.getMsg() : "支付失败");
                }
                break;
            case 6:
                mvpView.showDataFromNet(data, resultcode);
                break;
            case 7:
                mvpView.showDataFromNet(data, resultcode);
                break;
            case 8:
                mvpView.showDataFromNet(data, resultcode);
                break;

        }

    }

    @Override
    public void onFailureListener(String data, int resultcode) {

    }

    @Override
    public void onNetworkErrorListener(int resultcode) {
        mvpView.showNetErrorView(resultcode);
    }

    /**
     * 支付宝支付回调
     */

    @Override
    public void onSuccess() {
        // Logs a Umeng pay_success event tagged "zhifubao", then reloads whichever screen kind
        // names. For the list, that is page "1" with the saved state and code 1; for the detail,
        // the saved order with code 8. While kind is still "", nothing is reloaded.
        Map<String, String> value = new HashMap<>();
        value.put("payment", "zhifubao");
        MobclickAgent.onEvent(context, "pay_success", value);

        if (kind.equals("list")) {
            TurnClassHttp.myDriverOrder(state, "1", "10", 1, context, this);
        }
        if (kind.equals("detail")) {
            TurnClassHttp.myDriverOrderDetail(orderId, 8, activity, this);
        }
        mvpView.showMessage("付款成功");
    }

    @Override
    public void onCancel() {
        mvpView.showMessage("支付失败");
    }

    /**
     * 微信支付回调
     */

    @Override
    public void onPaySuccess() {                //微信支付成功
        // Same reload as onSuccess, but no message is shown and the Umeng event is tagged
        // "weixin".
        if (kind.equals("list")) {
            TurnClassHttp.myDriverOrder(state, "1", "10", 1, context, this);
        }
        if (kind.equals("detail")) {
            TurnClassHttp.myDriverOrderDetail(orderId, 8, activity, this);
        }
        Map<String, String> value = new HashMap<>();
        value.put("payment", "weixin");
        MobclickAgent.onEvent(context, "pay_success", value);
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
    public void onWait() {
    }

}
