/*
 * Connects MembershipUpAct's view fields to the views in its layout, wires two clickable views to
 * the activity's onViewClicked(View) handler, and undoes all of it in unbind. The one-argument
 * constructor uses the activity's window decor view as the search root and passes it to the
 * two-argument constructor. That constructor first lets the superclass bind its own views. Every
 * lookup here is required, so a layout missing any of these ids fails during construction instead
 * of leaving a null field. unbind may run only once, and afterwards all of these activity fields
 * are null.
 */
package com.jalmetor.blackcard.prilafen.ui.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseMVPActivity_ViewBinding;
import com.jalmetor.blackcard.prilafen.widget.IndicatorLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MembershipUpAct_ViewBinding extends MBaseMVPActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; nulling it is how a second unbind call is detected.
   */
  private MembershipUpAct target;

  /**
   * Kept only so unbind can detach the click listener after the activity's own field has been
   * cleared.
   */
  private View titleLeftOneView;
  private View ivCommitView;

  @UiThread
  public MembershipUpAct_ViewBinding(MembershipUpAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MembershipUpAct_ViewBinding(final MembershipUpAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.title_leftOne, "field 'titleLeftOne' and method 'onViewClicked'");
    target.titleLeftOne = Utils.castView(view, R.id.title_leftOne, "field 'titleLeftOne'", LinearLayout.class);
    titleLeftOneView = view;
    // Debounced listener: taps that follow each other too quickly are collapsed. The clicked view
    // is passed on, so the same activity handler serves both title_leftOne and iv_commit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTextCenter = Utils.findRequiredViewAsType(source, R.id.titleText_center, "field 'titleTextCenter'", TextView.class);
    target.bottomlayoutl = Utils.findRequiredViewAsType(source, R.id.bottomlayoutl, "field 'bottomlayoutl'", IndicatorLayout.class);
    target.rvCircle = Utils.findRequiredViewAsType(source, R.id.rv_circle, "field 'rvCircle'", RecyclerView.class);
    target.rvPrivilege = Utils.findRequiredViewAsType(source, R.id.rv_privilege, "field 'rvPrivilege'", RecyclerView.class);
    target.iv_pr = Utils.findRequiredViewAsType(source, R.id.iv_pr, "field 'iv_pr'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_commit, "field 'iv_commit' and method 'onViewClicked'");
    target.iv_commit = Utils.castView(view, R.id.iv_commit, "field 'iv_commit'", ImageView.class);
    ivCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sm_fans = Utils.findRequiredViewAsType(source, R.id.sm_fans, "field 'sm_fans'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MembershipUpAct target = this.target;
    // A second call fails here, before any of the saved views below are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.titleLeftOne = null;
    target.titleTextCenter = null;
    target.bottomlayoutl = null;
    target.rvCircle = null;
    target.rvPrivilege = null;
    target.iv_pr = null;
    target.iv_commit = null;
    target.sm_fans = null;

    titleLeftOneView.setOnClickListener(null);
    titleLeftOneView = null;
    ivCommitView.setOnClickListener(null);
    ivCommitView = null;

    // Runs last, so the superclass clears its bindings only after this class has cleared its own.
    super.unbind();
  }
}
