/*
 * Fragment counterpart of MBaseActivity. onCreateView inflates the fragment_mbase shell, places
 * the subclass layout from setLayout into base_body and binds views against the shell root.
 * onViewCreated then calls initView with that root, followed by initData, and onDestroyView
 * unbinds. context is filled in onAttach from getActivity, so it is null until the fragment is
 * attached.
 */
package com.jalmetor.blackcard.base.newbase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.mtuils.ToastUtils;
import com.jalmetor.blackcard.trace.TraceFragment;
import com.jalmetor.blackcard.widget.StateLayout;

/**
 * 新版 Fragment 基类（非 MVP）：子类布局放进 StateLayout（标题栏默认隐藏），onCreateView 里绑定控件，
 * onViewCreated 里依次调 initView(根 View)、initData。页面埋点见 TraceFragment。
 */
public abstract class MBaseFragment extends TraceFragment {

    @BindView(R.id.iv_back_base)
    protected LinearLayout ivBackBase;
    @BindView(R.id.tv_base_title)
    protected TextView tvBaseTitle;
    @BindView(R.id.iv_right_base)
    protected ImageView ivRightBase;
    @BindView(R.id.tv_rightText_base)
    protected TextView tvRightTextBase;
    @BindView(R.id.base_body)
    protected LinearLayout baseBody;

    /**
     * 所在的 Activity，onAttach 时取得
     */
    public Activity context;
    private Unbinder unbinder;
    private StateLayout stateLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getActivity is used instead of the passed Context, so the field holds the Activity
        // itself.
        this.context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_mbase, container, false);
        stateLayout = (StateLayout) root.findViewById(R.id.base_state_layout);
        LinearLayout body = (LinearLayout) root.findViewById(R.id.base_body);
        // The layout takes body as its parent for layout params but is not attached; it is then
        // added with MATCH_PARENT params that replace the root's own.
        View view = inflater.inflate(setLayout(), body, false);
        body.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        // 子类有自己的 _ViewBinding 时用它（它先绑定本类的控件），否则用 MBaseFragment_ViewBinding
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView receives the shell root rather than the subclass layout, so lookups by id reach
        // both the header and the body.
        initView(view);
        initData();
    }

    public StateLayout getStateLayout() {
        return stateLayout;
    }

    public void showToast(String msg) {
        ToastUtils.show(context, msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound fields are cleared here; if the view is created again, onCreateView binds
        // again with a new Unbinder.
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
