/*
 * Connects NewOrderCenterActivity's view fields to views found by id in a source view, and sends
 * clicks on iv_back and ll_title to onViewClicked through debounced listeners. unbind clears every
 * field and listener set here, and it may run only once.
 */
package com.jalmetor.blackcard.my.ordercenter.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity_ViewBinding;

public class NewOrderCenterActivity_ViewBinding extends MBaseActivity_ViewBinding {
  private NewOrderCenterActivity target;

  /**
   * Kept so unbind can remove the click listener; target.ivBack is cleared separately.
   */
  private View ivBackView;

  private View llTitleView;

  @UiThread
  public NewOrderCenterActivity_ViewBinding(NewOrderCenterActivity target) {
    // Uses the window's decor view as the source, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewOrderCenterActivity_ViewBinding(final NewOrderCenterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from source, so
    // every listed view must be in the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    ivBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleImage = Utils.findRequiredViewAsType(source, R.id.iv_titleImage, "field 'ivTitleImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_title, "field 'llTitle' and method 'onViewClicked'");
    target.llTitle = Utils.castView(view, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    llTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.laReplace = Utils.findRequiredViewAsType(source, R.id.la_replace, "field 'laReplace'", FrameLayout.class);
    target.layTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'layTitle'", RelativeLayout.class);
    // viewBg is a plain View, so no type cast is checked here.
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
  }

  @Override
  public void unbind() {
    NewOrderCenterActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivTitleImage = null;
    target.llTitle = null;
    target.laReplace = null;
    target.layTitle = null;
    target.viewBg = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llTitleView.setOnClickListener(null);
    llTitleView = null;

    // The base binding is released after this class's own fields and listeners.
    super.unbind();
  }
}
