/*
 * Wires RechargeActivity's views on construction and undoes the wiring in unbind. The constructor
 * finds each required view by id, assigns six fields directly and btnCommit after a cast, and
 * attaches debouncing click listeners that all call target.onViewClicked, which must tell the
 * clicked view apart by id. The clicked views are also kept here so unbind can remove their
 * listeners. unbind nulls the target's fields and then lets the base binding finish, and a second
 * call throws.
 */
package com.jalmetor.blackcard.prilafen.util.business;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseMVPActivity_ViewBinding;

/**
 * Binds RechargeActivity's fields and its click handler onViewClicked (commit, the two pay
 * methods, the agreement link and the agreement check row).
 */
public class RechargeActivity_ViewBinding extends MBaseMVPActivity_ViewBinding {
  /**
   * Non-null between construction and unbind; unbind treats null as already cleared.
   */
  private RechargeActivity target;

  /**
   * Kept only so unbind can detach the click listeners from these five views.
   */
  private View btnCommitView;
  private View relWchatPayView;
  private View relAliPayView;
  private View tvAgreeView;
  private View llCheckView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Binds against the activity's decor view, so the ids are searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    // The base binding runs first, so base-class fields are bound before these.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that error.
    target.rvChargeList = Utils.findRequiredViewAsType(source, R.id.rv_chargeList, "field 'rvChargeList'", RecyclerView.class);
    target.tvSelectMoney = Utils.findRequiredViewAsType(source, R.id.tv_selectMoney, "field 'tvSelectMoney'", TextView.class);
    target.ivCheckWx = Utils.findRequiredViewAsType(source, R.id.iv_checkWx, "field 'ivCheckWx'", ImageView.class);
    target.ivCheckAli = Utils.findRequiredViewAsType(source, R.id.iv_checkAli, "field 'ivCheckAli'", ImageView.class);
    target.ivAgree = Utils.findRequiredViewAsType(source, R.id.iv_agree, "field 'ivAgree'", CheckBox.class);
    target.tvTishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tvTishi'", TextView.class);
    // btn_commit is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on commit calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pay rows, the agreement text and the check row are click targets only, with no field on
    // the activity.
    view = Utils.findRequiredView(source, R.id.rel_wchatPay, "method 'onViewClicked'");
    relWchatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_aliPay, "method 'onViewClicked'");
    relAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check, "method 'onViewClicked'");
    llCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind fails here instead of nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChargeList = null;
    target.tvSelectMoney = null;
    target.ivCheckWx = null;
    target.ivCheckAli = null;
    target.ivAgree = null;
    target.tvTishi = null;
    target.btnCommit = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners that capture target.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    relWchatPayView.setOnClickListener(null);
    relWchatPayView = null;
    relAliPayView.setOnClickListener(null);
    relAliPayView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    llCheckView.setOnClickListener(null);
    llCheckView = null;

    // The base unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
