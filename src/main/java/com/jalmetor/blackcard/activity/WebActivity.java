/*
 * In-app browser screen. onCreate reads "title" and "url" from the intent, configures the WebView
 * and its two clients, then loads the page. The chrome client drives the progress bar and, unless
 * a fixed title was passed, the header text. Both the header back text and the system back key go
 * through goBack, which walks the WebView history before closing. The WebView is resumed, paused
 * and destroyed together with the activity.
 */
package com.jalmetor.blackcard.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalmetor.blackcard.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 应用内浏览器：打开 Intent 里 "url" 的网页（发现页带网址的帖子、申请办理表单等）。
 * 标题用 "title"，没传时用网页自己的标题；返回先在网页历史里后退，没有上一页才关闭。
 */
public class WebActivity extends NetBaseActivity {

    private TextView tvBack;
    private TextView tvTitle;
    private ProgressBar progressBar;
    private WebView webView;
    /**
     * 调用方给定的标题，为空时标题栏跟随网页标题
     */
    private String fixedTitle;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        tvBack = (TextView) findViewById(R.id.web_page_back);
        tvTitle = (TextView) findViewById(R.id.web_page_title);
        progressBar = (ProgressBar) findViewById(R.id.web_page_progress);
        webView = (WebView) findViewById(R.id.web_page_webview);

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        // fixedTitle is set before loadUrl is called, so every onReceivedTitle callback sees its
        // final value.
        fixedTitle = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(fixedTitle)) {
            tvTitle.setText(fixedTitle);
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport with overview mode makes a page laid out for a desktop width zoom out to
        // fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 页面里的链接留在本页打开，不跳到系统浏览器
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                // The bar is visible while loading and hidden at 100; for example, 45 shows it 45%
                // filled.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Page titles are ignored when the caller passed one, so the header keeps that
                // text while the user navigates between pages.
                if (TextUtils.isEmpty(fixedTitle) && title != null) {
                    tvTitle.setText(title);
                }
            }
        });

        String url = getIntent().getStringExtra("url");
        // With no url nothing is loaded, and only the header is shown.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * 网页有上一页就后退，否则关闭页面
     */
    private void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The back key shares goBack, so in-page history is used up before the activity closes.
        goBack();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lets the WebView suspend its own work, such as animations, while the screen is in the
        // background, and restart it on return.
        webView.onResume();
        MobclickAgent.onPageStart("WebActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        MobclickAgent.onPageEnd("WebActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Loading is stopped and the WebView destroyed before super.onDestroy, while the view
        // still exists, which releases its native resources.
        webView.stopLoading();
        webView.destroy();
        super.onDestroy();
    }
}
