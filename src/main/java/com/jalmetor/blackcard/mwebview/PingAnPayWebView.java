/*
 * Hosts a payment page in a WebView and reacts when the page reports success through a JavaScript
 * bridge named control. initData reads the URL, the payment kind and the order JSON from the
 * intent, then registers the bridge. MBaseWebActivity loads the URL returned by setWebUrl. The
 * bridge call is posted to the UI thread, where paySuccess chooses a follow-up by payCode; every
 * branch finishes the activity.
 */
package com.jalmetor.blackcard.mwebview;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseWebActivity;
import com.jalmetor.blackcard.coffee.coffeeorder.bean.HeiSouBean;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.my.ordercenter.ui.PaySuceesActivity;

/**
 * 平安（余额）支付网页：打开下单接口给的支付地址 "xh_url"。支付网页付款成功后调用
 * control.paySuccess，再按 "payCode" 分别收尾：
 * "3" 咖啡订单，把 "json"（订单信息）回传 coffee_order；"4" 会籍，记下 finish 让升级页刷新并打开支付成功页；
 * "guanjiaorder" / "haowuorder" 管家、好物订单，打开 PaySuceesActivity；其他（"5" 活动、驾照订单）提示支付成功。
 */
public class PingAnPayWebView extends MBaseWebActivity {

    private WebView webView;
    private String url;
    private String payCode;
    /**
     * Order payload, passed unchanged to putOrderInfo in the "3" case and not read in any other
     * branch.
     */
    private String json;

    @Override
    public int setLayout() {
        return R.layout.activity_ping_an_pay_web;
    }

    @Override
    protected void initView() {
        webView = (WebView) findViewById(R.id.webView);
        TextView tvBaseTitle = (TextView) findViewById(R.id.tv_base_title);
        tvBaseTitle.setText("平安支付");
        LinearLayout ivBackBase = (LinearLayout) findViewById(R.id.iv_back_base);
        ivBackBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    @Override
    protected void initData() {
        url = getIntent().getStringExtra("xh_url");
        payCode = getIntent().getStringExtra("payCode");
        json = getIntent().getStringExtra("json");
        // A WebView picks up newly added interfaces on its next page load, so this registration
        // must happen before the base class loads the URL.
        webView.addJavascriptInterface(new JsInteration(), "control");
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public String setWebUrl() {
        return url;
    }

    /**
     * 网页能后退时后退，否则关闭
     */
    private void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key steps back through web history. When there is no history, the
        // superclass handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 付款成功后按 payCode 收尾
     */
    private void paySuccess() {
        if ("3".equals(payCode)) {
            // 咖啡订单：把订单信息回传后再关闭
            TurnClassHttp.putOrderInfo(json, 1, this, new OnNetResultListener() {
                @Override
                public void onSuccessfulListener(String result, int code) {
                    // Success requires resultmsg to equal "成功" exactly. A null bean, which an
                    // empty response body produces, counts as failure.
                    HeiSouBean bean = GsonSingle.getGson().fromJson(result, HeiSouBean.class);
                    if (bean != null && "成功".equals(bean.getResultmsg())) {
                        showToast("支付成功");
                    } else {
                        showToast("下单失败,请联系管家");
                    }
                    finish();
                }

                @Override
                public void onFailureListener(String reason, int code) {
                    showToast(reason);
                    finish();
                }

                @Override
                public void onNetworkErrorListener(int code) {
                    showToast("网络链接失败哦");
                    finish();
                }
            });
        } else if ("4".equals(payCode)) {
            // The "finish" flag in "uerSp" is written synchronously with commit, so it is stored
            // before the success screen starts.
            SpUtil.initEditor("uerSp").putBoolean("finish", true).commit();
            NavigationUtil.getInstance().toPaySucessActivity(this);
            finish();
        } else if ("guanjiaorder".equals(payCode) || "haowuorder".equals(payCode)) {
            Intent intent = new Intent(this, PaySuceesActivity.class);
            // payCode itself is passed on as the "type" extra.
            intent.putExtra("type", payCode);
            startActivity(intent);
            finish();
        } else {
            // Any other payCode, including null, only shows a toast and closes.
            showToast("支付成功");
            finish();
        }
    }

    public class JsInteration {
        /*支付成功*/
        @JavascriptInterface
        public void paySuccess(String msg) {
            // msg is ignored. Bridge calls arrive on a WebView background thread, so the
            // follow-up, which touches UI and starts activities, is posted to the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PingAnPayWebView.this.paySuccess();
                }
            });
        }
    }
}
