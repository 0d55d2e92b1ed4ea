/*
 * Wires the login screen's views into NewLoginLastActivity's fields and routes their taps to its
 * onViewClicked. The constructor runs the base binding first. Then, for each id, it finds the
 * view, casts it to the field's type and, for clickable ones, attaches a debouncing listener and
 * keeps the view so unbind can detach it. unbind reverses this: it drops the target, nulls every
 * field and stored view, removes each listener and then calls the base unbind, while a second call
 * throws.
 */
package com.jalmetor.blackcard.my.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity_ViewBinding;

public class NewLoginLastActivity_ViewBinding extends MBaseActivity_ViewBinding {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private NewLoginLastActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners after the target's fields
   * are cleared.
   */
  private View titleLeftOneClick;
  private View titleRightClick;
  private View deleteAccountClick;
  private View accountNumberClick;
  private View deletePasswordClick;
  private View passwordClick;
  private View loginVcodeClick;
  private View loginClick;
  private View loginWechatClick;

  @UiThread
  public NewLoginLastActivity_ViewBinding(NewLoginLastActivity target) {
    // Binding an activity searches from its window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLoginLastActivity_ViewBinding(final NewLoginLastActivity target, View source) {
    // Base-class bindings are set up before this class's own views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent from source, so every
    // listed view must exist in the layout.
    view = Utils.findRequiredView(source, R.id.title_leftOne, "field 'titleLeftOne' and method 'onViewClicked'");
    target.titleLeftOne = Utils.castView(view, R.id.title_leftOne, "field 'titleLeftOne'", LinearLayout.class);
    titleLeftOneClick = view;
    // Each click listener forwards to the single onViewClicked, which switches on the view id; the
    // debouncing base filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one step, and they are not kept for
    // unbind.
    target.titleTextCenter = Utils.findRequiredViewAsType(source, R.id.titleText_center, "field 'titleTextCenter'", TextView.class);
    target.titleRightOne = Utils.findRequiredViewAsType(source, R.id.title_rightOne, "field 'titleRightOne'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layTitleBase = Utils.findRequiredViewAsType(source, R.id.lay_title_base, "field 'layTitleBase'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    deleteAccountClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two edit texts get click listeners too, so that tapping into them reaches onViewClicked
    // for tracing.
    view = Utils.findRequiredView(source, R.id.ed_accountNumber, "field 'edAccountNumber' and method 'onViewClicked'");
    target.edAccountNumber = Utils.castView(view, R.id.ed_accountNumber, "field 'edAccountNumber'", EditText.class);
    accountNumberClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_deletePastword, "field 'ivDeletePastword' and method 'onViewClicked'");
    target.ivDeletePastword = Utils.castView(view, R.id.iv_deletePastword, "field 'ivDeletePastword'", ImageView.class);
    deletePasswordClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_password, "field 'edPassword' and method 'onViewClicked'");
    target.edPassword = Utils.castView(view, R.id.ed_password, "field 'edPassword'", EditText.class);
    passwordClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_Vcode, "field 'loginVcode' and method 'onViewClicked'");
    target.loginVcode = Utils.castView(view, R.id.login_Vcode, "field 'loginVcode'", TextView.class);
    loginVcodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    loginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wechat, "field 'loginWechat' and method 'onViewClicked'");
    target.loginWechat = Utils.castView(view, R.id.login_wechat, "field 'loginWechat'", ImageView.class);
    loginWechatClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewLoginLastActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftOne = null;
    target.titleTextCenter = null;
    target.titleRightOne = null;
    target.titleRight = null;
    target.layTitleBase = null;
    target.ivDelete = null;
    target.edAccountNumber = null;
    target.ivDeletePastword = null;
    target.edPassword = null;
    target.loginVcode = null;
    target.login = null;
    target.loginWechat = null;

    // Listeners are removed because the anonymous listeners hold a reference to target.
    titleLeftOneClick.setOnClickListener(null);
    titleLeftOneClick = null;
    titleRightClick.setOnClickListener(null);
    titleRightClick = null;
    deleteAccountClick.setOnClickListener(null);
    deleteAccountClick = null;
    accountNumberClick.setOnClickListener(null);
    accountNumberClick = null;
    deletePasswordClick.setOnClickListener(null);
    deletePasswordClick = null;
    passwordClick.setOnClickListener(null);
    passwordClick = null;
    loginVcodeClick.setOnClickListener(null);
    loginVcodeClick = null;
    loginClick.setOnClickListener(null);
    loginClick = null;
    loginWechatClick.setOnClickListener(null);
    loginWechatClick = null;

    // Base bindings are released last, the reverse of the constructor order.
    super.unbind();
  }
}
