/*
 * Connects AlipayBindingActivity's annotated fields and click handler to views found under a
 * source view, and undoes both in unbind. The one-argument constructor uses the activity window's
 * decor view as the source. Both buttons route clicks through DebouncingOnClickListener to the
 * activity's onViewClicked, which switches on the view id. unbind clears the fields, detaches both
 * listeners and then calls the parent's unbind. It may run only once, because the target is nulled
 * on the first call.
 */
package com.jalmetor.blackcard.prilafen.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseMVPActivity_ViewBinding;

public class AlipayBindingActivity_ViewBinding extends MBaseMVPActivity_ViewBinding {
  private AlipayBindingActivity target;

  /**
   * The button views are kept here only so unbind can remove their listeners later.
   */
  private View view7f0904bd;

  private View view7f0904ba;

  @UiThread
  public AlipayBindingActivity_ViewBinding(AlipayBindingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlipayBindingActivity_ViewBinding(final AlipayBindingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails with an exception if the id is absent from the layout or the view has a
    // different type. A layout mismatch therefore shows up at bind time, not as a later null
    // field.
    target.tvAliNumber = Utils.findRequiredViewAsType(source, R.id.tv_aliNumber, "field 'tvAliNumber'", EditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.edPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phoneNumber, "field 'edPhoneNumber'", TextView.class);
    target.edVCode = Utils.findRequiredViewAsType(source, R.id.ed_vCode, "field 'edVCode'", EditText.class);
    // The get-code view is looked up once and then serves both as the tvBtnGetCode field and as a
    // click source.
    view = Utils.findRequiredView(source, R.id.tvBtn_getCode, "field 'tvBtnGetCode' and method 'onViewClicked'");
    target.tvBtnGetCode = Utils.castView(view, R.id.tvBtn_getCode, "field 'tvBtnGetCode'", TextView.class);
    view7f0904ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The commit button has no field of its own; it is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.tvBtn_commit, "method 'onViewClicked'");
    view7f0904bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AlipayBindingActivity target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAliNumber = null;
    target.tvName = null;
    target.edPhoneNumber = null;
    target.edVCode = null;
    target.tvBtnGetCode = null;

    view7f0904ba.setOnClickListener(null);
    view7f0904ba = null;
    view7f0904bd.setOnClickListener(null);
    view7f0904bd = null;

    // The parent's bindings are released after this class's own ones.
    super.unbind();
  }
}
