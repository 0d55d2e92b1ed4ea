/*
 * Shows either a WebView for the passed link or an empty-state text, and onCreate decides which
 * one once. When there is a link, the WebViewClient keeps every navigation inside this WebView,
 * and the WebChromeClient drives the progress bar and the header title. Back, whether from the
 * on-screen button or the system key, first steps through the WebView history and closes the page
 * only when there is none. The WebView is destroyed together with the activity.
 */
package com.jalmetor.blackcard.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalmetor.blackcard.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 接待详情：管家在聊天里发来的接待、预订链接（extra "url"，ChatRoomActivity 点消息里的网址时传入）
 * 在这里以网页打开，标题跟随网页标题；从“我的”里的“接待”进入时没有链接，只显示提示
 */
public class JieDaiActivity extends NetBaseActivity {

    private Context mContext;
    private TextView jiedai_back, jiedai_title, jiedai_empty;
    private ProgressBar jiedai_progress;
    private WebView jiedai_web;
    private String url;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiedai);
        mContext = this;
        jiedai_back = (TextView) findViewById(R.id.jiedai_back);
        jiedai_title = (TextView) findViewById(R.id.jiedai_title);
        jiedai_empty = (TextView) findViewById(R.id.jiedai_empty);
        jiedai_progress = (ProgressBar) findViewById(R.id.jiedai_progress);
        jiedai_web = (WebView) findViewById(R.id.jiedai_web);

        jiedai_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 网页里点进了下一页时先回上一页
                if (jiedai_web.getVisibility() == View.VISIBLE && jiedai_web.canGoBack()) {
                    jiedai_web.goBack();
                } else {
                    finish();
                }
            }
        });

        url = getIntent().getStringExtra("url");
        // A whitespace-only link counts as missing, since " " trims to "". The early return skips
        // all WebView setup, so the clients and loadUrl below only run for a real link.
        if (url == null || url.trim().equals("")) {
            jiedai_web.setVisibility(View.GONE);
            jiedai_progress.setVisibility(View.GONE);
            jiedai_empty.setVisibility(View.VISIBLE);
            return;
        }

        // JavaScript and DOM storage are switched on before the first load, so they apply from the
        // first page onward.
        jiedai_web.getSettings().setJavaScriptEnabled(true);
        jiedai_web.getSettings().setDomStorageEnabled(true);
        jiedai_web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 页面内的链接仍在本页打开
                view.loadUrl(url);
                // Here url is the parameter, which shadows the field. Returning true marks the
                // navigation as handled, and the loadUrl call above does the actual load.
                return true;
            }
        });
        jiedai_web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                jiedai_progress.setProgress(newProgress);
                // The bar is hidden only at exactly 100. A page reporting 30, 80 and 100 shows the
                // bar at 30 and 80, then hides it; the next navigation shows it again on its first
                // report.
                jiedai_progress.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Here url is the activity field, meaning the first link and not the current page.
                // A title that is contained in that link is ignored, and the header keeps its
                // previous text.
                if (title != null && !title.equals("") && !url.contains(title)) {
                    jiedai_title.setText(title);
                }
            }
        });
        jiedai_web.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Steps back through pages opened inside the WebView before leaving the activity.
        if (jiedai_web.getVisibility() == View.VISIBLE && jiedai_web.canGoBack()) {
            jiedai_web.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("JieDaiActivity"); // 统计页面
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("JieDaiActivity");
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView in both states, including the empty one where nothing was loaded.
        jiedai_web.destroy();
        super.onDestroy();
    }
}
