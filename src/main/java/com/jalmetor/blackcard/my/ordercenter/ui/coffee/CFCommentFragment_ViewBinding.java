/*
 * Binds the fragment's five view fields by looking up each id in the inflated layout and casting
 * the view to the field's type, and clears them again on unbind. A missing id or a wrong type
 * fails at bind time with an exception naming the field, rather than as a later null dereference.
 * The binding holds its target until unbind, which nulls it first, so a second call throws.
 */
package com.jalmetor.blackcard.my.ordercenter.ui.coffee;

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

public class CFCommentFragment_ViewBinding implements Unbinder {
  private CFCommentFragment target;

  @UiThread
  public CFCommentFragment_ViewBinding(CFCommentFragment target, View source) {
    this.target = target;

    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.refreshLay = Utils.findRequiredViewAsType(source, R.id.refresh_lay, "field 'refreshLay'", SmartRefreshLayout.class);
    target.vBg = Utils.findRequiredView(source, R.id.v_bg, "field 'vBg'");
    target.tvDeleteS = Utils.findRequiredViewAsType(source, R.id.tv_delete_s, "field 'tvDeleteS'", TextView.class);
    target.viewEmptey = Utils.findRequiredViewAsType(source, R.id.view_emptey, "field 'viewEmptey'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CFCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvComment = null;
    target.refreshLay = null;
    target.vBg = null;
    target.tvDeleteS = null;
    target.viewEmptey = null;
  }
}
