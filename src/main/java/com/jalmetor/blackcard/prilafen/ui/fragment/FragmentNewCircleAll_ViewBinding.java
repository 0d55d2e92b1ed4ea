/*
 * Looks up the views of a FragmentNewCircleAll's layout by id, stores them in the fragment's
 * fields, and sends debounced clicks on the fragment_all_ll view to its onViewClicked; unbind
 * later clears those fields and the listener. Each lookup requires the view to exist with the
 * given type, or ButterKnife throws, and the string argument names the field in that error.
 */
package com.jalmetor.blackcard.prilafen.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentNewCircleAll_ViewBinding implements Unbinder {
  private FragmentNewCircleAll target;

  /**
   * Kept apart from target.viewbg so unbind can still reach the view to remove its listener after
   * the fragment's fields are nulled.
   */
  private View fragmentAllLlView;

  @UiThread
  public FragmentNewCircleAll_ViewBinding(final FragmentNewCircleAll target, View source) {
    this.target = target;

    View view;
    target.rvAll = Utils.findRequiredViewAsType(source, R.id.rv_all, "field 'rvAll'", RecyclerView.class);
    target.refreshLay = Utils.findRequiredViewAsType(source, R.id.refreshLay, "field 'refreshLay'", SmartRefreshLayout.class);
    target.ivImageHead = Utils.findRequiredViewAsType(source, R.id.iv_imageHead, "field 'ivImageHead'", ImageView.class);
    target.tvSendText = Utils.findRequiredViewAsType(source, R.id.tv_sendText, "field 'tvSendText'", TextView.class);
    target.loadingbarCircle = Utils.findRequiredViewAsType(source, R.id.loadingbar_circle, "field 'loadingbarCircle'", ProgressBar.class);
    target.llLoadingSendCircle = Utils.findRequiredViewAsType(source, R.id.ll_loading_sendCircle, "field 'llLoadingSendCircle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_all_ll, "field 'viewbg' and method 'onViewClicked'");
    target.viewbg = view;
    fragmentAllLlView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.fragmentAllTvGif = Utils.findRequiredViewAsType(source, R.id.fragment_all_tv_gif, "field 'fragmentAllTvGif'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentNewCircleAll target = this.target;
    // Clearing target first makes a second unbind throw here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAll = null;
    target.refreshLay = null;
    target.ivImageHead = null;
    target.tvSendText = null;
    target.loadingbarCircle = null;
    target.llLoadingSendCircle = null;
    target.viewbg = null;
    target.fragmentAllTvGif = null;

    // Removing the listener drops the view's reference to the fragment through the anonymous
    // listener.
    fragmentAllLlView.setOnClickListener(null);
    fragmentAllLlView = null;
  }
}
