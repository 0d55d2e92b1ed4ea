/*
 * Binds MBUpradaActivity's WebView, back button and title from a root view, and sends clicks on
 * the back button and title to onViewClicked. unbind clears the fields and listeners, and a second
 * unbind throws.
 */
package com.jalmetor.blackcard.privilege.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;

public class MBUpradaActivity_ViewBinding implements Unbinder {
  private MBUpradaActivity target;

  private View view2131296902;

  private View view2131297961;

  @UiThread
  public MBUpradaActivity_ViewBinding(MBUpradaActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MBUpradaActivity_ViewBinding(final MBUpradaActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the root or the view has a different
    // type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_base, "field 'ivBackBase' and method 'onViewClicked'");
    target.ivBackBase = Utils.castView(view, R.id.iv_back_base, "field 'ivBackBase'", LinearLayout.class);
    // The view is kept so that unbind can remove its click listener; the title view is kept below
    // for the same reason.
    view2131296902 = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_base_title, "field 'tvBaseTitle' and method 'onViewClicked'");
    target.tvBaseTitle = Utils.castView(view, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    view2131297961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MBUpradaActivity target = this.target;
    // Because target is cleared first, a second call fails with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.ivBackBase = null;
    target.tvBaseTitle = null;

    // Removing the listeners stops these views from holding the activity through them.
    view2131296902.setOnClickListener(null);
    view2131296902 = null;
    view2131297961.setOnClickListener(null);
    view2131297961 = null;
  }
}
