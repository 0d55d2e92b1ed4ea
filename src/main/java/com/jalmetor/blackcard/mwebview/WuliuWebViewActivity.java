/*
 * Shows a logistics page in the shared normal-web layout under a fixed title. The URL comes from
 * the "wel_url" extra and is loaded by MBaseWebActivity through setWebUrl. Back presses from the
 * title bar and the system both go through onBackPressed.
 */
package com.jalmetor.blackcard.mwebview;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseWebActivity;

/**
 * 物流信息：订单里点“查看物流”，queryKd 返回的物流查询网址放在 "wel_url" 里，本页打开它。
 * "state" 为订单类别（好物订单为 "haow"），"id" 为订单号。
 * 返回先在网页历史里后退，没有上一页才关闭。
 */
public class WuliuWebViewActivity extends MBaseWebActivity {

    private WebView webView;
    private String url;

    @Override
    public int setLayout() {
        return R.layout.activity_normal_web;
    }

    @Override
    protected void initView() {
        // Switches the base class's state layout to its success view immediately.
        getStateLayout().showSuccessView();
        webView = (WebView) findViewById(R.id.normal_web_view);
        ((TextView) findViewById(R.id.normal_web_title)).setText("物流信息");
        findViewById(R.id.normal_web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        // Only "wel_url" is read; the "state" and "id" extras are not used by this class.
        url = getIntent().getStringExtra("wel_url");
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
        // When the base class's getIsFinish is true, web history is skipped and the page closes
        // immediately.
        if (!getIsFinish() && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
