/*
 * Binds NewFindDetailActivity's views and click handling for Butter Knife. The constructor fills
 * five typed fields on the activity and attaches click handlers to the like, gift and share bottom
 * layouts. Those three views get no activity field and forward clicks to onViewClicked. unbind
 * reverses both steps and then calls the base unbind.
 */
package com.jalmetor.blackcard.circle.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseMVPActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewFindDetailActivity_ViewBinding extends MBaseMVPActivity_ViewBinding {
  /**
   * Nulled by unbind so a repeated unbind can be detected.
   */
  private NewFindDetailActivity target;

  /**
   * These click-only views are held here only so unbind can remove their listeners.
   */
  private View layLikessBottomView;
  private View layGiftBottomView;
  private View layShairBottomView;

  @UiThread
  public NewFindDetailActivity_ViewBinding(NewFindDetailActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewFindDetailActivity_ViewBinding(final NewFindDetailActivity target, View source) {
    // The base class binds its own views first.
    super(target, source);

    this.target = target;

    View view;
    // Each typed lookup throws if the id is absent or the view is of another type.
    target.ivGiftF = Utils.findRequiredViewAsType(source, R.id.iv_gift_f, "field 'ivGiftF'", ImageView.class);
    target.refreshLay = Utils.findRequiredViewAsType(source, R.id.refresh_lay, "field 'refreshLay'", SmartRefreshLayout.class);
    target.tvLikeCountBottom = Utils.findRequiredViewAsType(source, R.id.tv_likeCount_bottom, "field 'tvLikeCountBottom'", TextView.class);
    target.tvGiftCountBottom = Utils.findRequiredViewAsType(source, R.id.tv_giftCount_bottom, "field 'tvGiftCountBottom'", TextView.class);
    target.ivLikeBottom = Utils.findRequiredViewAsType(source, R.id.iv_like_bottom, "field 'ivLikeBottom'", ImageView.class);
    // A lookup with only a method description: the view is needed for its click, not as a field.
    view = Utils.findRequiredView(source, R.id.lay_likess_bottom, "method 'onViewClicked'");
    layLikessBottomView = view;
    // The debouncing listener ignores a click that comes in while an earlier one is still being
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_gift_bottom, "method 'onViewClicked'");
    layGiftBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_shair_bottom, "method 'onViewClicked'");
    layShairBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewFindDetailActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGiftF = null;
    target.refreshLay = null;
    target.tvLikeCountBottom = null;
    target.tvGiftCountBottom = null;
    target.ivLikeBottom = null;

    // Detaching listeners releases the views' references to the activity.
    layLikessBottomView.setOnClickListener(null);
    layLikessBottomView = null;
    layGiftBottomView.setOnClickListener(null);
    layGiftBottomView = null;
    layShairBottomView.setOnClickListener(null);
    layShairBottomView = null;

    // The base unbind runs last, after this class's own state is cleared.
    super.unbind();
  }
}
