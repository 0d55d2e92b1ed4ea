/*
 * Displays a web page inside the shared web-activity base, taking the header title and the page
 * URL from the launching intent's "title" and "url" extras. initView writes the title into the
 * header. initData stores the URL, and setWebUrl returns it to the base class. The back control in
 * the header simply finishes the activity.
 */
package com.jalmetor.blackcard.prilafen.ui.activity;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseWebActivity;

public class HfiveActivity extends MBaseWebActivity{
    @BindView(R.id.titleText_center)
    TextView titleTextCenter;
    @BindView(R.id.webView)
    WebView webView;

    private String url;

    @Override
    public int setLayout() {
        return R.layout.activity_hfive;
    }

    @Override
    protected void initView() {
        getStateLayout().showSuccessView();
        String title = getIntent().getStringExtra("title");
        titleTextCenter.setText(title);
    }

    @Override
    protected void initData() {
        url = getIntent().getStringExtra("url");
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public String setWebUrl() {
        return url;
    }

    @OnClick(R.id.title_leftOne)
    public void onViewClicked() {
        finish();
    }
}
