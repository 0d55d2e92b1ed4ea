/*
 * Wires the forgot-password screen to its layout. Each required view is looked up once in the
 * constructor, stored in the matching field of the target activity, and given a click listener
 * that forwards to target.onViewClicked; unbind undoes every step. The base binding is built first
 * and torn down last, so base views exist before this class binds and outlive its teardown. Each
 * view that has a listener is also kept in a private field, so the listener can be removed later
 * without touching the target.
 */
package com.jalmetor.blackcard.homepage.ui;

import android.support.annotation.UiThread;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity_ViewBinding;

/**
 * Binds the views of ForgetPsAcitivty by id and sends every click to target.onViewClicked. The
 * super call binds the base class views first.
 */
public class ForgetPsAcitivty_ViewBinding extends MBaseActivity_ViewBinding {
  private ForgetPsAcitivty target;
  /**
   * There is one field per clickable view, held here rather than on the target, because iv_gary
   * and title_leftOne have no target field and unbind needs every view to clear its listener.
   */
  private View view_iv_delete;
  private View view_ed_accountNumber;
  private View view_tv_getCode;
  private View view_ed_password;
  private View view_ed_newWore;
  private View view_iv_deleteNewWordl;
  private View view_login;
  private View view_iv_gary;
  private View view_title_leftOne;

  @UiThread
  public ForgetPsAcitivty_ViewBinding(ForgetPsAcitivty target) {
    // Uses the window's decor view as the lookup root, so any id in the whole window can be found.
    // It must run after the activity's content view is set, or the ids cannot be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPsAcitivty_ViewBinding(final ForgetPsAcitivty target, View source) {
    // Binds the base class views first, so they are already set when this constructor binds its
    // own.
    super(target, source);

    this.target = target;

    View view;
    target.guideline2 = Utils.findRequiredViewAsType(source, R.id.guideline2, "field 'guideline2'", Guideline.class);
    // findRequiredView throws when the id is absent from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    view_iv_delete = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled on
    // the main thread. A quick double tap, such as on the get-code button, therefore calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_accountNumber, "field 'edAccountNumber' and method 'onViewClicked'");
    target.edAccountNumber = Utils.castView(view, R.id.ed_accountNumber, "field 'edAccountNumber'", EditText.class);
    view_ed_accountNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'tvGetCode'", TextView.class);
    view_tv_getCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_password, "field 'edPassword' and method 'onViewClicked'");
    target.edPassword = Utils.castView(view, R.id.ed_password, "field 'edPassword'", EditText.class);
    view_ed_password = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_newWore, "field 'edNewWore' and method 'onViewClicked'");
    target.edNewWore = Utils.castView(view, R.id.ed_newWore, "field 'edNewWore'", EditText.class);
    view_ed_newWore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_deleteNewWordl, "field 'ivDeleteNewWordl' and method 'onViewClicked'");
    target.ivDeleteNewWordl = Utils.castView(view, R.id.iv_deleteNewWordl, "field 'ivDeleteNewWordl'", ImageView.class);
    view_iv_deleteNewWordl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    view_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only for its click: the target has no field for this view, so it is found but neither
    // cast nor stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_gary, "method 'onViewClicked'");
    view_iv_gary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_leftOne, "method 'onViewClicked'");
    view_title_leftOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called at most once, and only after the constructor has run.
   */
  @Override
  public void unbind() {
    ForgetPsAcitivty target = this.target;
    // A second call to unbind fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so the binding no longer refers to the activity even if a
    // later step throws.
    this.target = null;

    target.guideline2 = null;
    target.ivDelete = null;
    target.edAccountNumber = null;
    target.tvGetCode = null;
    target.edPassword = null;
    target.edNewWore = null;
    target.ivDeleteNewWordl = null;
    target.login = null;

    // Removing each listener drops the anonymous listener that captured target, so the views no
    // longer keep the activity reachable through it.
    view_iv_delete.setOnClickListener(null);
    view_iv_delete = null;
    view_ed_accountNumber.setOnClickListener(null);
    view_ed_accountNumber = null;
    view_tv_getCode.setOnClickListener(null);
    view_tv_getCode = null;
    view_ed_password.setOnClickListener(null);
    view_ed_password = null;
    view_ed_newWore.setOnClickListener(null);
    view_ed_newWore = null;
    view_iv_deleteNewWordl.setOnClickListener(null);
    view_iv_deleteNewWordl = null;
    view_login.setOnClickListener(null);
    view_login = null;
    view_iv_gary.setOnClickListener(null);
    view_iv_gary = null;
    view_title_leftOne.setOnClickListener(null);
    view_title_leftOne = null;

    // Runs last, mirroring the constructor, so the base views are released after this class's own
    // views.
    super.unbind();
  }
}
