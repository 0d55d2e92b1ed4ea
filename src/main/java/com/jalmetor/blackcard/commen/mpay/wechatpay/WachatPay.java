/*
 * Both public entry points unpack a server reply into sendPay. sendPay records the listener in the
 * single slot, registers the app id and sends a PayReq. Results come back through onResp, which
 * the WeChat SDK calls on the handler given to handleIntent. It reports to whichever listener
 * fills the slot at that moment, so a newer payment replaces an older one's listener.
 */
package com.jalmetor.blackcard.commen.mpay.wechatpay;

import android.content.Context;

import com.jalmetor.blackcard.coffee.coffeeorder.bean.WinXinPayBean;
import com.jalmetor.blackcard.mtuils.ToastUtils;
import com.jalmetor.blackcard.mwebview.primary.WxBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付（单例）：把服务器给的预支付参数交给微信客户端，并记下发起支付的 PayResultListener。
 * 微信的支付结果经 onResp 交给这个监听（0 成功，-2 取消，其余失败）；页面销毁时用 removeListener 解除。
 * 微信未安装或请求发不出去时直接报支付失败，订单保持未支付。
 */
public class WachatPay implements IWXAPIEventHandler {

    private static WachatPay instance;

    /**
     * The application context is kept so the process-wide singleton does not hold the first
     * calling activity.
     */
    private final Context context;
    private PayResultListener listener;

    private WachatPay(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized WachatPay getInstance(Context context) {
        if (instance == null) {
            instance = new WachatPay(context);
        }
        return instance;
    }

    /**
     * 用下单接口返回的参数调起微信支付
     */
    public void onSendTOWx(WxBean.DataBean data, PayResultListener listener) {
        sendPay(data.getAppid(), data.getPartnerid(), data.getPrepayid(), data.getPackageX(),
                data.getNoncestr(), data.getTimestamp(), data.getSign(), listener);
    }

    /**
     * 用咖啡订单支付接口返回的参数调起微信支付
     */
    public void onSendTOWxofCoffee(WinXinPayBean.PayDataBean data, PayResultListener listener) {
        sendPay(data.getAppid(), data.getPartnerid(), data.getPrepayid(), data.getPackageX(),
                data.getNoncestr(), data.getTimestamp(), data.getSign(), listener);
    }

    /**
     * 解除监听；只有当前登记的就是它时才解除
     */
    public void removeListener(PayResultListener listener) {
        // Identity check, so a page leaving late cannot clear a listener that a newer page
        // registered.
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    private void sendPay(String appId, String partnerId, String prepayId, String packageValue,
                         String nonceStr, String timeStamp, String sign, PayResultListener listener) {
        // Stored before any check; the failure paths below report through the parameter directly.
        this.listener = listener;
        // The third argument turns on the SDK's app signature check.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
        if (!api.isWXAppInstalled()) {
            ToastUtils.show(context, "未安装微信");
            // No request was sent, so no onResp will follow; the error is reported here instead.
            listener.onPayError();
            return;
        }
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        // false means the request never reached WeChat, so there will be no onResp and the error
        // is reported immediately.
        if (!api.sendReq(req)) {
            listener.onPayError();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    /**
     * 微信返回的支付结果
     */
    @Override
    public void onResp(BaseResp resp) {
        // Responses to non-payment requests, such as sharing, are ignored. A payment result
        // arriving after removeListener is dropped.
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX || listener == null) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            listener.onPaySuccess();
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            listener.onPayCancel();
        } else {
            // Every other code, such as a comms error or a denied auth, is reported as a payment
            // error.
            listener.onPayError();
        }
    }
}
