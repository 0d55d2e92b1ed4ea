/*
 * Connects MemberBindActivity's layout views to its fields and sends clicks on six of them to
 * onViewClicked. unbind releases everything again. Each clickable view is stored in its own field
 * here, so unbind can remove its listener even after the activity's fields have been cleared.
 */
package com.jalmetor.blackcard.my.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseMVPActivity_ViewBinding;

public class MemberBindActivity_ViewBinding extends MBaseMVPActivity_ViewBinding {
  private MemberBindActivity target;

  private View view2131296622;

  private View view2131297039;

  private View view2131296623;

  private View view2131296993;

  private View view2131297934;

  private View view2131297887;

  @UiThread
  public MemberBindActivity_ViewBinding(MemberBindActivity target) {
    // When no source view is given, the activity window's decor view is the root that the ids are
    // searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberBindActivity_ViewBinding(final MemberBindActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Every binding uses findRequiredView, so a layout without any of these ids fails here with
    // the given field and method description, rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.edname, "field 'edname' and method 'onViewClicked'");
    target.edname = Utils.castView(view, R.id.edname, "field 'edname'", EditText.class);
    view2131296622 = view;
    // Clicks on the text fields are also routed to onViewClicked, where they only record a trace
    // event. DebouncingOnClickListener drops rapid repeat clicks, so a double tap on commit sends
    // a single submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_name, "field 'ivName' and method 'onViewClicked'");
    target.ivName = Utils.castView(view, R.id.iv_name, "field 'ivName'", ImageView.class);
    view2131297039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edperNumber, "field 'edperNumber' and method 'onViewClicked'");
    target.edperNumber = Utils.castView(view, R.id.edperNumber, "field 'edperNumber'", EditText.class);
    view2131296623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_idCard, "field 'ivIdCard' and method 'onViewClicked'");
    target.ivIdCard = Utils.castView(view, R.id.iv_idCard, "field 'ivIdCard'", ImageView.class);
    view2131296993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCommit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tvCommit, "field 'tvCommit'", TextView.class);
    view2131297934 = view;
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
    // The title text and the bound-status label are only looked up and cast; no click listener is
    // attached to them.
    target.titleTextCenter = Utils.findRequiredViewAsType(source, R.id.titleText_center, "field 'titleTextCenter'", TextView.class);
    target.tv_is_bind = Utils.findRequiredViewAsType(source, R.id.tv_is_bind, "field 'tv_is_bind'", TextView.class);
  }

  @Override
  public void unbind() {
    MemberBindActivity target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edname = null;
    target.ivName = null;
    target.edperNumber = null;
    target.ivIdCard = null;
    target.tvCommit = null;
    target.titleLeftOne = null;
    target.titleTextCenter = null;
    target.tv_is_bind = null;

    // Listeners are detached from the stored views here, because the activity's own fields for
    // these views were just set to null.
    view2131296622.setOnClickListener(null);
    view2131296622 = null;
    view2131297039.setOnClickListener(null);
    view2131297039 = null;
    view2131296623.setOnClickListener(null);
    view2131296623 = null;
    view2131296993.setOnClickListener(null);
    view2131296993 = null;
    view2131297934.setOnClickListener(null);
    view2131297934 = null;
    view2131297887.setOnClickListener(null);
    view2131297887 = null;

    // The parent binding is released last, after this class's own fields and listeners are
    // cleared.
    super.unbind();
  }
}
