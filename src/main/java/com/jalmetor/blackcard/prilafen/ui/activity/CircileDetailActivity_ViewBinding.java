/*
 * Connects CircileDetailActivity's annotated fields to views found under a root view, and forwards
 * clicks on four of them to onViewClicked. unbind reverses all of it. The constructor must run
 * after the activity's layout is set, because each required lookup fails when its id is absent.
 * The click views are also kept in this object's own fields, so their listeners can still be
 * removed after the activity's fields are nulled.
 */
package com.jalmetor.blackcard.prilafen.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseMVPActivity_ViewBinding;
import com.jalmetor.blackcard.prilafen.widget.WrappingViewPager;
import com.jalmetor.blackcard.view.CircleImageView;

public class CircileDetailActivity_ViewBinding extends MBaseMVPActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private CircileDetailActivity target;

  /**
   * These four views are kept only so unbind can detach their click listeners.
   */
  private View llBackView;
  private View icCircleImageTitleView;
  private View llMoreView;
  private View ivCircleImageView;

  @UiThread
  public CircileDetailActivity_ViewBinding(CircileDetailActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircileDetailActivity_ViewBinding(final CircileDetailActivity target, View source) {
    // The base class binds its own fields first, then this class binds the detail screen's fields.
    super(target, source);

    this.target = target;

    View view;
    // The description string is used in the exception message if the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    // castView checks the view's type and throws if it is not a LinearLayout.
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener ignores clicks that arrive before the previous click's re-enable
    // runs on the main thread. A quick double tap therefore reaches onViewClicked once.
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
    // These views have no click handler, so lookup and cast are done in one call and no extra
    // reference is kept.
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    llMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vpImagelist = Utils.findRequiredViewAsType(source, R.id.vp_imagelist, "field 'vpImagelist'", WrappingViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_circleImage, "field 'ivCircleImage' and method 'onViewClicked'");
    target.ivCircleImage = Utils.castView(view, R.id.iv_circleImage, "field 'ivCircleImage'", CircleImageView.class);
    ivCircleImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    CircileDetailActivity target = this.target;
    // A second call to unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views.
    target.llBack = null;
    target.icCircleImageTitle = null;
    target.tvNick = null;
    target.llMore = null;
    target.vpImagelist = null;
    target.ivCircleImage = null;
    target.tvTime = null;
    target.tvContent = null;

    // Listeners are removed through the saved views, because the matching activity fields were
    // nulled just above.
    llBackView.setOnClickListener(null);
    llBackView = null;
    icCircleImageTitleView.setOnClickListener(null);
    icCircleImageTitleView = null;
    llMoreView.setOnClickListener(null);
    llMoreView = null;
    ivCircleImageView.setOnClickListener(null);
    ivCircleImageView = null;

    // The base class clears its own bindings last.
    super.unbind();
  }
}
