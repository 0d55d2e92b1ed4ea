/*
 * Wires the cash-back screen's views into CashBackAct's fields and sends clicks on seven of them
 * to the activity's single onViewClicked handler, then undoes all of it on unbind. The constructor
 * looks up each view by resource id under the source view. Views that also get a click handler are
 * kept in private fields, so unbind can detach their listeners. The parent class binds first and
 * unbinds last, and unbind may run only once after construction.
 */
package com.jalmetor.blackcard.prilafen.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseMVPActivity_ViewBinding;

public class CashBackAct_ViewBinding extends MBaseMVPActivity_ViewBinding {
  /**
   * Set from construction until unbind; unbind treats null as the sign that the bindings were
   * already cleared.
   */
  private CashBackAct target;

  /**
   * Clickable views are held here apart from the activity's fields because ll_check, tv_agree and
   * tv_tixianguizel have no activity field, yet unbind still needs a handle on them to remove
   * their listeners.
   */
  private View tvCommitView;
  private View tvToBindAliView;
  private View ivBackView;
  private View tvRightTextView;
  private View llCheckView;
  private View tvAgreeView;
  private View tvTixianguizelView;

  @UiThread
  public CashBackAct_ViewBinding(CashBackAct target) {
    // The window's decor view is the lookup root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashBackAct_ViewBinding(final CashBackAct target, View source) {
    super(target, source);

    this.target = target;

    // The lookup throws if the id is absent or the view is not a TextView, and the quoted
    // description names the field in the message.
    target.tvAliNumber = Utils.findRequiredViewAsType(source, R.id.tv_aliNumber, "field 'tvAliNumber'", TextView.class);
    View view;
    // A view with both a field and a click handler is found once, then cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    // The debouncing listener ignores further clicks until the main thread has re-enabled it, so a
    // fast double tap on commit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method, so the activity must tell them apart by the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.ivAgree = Utils.findRequiredViewAsType(source, R.id.iv_agree, "field 'ivAgree'", CheckBox.class);
    target.tvTishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tvTishi'", TextView.class);
    target.tvCanyue = Utils.findRequiredViewAsType(source, R.id.tv_canyue, "field 'tvCanyue'", TextView.class);
    target.tvCanmoney = Utils.findRequiredViewAsType(source, R.id.tv_canmoney, "field 'tvCanmoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_toBindAli, "field 'tv_toBindAli' and method 'onViewClicked'");
    target.tv_toBindAli = Utils.castView(view, R.id.tv_toBindAli, "field 'tv_toBindAli'", TextView.class);
    tvToBindAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ed_getCount = Utils.findRequiredViewAsType(source, R.id.ed_getCount, "field 'ed_getCount'", EditText.class);
    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    target.cashBackTip = Utils.findRequiredViewAsType(source, R.id.cash_back_tv_tip, "field 'cashBackTip'", TextView.class);
    // The iv_back id is cast to LinearLayout here, so changing that element's type in the layout
    // would make this lookup throw.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back_base' and method 'onViewClicked'");
    target.iv_back_base = Utils.castView(view, R.id.iv_back, "field 'iv_back_base'", LinearLayout.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rightText, "field 'tv_rightText_base' and method 'onViewClicked'");
    target.tv_rightText_base = Utils.castView(view, R.id.tv_rightText, "field 'tv_rightText_base'", TextView.class);
    tvRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three ids get a listener only; nothing is assigned to the activity.
    view = Utils.findRequiredView(source, R.id.ll_check, "method 'onViewClicked'");
    llCheckView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_tixianguizel, "method 'onViewClicked'");
    tvTixianguizelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CashBackAct target = this.target;
    // A second unbind throws here instead of calling setOnClickListener on fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references into the view tree once the screen is
    // torn down.
    target.tvAliNumber = null;
    target.tvCommit = null;
    target.ivAgree = null;
    target.tvTishi = null;
    target.tvCanyue = null;
    target.tvCanmoney = null;
    target.tv_toBindAli = null;
    target.ed_getCount = null;
    target.ll_bg = null;
    target.cashBackTip = null;
    target.iv_back_base = null;
    target.tv_rightText_base = null;

    // Each listener is removed before its view reference is dropped, because every anonymous
    // listener holds the activity and would keep it reachable from that view.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    tvToBindAliView.setOnClickListener(null);
    tvToBindAliView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightTextView.setOnClickListener(null);
    tvRightTextView = null;
    llCheckView.setOnClickListener(null);
    llCheckView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    tvTixianguizelView.setOnClickListener(null);
    tvTixianguizelView = null;

    // The parent clears its own bindings last, the reverse of the constructor, where it bound
    // first.
    super.unbind();
  }
}
