/*
 * Finds an MBaseActivity's title-bar, body, refresh and state views in its layout, stores them in
 * the activity's fields, and sends clicks on the back, right-icon and right-text views to the
 * activity's onViewClicked. The one-argument constructor only picks the window's decor view as the
 * search root, and the two-argument constructor does the lookups. unbind clears the fields and
 * listeners, and it works once per instance, because it nulls target and a second call throws.
 */
package com.jalmetor.blackcard.base.newbase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;

public class MBaseActivity_ViewBinding implements Unbinder {
  private MBaseActivity target;

  /**
   * These keep the clickable views, so unbind can still remove their listeners after the
   * activity's fields have been set to null.
   */
  private View clickedIvBackBase;
  private View clickedIvRightBase;
  private View clickedTvRightTextBase;

  @UiThread
  public MBaseActivity_ViewBinding(MBaseActivity target) {
    // The decor view covers the whole window, so any of the IDs below is found wherever it sits.
    // The content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MBaseActivity_ViewBinding(final MBaseActivity target, View source) {
    this.target = target;

    View view;
    target.baseBody = Utils.findRequiredViewAsType(source, R.id.base_body, "field 'baseBody'", LinearLayout.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_back_base, "field 'ivBackBase' and method 'onViewClicked'");
    // The back control is cast to LinearLayout, not ImageView, so the layout element with this id
    // must be a LinearLayout, or castView fails.
    target.ivBackBase = Utils.castView(view, R.id.iv_back_base, "field 'ivBackBase'", LinearLayout.class);
    clickedIvBackBase = view;
    // All three listeners call the same onViewClicked, so the activity must tell them apart by the
    // id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_base, "field 'ivRightBase' and method 'onViewClicked'");
    target.ivRightBase = Utils.castView(view, R.id.iv_right_base, "field 'ivRightBase'", ImageView.class);
    clickedIvRightBase = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rightText_base, "field 'tvRightTextBase' and method 'onViewClicked'");
    target.tvRightTextBase = Utils.castView(view, R.id.tv_rightText_base, "field 'tvRightTextBase'", TextView.class);
    clickedTvRightTextBase = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vState = Utils.findRequiredView(source, R.id.v_state, "field 'vState'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MBaseActivity target = this.target;
    // A repeated unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseBody = null;
    target.tvBaseTitle = null;
    target.btnRefresh = null;
    target.ivBackBase = null;
    target.ivRightBase = null;
    target.tvRightTextBase = null;
    target.vState = null;

    // The anonymous listeners capture target, so clearing them stops these views from keeping the
    // activity reachable.
    clickedIvBackBase.setOnClickListener(null);
    clickedIvBackBase = null;
    clickedIvRightBase.setOnClickListener(null);
    clickedIvRightBase = null;
    clickedTvRightTextBase.setOnClickListener(null);
    clickedTvRightTextBase = null;
  }
}
