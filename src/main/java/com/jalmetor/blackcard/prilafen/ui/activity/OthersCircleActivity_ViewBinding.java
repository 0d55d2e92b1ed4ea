/*
 * Connects OthersCircleActivity to its layout: the constructor finds each required view in the
 * source view, casts it into the activity's fields and gives the back, back-background and
 * title-avatar views debouncing click listeners that call onViewClicked. unbind undoes this by
 * clearing the fields and listeners, and it can succeed only once.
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

public class OthersCircleActivity_ViewBinding extends MBaseMVPActivity_ViewBinding {
  /**
   * Kept so unbind can clear the activity's fields; set to null there, which marks the binding as
   * cleared.
   */
  private OthersCircleActivity target;

  /**
   * Clickable views kept only so unbind can detach their listeners; the back-background one has no
   * field in the activity.
   */
  private View llBackView;
  private View icCircleImageTitleView;
  private View llBackBgView;

  @UiThread
  public OthersCircleActivity_ViewBinding(OthersCircleActivity target) {
    // With no explicit source the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OthersCircleActivity_ViewBinding(final OthersCircleActivity target, View source) {
    // The base binding runs first, binding the base activity's views before these.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type, and the quoted text
    // names the field or method in that error.
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.refreshLay = Utils.findRequiredViewAsType(source, R.id.refresh_lay, "field 'refreshLay'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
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
    // Looked up only to attach the click listener, so nothing is cast or stored in the activity.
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
    OthersCircleActivity target = this.target;
    // A second call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvComment = null;
    target.refreshLay = null;
    target.llBack = null;
    target.icCircleImageTitle = null;
    target.tvNick = null;
    target.llTitleBg = null;

    // Listeners are removed so these views no longer hold the activity through the anonymous
    // listener classes.
    llBackView.setOnClickListener(null);
    llBackView = null;
    icCircleImageTitleView.setOnClickListener(null);
    icCircleImageTitleView = null;
    llBackBgView.setOnClickListener(null);
    llBackBgView = null;

    // Base bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
