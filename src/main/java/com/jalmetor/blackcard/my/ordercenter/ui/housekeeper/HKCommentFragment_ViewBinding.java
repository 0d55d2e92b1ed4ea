/*
 * Connects the fragment's five bound fields to views in the inflated layout and clears them again
 * on unbind. The constructor has to run after the layout exists, because every lookup is required
 * and fails when its id is absent.
 */
package com.jalmetor.blackcard.my.ordercenter.ui.housekeeper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * HKCommentFragment 的viewBinding
 */

public class HKCommentFragment_ViewBinding implements Unbinder {
    private HKCommentFragment target;

    @UiThread
    public HKCommentFragment_ViewBinding(HKCommentFragment target, View source) {
        this.target = target;

        target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
        target.refreshLay = Utils.findRequiredViewAsType(source, R.id.refreshLay, "field 'refreshLay'", SmartRefreshLayout.class);
        // vBg is declared as a plain View, so it is looked up without a type check.
        target.vBg = Utils.findRequiredView(source, R.id.v_bg, "field 'vBg'");
        target.tvDeleteS = Utils.findRequiredViewAsType(source, R.id.tv_delete_s, "field 'tvDeleteS'", TextView.class);
        target.viewEmptey = Utils.findRequiredViewAsType(source, R.id.view_emptey, "field 'viewEmptey'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HKCommentFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of silently
        // clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvComment = null;
        target.refreshLay = null;
        target.vBg = null;
        target.tvDeleteS = null;
        target.viewEmptey = null;
    }
}
