/*
 * Binds the list, refresh layout, background and gif views of a FragmentNewCircleFollow's layout
 * to its fields and sends debounced clicks on fragment_all_ll to onViewClicked; unbind undoes this
 * once. A missing view or one of the wrong type makes ButterKnife throw, naming the field from the
 * string argument.
 */
package com.jalmetor.blackcard.prilafen.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentNewCircleFollow_ViewBinding implements Unbinder {
  private FragmentNewCircleFollow target;

  /**
   * Holds the clickable view so unbind can detach its listener after target.viewbg is nulled.
   */
  private View fragmentAllLlView;

  @UiThread
  public FragmentNewCircleFollow_ViewBinding(final FragmentNewCircleFollow target, View source) {
    this.target = target;

    View view;
    target.rvAll = Utils.findRequiredViewAsType(source, R.id.rv_all, "field 'rvAll'", RecyclerView.class);
    target.refreshLay = Utils.findRequiredViewAsType(source, R.id.refreshLay, "field 'refreshLay'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_all_ll, "field 'viewbg' and method 'onViewClicked'");
    target.viewbg = view;
    fragmentAllLlView = view;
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
    FragmentNewCircleFollow target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAll = null;
    target.refreshLay = null;
    target.viewbg = null;
    target.fragmentAllTvGif = null;

    // Drops the listener, which holds the fragment, from the view.
    fragmentAllLlView.setOnClickListener(null);
    fragmentAllLlView = null;
  }
}
