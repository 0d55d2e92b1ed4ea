/*
 * Binds NewPricilegeFragment's title, both grids, the refresh layout and two title icons from a
 * given root view, and sends taps on the icons to the fragment's onViewClicked. Unlike an activity
 * binding, it implements Unbinder directly and has no decor-view constructor, so the caller must
 * supply the inflated root. Unbind clears the fragment's fields and detaches the two click
 * listeners, and it fails if called twice.
 */
package com.jalmetor.blackcard.privilege.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewPricilegeFragment_ViewBinding implements Unbinder {
  private NewPricilegeFragment target;

  /**
   * Held so unbind can remove listeners after the fragment's own fields are nulled.
   */
  private View ivImageRightTwoView;
  private View ivImageRightOneView;

  @UiThread
  public NewPricilegeFragment_ViewBinding(final NewPricilegeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the given root, naming the field in the
    // message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerBai = Utils.findRequiredViewAsType(source, R.id.recyclerBai, "field 'recyclerBai'", RecyclerView.class);
    target.recyclerMore = Utils.findRequiredViewAsType(source, R.id.recyclerMore, "field 'recyclerMore'", RecyclerView.class);
    target.refreshLay = Utils.findRequiredViewAsType(source, R.id.refresh_lay, "field 'refreshLay'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_imageRightTwo, "field 'ivImageRightTwo' and method 'onViewClicked'");
    target.ivImageRightTwo = Utils.castView(view, R.id.iv_imageRightTwo, "field 'ivImageRightTwo'", ImageView.class);
    ivImageRightTwoView = view;
    // Both icons share one handler, which tells them apart by view id; the debouncing wrapper
    // filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_imageRightOne, "field 'ivImageRightOne' and method 'onViewClicked'");
    target.ivImageRightOne = Utils.castView(view, R.id.iv_imageRightOne, "field 'ivImageRightOne'", ImageView.class);
    ivImageRightOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPricilegeFragment target = this.target;
    // A second call throws here, because the listener views were already nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerBai = null;
    target.recyclerMore = null;
    target.refreshLay = null;
    target.ivImageRightTwo = null;
    target.ivImageRightOne = null;

    ivImageRightTwoView.setOnClickListener(null);
    ivImageRightTwoView = null;
    ivImageRightOneView.setOnClickListener(null);
    ivImageRightOneView = null;
  }
}
