/*
 * Binds the detail screen's RecyclerView and refresh layout into CashBackDetailAct's fields and
 * nulls them on unbind, attaching no click handlers. The parent binds first and unbinds last, and
 * a second unbind throws.
 */
package com.jalmetor.blackcard.prilafen.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CashBackDetailAct_ViewBinding extends MBaseActivity_ViewBinding {
  private CashBackDetailAct target;

  @UiThread
  public CashBackDetailAct_ViewBinding(CashBackDetailAct target) {
    // The decor view is the lookup root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashBackDetailAct_ViewBinding(CashBackDetailAct target, View source) {
    super(target, source);

    this.target = target;

    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.refreshLay = Utils.findRequiredViewAsType(source, R.id.refresh_lay, "field 'refreshLay'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CashBackDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvComment = null;
    target.refreshLay = null;

    super.unbind();
  }
}
