/*
 * Switches a FrameLayout between its own content children and five overlay pages: loading, error,
 * no-network, custom and empty. Each page is created on first use and added as a hidden full-size
 * child, and the same view is reused on every later call. showState is the single point that sets
 * page visibility. It walks the five page fields and leaves at most one of them visible. Reload
 * buttons and back views are wired once, when their page is inflated. Per-call options such as
 * showBack are applied again on each show.
 */
package com.jalmetor.blackcard.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalmetor.blackcard.R;

/**
 * 多状态布局：在内容、加载中、空数据、加载失败、无网络和自定义页之间切换。
 * <p>
 * 放进来的子 View（布局里写的或 addView 加的）就是内容。各状态页按需填充一次，盖在内容上面
 * （不透明、可点击，触摸不会落到内容上）；showSuccessView 把状态页都藏起来，内容的可见性不被改动。
 * 失败页和无网络页的“重新加载”按钮回调 {@link OnReloadListener}；这两页可带左上角的返回。
 */
public class StateLayout extends FrameLayout {

    private View loadingView;
    private View errorView;
    private View noNetworkView;
    private View customView;
    private FrameLayout emptyView;
    /**
     * 无网络页左上角的返回，只在 showNoNetWokView(true) 时显示。
     */
    private View backView;
    /**
     * 自定义页左上角的返回。
     */
    private View customBackView;
    private OnReloadListener onReloadListener;

    /**
     * 各状态页上返回的默认点击：关闭所在的 Activity
     */
    private final OnClickListener finishOnClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        }
    };

    public StateLayout(Context context) {
        super(context);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnReloadListener {
        void onReload();
    }

    public void setOnReloadListener(OnReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
    }

    /**
     * 显示内容，隐藏所有状态页
     */
    public void showSuccessView() {
        // Passing null hides every created page; the content children keep whatever visibility
        // they already had.
        showState(null);
    }

    public void showLoadingView() {
        if (loadingView == null) {
            loadingView = inflateState(R.layout.state_layout_loading);
        }
        showState(loadingView);
    }

    public void showErrorView() {
        showErrorView(false);
    }

    /**
     * @param showBack 为 true 时失败页左上角出现返回（点击关闭所在的 Activity）
     */
    public void showErrorView(boolean showBack) {
        if (errorView == null) {
            errorView = inflateState(R.layout.state_layout_error);
            bindReload(errorView);
            // The listener is bound only on first inflation, but the back view's visibility below
            // is set on every call, because the page is reused: showErrorView(true) followed by
            // showErrorView() hides the back again.
            errorView.findViewById(R.id.state_layout_back).setOnClickListener(finishOnClick);
        }
        errorView.findViewById(R.id.state_layout_back).setVisibility(showBack ? VISIBLE : GONE);
        showState(errorView);
    }

    public void showNoNetWokView() {
        showNoNetWokView(false);
    }

    /**
     * @param showBack 为 true 时无网络页左上角出现返回，给没有标题栏的页面用
     */
    public void showNoNetWokView(boolean showBack) {
        // Must come before the next line, because getNoNetworkView is what assigns backView on
        // first use; without it backView would still be null.
        View view = getNoNetworkView();
        backView.setVisibility(showBack ? VISIBLE : GONE);
        showState(view);
    }

    /**
     * 空数据页显示调用方给的 View，替换上一次给的
     */
    public void showEmptyView(View view) {
        if (emptyView == null) {
            // The empty page is a plain container built in code, unlike the inflated pages, so the
            // caller's view can be swapped in on every call.
            emptyView = new FrameLayout(getContext());
            emptyView.setBackgroundResource(R.color.widget_page_bg);
            // Clickable so taps on the empty page are consumed and do not reach the content
            // underneath.
            emptyView.setClickable(true);
            addState(emptyView);
        }
        // Drops the previously supplied view, so the container never holds more than one child.
        emptyView.removeAllViews();
        // A view that already has a parent cannot be added elsewhere (addView throws), so it is
        // detached from its old parent first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        emptyView.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showState(emptyView);
    }

    /**
     * 内容不存在（如已删除）时的页面
     */
    public void showCustomView() {
        showState(getCustomView());
    }

    /**
     * 无网络页的返回；默认关闭所在的 Activity，调用方可以换成自己的点击事件
     */
    public View getBackView() {
        // Called only for its side effect: it inflates and wires the no-network page if needed, so
        // backView is non-null afterwards; the page itself stays hidden.
        getNoNetworkView();
        return backView;
    }

    /**
     * 自定义页的返回；默认关闭所在的 Activity，调用方可以换成自己的点击事件
     */
    public View getCustomBackView() {
        // Same pattern as getBackView: this ensures customBackView exists before it is returned.
        getCustomView();
        return customBackView;
    }

    private View getNoNetworkView() {
        if (noNetworkView == null) {
            noNetworkView = inflateState(R.layout.state_layout_no_network);
            bindReload(noNetworkView);
            backView = noNetworkView.findViewById(R.id.state_layout_back);
            backView.setOnClickListener(finishOnClick);
        }
        return noNetworkView;
    }

    private View getCustomView() {
        if (customView == null) {
            customView = inflateState(R.layout.state_layout_custom);
            customBackView = customView.findViewById(R.id.state_layout_custom_back);
            customBackView.setOnClickListener(finishOnClick);
        }
        return customView;
    }

    private View inflateState(int layoutResId) {
        // Inflated against this FrameLayout without attaching it, so the XML root's parameters can
        // resolve; addState then replaces them with MATCH_PARENT on both axes.
        View view = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
        addState(view);
        return view;
    }

    private void addState(View view) {
        // Added hidden so that creating a page never shows it by itself; visibility is decided
        // only in showState.
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void bindReload(View stateView) {
        stateView.findViewById(R.id.state_layout_reload).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after the page was inflated still
                // applies; with none set, the tap does nothing.
                if (onReloadListener != null) {
                    onReloadListener.onReload();
                }
            }
        });
    }

    /**
     * 只让 target 这一张状态页可见（target 为 null 时全部隐藏，露出内容），并把它提到最上层
     */
    private void showState(View target) {
        // The array is rebuilt on each call from the current fields, so pages not created yet are
        // null and skipped.
        View[] states = {loadingView, errorView, noNetworkView, customView, emptyView};
        for (View state : states) {
            if (state != null) {
                state.setVisibility(state == target ? VISIBLE : GONE);
            }
        }
        if (target != null) {
            // 之后再加进来的内容会排在状态页上面，所以每次显示都提到最前
            target.bringToFront();
        }
    }
}
