/*
 * Binds HKDetailActivity's fields to views in its layout and sends clicks on four of them to the
 * activity's single onViewClicked handler, using Butter Knife's lookup helpers. The constructor
 * lets the base binding run first and then assigns each field. unbind reverses this: it nulls the
 * fields, removes the click listeners and then calls the base class. The target reference marks a
 * live binding, so an instance can be unbound only once.
 */
package com.jalmetor.blackcard.my.ordercenter.ui.housekeeper;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseMVPActivity_ViewBinding;

public class HKDetailActivity_ViewBinding extends MBaseMVPActivity_ViewBinding {
  /**
   * Non-null while the binding is live; unbind clears it and uses that null to reject a second
   * call.
   */
  private HKDetailActivity target;

  /**
   * The clickable views are kept here, apart from the activity's fields, so unbind can still
   * remove their listeners after those fields are nulled.
   */
  private View tvCanseView;
  private View tvTopayView;
  private View tvDeleteView;
  private View tvCopyView;

  @UiThread
  public HKDetailActivity_ViewBinding(HKDetailActivity target) {
    // Uses the window's decor view as the search root, so every id below is looked up across the
    // whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HKDetailActivity_ViewBinding(final HKDetailActivity target, View source) {
    // The base binding runs first, so its own views are set up before this class adds more.
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws, naming the field, when the id is missing from source or the view
    // has another type. A layout that drops one of these ids therefore stops binding instead of
    // leaving a null field.
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvKind = Utils.findRequiredViewAsType(source, R.id.tv_kind, "field 'tvKind'", TextView.class);
    target.tvHk = Utils.findRequiredViewAsType(source, R.id.tv_hk, "field 'tvHk'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPayKind = Utils.findRequiredViewAsType(source, R.id.tv_payKind, "field 'tvPayKind'", TextView.class);
    target.tvYouhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tvYouhui'", TextView.class);
    target.tvZongjia = Utils.findRequiredViewAsType(source, R.id.tv_zongjia, "field 'tvZongjia'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.order = Utils.findRequiredViewAsType(source, R.id.order, "field 'order'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    // The found view serves as the field, the stored reference and the listener host. The
    // description names both the field and the method, so a failed lookup reports both.
    view = Utils.findRequiredView(source, R.id.tv_canse, "field 'tvCanse' and method 'onViewClicked'");
    target.tvCanse = Utils.castView(view, R.id.tv_canse, "field 'tvCanse'", TextView.class);
    tvCanseView = view;
    // The debouncing listener ignores a click that arrives while another debounced click is still
    // being handled, so a quick double tap reaches the activity once. All four views share
    // onViewClicked, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_topay, "field 'tvTopay' and method 'onViewClicked'");
    target.tvTopay = Utils.castView(view, R.id.tv_topay, "field 'tvTopay'", TextView.class);
    tvTopayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPayOrCanso = Utils.findRequiredViewAsType(source, R.id.ll_payOrCanso, "field 'llPayOrCanso'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View with no type check, so a widget of any type with this id is accepted;
    // vBg below works the same way.
    target.layBtn = Utils.findRequiredView(source, R.id.lay_btn, "field 'layBtn'");
    target.tvStateDes = Utils.findRequiredViewAsType(source, R.id.tv_state_des, "field 'tvStateDes'", TextView.class);
    target.layYouhui = Utils.findRequiredViewAsType(source, R.id.lay_youhui, "field 'layYouhui'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vBg = Utils.findRequiredView(source, R.id.v_bg, "field 'vBg'");
    target.tvDeleteS = Utils.findRequiredViewAsType(source, R.id.tv_delete_s, "field 'tvDeleteS'", TextView.class);
  }

  @Override
  public void unbind() {
    HKDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvState = null;
    target.tvName = null;
    target.tvKind = null;
    target.tvHk = null;
    target.tvPrice = null;
    target.tvPayKind = null;
    target.tvYouhui = null;
    target.tvZongjia = null;
    target.tvTime = null;
    target.order = null;
    target.tvOrder = null;
    target.tvCanse = null;
    target.tvTopay = null;
    target.llPayOrCanso = null;
    target.tvDelete = null;
    target.layBtn = null;
    target.tvStateDes = null;
    target.layYouhui = null;
    target.tvCopy = null;
    target.vBg = null;
    target.tvDeleteS = null;

    // Each anonymous listener holds the activity, so removing it drops that reference from the
    // view.
    tvCanseView.setOnClickListener(null);
    tvCanseView = null;
    tvTopayView.setOnClickListener(null);
    tvTopayView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;

    super.unbind();
  }
}
