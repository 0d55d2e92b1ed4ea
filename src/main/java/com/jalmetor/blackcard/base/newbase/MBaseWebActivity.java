/*
 * Base web screen without a presenter. It wraps the subclass layout in a StateLayout that becomes
 * the content view, binds views, sets up the status bar and runs initView and initData. It then
 * configures and loads the WebView. The isFinish flag connects refreshPage to whatever back
 * handling a subclass does through getIsFinish.
 */
package com.jalmetor.blackcard.base.newbase;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.jalmetor.blackcard.mtuils.ActivityManager;
import com.jalmetor.blackcard.mtuils.NetUtile;
import com.jalmetor.blackcard.mtuils.ToastUtils;
import com.jalmetor.blackcard.trace.TraceActivity;
import com.jalmetor.blackcard.widget.StateLayout;

/**
 * 网页页面基类：子类布局（自带标题栏和 WebView）放进 StateLayout，initView、initData 之后
 * 打开 JavaScript，在 getWebView() 里加载 setWebUrl()；主页面加载失败时显示无网络页或失败页。
 * 子类必须实现 setLayout、getWebView、setWebUrl、initView、initData。
 */
public abstract class MBaseWebActivity extends TraceActivity {

    private StateLayout stateLayout;
    private Unbinder unbinder;
    private ImmersionBar mImmersionBar;
    /**
     * refreshPage 之后为 true：网页的返回历史已过时，返回键应直接关闭页面
     */
    private boolean isFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 标题栏在子类布局里，不要主题自带的 ActionBar
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        stateLayout = new StateLayout(this);
        // attachToRoot true nests the subclass layout in stateLayout, so the WebView sits inside
        // the view that error handling switches.
        getLayoutInflater().inflate(setLayout(), stateLayout, true);
        setContentView(stateLayout);
        unbinder = ButterKnife.bind(this);
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true).statusBarDarkFont(true, 0f).init();
        ActivityManager.getInstance().pushOneActivity(this);
        initView();
        // 子类常在 initData 里才定下网址，所以加载放在它之后
        initData();
        // The client is set before loadUrl, so the first load already reports errors to
        // stateLayout. getWebView must return the same instance both times.
        initWebView(getWebView());
        String url = setWebUrl();
        // null and "" both count as empty, so no load starts and the subclass can load the WebView
        // itself.
        if (!TextUtils.isEmpty(url)) {
            getWebView().loadUrl(url);
        }
    }

    private void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        // 子类通过 addJavascriptInterface 和网页互相调用
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The network state at the moment of the error decides the view: connected shows
                // the error view, not connected shows the no-network view.
                if (NetUtile.isNetworkConnected(MBaseWebActivity.this)) {
                    stateLayout.showErrorView();
                } else {
                    stateLayout.showNoNetWokView();
                }
            }
        });
    }

    /**
     * 重新打开 setWebUrl() 的网址，此后 getIsFinish() 为 true
     */
    public void refreshPage() {
        isFinish = true;
        // No emptiness check is made here, so setWebUrl must give a real address whenever
        // refreshPage is called.
        getWebView().loadUrl(setWebUrl());
    }

    /**
     * 为 true 时返回键直接关闭页面，不再在网页历史里后退
     */
    public boolean getIsFinish() {
        return isFinish;
    }

    public StateLayout getStateLayout() {
        return stateLayout;
    }

    /**
     * 状态栏深色（黑色）字体，用于浅色顶部
     */
    public void setBlckStues() {
        // mImmersionBar is set in onCreate, so this and setWhiteStatusBar work only after
        // onCreate.
        mImmersionBar.statusBarDarkFont(true, 0f).init();
    }

    /**
     * 状态栏白色字体，用于深色顶部
     */
    public void setWhiteStatusBar() {
        mImmersionBar.statusBarDarkFont(false, 0f).init();
    }

    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        mImmersionBar.destroy();
        super.onDestroy();
    }

    /**
     * 设置布局
     */
    public abstract int setLayout();

    /**
     * 布局里的 WebView
     */
    public abstract WebView getWebView();

    /**
     * 要打开的网址，在 initData 之后读取
     */
    public abstract String setWebUrl();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 设置数据
     */
    protected abstract void initData();
}
