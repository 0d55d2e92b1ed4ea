/*
 * Binds the views of BindPhonePsAcitivty and routes their clicks to the activity's onViewClicked,
 * then undoes all of it in unbind. The constructor looks up each view in the given root and stores
 * it in the activity's fields. For each clickable view it also keeps its own reference, so the
 * listener can be removed later. unbind may run once, after which the activity's view fields are
 * null.
 */
package com.jalmetor.blackcard.homepage.ui;

import android.support.annotation.UiThread;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity_ViewBinding;
import com.jalmetor.blackcard.view.CircleImageView;

public class BindPhonePsAcitivty_ViewBinding extends MBaseActivity_ViewBinding {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private BindPhonePsAcitivty target;

  /**
   * Each of these view fields keeps one view that got a click listener, so unbind can detach
   * exactly those seven listeners; nothing else reads them.
   */
  private View view2131296935;

  private View view2131296602;

  private View view2131296613;

  private View view2131298071;

  private View view2131297398;

  private View view2131297887;

  private View view2131296970;

  /**
   * Uses the activity window's decor view as the lookup root, so the content view must already be
   * set.
   */
  @UiThread
  public BindPhonePsAcitivty_ViewBinding(BindPhonePsAcitivty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhonePsAcitivty_ViewBinding(final BindPhonePsAcitivty target, View source) {
    // Lets MBaseActivity_ViewBinding bind its own views first on the same root.
    super(target, source);

    this.target = target;

    View view;
    target.guideline2 = Utils.findRequiredViewAsType(source, R.id.guideline2, "field 'guideline2'", Guideline.class);
    // findRequiredView throws when the view is absent, and the description string names the field
    // and method in that error. The view is kept both as the typed field and as the listener
    // holder.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    view2131296935 = view;
    // The debouncing listener passes the clicked view to onViewClicked, so the activity tells the
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two input fields also get click listeners here, so tapping them reaches onViewClicked
    // too.
    view = Utils.findRequiredView(source, R.id.ed_accountNumber, "field 'edAccountNumber' and method 'onViewClicked'");
    target.edAccountNumber = Utils.castView(view, R.id.ed_accountNumber, "field 'edAccountNumber'", EditText.class);
    view2131296602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_password, "field 'edPassword' and method 'onViewClicked'");
    target.edPassword = Utils.castView(view, R.id.ed_password, "field 'edPassword'", EditText.class);
    view2131296613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'tvGetCode'", TextView.class);
    view2131298071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    view2131297398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_leftOne, "field 'titleLeftOne' and method 'onViewClicked'");
    target.titleLeftOne = Utils.castView(view, R.id.title_leftOne, "field 'titleLeftOne'", LinearLayout.class);
    view2131297887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are only stored and get no listener.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", CircleImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.llImage = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'llImage'", LinearLayout.class);
    // iv_gary is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_gary, "method 'onViewClicked'");
    view2131296970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhonePsAcitivty target = this.target;
    // A second unbind call fails here instead of dereferencing the nulls below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideline2 = null;
    target.ivDelete = null;
    target.edAccountNumber = null;
    target.edPassword = null;
    target.tvGetCode = null;
    target.login = null;
    target.titleLeftOne = null;
    target.ivImage = null;
    target.tvNick = null;
    target.llImage = null;

    // Listeners are detached through the references kept by the constructor, so views that outlive
    // the activity stop calling into it.
    view2131296935.setOnClickListener(null);
    view2131296935 = null;
    view2131296602.setOnClickListener(null);
    view2131296602 = null;
    view2131296613.setOnClickListener(null);
    view2131296613 = null;
    view2131298071.setOnClickListener(null);
    view2131298071 = null;
    view2131297398.setOnClickListener(null);
    view2131297398 = null;
    view2131297887.setOnClickListener(null);
    view2131297887 = null;
    view2131296970.setOnClickListener(null);
    view2131296970 = null;

    // The base binding is released last.
    super.unbind();
  }
}
