/*
 * Looks up eight views in a fragment's root view by resource id and stores each in a field of the
 * fragment, then clears those fields again on unbind. The constructor does all the lookups at
 * once, so the fragment's fields are usable as soon as it returns. Unbind can succeed only once
 * per binding.
 */
package com.jalmetor.blackcard.goodthings.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.widget.ScrollRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecommendFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards marks the binding as cleared.
   */
  private RecommendFragment target;

  @UiThread
  public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException naming the quoted field if the id is
    // absent from the source view, so a layout missing any of these eight views fails here rather
    // than later with a null field.
    target.rvRuijian = Utils.findRequiredViewAsType(source, R.id.rv_ruijian, "field 'rvRuijian'", ScrollRecyclerView.class);
    target.rvBanner = Utils.findRequiredViewAsType(source, R.id.rv_banner, "field 'rvBanner'", RecyclerView.class);
    target.rvFenlei = Utils.findRequiredViewAsType(source, R.id.rv_fenlei, "field 'rvFenlei'", RecyclerView.class);
    target.refreshLay = Utils.findRequiredViewAsType(source, R.id.refreshLay, "field 'refreshLay'", SmartRefreshLayout.class);
    target.rvAll = Utils.findRequiredViewAsType(source, R.id.rv_all, "field 'rvAll'", RecyclerView.class);
    target.recyclerBanner = Utils.findRequiredViewAsType(source, R.id.recycler_banner, "field 'recyclerBanner'", ScrollRecyclerView.class);
    target.newTuijian = Utils.findRequiredViewAsType(source, R.id.newTuijian, "field 'newTuijian'", TextView.class);
    target.zhen = Utils.findRequiredViewAsType(source, R.id.zhen, "field 'zhen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFragment target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call is rejected even if something below
    // throws.
    this.target = null;

    target.rvRuijian = null;
    target.rvBanner = null;
    target.rvFenlei = null;
    target.refreshLay = null;
    target.rvAll = null;
    target.recyclerBanner = null;
    target.newTuijian = null;
    target.zhen = null;
  }
}
