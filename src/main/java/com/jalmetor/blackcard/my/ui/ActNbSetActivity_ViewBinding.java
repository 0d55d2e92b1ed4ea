/*
 * Binds ActNbSetActivity's views for Butter Knife. The constructor finds each required view by ID,
 * stores it in the activity's fields and gives five views a debouncing click listener that
 * forwards to onViewClicked. unbind reverses this by clearing the fields and listeners, and it can
 * run only once.
 */
package com.jalmetor.blackcard.my.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity_ViewBinding;

public class ActNbSetActivity_ViewBinding extends MBaseActivity_ViewBinding {
  /**
   * Null after unbind, so a second unbind call throws.
   */
  private ActNbSetActivity target;

  /**
   * Each clickable view is kept here so unbind can detach its listener. This includes ll_alipay,
   * which has no activity field.
   */
  private View titleLeftOneView;
  private View llWechatView;
  private View llChangemimaView;
  private View llCardNumberView;
  private View llAlipayView;

  @UiThread
  public ActNbSetActivity_ViewBinding(ActNbSetActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActNbSetActivity_ViewBinding(final ActNbSetActivity target, View source) {
    // The base class binds its own views before this class binds the activity's.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the ID is missing. The description names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.title_leftOne, "field 'titleLeftOne' and method 'onViewClicked'");
    target.titleLeftOne = Utils.castView(view, R.id.title_leftOne, "field 'titleLeftOne'", LinearLayout.class);
    titleLeftOneView = view;
    // Butter Knife's debouncing listener drops further clicks until its reset posted to the main
    // thread has run, which prevents double taps from opening screens twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers need only a lookup combined with a type-checked cast.
    target.titleTextCenter = Utils.findRequiredViewAsType(source, R.id.titleText_center, "field 'titleTextCenter'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onViewClicked'");
    target.llWechat = Utils.castView(view, R.id.ll_wechat, "field 'llWechat'", RelativeLayout.class);
    llWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_changemima, "field 'llChangemima' and method 'onViewClicked'");
    target.llChangemima = Utils.castView(view, R.id.ll_changemima, "field 'llChangemima'", RelativeLayout.class);
    llChangemimaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_cardNumber = Utils.findRequiredViewAsType(source, R.id.tv_cardNumber, "field 'tv_cardNumber'", TextView.class);
    target.tvChatNumber = Utils.findRequiredViewAsType(source, R.id.tv_chatNumber, "field 'tvChatNumber'", TextView.class);
    target.tv_alipay = Utils.findRequiredViewAsType(source, R.id.tv_alipay, "field 'tv_alipay'", TextView.class);
    target.iv_cardNumber = Utils.findRequiredViewAsType(source, R.id.iv_cardNumber, "field 'iv_cardNumber'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_cardNumber, "field 'll_cardNumber' and method 'onViewClicked'");
    target.ll_cardNumber = Utils.castView(view, R.id.ll_cardNumber, "field 'll_cardNumber'", RelativeLayout.class);
    llCardNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_alipay only needs a click listener, so no field is assigned, but the view must still
    // exist in the layout.
    view = Utils.findRequiredView(source, R.id.ll_alipay, "method 'onViewClicked'");
    llAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActNbSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call fails the null check above.
    this.target = null;

    target.titleLeftOne = null;
    target.titleTextCenter = null;
    target.tvPhone = null;
    target.llWechat = null;
    target.llChangemima = null;
    target.tv_cardNumber = null;
    target.tvChatNumber = null;
    target.tv_alipay = null;
    target.iv_cardNumber = null;
    target.ll_cardNumber = null;

    // Detaching the listeners removes the views' references to the activity through the listener
    // closures.
    titleLeftOneView.setOnClickListener(null);
    titleLeftOneView = null;
    llWechatView.setOnClickListener(null);
    llWechatView = null;
    llChangemimaView.setOnClickListener(null);
    llChangemimaView = null;
    llCardNumberView.setOnClickListener(null);
    llCardNumberView = null;
    llAlipayView.setOnClickListener(null);
    llAlipayView = null;

    // The base class's bindings are cleared last, after this class's own.
    super.unbind();
  }
}
