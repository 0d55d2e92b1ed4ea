/*
 * Base screen for MVP pages. It builds a shared shell (header, status bar spacer, state layout),
 * inflates the subclass layout into its body, binds views, creates the presenter and then runs the
 * subclass hooks. The fields set in onCreate (stateLayout, mImmersionBar, unbinder, mPresenter)
 * are used without null checks in onDestroy and in the IBaseView methods, so those calls are valid
 * only between onCreate and onDestroy. EventBus registration is opt-in through
 * isRegisteredEventBus, which must give the same answer at both ends of the lifecycle.
 */
package com.jalmetor.blackcard.base.newbase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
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
 * 新版 MVP 页面基类：管理 Presenter（createPresenter 创建，onDestroy 时 detachView），
 * 实现 IBaseView（提示、无网络页、空页面）。外壳与 MBaseActivity 相同，但标题栏默认隐藏，
 * 要用时 showStatusBar / setPageTtileAndStus。
 * <p>
 * 布局由 getLayoutResId(Bundle) 给出，它默认返回 setLayout()，子类覆盖其中一个即可。
 * onCreate 里的顺序：外壳布局 → 子类布局 → 绑定控件 → 状态栏 → createPresenter → initView → initData
 * → 注册 EventBus（普通事件交给 receiveEvent，粘性事件交给 receiveStickyEvent）。
 */
public abstract class MBaseMVPActivity<V extends IBaseView, P extends IBasePresenter<V>> extends TraceActivity
        implements IBaseView, IBaseDelegate<V, P> {

    @BindView(R.id.base_body)
    protected LinearLayout baseBody;
    @BindView(R.id.tv_base_title)
    protected TextView tvBaseTitle;
    @BindView(R.id.iv_back_base)
    protected LinearLayout ivBackBase;
    @BindView(R.id.iv_right_base)
    protected ImageView ivRightBase;
    @BindView(R.id.tv_rightText_base)
    protected TextView tvRightTextBase;

    /**
     * Set to this at the start of onCreate, so it is null before then.
     */
    public Activity context;
    private P mPresenter;
    private Unbinder unbinder;
    private ImmersionBar mImmersionBar;
    private StateLayout stateLayout;
    /**
     * Created lazily by getLoadingView. It stays null if the page never shows it, which lets
     * hideLoadingView skip creating one.
     */
    private LoadingView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 标题栏由本类的布局提供，不要主题自带的 ActionBar
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        context = this;
        // The shell must be the content view before findViewById can find base_state_layout,
        // base_body, v_state or ll_base_header.
        setContentView(R.layout.activity_mbase);
        stateLayout = (StateLayout) findViewById(R.id.base_state_layout);
        // Runs before ButterKnife.bind, so views declared in the subclass layout already exist
        // when binding looks them up.
        setBaseContentView(getLayoutResId(savedInstanceState));
        // 子类有自己的 _ViewBinding 时用它（它先绑定本类的控件），否则用 MBaseMVPActivity_ViewBinding
        unbinder = ButterKnife.bind(this);
        setStatusBar();
        hideStatusBar();
        ActivityManager.getInstance().pushOneActivity(this);
        // Presenter 在控件就绪后创建，可以把 getStateLayout()、getLoadingView() 交给它
        mPresenter = createPresenter();
        initView();
        initData();
        // Registration comes last, so handlers never run before initView and initData. A sticky
        // Event that was already posted is delivered during register itself, on the main thread.
        if (isRegisteredEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 子类布局填满 base_body
     */
    private void setBaseContentView(int layoutResId) {
        LinearLayout body = (LinearLayout) findViewById(R.id.base_body);
        // Inflating with a null parent drops the layout root's layout_* attributes, so the
        // MATCH_PARENT params passed to addView decide its size instead.
        View view = getLayoutInflater().inflate(layoutResId, null);
        body.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * 页面布局，默认取 setLayout()
     */
    public int getLayoutResId(Bundle savedInstanceState) {
        return setLayout();
    }

    /**
     * 不覆盖 getLayoutResId 的子类在这里给布局
     */
    public int setLayout() {
        // A subclass that overrides neither this nor getLayoutResId passes 0 to inflate, and
        // inflating resource id 0 throws Resources.NotFoundException.
        return 0;
    }

    @NonNull
    @Override
    public P getPresenter() {
        return mPresenter;
    }

    /**
     * 状态栏透明、内容画到状态栏下面，v_state 占出状态栏的高度；默认深色字体，软键盘弹出时让出内容底部
     */
    protected void setStatusBar() {
        // An override of setStatusBar must still assign mImmersionBar, because setBlackStudc,
        // setWhiteStatusBar and onDestroy use it without a null check.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true).statusBarDarkFont(true, 0f).init();
        View vState = findViewById(R.id.v_state);
        ViewGroup.LayoutParams params = vState.getLayoutParams();
        // The spacer takes the system status bar height so header content is not drawn under the
        // transparent bar. For example, a 24dp bar at density 3 gives 72px.
        params.height = statusBarHeight();
        vState.setLayoutParams(params);
    }

    private int statusBarHeight() {
        // getIdentifier returns 0 when the framework has no status_bar_height dimen, and the check
        // then gives a 0px spacer instead of throwing.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
    }

    public ImmersionBar getmImmersionBar() {
        return mImmersionBar;
    }

    /**
     * 状态栏深色（黑色）字体，用于浅色顶部
     */
    public void setBlackStudc() {
        mImmersionBar.statusBarDarkFont(true, 0f).init();
    }

    /**
     * 状态栏白色字体，用于深色顶部
     */
    public void setWhiteStatusBar() {
        mImmersionBar.statusBarDarkFont(false, 0f).init();
    }

    /**
     * 隐藏整个顶部（状态栏占位加标题栏），这是默认状态
     */
    public void hideStatusBar() {
        findViewById(R.id.ll_base_header).setVisibility(View.GONE);
    }

    /**
     * 显示顶部（状态栏占位加标题栏）
     */
    public void showStatusBar() {
        findViewById(R.id.ll_base_header).setVisibility(View.VISIBLE);
    }

    public void setPageTtile(String title) {
        // tvBaseTitle is bound by ButterKnife, so this works only after onCreate. It does not make
        // the header visible.
        tvBaseTitle.setText(title);
    }

    /**
     * 设标题并显示标题栏
     */
    public void setPageTtileAndStus(String title) {
        setPageTtile(title);
        showStatusBar();
    }

    /**
     * 标题栏的返回
     */
    public LinearLayout getBaseImageBack() {
        return ivBackBase;
    }

    /**
     * 标题栏右边的文字（默认隐藏）
     */
    public TextView getRightTextView() {
        return tvRightTextBase;
    }

    /**
     * 标题栏的点击：返回关闭页面。子类覆盖它处理自己的控件时，标题栏的点击也会走到子类里。
     */
    @OnClick({R.id.iv_back_base, R.id.iv_right_base, R.id.tv_rightText_base})
    public void onViewClicked(View view) {
        // Every id listed in @OnClick arrives here. Only iv_back_base acts; clicks on the two
        // right-side views do nothing in this class.
        if (view.getId() == R.id.iv_back_base) {
            finish();
        }
    }

    public StateLayout getStateLayout() {
        return stateLayout;
    }

    /**
     * 加载中弹框，第一次用到时创建
     */
    public LoadingView getLoadingView() {
        if (loadingView == null) {
            loadingView = new LoadingView(this);
        }
        return loadingView;
    }

    public void showLoadingView() {
        getLoadingView().show();
    }

    public void hideLoadingView() {
        // Never creates a LoadingView, so calling this when none was shown does nothing.
        if (loadingView != null) {
            loadingView.dismiss();
        }
    }

    //隐藏软键盘
    public void hideKeyBoard() {
        // peekDecorView returns null while the window has no decor yet. In that case there is no
        // window token to hide the keyboard from.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public void showNetError() {
        // Presenters call these through IBaseView. They need onCreate to have run, since
        // stateLayout is found there.
        stateLayout.showNoNetWokView();
    }

    @Override
    public void showEmptyView(View view) {
        stateLayout.showEmptyView(view);
    }

    /**
     * 当前登录用户的 uid，未登录时为空串
     */
    public String getSpUid() {
        return SpUtil.getString("uerSp", "uid", "");
    }

    /**
     * 返回 true 时 onCreate 末尾注册 EventBus，onDestroy 注销
     */
    protected boolean isRegisteredEventBus() {
        // Read in both onCreate and onDestroy. If the answer changed between the two, unregister
        // would run without a matching register, or the reverse.
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(Event event) {
        receiveEvent(event);
    }

    /**
     * While the page is registered, EventBus delivers every posted Event to both subscriber
     * methods. The sticky flag only adds delivery of the last sticky Event at register time, so a
     * subclass overriding both receiveEvent and receiveStickyEvent sees a live event twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveStickyEvent(Event event) {
        receiveStickyEvent(event);
    }

    /**
     * 收到 EventBus 事件（主线程），按 event.getCode() 区分
     */
    protected void receiveEvent(Event event) {
    }

    /**
     * 收到粘性事件（主线程）；处理完用 EventBusUtil.removeSticky 移除，免得再次注册时重复收到
     */
    protected void receiveStickyEvent(Event event) {
    }

    @Override
    protected void onDestroy() {
        // Unregistering first means no event handler runs while the page is being torn down.
        if (isRegisteredEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // The dialog is dismissed while this activity's window still exists, so no window stays
        // attached to a destroyed activity.
        hideLoadingView();
        // createPresenter must not return null, since detachView is called here without a check.
        mPresenter.detachView();
        // Unbinding after detachView keeps the bound views usable while detachView runs.
        unbinder.unbind();
        mImmersionBar.destroy();
        super.onDestroy();
    }

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 设置数据
     */
    protected abstract void initData();
}
