/*
 * Sets the two view fields of GiftRecordsFragment from the inflated layout when ButterKnife.bind
 * builds this object, and sets them back to null in unbind. findRequiredViewAsType throws if
 * either view is absent from the layout. unbind clears the target first, so calling it twice
 * throws IllegalStateException.
 */
package com.jalmetor.blackcard.prilafen.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GiftRecordsFragment_ViewBinding implements Unbinder {
  private GiftRecordsFragment target;

  @UiThread
  public GiftRecordsFragment_ViewBinding(GiftRecordsFragment target, View source) {
    this.target = target;

    target.rcGift = Utils.findRequiredViewAsType(source, R.id.fragment_gift_records, "field 'rcGift'", RecyclerView.class);
    target.refreshLay = Utils.findRequiredViewAsType(source, R.id.refreshLay, "field 'refreshLay'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftRecordsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcGift = null;
    target.refreshLay = null;
  }
}
