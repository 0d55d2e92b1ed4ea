/*
 * Looks up the purchase details screen's list view and refresh layout by id and stores them in the
 * activity, after the base binding has bound its own fields. unbind nulls both fields, then
 * releases the base binding, and may run only once.
 */
package com.jalmetor.blackcard.prilafen.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RechargeDetailsAct_ViewBinding extends MBaseActivity_ViewBinding {
  private RechargeDetailsAct target;

  @UiThread
  public RechargeDetailsAct_ViewBinding(RechargeDetailsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeDetailsAct_ViewBinding(RechargeDetailsAct target, View source) {
    super(target, source);

    this.target = target;

    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.refreshLay = Utils.findRequiredViewAsType(source, R.id.refreshLay, "field 'refreshLay'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RechargeDetailsAct target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvComment = null;
    target.refreshLay = null;

    super.unbind();
  }
}
