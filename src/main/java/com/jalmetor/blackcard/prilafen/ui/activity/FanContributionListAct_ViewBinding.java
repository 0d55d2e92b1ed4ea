/*
 * Binds FanContributionListAct's list and refresh layout by id from a root view, and nulls them
 * again on unbind. The one-argument constructor uses the activity window's decor view as that
 * root. The base binding is built first and released last.
 */
package com.jalmetor.blackcard.prilafen.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Bind
 */
public class FanContributionListAct_ViewBinding extends MBaseActivity_ViewBinding{
    private FanContributionListAct target;

    @UiThread
    public FanContributionListAct_ViewBinding(FanContributionListAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FanContributionListAct_ViewBinding(FanContributionListAct target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is of another type,
        // instead of leaving the field null.
        target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
        target.refreshLay = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLay'", SmartRefreshLayout.class);

    }

    @Override
    public void unbind() {
        FanContributionListAct target = this.target;
        // target is cleared on the first unbind, so any later call lands here and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvComment = null;
        target.refreshLay = null;

        super.unbind();
    }
}
