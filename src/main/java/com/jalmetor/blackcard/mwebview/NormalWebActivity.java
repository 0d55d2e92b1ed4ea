/*
 * Supplies a WebView, a title view and the start URL to MBaseWebActivity, which loads the URL
 * returned by setWebUrl. initData writes to tvTitle, so initView must have run before it. Back
 * presses from both the title bar and the system go through onBackPressed.
 */
package com.jalmetor.blackcard.mwebview;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseWebActivity;

/**
 * 应用内网页：打开 Intent 里 "url" 的网页。"code" 标明从哪里打开：
 * "9" 为黑钥匙页（标题固定为“黑钥匙”），"2" 为广告图点开的页面（标题跟随网页标题）。
 * 返回先在网页历史里后退，没有上一页才关闭。
 */
public class NormalWebActivity extends MBaseWebActivity {

    private WebView webView;
    private TextView tvTitle;
    private String url;
    private String code;

    @Override
    public int setLayout() {
        return R.layout.activity_normal_web;
    }

    @Override
    protected void initView() {
        // Switches the base class's state layout to its success view immediately.
        getStateLayout().showSuccessView();
        webView = (WebView) findViewById(R.id.normal_web_view);
        tvTitle = (TextView) findViewById(R.id.normal_web_title);
        findViewById(R.id.normal_web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Page titles arrive asynchronously while pages load, and each one may replace the bar
        // text.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // With code "9" the fixed title is kept. With any other code, or none, each
                // non-empty page title replaces the text.
                if (!"9".equals(code) && !TextUtils.isEmpty(title)) {
                    tvTitle.setText(title);
                }
            }
        });
    }

    @Override
    protected void initData() {
        code = getIntent().getStringExtra("code");
        url = getIntent().getStringExtra("url");
        if ("9".equals(code)) {
            tvTitle.setText("黑钥匙");
        }
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public String setWebUrl() {
        return url;
    }

    @Override
    public void onBackPressed() {
        // When the base class's getIsFinish is true, web history is skipped and the activity
        // closes immediately.
        if (!getIsFinish() && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
