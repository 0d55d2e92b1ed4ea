package com.jalmetor.blackcard.commen.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;

/**
 * Binds NoTitleWebActivity's WebView; unbind must run once.
 */
public class NoTitleWebActivity_ViewBinding implements Unbinder {
  private NoTitleWebActivity target;

  @UiThread
  public NoTitleWebActivity_ViewBinding(NoTitleWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoTitleWebActivity_ViewBinding(NoTitleWebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoTitleWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
