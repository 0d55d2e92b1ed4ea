/*
 * Looks up each view of DLDetailActivity's layout by resource id, stores it in the matching
 * activity field, and sends clicks on the copy, to-pay and pay-or-cancel views to the activity's
 * single onViewClicked handler. The constructor fills these fields after the base binding has run.
 * unbind reverses the work: it nulls every field and detaches the three listeners, then hands off
 * to the base unbind. Unbinding can happen only once, because the target is cleared on the first
 * call.
 */
package com.jalmetor.blackcard.my.ordercenter.ui.drivinglicense;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseMVPActivity_ViewBinding;

public class DLDetailActivity_ViewBinding extends MBaseMVPActivity_ViewBinding {
  /**
   * Held only between construction and unbind and null afterwards; unbind uses that null to detect
   * a second call.
   */
  private DLDetailActivity target;

  /**
   * The clickable views are kept apart from the activity fields because unbind must still reach
   * them to remove their listeners after those fields are nulled.
   */
  private View tvCopyView;
  private View tvTopayView;
  private View llPayOrCansoView;

  @UiThread
  public DLDetailActivity_ViewBinding(DLDetailActivity target) {
    // Without an explicit root, every lookup searches the whole window decor view, so each
    // required id must exist somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DLDetailActivity_ViewBinding(final DLDetailActivity target, View source) {
    // The base binding runs first, so the fields it owns are bound before this class binds its
    // own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error message.
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvStateDes = Utils.findRequiredViewAsType(source, R.id.tv_state_des, "field 'tvStateDes'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvKind = Utils.findRequiredViewAsType(source, R.id.tv_kind, "field 'tvKind'", TextView.class);
    target.tvHk = Utils.findRequiredViewAsType(source, R.id.tv_hk, "field 'tvHk'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPayKind = Utils.findRequiredViewAsType(source, R.id.tv_payKind, "field 'tvPayKind'", TextView.class);
    target.tvYouhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tvYouhui'", TextView.class);
    target.layYouhui = Utils.findRequiredViewAsType(source, R.id.lay_youhui, "field 'layYouhui'", RelativeLayout.class);
    target.tvBlackkey = Utils.findRequiredViewAsType(source, R.id.tv_blackkey, "field 'tvBlackkey'", TextView.class);
    target.layBlackkey = Utils.findRequiredViewAsType(source, R.id.lay_blackkey, "field 'layBlackkey'", RelativeLayout.class);
    target.tvZongjia = Utils.findRequiredViewAsType(source, R.id.tv_zongjia, "field 'tvZongjia'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.order = Utils.findRequiredViewAsType(source, R.id.order, "field 'order'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    // The field, the saved view and the click listener all come from this one lookup, so they
    // refer to the same view instance.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    tvCopyView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same handler with the clicked view, so the activity has to
        // tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvCanse = Utils.findRequiredViewAsType(source, R.id.tv_canse, "field 'tvCanse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_topay, "field 'tvTopay' and method 'onViewClicked'");
    target.tvTopay = Utils.castView(view, R.id.tv_topay, "field 'tvTopay'", TextView.class);
    tvTopayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_payOrCanso, "field 'llPayOrCanso' and method 'onViewClicked'");
    target.llPayOrCanso = Utils.castView(view, R.id.ll_payOrCanso, "field 'llPayOrCanso'", LinearLayout.class);
    llPayOrCansoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    // layBtn is bound without a class check, so any View type fits.
    target.layBtn = Utils.findRequiredView(source, R.id.lay_btn, "field 'layBtn'");
    target.tvShoujian = Utils.findRequiredViewAsType(source, R.id.tv_shoujian, "field 'tvShoujian'", TextView.class);
  }

  @Override
  public void unbind() {
    DLDetailActivity target = this.target;
    // A second unbind fails at once instead of working on state that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvState = null;
    target.tvStateDes = null;
    target.tvName = null;
    target.tvKind = null;
    target.tvHk = null;
    target.tvPrice = null;
    target.tvPayKind = null;
    target.tvYouhui = null;
    target.layYouhui = null;
    target.tvBlackkey = null;
    target.layBlackkey = null;
    target.tvZongjia = null;
    target.tvTime = null;
    target.order = null;
    target.tvOrder = null;
    target.tvCopy = null;
    target.tvCanse = null;
    target.tvTopay = null;
    target.llPayOrCanso = null;
    target.tvDelete = null;
    target.layBtn = null;
    target.tvShoujian = null;

    // Listeners are removed through the saved views, which the constructor sets whenever it
    // completes.
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    tvTopayView.setOnClickListener(null);
    tvTopayView = null;
    llPayOrCansoView.setOnClickListener(null);
    llPayOrCansoView = null;

    // The base unbind runs last, after this class has released its own references.
    super.unbind();
  }
}
