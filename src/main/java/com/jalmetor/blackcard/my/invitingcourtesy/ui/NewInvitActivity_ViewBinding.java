/*
 * Looks up the activity's seven annotated views by id inside a root view and stores each in the
 * matching activity field. The two title buttons get click listeners that forward to
 * onViewClicked. unbind reverses this by clearing every field and detaching both listeners, and it
 * may run only once per binding.
 */
package com.jalmetor.blackcard.my.invitingcourtesy.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;

public class NewInvitActivity_ViewBinding implements Unbinder {
  private NewInvitActivity target;

  private View titleLeftOneView;
  private View titleRightOneView;

  @UiThread
  public NewInvitActivity_ViewBinding(NewInvitActivity target) {
    // Binding from the window's decor view needs the activity's content view to be set first, or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewInvitActivity_ViewBinding(final NewInvitActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has the wrong type; the quoted
    // text names the field in that error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.title_leftOne, "field 'titleLeftOne' and method 'onViewClicked'");
    target.titleLeftOne = Utils.castView(view, R.id.title_leftOne, "field 'titleLeftOne'", LinearLayout.class);
    // The view is kept so that unbind can remove its listener later.
    titleLeftOneView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTextCenter = Utils.findRequiredViewAsType(source, R.id.titleText_center, "field 'titleTextCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_rightOne, "field 'titleRightOne' and method 'onViewClicked'");
    target.titleRightOne = Utils.castView(view, R.id.title_rightOne, "field 'titleRightOne'", ImageView.class);
    titleRightOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewInvitActivity target = this.target;
    // Nulling target first makes any second unbind call throw, not clear the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.llBack = null;
    target.titleLeftOne = null;
    target.titleTextCenter = null;
    target.titleRightOne = null;
    target.titleRight = null;
    target.tvCopy = null;

    // Detaching the listeners drops their references to the activity held by the views.
    titleLeftOneView.setOnClickListener(null);
    titleLeftOneView = null;
    titleRightOneView.setOnClickListener(null);
    titleRightOneView = null;
  }
}
