/*
 * Base web screen with a presenter. The subclass layout is wrapped in a StateLayout that becomes
 * the content view. The WebView and progress bar named by the subclass get a progress handler and
 * an error handler, and the presenter is created before the subclass hooks. The shared stateLayout
 * is read both by those WebView callbacks and by the IBaseView methods, so it must exist before
 * any load starts.
 */
package com.jalmetor.blackcard.base.newbase;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.jalmetor.blackcard.mtuils.ActivityManager;
import com.jalmetor.blackcard.mtuils.NetUtile;
import com.jalmetor.blackcard.mtuils.ToastUtils;
import com.jalmetor.blackcard.trace.TraceActivity;
import com.jalmetor.blackcard.widget.StateLayout;

/**
 * MVP 网页页面基类：子类布局（自带标题、WebView 和进度条）放进 StateLayout，管理 Presenter
 * （createPresenter 创建，onDestroy 时 detachView），实现 IBaseView。
 * <p>
 * onCreate 里的顺序：布局 → 绑定控件 → 状态栏 → createPresenter → initView → initData →
 * 打开 JavaScript，在 getWebView() 里加载 setWebUrl()，setProressBar() 的进度条跟着加载进度走，
 * 加载完隐藏；主页面加载失败时显示无网络页或失败页。
 */
public abstract class MBaseMVPWebActivity<V extends IBaseView, P extends IBasePresenter<V>> extends TraceActivity
        implements IBaseView, IBaseDelegate<V, P> {

    private P mPresenter;
    private StateLayout stateLayout;
    private Unbinder unbinder;
    private ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 标题在子类布局里，不要主题自带的 ActionBar
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        stateLayout = new StateLayout(this);
        // attachToRoot true puts the subclass layout inside stateLayout. That way
        // setContentView(stateLayout) shows it and ButterKnife.bind(this) can find its views.
        getLayoutInflater().inflate(getLayoutResId(savedInstanceState), stateLayout, true);
        setContentView(stateLayout);
        unbinder = ButterKnife.bind(this);
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true).statusBarDarkFont(true, 0f).init();
        ActivityManager.getInstance().pushOneActivity(this);
        mPresenter = createPresenter();
        initView();
        // 子类常在 initData 里才定下网址，所以加载放在它之后
        initData();
        // getWebView() is called again below to load the page, so it must return the same WebView
        // each time or the clients set here sit on another instance. setProressBar must not return
        // null, since the progress callback uses it without a check.
        initWebView(getWebView(), setProressBar());
        String url = setWebUrl();
        // TextUtils.isEmpty treats null and "" alike. A page with no address loads nothing here
        // and is left to load the WebView itself.
        if (!TextUtils.isEmpty(url)) {
            getWebView().loadUrl(url);
        }
    }

    private void initWebView(WebView webView, final ProgressBar progressBar) {
        WebSettings settings = webView.getSettings();
        // 子类通过 addJavascriptInterface 和网页互相调用
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The network is checked when the error arrives. If connected, the page itself
                // failed and the error view shows; if not connected, the no-network view shows.
                if (NetUtile.isNetworkConnected(MBaseMVPWebActivity.this)) {
                    stateLayout.showErrorView();
                } else {
                    stateLayout.showNoNetWokView();
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // newProgress runs from 0 to 100. For example, 45 shows the bar at 45 and 100
                // hides it, and a later load reporting below 100 shows it again.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @NonNull
    @Override
    public P getPresenter() {
        return mPresenter;
    }

    public StateLayout getStateLayout() {
        return stateLayout;
    }

    public ImmersionBar getmImmersionBar() {
        return mImmersionBar;
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public void showNetError() {
        stateLayout.showNoNetWokView();
    }

    @Override
    public void showEmptyView(View view) {
        stateLayout.showEmptyView(view);
    }

    @Override
    protected void onDestroy() {
        // createPresenter must return a non-null presenter, since detachView is called here
        // without a check.
        mPresenter.detachView();
        unbinder.unbind();
        mImmersionBar.destroy();
        super.onDestroy();
    }

    /**
     * 页面布局
     */
    public abstract int getLayoutResId(Bundle savedInstanceState);

    /**
     * 布局里的 WebView
     */
    public abstract WebView getWebView();

    /**
     * 要打开的网址，在 initData 之后读取
     */
    public abstract String setWebUrl();

    /**
     * 显示加载进度的进度条
     */
    public abstract ProgressBar setProressBar();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 设置数据
     */
    protected abstract void initData();
}
