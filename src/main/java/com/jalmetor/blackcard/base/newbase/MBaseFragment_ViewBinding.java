/*
 * Looks up the shared title bar and body views under a fragment's inflated root view and stores
 * them in MBaseFragment's fields, and unbind sets them back to null. Unlike the activity binding,
 * it attaches no click listeners. It has no constructor that finds a root by itself, so the caller
 * must pass the view that holds these IDs.
 */
package com.jalmetor.blackcard.base.newbase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;

public class MBaseFragment_ViewBinding implements Unbinder {
  private MBaseFragment target;

  @UiThread
  public MBaseFragment_ViewBinding(MBaseFragment target, View source) {
    this.target = target;

    target.ivBackBase = Utils.findRequiredViewAsType(source, R.id.iv_back_base, "field 'ivBackBase'", LinearLayout.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivRightBase = Utils.findRequiredViewAsType(source, R.id.iv_right_base, "field 'ivRightBase'", ImageView.class);
    target.tvRightTextBase = Utils.findRequiredViewAsType(source, R.id.tv_rightText_base, "field 'tvRightTextBase'", TextView.class);
    target.baseBody = Utils.findRequiredViewAsType(source, R.id.base_body, "field 'baseBody'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MBaseFragment target = this.target;
    // A second call throws, so each binding can be unbound just once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackBase = null;
    target.tvBaseTitle = null;
    target.ivRightBase = null;
    target.tvRightTextBase = null;
    target.baseBody = null;
  }
}
