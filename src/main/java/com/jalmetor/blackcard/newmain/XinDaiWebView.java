/*
 * Opens a partner installment-signing page in a WebView, but only after the server approves.
 * onCreate sets up the WebView, requires a stored phone number, then calls getSignTest to post uid
 * and token. On result "1" with data.type "1", the page loads with the phone number spliced
 * between two URL parts. Other outcomes close the screen with a toast, except two: "3" opens the
 * login-expired dialog, and a network error only shows a toast and leaves the blank page open.
 * Back moves through the WebView history before leaving, and onDestroy releases the WebView.
 */
package com.jalmetor.blackcard.newmain;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.activity.MainActivity;
import com.jalmetor.blackcard.activity.NetBaseActivity;
import com.jalmetor.blackcard.bean.GsonPostRequest;
import com.jalmetor.blackcard.bean.InstallmentBean;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.utils.MyVolleyError;
import com.jalmetor.blackcard.utils.NetWorkBuilder;
import com.jalmetor.blackcard.utils.NetWorkDefine;
import com.jalmetor.blackcard.utils.NetWorkStub;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.JalmetorDialog;
import com.jalmetor.blackcard.view.ProgDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * 黑卡签单（信贷）网页：“我的”里点黑卡签单进入。先向服务器问能否签单（signtest），
 * type 为 "1" 时用登录手机号打开合作方的分期签单页面，否则提示服务器给的文字并关闭
 */
public class XinDaiWebView extends NetBaseActivity {

    // 合作方分期签单页面，手机号接在 uMblNo= 后面（与 BlackCardOrderAct 相同）
    private static final String mIdentifyPATH = "http://partner-pay.example/portal/home/index?mercId=YOUR_MERCHANT_ID&uMblNo=";
    /**
     * Second half of the signing address, appended after the phone number: the full URL is
     * mIdentifyPATH + phone + this string.
     */
    private static final String mIdentifyPathSecond = "&redirect_uri=http://app-server.example/mobile.php/App/signsuccess/type/1";
    private final String TAG = "XinDaiWebView";

    private Context mContext;
    private TextView xindai_back;
    private ProgressBar xindai_progress;
    private WebView xindai_web;
    /**
     * Read in onCreate and checked there before any request is sent, then reused when the signing
     * URL is built.
     */
    private String mUserNumber;
    private ProgDialog sProgDialog;
    private JalmetorDialog jalmetorDialog = null;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xindaiweb);
        mContext = this;
        xindai_back = (TextView) findViewById(R.id.xindai_back);
        xindai_progress = (ProgressBar) findViewById(R.id.xindai_progress);
        xindai_web = (WebView) findViewById(R.id.xindai_web);
        xindai_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // JavaScript is enabled because the signing page runs inside this WebView; wide viewport
        // lets the page's viewport meta tag set the layout width.
        xindai_web.getSettings().setJavaScriptEnabled(true);
        xindai_web.getSettings().setUseWideViewPort(true);
        // 签单页里的跳转仍在本页打开
        xindai_web.setWebViewClient(new WebViewClient());
        xindai_web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                xindai_progress.setProgress(newProgress);
                // The bar hides only at exactly 100 and shows again whenever a later load reports
                // less; for example, 40 shows it and 100 hides it.
                xindai_progress.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });

        mUserNumber = Utils.getPhone(mContext);
        // Without a phone number the signing URL cannot be built, so the screen closes here; the
        // return is needed because finish does not stop onCreate, and getSignTest would still run.
        if (mUserNumber == null || mUserNumber.equals("")) {
            Utils.toast(mContext, "使用黑卡签单需要完善个人信息，请先填写电话等个人资料。");
            finish();
            return;
        }
        getSignTest();
    }

    /**
     * 问服务器当前能否签单
     */
    private void getSignTest() {
        startProgressDialog("加载中");
        // NetWorkBuilder builds the POST parameter map from uid and token for this request.
        NetWorkStub stub = new NetWorkBuilder();
        GsonPostRequest<InstallmentBean> request = new GsonPostRequest<InstallmentBean>(NetWorkDefine.GetToast_Installment.URL,
                InstallmentBean.class, stub.geInstallment(Utils.getUserId(mContext), Utils.getToken(mContext)),
                new Response.Listener<InstallmentBean>() {
                    @Override
                    public void onResponse(InstallmentBean response) {
                        stopProgressDialog();
                        // Two levels decide the outcome: result "1" means the call worked, and
                        // then data.type chooses; type "1" loads the page, while any other type
                        // shows data.text and closes.
                        if ("1".equals(response.getResult())) {
                            if ("1".equals(response.getData().getType())) {
                                xindai_web.loadUrl(mIdentifyPATH + mUserNumber + mIdentifyPathSecond);
                            } else {
                                Utils.toast(mContext, response.getData().getText());
                                finish();
                            }
                        } else if ("3".equals(response.getResult())) {
                            showDialog(response.getMsg());
                        } else {
                            Utils.toast(mContext, response.getMsg());
                            // Other failures close the screen, since nothing can be shown without
                            // approval.
                            finish();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stopProgressDialog();
                // On a network error the activity stays open on an empty WebView with only the
                // toast shown.
                Utils.toast(mContext, new MyVolleyError().getError(error));
            }
        });
        request.setTag(TAG);
        MyVolley.getRequestQueue().add(request);
    }

    @Override
    public void onBackPressed() {
        // Both the on-screen back text and the system back land here, so pages opened inside the
        // signing flow are left one at a time before the activity closes.
        if (xindai_web.canGoBack()) {
            xindai_web.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 登录失效：清掉 uid、token 回到欢迎页
     */
    private void showDialog(String msg) {
        jalmetorDialog = JalmetorDialog.createDialog(mContext);
        jalmetorDialog.setTitile(msg);
        jalmetorDialog.setButton("取消", "确认");
        jalmetorDialog.setMessage("");
        jalmetorDialog.setOnLeftButtonClickListener(new JalmetorDialog.setOnButton1ClickListener() {
            @Override
            public void setOnButton1Clicked(Button left) {
                logout();
            }
        });
        jalmetorDialog.setOnRightButtonClickListener(new JalmetorDialog.setOnButton2ClickListener() {
            @Override
            public void setOnButton2Clicked(Button right) {
                logout();
            }
        });
        jalmetorDialog.show();
    }

    private void logout() {
        // The null check guards only the dismiss; stored login data is cleared and MainActivity
        // opened on every call.
        if (jalmetorDialog != null) {
            jalmetorDialog.dismiss();
            jalmetorDialog = null;
        }
        Utils.saveUserId(mContext, "");
        Utils.saveToken(mContext, "");
        Utils.saveIsLogin(mContext, false);
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }

    private void startProgressDialog(String content) {
        // The message is set only when a dialog is built; stopProgressDialog nulls the field, so
        // the next show builds a new one.
        if (sProgDialog == null) {
            sProgDialog = ProgDialog.createDialog(mContext);
            sProgDialog.setMessage(content + "...");
        }
        sProgDialog.show();
    }

    private void stopProgressDialog() {
        if (sProgDialog != null) {
            sProgDialog.dismiss();
            sProgDialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("XinDaiWebView"); // 统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("XinDaiWebView");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy so its resources are released together
        // with the screen.
        xindai_web.destroy();
        super.onDestroy();
    }
}
