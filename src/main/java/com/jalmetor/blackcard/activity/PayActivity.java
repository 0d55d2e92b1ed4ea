/*
 * Shows an order to pay and a choice between two payment options, then hands a WeChat payment to
 * the WeChat client. onCreate reads the order from the intent and picks the tip branch or the
 * trip-order branch by the "types" extra; a tip may arrive with prepay parameters already, stored
 * in weixinpay. When the pay button is tapped with WeChat chosen and stored parameters present, it
 * goes straight to sendWeixinPay; with WeChat chosen and no stored parameters, createWeixinOrder
 * posts to the order-creation URL and passes the returned data to sendWeixinPay. The pending
 * request and the progress dialog are shared fields that onDestroy cancels and dismisses.
 */
package com.jalmetor.blackcard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.bean.WeixinpayBaseBean;
import com.jalmetor.blackcard.bean.WeixinpayBean;
import com.jalmetor.blackcard.utils.MyVolleyError;
import com.jalmetor.blackcard.utils.NetWorkBuilder;
import com.jalmetor.blackcard.utils.NetWorkDefine;
import com.jalmetor.blackcard.utils.NetWorkStub;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.ProgDialog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

/**
 * 支付页：显示要付的订单（名称、类型或说明、订单号、支付方式、金额）和付款方式（微信、支付宝），
 * 付款交给微信客户端。
 * 打开方式：
 * 打赏管家（DaShangActivity，"types" 为 1）：微信时带服务器给的预支付参数 appid、noncestr、package、
 * partnerid、timestamp、prepayid、sign（"payFangShi" 0）；支付宝时带 name、content、money、num（"payFangShi" 1）；
 * 出行订单（OrderAllActivity）：num 订单号、type 产品类型、name 产品名称、pay 支付方式、zong 总金额（如 "1280.00"），
 * 没有预支付参数，付款时先向 apporder 接口下微信预支付单。
 * 微信未安装或支付请求发不出去时，订单保持未支付，并提示支付未能完成
 */
public class PayActivity extends NetBaseActivity {

    /**
     * Values held in payType; "0" and "1" line up with the int "payFangShi" extra as it is mapped
     * in onCreate.
     */
    private static final String PAY_WEIXIN = "0";
    private static final String PAY_ZHIFUBAO = "1";

    private Context mContext;
    private TextView payback;
    private TextView tv_pay_name, tv_pay_content, tv_pay_num, tv_pay_way, tv_pay_money;
    private View rlwei, rlzfb;
    private ImageView imgwx, imgzfb;
    private TextView tv_gopay;

    /**
     * 选中的付款方式，"0" 微信，"1" 支付宝
     */
    private String payType = PAY_WEIXIN;

    private String orderNum;
    private String orderName;
    private String amount;

    /**
     * 打赏时服务器已给出的微信预支付参数；没有时为 null，付款时再下单
     */
    private WeixinpayBean weixinpay;

    private RequestQueue mVolleyQueue;
    /**
     * Kept so onDestroy can cancel an order request still in flight, which stops its listeners
     * from running after the page is gone.
     */
    private GsonPostRequest<WeixinpayBaseBean> mOrderRequest;
    /**
     * Created on demand by startProgressDialog and set back to null on dismiss, so each show after
     * a stop builds a fresh dialog.
     */
    private ProgDialog sProgDialog;
    private final String TAG = "TAG";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        mContext = this;
        mVolleyQueue = MyVolley.getRequestQueue();

        payback = (TextView) findViewById(R.id.payback);
        tv_pay_name = (TextView) findViewById(R.id.tv_pay_name);
        tv_pay_content = (TextView) findViewById(R.id.tv_pay_content);
        tv_pay_num = (TextView) findViewById(R.id.tv_pay_num);
        tv_pay_way = (TextView) findViewById(R.id.tv_pay_way);
        tv_pay_money = (TextView) findViewById(R.id.tv_pay_money);
        rlwei = findViewById(R.id.rlwei);
        rlzfb = findViewById(R.id.rlzfb);
        imgwx = (ImageView) findViewById(R.id.imgwx);
        imgzfb = (ImageView) findViewById(R.id.imgzfb);
        tv_gopay = (TextView) findViewById(R.id.tv_gopay);

        Intent intent = getIntent();
        orderNum = intent.getStringExtra("num");
        orderName = intent.getStringExtra("name");
        String content;
        // The tip screen passes types 1; any other value, or no extra at all, falls into the
        // trip-order branch.
        if (intent.getIntExtra("types", 0) == 1) {
            // 打赏
            if (orderName == null) {
                orderName = getString(R.string.pay_dashang);
            }
            content = intent.getStringExtra("content");
            amount = intent.getStringExtra("money");
            // Prepay parameters are read only when prepayid is present; without it weixinpay stays
            // null and paying places an order first.
            if (intent.getStringExtra("prepayid") != null) {
                weixinpay = new WeixinpayBean();
                weixinpay.setappid(intent.getStringExtra("appid"));
                weixinpay.setnoncestr(intent.getStringExtra("noncestr"));
                weixinpay.setpackageValue(intent.getStringExtra("package"));
                weixinpay.setpartnerid(intent.getStringExtra("partnerid"));
                weixinpay.settimestamp(intent.getStringExtra("timestamp"));
                weixinpay.setprepayid(intent.getStringExtra("prepayid"));
                weixinpay.setsign(intent.getStringExtra("sign"));
            }
        } else {
            // 出行订单
            content = intent.getStringExtra("type");
            amount = intent.getStringExtra("zong");
        }

        setText(tv_pay_name, orderName);
        setText(tv_pay_content, content);
        // A missing order number or amount hides the row instead of formatting the resource string
        // around null.
        setText(tv_pay_num, orderNum == null ? null : getString(R.string.pay_order_num, orderNum));
        setText(tv_pay_way, intent.getStringExtra("pay"));
        setText(tv_pay_money, amount == null ? null : getString(R.string.pay_money, amount));

        // Preselects the option from payFangShi; any value other than 1, including a missing
        // extra, selects WeChat.
        choosePay(intent.getIntExtra("payFangShi", 0) == 1 ? PAY_ZHIFUBAO : PAY_WEIXIN);

        payback.setOnClickListener(mListener);
        rlwei.setOnClickListener(mListener);
        rlzfb.setOnClickListener(mListener);
        tv_gopay.setOnClickListener(mListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PayActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PayActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onDestroy() {
        // Cancelled before super.onDestroy so a late order response cannot toast or open WeChat
        // for a finished page, and the dialog is dismissed so its window is not left attached.
        if (mOrderRequest != null) {
            mOrderRequest.cancel();
        }
        stopProgressDialog();
        super.onDestroy();
    }

    /**
     * 有内容时显示，没有时整行隐藏
     */
    private void setText(TextView tv, String text) {
        // Both null and empty text hide the view with GONE, so the layout closes the gap.
        if (text == null || text.length() == 0) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setText(text);
            tv.setVisibility(View.VISIBLE);
        }
    }

    private void choosePay(String type) {
        payType = type;
        // INVISIBLE rather than GONE keeps the check marks' space, so the rows do not shift when
        // switching.
        imgwx.setVisibility(PAY_WEIXIN.equals(type) ? View.VISIBLE : View.INVISIBLE);
        imgzfb.setVisibility(PAY_ZHIFUBAO.equals(type) ? View.VISIBLE : View.INVISIBLE);
    }

    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.payback:
                    finish();
                    break;
                case R.id.rlwei:
                    choosePay(PAY_WEIXIN);
                    break;
                case R.id.rlzfb:
                    choosePay(PAY_ZHIFUBAO);
                    break;
                case R.id.tv_gopay:
                    // Only the WeChat option pays; stored prepay data is reused on every tap,
                    // while without it each tap places a new order.
                    if (PAY_WEIXIN.equals(payType)) {
                        if (weixinpay != null) {
                            sendWeixinPay(weixinpay);
                        } else {
                            createWeixinOrder();
                        }
                    } else {
                        // 本应用没有支付宝的支付接口
                        Utils.toast(mContext, getString(R.string.pay_zhifubao_unavailable));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 向 apporder 接口下微信预支付单：订单号、名称、金额（分）、设备号和时间戳（秒）
     */
    private void createWeixinOrder() {
        String totalFee;
        try {
            // Converts the amount text into hundredths, e.g. "1280.00" gives 128000.0 after
            // multiplying and "128000" after rounding; rounding also absorbs float error such as
            // 0.29 * 100 = 28.999999999999996, which becomes 29. A null or non-numeric amount
            // throws and stops here with a toast.
            totalFee = String.valueOf(Math.round(Double.valueOf(amount) * 100));
        } catch (Exception e) {
            Utils.toast(mContext, getString(R.string.pay_amount_wrong));
            return;
        }
        // The device ID and a timestamp in seconds go to the order request alongside the fee, name
        // and order number.
        String deviceInfo = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        NetWorkStub stub = new NetWorkBuilder();
        // Shown before the request is queued and dismissed in both the response listener and the
        // error listener.
        startProgressDialog("加载中");
        // NetWorkBuilder.getWXOrderCreate 依次放入 device_info、total_fee、body、out_trade_no、timestamp
        mOrderRequest = new GsonPostRequest<WeixinpayBaseBean>(NetWorkDefine.WXOrderCreate.URL, WeixinpayBaseBean.class,
                stub.getWXOrderCreate(deviceInfo, totalFee, orderName, orderNum, timeStamp),
                new Response.Listener<WeixinpayBaseBean>() {
                    @Override
                    public void onResponse(WeixinpayBaseBean response) {
                        stopProgressDialog();
                        // Only result "1" with non-null data goes on to payment; any other result
                        // shows the server's message.
                        if ("1".equals(response.getResult()) && response.getData() != null) {
                            sendWeixinPay(response.getData());
                        } else {
                            Utils.toast(mContext, response.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        stopProgressDialog();
                        Utils.toast(mContext, new MyVolleyError().getError(error));
                    }
                });
        mOrderRequest.setTag(TAG);
        mVolleyQueue.add(mOrderRequest);
    }

    /**
     * 把预支付参数交给微信客户端；微信未安装或请求发不出去时订单仍未支付
     */
    private void sendWeixinPay(WeixinpayBean pay) {
        // The API is created and registered with the appid carried by the prepay data itself, so
        // stored tip parameters and freshly created orders each use their own appid.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, pay.getappid(), true);
        api.registerApp(pay.getappid());
        if (!api.isWXAppInstalled()) {
            Utils.toast(mContext, getString(R.string.pay_weixin_not_installed));
            return;
        }
        // Fields are copied as received; nothing here computes or checks the sign.
        PayReq req = new PayReq();
        req.appId = pay.getappid();
        req.partnerId = pay.getpartnerid();
        req.prepayId = pay.getprepayid();
        req.packageValue = pay.getpackageValue();
        req.nonceStr = pay.getnoncestr();
        req.timeStamp = pay.gettimestamp();
        req.sign = pay.getsign();
        // A false return means the request was not sent, and the toast reports that the payment
        // did not go through.
        if (!api.sendReq(req)) {
            Utils.toast(mContext, getString(R.string.pay_not_completed));
        }
    }

    private void startProgressDialog(String title) {
        // Reuses an open dialog; its message is set only when it is created, so a later title does
        // not replace it while the dialog exists.
        if (sProgDialog == null) {
            sProgDialog = ProgDialog.createDialog(mContext);
            sProgDialog.setMessage(title + "...");
        }
        sProgDialog.show();
    }

    private void stopProgressDialog() {
        if (sProgDialog != null) {
            sProgDialog.dismiss();
            sProgDialog = null;
        }
    }
}
