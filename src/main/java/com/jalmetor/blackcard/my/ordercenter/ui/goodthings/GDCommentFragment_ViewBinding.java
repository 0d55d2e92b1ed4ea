/*
 * Binds GDCommentFragment's empty placeholder, list, refresh layout, overlay and delete message
 * from the fragment's view, and unbind sets those five fields back to null. It implements Unbinder
 * directly rather than extending a base binding, so no shared binding runs first. It also sets no
 * click listeners, so unbind has nothing else to release.
 */
package com.jalmetor.blackcard.my.ordercenter.ui.goodthings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GDCommentFragment_ViewBinding implements Unbinder {
  private GDCommentFragment target;

  @UiThread
  public GDCommentFragment_ViewBinding(GDCommentFragment target, View source) {
    this.target = target;

    target.viewEmptey = Utils.findRequiredViewAsType(source, R.id.view_emptey, "field 'viewEmptey'", LinearLayout.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.refreshLay = Utils.findRequiredViewAsType(source, R.id.refreshLay, "field 'refreshLay'", SmartRefreshLayout.class);
    // vBg is found without a class check, so any View type fits.
    target.vBg = Utils.findRequiredView(source, R.id.v_bg, "field 'vBg'");
    target.tvDeleteS = Utils.findRequiredViewAsType(source, R.id.tv_delete_s, "field 'tvDeleteS'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GDCommentFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call; @CallSuper requires
    // subclasses that override unbind to call this one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewEmptey = null;
    target.rvComment = null;
    target.refreshLay = null;
    target.vBg = null;
    target.tvDeleteS = null;
  }
}
