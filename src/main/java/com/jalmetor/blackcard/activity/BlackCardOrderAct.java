/*
 * Shows an order page inside a WebView for the user number passed in the launching Intent.
 * onCreate shows a loading animation and wires the back button. It then reads the number through
 * getData, and initWebView builds and loads the page URL from it; the animation is hidden once
 * loading progress reaches 100. Back presses, from the on-screen button or the hardware key, step
 * through WebView history before closing the screen. Analytics page tracking starts in onResume
 * and ends in onPause.
 */
package com.jalmetor.blackcard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.view.GifView;
import com.umeng.analytics.MobclickAgent;

//下单
@SuppressWarnings("ALL")
public class BlackCardOrderAct extends NetBaseActivity implements View.OnClickListener {


    private WebView mWebView;
    private GifView gif1;
    private ImageView htback;
    private ImageView web_two;

    // 用于webview
    private static final String mIdentifyPATH = "http://partner-pay.example/portal/home/index?mercId=YOUR_MERCHANT_ID&uMblNo=";
    private static final String mIdentifyPathSecond = "&redirect_uri=http://app-server.example/mobile.php/App/signsuccess/type/1";


    /**
     * Filled from the "usernumber" Intent extra by getData and placed between the two URL parts in
     * initWebView.
     */
    private String mUserNumber = "";

    private View view_yuan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changeintroinfo);


        gif1 = (GifView) findViewById(R.id.gif1);
        gif1.setMovieResource(R.raw.loadding);
        view_yuan = findViewById(R.id.view_yuan);
        // The overlay and the loading animation stay visible until the WebView reports progress
        // 100.
        view_yuan.setVisibility(View.VISIBLE);
        gif1.setVisibility(View.VISIBLE);

        mWebView = (WebView) findViewById(R.id.webview);
        htback = (ImageView) findViewById(R.id.htback);
        web_two = (ImageView) findViewById(R.id.web_two);

        mWebView.setWebChromeClient(new WebChromeClient() {

            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Called repeatedly while loading; only the final value of 100 hides the overlay.
                if (newProgress == 100) {
                    gif1.setVisibility(View.GONE);
                    view_yuan.setVisibility(View.GONE);

                }
            }

            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        htback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        });

        web_two.setVisibility(View.GONE);


        // Must run before initWebView, since the page URL is built from mUserNumber.
        getData(getIntent());

        initWebView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume, using the same page name.
        MobclickAgent.onPageEnd("BlackCardOrderAct"); // 埋点 用于统计页面
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("BlackCardOrderAct"); // 埋点 用于统计页面
        MobclickAgent.onResume(this);
    }

    private void getData(Intent intent) {
        mUserNumber = intent.getStringExtra("usernumber");
        // finish() does not return from onCreate, so initWebView still runs after it.
        if (mUserNumber == null || mUserNumber.equals("")) {
            finish();
        }
    }

    private void initWebView() {
        WebSettings setting = mWebView.getSettings();
        setting.setJavaScriptEnabled(true);


        // For a user number of "abc", the path is the first constant, then "abc", then the part
        // starting with "&redirect_uri=".
        String path = mIdentifyPATH + mUserNumber + mIdentifyPathSecond;

        // Loading the URL here and returning true keeps every followed link inside this WebView.
        mWebView.setWebViewClient(new WebViewClient() {
            /**
             * 在web中点击链接时，默认是调用系统的软件打开的，如果想在webView控件中打开一个新的url
             */
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 当打开新链接时，使用当前的 WebView，不会使用系统其他浏览器
                mWebView.loadUrl(url);
                //返回true
                return true;
            }
        });
        mWebView.getSettings().setUseWideViewPort(true);
        //加载需要显示的网页
        mWebView.loadUrl(path);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same as the htback button: step back in WebView history, or close when there is no
        // history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack(); // goBack()表示返回WebView的上一页面
            } else {
                finish();
            }
            // Returning true consumes the back key, so the default handling does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }

    }

}
