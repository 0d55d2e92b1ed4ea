/*
 * Binds the four views ActionFragment needs by id, failing at once if a required view is missing
 * or has the wrong type. It also wires the customized travel view to onViewClicked through a
 * debouncing click listener. unbind reverses this a single time: it clears the fragment's view
 * fields and the click listener, and a second call throws IllegalStateException.
 */
package com.jalmetor.blackcard.prilafen.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.widget.MyViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActionFragment_ViewBinding implements Unbinder {
    private ActionFragment target;
    /**
     * Kept so that unbind can remove the click listener set on this view.
     */
    private View view2131296575;

    @UiThread
    public ActionFragment_ViewBinding(final ActionFragment target, View source) {
        this.target = target;

        target.tabalyoutCircle = Utils.findRequiredViewAsType(source, R.id.tabalyout_circle, "field 'tabalyoutCircle'", XTabLayout.class);
        target.viewpageCircle = Utils.findRequiredViewAsType(source, R.id.viewpage_circle, "field 'viewpageCircle'", MyViewPager.class);
        target.rv_topic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'rv_topic'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view2131296575 = Utils.findRequiredView(source, R.id.customized_travel, "method 'onViewClicked'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession before it
        // forwards one to the fragment.
        view2131296575.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the null check above catches a repeated unbind.
        this.target = null;

        target.tabalyoutCircle = null;
        target.viewpageCircle = null;
        target.rv_topic = null;
        target.refreshLayout = null;

        view2131296575.setOnClickListener(null);
        view2131296575 = null;
    }
}
