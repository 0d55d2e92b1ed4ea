/*
 * Connects InputCodeActivity's layout views to its annotated fields and sends clicks on four views
 * to its onViewClicked. unbind then clears those fields and listeners in the reverse direction.
 * Each clickable view is kept in a field of this class so its listener can be removed later.
 */
package com.jalmetor.blackcard.my.ui;

import android.support.annotation.UiThread;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity_ViewBinding;
import com.jalmetor.blackcard.widget.VerificationCodeView;

public class InputCodeActivity_ViewBinding extends MBaseActivity_ViewBinding {
  private InputCodeActivity target;

  /**
   * These four fields keep the views that received click listeners, because the activity has no
   * field for iv_gary and unbind still has to detach it.
   */
  private View view2131297887;

  private View view2131298432;

  private View view2131298315;

  private View view2131296970;

  @UiThread
  public InputCodeActivity_ViewBinding(InputCodeActivity target) {
    // With no source given, the window's decor view is used as the root to search for the bound
    // ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputCodeActivity_ViewBinding(final InputCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.title_leftOne, "field 'titleLeftOne' and method 'onViewClicked'");
    target.titleLeftOne = Utils.castView(view, R.id.title_leftOne, "field 'titleLeftOne'", LinearLayout.class);
    view2131297887 = view;
    // DebouncingOnClickListener drops repeated clicks that come in quick succession, so a double
    // tap on resend does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.guideline2 = Utils.findRequiredViewAsType(source, R.id.guideline2, "field 'guideline2'", Guideline.class);
    target.tvPush = Utils.findRequiredViewAsType(source, R.id.tv_push, "field 'tvPush'", TextView.class);
    view = Utils.findRequiredView(source, R.id.verificationcodeview, "field 'verificationcodeview' and method 'onViewClicked'");
    target.verificationcodeview = Utils.castView(view, R.id.verificationcodeview, "field 'verificationcodeview'", VerificationCodeView.class);
    view2131298432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_timer, "field 'tvTimer' and method 'onViewClicked'");
    target.tvTimer = Utils.castView(view, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    view2131298315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_gary is looked up only for its click handler; it is never stored on the activity.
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
    InputCodeActivity target = this.target;
    // A second call to unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftOne = null;
    target.guideline2 = null;
    target.tvPush = null;
    target.verificationcodeview = null;
    target.tvTimer = null;

    view2131297887.setOnClickListener(null);
    view2131297887 = null;
    view2131298432.setOnClickListener(null);
    view2131298432 = null;
    view2131298315.setOnClickListener(null);
    view2131298315 = null;
    view2131296970.setOnClickListener(null);
    view2131296970 = null;

    // The parent binding is released only after this class has cleared its own fields and
    // listeners.
    super.unbind();
  }
}
