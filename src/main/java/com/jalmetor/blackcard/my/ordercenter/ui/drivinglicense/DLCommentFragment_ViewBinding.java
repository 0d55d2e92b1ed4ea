/*
 * Connects DLCommentFragment's view fields to the views of its inflated layout and releases them
 * again on unbind.
 */
package com.jalmetor.blackcard.my.ordercenter.ui.drivinglicense;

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

public class DLCommentFragment_ViewBinding implements Unbinder {
  private DLCommentFragment target;

  /**
   * Looks up each view by id in source and casts it to the field's type; a missing or wrongly
   * typed view makes the lookup throw with the field name in the message.
   */
  @UiThread
  public DLCommentFragment_ViewBinding(DLCommentFragment target, View source) {
    this.target = target;

    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.refreshLay = Utils.findRequiredViewAsType(source, R.id.refreshLay, "field 'refreshLay'", SmartRefreshLayout.class);
    target.vBg = Utils.findRequiredView(source, R.id.v_bg, "field 'vBg'");
    target.tvDeleteS = Utils.findRequiredViewAsType(source, R.id.tv_delete_s, "field 'tvDeleteS'", TextView.class);
    target.viewEmptey = Utils.findRequiredViewAsType(source, R.id.view_emptey, "field 'viewEmptey'", LinearLayout.class);
  }

  /**
   * Clears the fragment's view fields so they no longer hold views after teardown; target is
   * nulled first, so a second call throws instead of running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    DLCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvComment = null;
    target.refreshLay = null;
    target.vBg = null;
    target.tvDeleteS = null;
    target.viewEmptey = null;
  }
}
