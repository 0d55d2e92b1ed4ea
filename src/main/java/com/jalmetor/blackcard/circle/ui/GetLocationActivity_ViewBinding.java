/*
 * Binds GetLocationActivity's views and click handling for Butter Knife. The constructor looks up
 * each required view under source and writes it into the activity's fields. It routes clicks on
 * ll_canso, tv_sure and lay_searh to onViewClicked. unbind clears those fields and listeners, then
 * calls the base unbind.
 */
package com.jalmetor.blackcard.circle.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseMVPActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GetLocationActivity_ViewBinding extends MBaseMVPActivity_ViewBinding {
  /**
   * Nulled by unbind, which is how a second unbind is detected.
   */
  private GetLocationActivity target;

  /**
   * Kept only so unbind can detach their click listeners.
   */
  private View llCansoView;
  private View tvSureView;
  private View laySearhView;

  @UiThread
  public GetLocationActivity_ViewBinding(GetLocationActivity target) {
    // Uses the window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetLocationActivity_ViewBinding(final GetLocationActivity target, View source) {
    // The base class binds its own views before this class binds the activity's.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ll_canso, "field 'llCanso' and method 'onViewClicked'");
    target.llCanso = Utils.castView(view, R.id.ll_canso, "field 'llCanso'", LinearLayout.class);
    llCansoView = view;
    // The debouncing listener drops a click that comes in while an earlier one is still being
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_searh, "field 'laySearh' and method 'onViewClicked'");
    target.laySearh = Utils.castView(view, R.id.lay_searh, "field 'laySearh'", RelativeLayout.class);
    laySearhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two are looked up and cast in one step and get no click handler.
    target.rvLocation = Utils.findRequiredViewAsType(source, R.id.rv_location, "field 'rvLocation'", RecyclerView.class);
    target.refreshLay = Utils.findRequiredViewAsType(source, R.id.refresh_lay, "field 'refreshLay'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GetLocationActivity target = this.target;
    // Unbinding twice throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCanso = null;
    target.tvSure = null;
    target.laySearh = null;
    target.rvLocation = null;
    target.refreshLay = null;

    // Clearing listeners stops the views from holding on to the activity through the anonymous
    // classes.
    llCansoView.setOnClickListener(null);
    llCansoView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    laySearhView.setOnClickListener(null);
    laySearhView = null;

    // The base class unbinds last, mirroring the constructor's order.
    super.unbind();
  }
}
