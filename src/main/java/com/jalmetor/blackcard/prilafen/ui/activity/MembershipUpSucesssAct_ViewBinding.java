/*
 * Finds the required btn_sure view in MembershipUpSucesssAct's layout, casts it to Button and
 * stores it in the activity's btnSure field. It then attaches a debounced click listener that
 * calls the activity's no-argument onViewClicked. unbind reverses this exactly once: it clears the
 * field, detaches the listener and then lets the superclass clear its own bindings. A second call
 * throws IllegalStateException.
 */
package com.jalmetor.blackcard.prilafen.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity_ViewBinding;

public class MembershipUpSucesssAct_ViewBinding extends MBaseActivity_ViewBinding {
  private MembershipUpSucesssAct target;

  private View btnSureView;

  @UiThread
  public MembershipUpSucesssAct_ViewBinding(MembershipUpSucesssAct target) {
    // The decor view is used as the root, so the activity's content view must already be set or
    // the required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MembershipUpSucesssAct_ViewBinding(final MembershipUpSucesssAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MembershipUpSucesssAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSure = null;

    btnSureView.setOnClickListener(null);
    btnSureView = null;

    super.unbind();
  }
}
