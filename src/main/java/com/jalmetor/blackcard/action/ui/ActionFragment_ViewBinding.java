/*
 * Wires ActionFragment's @BindView fields and its @OnClick handler to views found in the inflated
 * layout, and undoes this on unbind. The constructor looks up each required view by id, failing if
 * one is missing or of the wrong type, and sets a debouncing click listener on the right title
 * image that calls onViewClicked. unbind clears target first, so a second call throws; it then
 * nulls each bound field and removes the listener through the kept view reference.
 */
package com.jalmetor.blackcard.action.ui;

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

public class ActionFragment_ViewBinding implements Unbinder {
  private ActionFragment target;

  private View ivImageRightOneView;

  @UiThread
  public ActionFragment_ViewBinding(final ActionFragment target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.refreshLay = Utils.findRequiredViewAsType(source, R.id.refresh_lay, "field 'refreshLay'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_imageRightOne, "field 'ivImageRightOne' and method 'onViewClicked'");
    target.ivImageRightOne = Utils.castView(view, R.id.iv_imageRightOne, "field 'ivImageRightOne'", ImageView.class);
    // Kept so unbind can still remove the click listener after the target field has been nulled.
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
    ActionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rvComment = null;
    target.refreshLay = null;
    target.ivImageRightOne = null;

    ivImageRightOneView.setOnClickListener(null);
    ivImageRightOneView = null;
  }
}
