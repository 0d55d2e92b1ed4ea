/*
 * Connects a CircleFragment to its inflated layout. The constructor looks up the tab bar, pager,
 * topic list and post button by id, stores them in the fragment's fields, and sends clicks on the
 * button to onViewClicked through a debouncing listener. unbind undoes this by nulling the fields
 * and removing the listener, and it can only run once.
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

import com.androidkun.xtablayout.XTabLayout;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.widget.MyViewPager;

public class CircleFragment_ViewBinding implements Unbinder {
  private CircleFragment target;

  /**
   * Keeps the button so unbind can detach its click listener later.
   */
  private View view2131297116;

  @UiThread
  public CircleFragment_ViewBinding(final CircleFragment target, View source) {
    this.target = target;

    View view;
    // If an id is missing or its view has the wrong type, the lookup fails with the quoted field
    // name in the message.
    target.tabalyoutCircle = Utils.findRequiredViewAsType(source, R.id.tabalyout_circle, "field 'tabalyoutCircle'", XTabLayout.class);
    target.viewpageCircle = Utils.findRequiredViewAsType(source, R.id.viewpage_circle, "field 'viewpageCircle'", MyViewPager.class);
    target.rv_topic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'rv_topic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_to_circle, "field 'ivToCircle' and method 'onViewClicked'");
    target.ivToCircle = Utils.castView(view, R.id.iv_to_circle, "field 'ivToCircle'", ImageView.class);
    view2131297116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleFragment target = this.target;
    // target is cleared on the next line, so a second call to unbind fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabalyoutCircle = null;
    target.viewpageCircle = null;
    target.rv_topic = null;
    target.ivToCircle = null;

    view2131297116.setOnClickListener(null);
    view2131297116 = null;
  }
}
