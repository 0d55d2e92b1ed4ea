/*
 * Connects MyCircileActivity's annotated fields to views under a root view and sends clicks on
 * three views to onViewClicked. unbind reverses all of it. Of those three, ll_back_bg has a
 * listener but no field in the activity, so only this object keeps a reference to it. Every lookup
 * is required, so the layout must contain all of these ids once the constructor runs.
 */
package com.jalmetor.blackcard.prilafen.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseMVPActivity_ViewBinding;
import com.jalmetor.blackcard.view.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCircileActivity_ViewBinding extends MBaseMVPActivity_ViewBinding {
  /**
   * Non-null between construction and unbind; unbind uses it to detect a second call.
   */
  private MyCircileActivity target;

  /**
   * Views kept only so unbind can remove their click listeners.
   */
  private View llBackView;
  private View icCircleImageTitleView;
  private View llBackBgView;

  @UiThread
  public MyCircileActivity_ViewBinding(MyCircileActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCircileActivity_ViewBinding(final MyCircileActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // These calls throw if the id is missing or the view has another type. The text names the
    // field that failed.
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.refreshLay = Utils.findRequiredViewAsType(source, R.id.refresh_lay, "field 'refreshLay'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // A debouncing listener, so a rapid double tap on back calls onViewClicked, and so finish,
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_circleImage_title, "field 'icCircleImageTitle' and method 'onViewClicked'");
    target.icCircleImageTitle = Utils.castView(view, R.id.ic_circleImage_title, "field 'icCircleImageTitle'", CircleImageView.class);
    icCircleImageTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.llTitleBg = Utils.findRequiredViewAsType(source, R.id.ll_title_bg, "field 'llTitleBg'", LinearLayout.class);
    // This view is bound only for its click. The description names just the method, and the view
    // is stored only here.
    view = Utils.findRequiredView(source, R.id.ll_back_bg, "method 'onViewClicked'");
    llBackBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCircileActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvComment = null;
    target.refreshLay = null;
    target.llBack = null;
    target.icCircleImageTitle = null;
    target.tvNick = null;
    target.llTitleBg = null;

    // Listeners are detached through the saved views. ll_back_bg has no activity field that could
    // reach it.
    llBackView.setOnClickListener(null);
    llBackView = null;
    icCircleImageTitleView.setOnClickListener(null);
    icCircleImageTitleView = null;
    llBackBgView.setOnClickListener(null);
    llBackBgView = null;

    // The base class clears its own bindings after this class.
    super.unbind();
  }
}
