/*
 * Binds the home activity's frame layout and five radio buttons from a view tree, and routes each
 * button's click through a debouncing listener to the activity's single onViewClicked handler. The
 * one-argument constructor uses the window's decor view as the root, so the activity's content
 * view must already be set when binding runs. Each lookup is required, so a missing id fails the
 * whole bind. unbind reverses everything and may run only once per instance.
 */
package com.jalmetor.blackcard.homepage.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseMVPActivity_ViewBinding;

public class NewHomeActivity_ViewBinding extends MBaseMVPActivity_ViewBinding {
  /**
   * Holds the bound activity so unbind can clear its fields. It is set to null by unbind, which is
   * how a second unbind call is detected.
   */
  private NewHomeActivity target;

  /**
   * The raw clickable views are kept apart from the activity's fields so unbind can still detach
   * their listeners after it has nulled those fields.
   */
  private View radBtnQunayiView;

  private View radBtnCircleView;

  private View radBtnActionView;

  private View radBtnBlackcardView;

  private View radBtnMineView;

  @UiThread
  public NewHomeActivity_ViewBinding(NewHomeActivity target) {
    // Falls back to the decor view as the search root for every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewHomeActivity_ViewBinding(final NewHomeActivity target, View source) {
    // The base class binds its own fields first, before this class adds the home-screen bindings.
    super(target, source);

    this.target = target;

    View view;
    target.fragmlayoutHoumepage = Utils.findRequiredViewAsType(source, R.id.fragmlayout_houmepage, "field 'fragmlayoutHoumepage'", FrameLayout.class);
    // The description string is only used to build the error message if the id is absent or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.radBtn_qunayi, "field 'radBtnQunayi' and method 'onViewClicked'");
    target.radBtnQunayi = Utils.castView(view, R.id.radBtn_qunayi, "field 'radBtnQunayi'", RadioButton.class);
    radBtnQunayiView = view;
    // Every button shares the same handler, so onViewClicked must tell the buttons apart by the
    // view's id. The debouncing wrapper filters repeated rapid clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.radBtn_circle, "field 'radBtnCircle' and method 'onViewClicked'");
    target.radBtnCircle = Utils.castView(view, R.id.radBtn_circle, "field 'radBtnCircle'", RadioButton.class);
    radBtnCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.radBtn_action, "field 'radBtnAction' and method 'onViewClicked'");
    target.radBtnAction = Utils.castView(view, R.id.radBtn_action, "field 'radBtnAction'", RadioButton.class);
    radBtnActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.radBtn_blackcard, "field 'radBtnBlackcard' and method 'onViewClicked'");
    target.radBtnBlackcard = Utils.castView(view, R.id.radBtn_blackcard, "field 'radBtnBlackcard'", RadioButton.class);
    radBtnBlackcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.radBtn_mine, "field 'radBtnMine' and method 'onViewClicked'");
    target.radBtnMine = Utils.castView(view, R.id.radBtn_mine, "field 'radBtnMine'", RadioButton.class);
    radBtnMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NewHomeActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmlayoutHoumepage = null;
    target.radBtnQunayi = null;
    target.radBtnCircle = null;
    target.radBtnAction = null;
    target.radBtnBlackcard = null;
    target.radBtnMine = null;

    // Detaching the listeners drops the anonymous listeners that capture target, so the views no
    // longer keep the activity reachable.
    radBtnQunayiView.setOnClickListener(null);
    radBtnQunayiView = null;
    radBtnCircleView.setOnClickListener(null);
    radBtnCircleView = null;
    radBtnActionView.setOnClickListener(null);
    radBtnActionView = null;
    radBtnBlackcardView.setOnClickListener(null);
    radBtnBlackcardView = null;
    radBtnMineView.setOnClickListener(null);
    radBtnMineView = null;

    // The base class bindings are cleared last, after this class has cleared its own.
    super.unbind();
  }
}
