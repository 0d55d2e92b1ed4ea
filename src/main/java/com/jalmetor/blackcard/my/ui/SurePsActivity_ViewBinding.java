/*
 * Binds the views of SurePsActivity's layout to its fields and sends clicks from the title's left
 * item, the delete icon and the commit button to the activity's single onViewClicked(View). The
 * constructor calls the base binding first, then looks up each required id, casts it and stores it
 * on the target. Three clickable views are also kept here so unbind can detach their listeners.
 * Unbind must run once: it clears the target's fields, removes the listeners and then unbinds the
 * base.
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
import com.jalmetor.blackcard.base.newbase.MBaseActivity_ViewBinding;

public class SurePsActivity_ViewBinding extends MBaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; a null value marks the binding as already cleared.
   */
  private SurePsActivity target;

  /**
   * Kept separately from target.titleLeftOne because unbind nulls the target's field before it
   * removes this view's listener.
   */
  private View titleLeftOneView;
  private View ivDeleteView;
  private View tvCommitView;

  @UiThread
  public SurePsActivity_ViewBinding(SurePsActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SurePsActivity_ViewBinding(final SurePsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and its message uses the given description to
    // name the field and method.
    view = Utils.findRequiredView(source, R.id.title_leftOne, "field 'titleLeftOne' and method 'onViewClicked'");
    target.titleLeftOne = Utils.castView(view, R.id.title_leftOne, "field 'titleLeftOne'", LinearLayout.class);
    titleLeftOneView = view;
    // The debouncing wrapper drops rapid repeated clicks before doClick reaches the handler; all
    // three views share the same target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTextCenter = Utils.findRequiredViewAsType(source, R.id.titleText_center, "field 'titleTextCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edOdPS = Utils.findRequiredViewAsType(source, R.id.ed_odPS, "field 'edOdPS'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SurePsActivity target = this.target;
    // A second unbind fails here instead of dereferencing listeners that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftOne = null;
    target.titleTextCenter = null;
    target.ivDelete = null;
    target.edOdPS = null;
    target.tvCommit = null;

    titleLeftOneView.setOnClickListener(null);
    titleLeftOneView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;

    // The base binding is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
