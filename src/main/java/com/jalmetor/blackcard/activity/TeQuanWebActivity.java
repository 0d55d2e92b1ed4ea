/*
 * Shows a web page inside the app with a title bar and a loading bar. onCreate sets the title from
 * the "data" extra and loads the "url" extra, while the chrome client drives the progress bar. The
 * title bar's back button and the system back key share onBackPressed, which walks back through
 * the page history before closing.
 */
package com.jalmetor.blackcard.activity;

import android.annotation.SuppressLint;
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
 * 特权网页：黑卡首页特权格子（tq_type 不为 "0" 的特权）点开后在这里打开特权的 tq_web 网页，
 * 标题为特权名（extra "data"），网址为 extra "url"；返回先在网页里后退，没有上一页才关闭
 */
public class TeQuanWebActivity extends NetBaseActivity {

    private TextView tqweb_back, tqweb_title;
    private ProgressBar tqweb_progress;
    private WebView tqweb_web;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tequanweb);
        tqweb_back = (TextView) findViewById(R.id.tqweb_back);
        tqweb_title = (TextView) findViewById(R.id.tqweb_title);
        tqweb_progress = (ProgressBar) findViewById(R.id.tqweb_progress);
        tqweb_web = (WebView) findViewById(R.id.tqweb_web);

        tqweb_title.setText(getIntent().getStringExtra("data"));
        tqweb_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // JavaScript and DOM storage are turned on for the loaded page; the wide viewport lets the
        // page size itself by its own viewport meta tag.
        tqweb_web.getSettings().setJavaScriptEnabled(true);
        tqweb_web.getSettings().setDomStorageEnabled(true);
        tqweb_web.getSettings().setUseWideViewPort(true);
        // 页面里的链接留在本页打开
        tqweb_web.setWebViewClient(new WebViewClient());
        tqweb_web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                tqweb_progress.setProgress(newProgress);
                // The bar hides only at 100 and reappears on the next navigation, since any lower
                // value makes it visible again.
                tqweb_progress.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        String url = getIntent().getStringExtra("url");
        // A missing or empty url leaves the web view blank, with only the title shown.
        if (url != null && !url.equals("")) {
            tqweb_web.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (tqweb_web.canGoBack()) {
            tqweb_web.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("TeQuanWebActivity"); // 统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TeQuanWebActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy to release the web view's resources while the activity
        // still exists.
        tqweb_web.destroy();
        super.onDestroy();
    }
}
