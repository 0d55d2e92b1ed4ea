/*
 * Binds four views of the success screen into CashBackSucesAct's fields and routes clicks on
 * tv_yue and btn_sure through debounced listeners to the activity's onViewClicked, which switches
 * on the view id. Those two views are also kept in private fields, so unbind can detach their
 * listeners before dropping the references. unbind may run only once, and the parent binds first
 * and unbinds last.
 */
package com.jalmetor.blackcard.prilafen.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity_ViewBinding;

public class CashBackSucesAct_ViewBinding extends MBaseActivity_ViewBinding {
  private CashBackSucesAct target;

  /**
   * Held only so unbind can remove their listeners; both are set from construction until unbind.
   */
  private View tvYueView;
  private View btnSureView;

  @UiThread
  public CashBackSucesAct_ViewBinding(CashBackSucesAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashBackSucesAct_ViewBinding(final CashBackSucesAct target, View source) {
    super(target, source);

    this.target = target;

    target.tvSucessRedDiamon = Utils.findRequiredViewAsType(source, R.id.tv_sucessRedDiamon, "field 'tvSucessRedDiamon'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_yue, "field 'tvYue' and method 'onViewClicked'");
    target.tvYue = Utils.castView(view, R.id.tv_yue, "field 'tvYue'", TextView.class);
    tvYueView = view;
    // Thanks to debouncing, a quick double tap on tv_yue opens the detail screen once rather than
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CashBackSucesAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSucessRedDiamon = null;
    target.tvYue = null;
    target.tvTime = null;
    target.btnSure = null;

    // Removing the listeners matters because each anonymous listener holds the activity.
    tvYueView.setOnClickListener(null);
    tvYueView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;

    super.unbind();
  }
}
