/*
 * Base activity that wraps every subclass screen in a shared shell: a header (status-bar spacer
 * plus title bar) sits above a StateLayout, and its base_body receives the subclass layout. Each
 * step in onCreate depends on the one before it: views must be inflated before binding, and bound
 * before the status bar and the subclass hooks use them. onDestroy undoes the EventBus
 * registration, the loading dialog, the binding and the status bar before calling super. Header
 * taps go through onViewClicked, and EventBus events reach subclasses through receiveEvent.
 */
package com.jalmetor.blackcard.base.newbase;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.commen.module.Event;
import com.jalmetor.blackcard.mtuils.ActivityManager;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.mtuils.ToastUtils;
import com.jalmetor.blackcard.trace.TraceActivity;
import com.jalmetor.blackcard.widget.LoadingView;
import com.jalmetor.blackcard.widget.StateLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新版页面基类（非 MVP）：自带标题栏（默认显示，hideStatusBar 隐藏），子类布局放进 StateLayout，
 * 沉浸式状态栏，加载中弹框，EventBus 注册，页面埋点（getPageId/getPageName，见 TraceActivity）。
 * <p>
 * onCreate 里的顺序：外壳布局 → 子类布局 → 绑定控件 → 状态栏 → initView → initData → 注册 EventBus。
 * 子类必须实现 setLayout、initView、initData。
 */
public abstract class MBaseActivity extends TraceActivity {

    @BindView(R.id.base_body)
    protected LinearLayout baseBody;
    @BindView(R.id.tv_base_title)
    protected TextView tvBaseTitle;
    @BindView(R.id.btn_refresh)
    protected Button btnRefresh;
    @BindView(R.id.iv_back_base)
    protected LinearLayout ivBackBase;
    @BindView(R.id.iv_right_base)
    protected ImageView ivRightBase;
    @BindView(R.id.tv_rightText_base)
    protected TextView tvRightTextBase;
    @BindView(R.id.v_state)
    protected View vState;

    /**
     * Set to this activity in onCreate, before any subclass hook runs.
     */
    public Activity context;
    private Unbinder unbinder;
    private ImmersionBar mImmersionBar;
    private StateLayout stateLayout;
    private LoadingView loadingView;
    private OnBaseRightTextClicklistenner rightTextClicklistenner;

    /**
     * 标题栏右边文字的点击回调
     */
    public interface OnBaseRightTextClicklistenner {
        void OnBaseTextClicklistenner();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 标题栏由本类的布局提供，不要主题自带的 ActionBar
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        context = this;
        setContentView(R.layout.activity_mbase);
        stateLayout = (StateLayout) findViewById(R.id.base_state_layout);
        // setLayout is called here, before binding, so the subclass views exist when ButterKnife
        // looks them up.
        setBaseContentView(setLayout());
        // 子类有自己的 _ViewBinding 时用它（它先绑定本类的控件），否则用 MBaseActivity_ViewBinding
        unbinder = ButterKnife.bind(this);
        // setStatusBar resizes vState, so it must run after ButterKnife.bind.
        setStatusBar();
        ActivityManager.getInstance().pushOneActivity(this);
        initView();
        initData();
        // initView and initData run before registration, so events posted until this point are not
        // received.
        if (isRegisteredEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 子类布局填满 base_body
     */
    private void setBaseContentView(int layoutResId) {
        LinearLayout body = (LinearLayout) findViewById(R.id.base_body);
        // The layout is inflated without a parent, so its root's own layout params are dropped and
        // replaced by the MATCH_PARENT params passed to addView.
        View view = getLayoutInflater().inflate(layoutResId, null);
        body.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * 状态栏透明、内容画到状态栏下面，v_state 占出状态栏的高度；默认深色字体，软键盘弹出时让出内容底部
     */
    protected void setStatusBar() {
        mImmersionBar = ImmersionBar.with(this);
        // keyboardEnable makes the library pad the content when the soft keyboard shows. The 0f is
        // the alpha ImmersionBar applies to the bar on devices that cannot show dark icons.
        mImmersionBar.keyboardEnable(true).statusBarDarkFont(true, 0f).init();
        ViewGroup.LayoutParams params = vState.getLayoutParams();
        // The spacer height equals the system status bar; with a 24dp bar on a 3x screen it is 72
        // px, which keeps the title below the bar.
        params.height = statusBarHeight();
        vState.setLayoutParams(params);
    }

    private int statusBarHeight() {
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The platform dimension is looked up by name; if it is absent, 0 collapses the spacer.
        return resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
    }

    public ImmersionBar getmImmersionBar() {
        return mImmersionBar;
    }

    /**
     * 状态栏深色（黑色）字体，用于浅色顶部
     */
    public void setBlackStudc() {
        // init() re-applies the whole bar configuration. This and setWhitesSatus need setStatusBar
        // to have run first, because mImmersionBar is created there.
        mImmersionBar.statusBarDarkFont(true, 0f).init();
    }

    /**
     * 状态栏白色字体，用于深色顶部
     */
    public void setWhitesSatus() {
        mImmersionBar.statusBarDarkFont(false, 0f).init();
    }

    /**
     * 隐藏整个顶部（状态栏占位加标题栏），用于自带标题栏或全屏的页面
     */
    public void hideStatusBar() {
        findViewById(R.id.ll_base_header).setVisibility(View.GONE);
    }

    public void setPageTtile(String title) {
        tvBaseTitle.setText(title);
    }

    /**
     * 显示标题栏右边的文字并返回它
     */
    public TextView getTvRightTextBase(String text) {
        // The text stays hidden until this call; taps on it reach the listener set through
        // setRightTVClickListener.
        tvRightTextBase.setText(text);
        tvRightTextBase.setVisibility(View.VISIBLE);
        return tvRightTextBase;
    }

    public void setRightTVClickListener(OnBaseRightTextClicklistenner listenner) {
        this.rightTextClicklistenner = listenner;
    }

    /**
     * 标题栏的返回；覆盖了 onViewClicked 的子类可以给它设自己的点击
     */
    public LinearLayout getBaseBack() {
        return ivBackBase;
    }

    /**
     * 标题栏的点击：返回关闭页面，右边文字回调 setRightTVClickListener 设的监听。
     * 子类覆盖它处理自己的控件时，标题栏的这几个点击也会走到子类里。
     */
    @OnClick({R.id.iv_back_base, R.id.iv_right_base, R.id.tv_rightText_base})
    public void onViewClicked(View view) {
        int id = view.getId();
        // iv_right_base has no branch here, so only subclasses that override onViewClicked act on
        // it.
        if (id == R.id.iv_back_base) {
            finish();
        } else if (id == R.id.tv_rightText_base) {
            // With no listener set, a tap on the right text does nothing.
            if (rightTextClicklistenner != null) {
                rightTextClicklistenner.OnBaseTextClicklistenner();
            }
        }
    }

    public StateLayout getStateLayout() {
        return stateLayout;
    }

    /**
     * 显示加载中弹框
     */
    public void showLoadingView() {
        // The dialog is created once and reused by later calls.
        if (loadingView == null) {
            loadingView = new LoadingView(this);
        }
        loadingView.show();
    }

    public void hideLoadingView() {
        // Does nothing if the dialog was never created.
        if (loadingView != null) {
            loadingView.dismiss();
        }
    }

    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    /**
     * 当前登录用户的 uid，未登录时为空串
     */
    public String getSpUid() {
        // Reads the uid key from the uerSp preference file.
        return SpUtil.getString("uerSp", "uid", "");
    }

    /**
     * 返回 true 时 onCreate 末尾注册 EventBus，onDestroy 注销，事件交给 receiveEvent
     */
    protected boolean isRegisteredEventBus() {
        // onDestroy calls this method again to decide whether to unregister, so a subclass must
        // return the same value both times.
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(Event event) {
        // EventBus delivers on the main thread, so receiveEvent may update views directly.
        receiveEvent(event);
    }

    /**
     * 收到 EventBus 事件（主线程），按 event.getCode() 区分
     */
    protected void receiveEvent(Event event) {
    }

    @Override
    protected void onDestroy() {
        if (isRegisteredEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // The dialog is dismissed before super.onDestroy, so it does not outlive its window.
        hideLoadingView();
        // After unbind the @BindView fields are cleared, so subclass code that runs after calling
        // super.onDestroy must not use them.
        unbinder.unbind();
        mImmersionBar.destroy();
        super.onDestroy();
    }

    /**
     * 设置布局
     */
    public abstract int setLayout();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 设置数据
     */
    protected abstract void initData();
}
