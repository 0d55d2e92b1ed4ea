/*
 * Base fragment for MVP pages. Each time the view is created, it wraps the subclass layout in a
 * new StateLayout root, binds views to it, builds a new presenter and runs the subclass hooks.
 * onDestroyView undoes the binding, the presenter link and the EventBus registration. A fragment's
 * view can be destroyed and rebuilt while the fragment lives, so these steps pair per view, while
 * context and loadingView carry over across rebuilds.
 */
package com.jalmetor.blackcard.base.newbase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalmetor.blackcard.commen.module.Event;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.mtuils.ToastUtils;
import com.jalmetor.blackcard.trace.TraceFragment;
import com.jalmetor.blackcard.widget.LoadingView;
import com.jalmetor.blackcard.widget.StateLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新版 MVP Fragment 基类：子类布局放进 StateLayout（它就是 Fragment 的根 View），
 * 管理 Presenter（createPresenter 创建，onDestroyView 时 detachView），实现 IBaseView。
 * <p>
 * onCreateView 只填充布局并绑定控件；onViewCreated 里依次 createPresenter → initView(根 View)
 * → initData → 注册 EventBus（普通事件交给 onReceiveEvent/receiveEvent，粘性事件交给 receiveStickyEvent），
 * onDestroyView 时注销。页面埋点见 TraceFragment。
 */
public abstract class MBaseMVPFragment<V extends IBaseView, P extends IBasePresenter<V>> extends TraceFragment
        implements IBaseView, IBaseDelegate<V, P> {

    /**
     * 所在的 Activity，onAttach 时取得
     */
    public Activity context;
    private P mPresenter;
    private Unbinder unbinder;
    private StateLayout stateLayout;
    private LoadingView loadingView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Uses getActivity() rather than the passed Context, so context is the host Activity.
        // onCreateView, showLoadingView and showToast all rely on it being set.
        this.context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        stateLayout = new StateLayout(context);
        // attachToRoot true makes the subclass layout a child of stateLayout and keeps the layout
        // root's layout_* attributes.
        inflater.inflate(setLayout(), stateLayout, true);
        // Binds against stateLayout because a fragment has no findViewById of its own, so views
        // are looked up inside that root.
        unbinder = ButterKnife.bind(this, stateLayout);
        return stateLayout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Presenter 在根 View 就绪后创建，可以把 getStateLayout() 交给它
        mPresenter = createPresenter();
        initView(view);
        initData();
        // Registering last means a pending sticky Event is delivered during register, after
        // initData.
        if (isRegisteredEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @NonNull
    @Override
    public P getPresenter() {
        return mPresenter;
    }

    public StateLayout getStateLayout() {
        return stateLayout;
    }

    /**
     * 显示加载中弹框
     */
    public void showLoadingView() {
        if (loadingView == null) {
            // Built with the host Activity and kept across view rebuilds, so one dialog instance
            // serves the fragment's whole life.
            loadingView = new LoadingView(context);
        }
        loadingView.show();
    }

    public void hideLoadingView() {
        if (loadingView != null) {
            loadingView.dismiss();
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(context, message);
    }

    @Override
    public void showNetError() {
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
     * 返回 true 时 onViewCreated 末尾注册 EventBus，onDestroyView 注销
     */
    protected boolean isRegisteredEventBus() {
        // Read in onViewCreated and onDestroyView. An answer that changes would unbalance register
        // and unregister.
        return false;
    }

    /**
     * 收到 EventBus 事件（主线程）；默认交给 receiveEvent，子类可以直接覆盖它
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(Event event) {
        receiveEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveStickyEvent(Event event) {
        // While registered, every posted Event reaches both subscribers. sticky only adds delivery
        // of the last sticky Event at registration.
        receiveStickyEvent(event);
    }

    /**
     * 按 event.getCode() 区分的事件处理
     */
    protected void receiveEvent(Event event) {
    }

    /**
     * 收到粘性事件；处理完用 EventBusUtil.removeSticky 移除，免得再次注册时重复收到
     */
    protected void receiveStickyEvent(Event event) {
    }

    @Override
    public void onDestroyView() {
        if (isRegisteredEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        hideLoadingView();
        // createPresenter must not return null, as detachView is called without a check.
        mPresenter.detachView();
        super.onDestroyView();
        // Unbinding after super.onDestroyView keeps the bound fields valid through the framework's
        // teardown of the view.
        unbinder.unbind();
    }

    /**
     * 设置布局
     */
    protected abstract int setLayout();

    /**
     * 初始化控件，view 是整个 Fragment 的根 View
     */
    protected abstract void initView(View view);

    /**
     * 设置数据
     */
    protected abstract void initData();
}
