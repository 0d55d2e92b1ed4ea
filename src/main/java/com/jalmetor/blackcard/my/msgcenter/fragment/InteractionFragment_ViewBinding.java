/*
 * Binds InteractionFragment's list and refresh layout from the given view and releases them again.
 * The constructor fails if either id is missing. unbind nulls both fields and then the parent
 * binding's, and a second call throws because target is already cleared.
 */
package com.jalmetor.blackcard.my.msgcenter.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InteractionFragment_ViewBinding extends MBaseFragment_ViewBinding {
  private InteractionFragment target;

  @UiThread
  public InteractionFragment_ViewBinding(InteractionFragment target, View source) {
    super(target, source);

    this.target = target;

    // Views are searched for under source, so both ids must exist in the view tree passed in.
    target.rvInteraction = Utils.findRequiredViewAsType(source, R.id.rv_interaction, "field 'rvInteraction'", RecyclerView.class);
    target.refreshLay = Utils.findRequiredViewAsType(source, R.id.refreshLay, "field 'refreshLay'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    InteractionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above rejects any later unbind.
    this.target = null;

    target.rvInteraction = null;
    target.refreshLay = null;

    super.unbind();
  }
}
