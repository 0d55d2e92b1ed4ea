/*
 * Binds ChangePsActivity's title bar, inputs and buttons from a root view, sends clicks on four of
 * them to onViewClicked, and reverses this in unbind. Views without clicks are looked up and cast
 * in one step. Clickable views are also kept in private fields so their listeners can be removed.
 * unbind may be called once; a second call throws.
 */
package com.jalmetor.blackcard.homepage.ui;

import android.support.annotation.UiThread;
import android.support.constraint.Guideline;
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

public class ChangePsActivity_ViewBinding extends MBaseActivity_ViewBinding {
  /**
   * unbind clears this field and uses its null state to reject a repeat call.
   */
  private ChangePsActivity target;

  /**
   * Holders for the four views that get click listeners: the back area, the two clear icons and
   * the login button.
   */
  private View view2131297887;

  private View view2131296935;

  private View view2131296939;

  private View view2131297398;

  /**
   * Uses the window's decor view as the root, so setContentView must already have run.
   */
  @UiThread
  public ChangePsActivity_ViewBinding(ChangePsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePsActivity_ViewBinding(final ChangePsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // goes into that error.
    view = Utils.findRequiredView(source, R.id.title_leftOne, "field 'titleLeftOne' and method 'onViewClicked'");
    target.titleLeftOne = Utils.castView(view, R.id.title_leftOne, "field 'titleLeftOne'", LinearLayout.class);
    view2131297887 = view;
    // Every listener forwards to the same onViewClicked, which tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title bar views are only stored; none of them reacts to clicks through this binding.
    target.titleTextCenter = Utils.findRequiredViewAsType(source, R.id.titleText_center, "field 'titleTextCenter'", TextView.class);
    target.titleRightOne = Utils.findRequiredViewAsType(source, R.id.title_rightOne, "field 'titleRightOne'", ImageView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.layTitleBase = Utils.findRequiredViewAsType(source, R.id.lay_title_base, "field 'layTitleBase'", RelativeLayout.class);
    target.guideline2 = Utils.findRequiredViewAsType(source, R.id.guideline2, "field 'guideline2'", Guideline.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    view2131296935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike in BindPhonePsAcitivty_ViewBinding, both input fields here are only stored and get no
    // click listener.
    target.edAccountNumber = Utils.findRequiredViewAsType(source, R.id.ed_accountNumber, "field 'edAccountNumber'", EditText.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_deleteTwo, "field 'ivDeleteTwo' and method 'onViewClicked'");
    target.ivDeleteTwo = Utils.castView(view, R.id.iv_deleteTwo, "field 'ivDeleteTwo'", ImageView.class);
    view2131296939 = view;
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
  }

  @Override
  public void unbind() {
    ChangePsActivity target = this.target;
    // Rejects a double unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftOne = null;
    target.titleTextCenter = null;
    target.titleRightOne = null;
    target.titleRight = null;
    target.layTitleBase = null;
    target.guideline2 = null;
    target.ivDelete = null;
    target.edAccountNumber = null;
    target.edPassword = null;
    target.ivDeleteTwo = null;
    target.login = null;

    // Listeners are removed through the kept references, because the activity fields are already
    // null at this point.
    view2131297887.setOnClickListener(null);
    view2131297887 = null;
    view2131296935.setOnClickListener(null);
    view2131296935 = null;
    view2131296939.setOnClickListener(null);
    view2131296939 = null;
    view2131297398.setOnClickListener(null);
    view2131297398 = null;

    // The base class's bindings are released after this class's own.
    super.unbind();
  }
}
