/*
 * Connects MsglistActivity's two annotated fields to views in its layout and clears them again.
 * The one-argument constructor searches the window's decor view. unbind nulls both fields and then
 * lets the parent binding release its own.
 */
package com.jalmetor.blackcard.my.msgcenter.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity_ViewBinding;
import com.jalmetor.blackcard.widget.MyViewPager;

public class MsglistActivity_ViewBinding extends MBaseActivity_ViewBinding {
  private MsglistActivity target;

  @UiThread
  public MsglistActivity_ViewBinding(MsglistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsglistActivity_ViewBinding(MsglistActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required lookup: a missing id or a view of another type fails here instead of leaving the
    // field null.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewP = Utils.findRequiredViewAsType(source, R.id.view_p, "field 'viewP'", MyViewPager.class);
  }

  @Override
  public void unbind() {
    MsglistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above makes a second unbind throw.
    this.target = null;

    target.tablayout = null;
    target.viewP = null;

    super.unbind();
  }
}
