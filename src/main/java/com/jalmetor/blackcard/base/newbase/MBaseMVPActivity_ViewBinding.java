/*
 * Binds the activity's base layout views into its fields. Clicks on the back, right-icon and
 * right-text views are sent to the activity's onViewClicked. Construction looks up each view under
 * the source root and fails if one is missing or has the wrong type. It keeps the clickable views
 * so their listeners can be removed later. unbind may run only once: it clears the fields and
 * listeners, and a second call throws.
 */
package com.jalmetor.blackcard.base.newbase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;

public class MBaseMVPActivity_ViewBinding implements Unbinder {
  private MBaseMVPActivity target;

  private View ivBackBaseView;
  private View ivRightBaseView;
  private View tvRightTextBaseView;

  @UiThread
  public MBaseMVPActivity_ViewBinding(MBaseMVPActivity target) {
    // With no source given, lookups start at the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MBaseMVPActivity_ViewBinding(final MBaseMVPActivity target, View source) {
    this.target = target;

    View view;
    target.baseBody = Utils.findRequiredViewAsType(source, R.id.base_body, "field 'baseBody'", LinearLayout.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    // The view is fetched first and then cast, so the same instance can be both the field and the
    // click target.
    view = Utils.findRequiredView(source, R.id.iv_back_base, "field 'ivBackBase' and method 'onViewClicked'");
    target.ivBackBase = Utils.castView(view, R.id.iv_back_base, "field 'ivBackBase'", LinearLayout.class);
    ivBackBaseView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked, which
    // tells views apart by the passed View.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_base, "field 'ivRightBase' and method 'onViewClicked'");
    target.ivRightBase = Utils.castView(view, R.id.iv_right_base, "field 'ivRightBase'", ImageView.class);
    ivRightBaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rightText_base, "field 'tvRightTextBase' and method 'onViewClicked'");
    target.tvRightTextBase = Utils.castView(view, R.id.tv_rightText_base, "field 'tvRightTextBase'", TextView.class);
    tvRightTextBaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MBaseMVPActivity target = this.target;
    // Clearing target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseBody = null;
    target.tvBaseTitle = null;
    target.ivBackBase = null;
    target.ivRightBase = null;
    target.tvRightTextBase = null;

    // Listeners are removed through the views kept in this binding, because the activity's own
    // fields were nulled above.
    ivBackBaseView.setOnClickListener(null);
    ivBackBaseView = null;
    ivRightBaseView.setOnClickListener(null);
    ivRightBaseView = null;
    tvRightTextBaseView.setOnClickListener(null);
    tvRightTextBaseView = null;
  }
}
