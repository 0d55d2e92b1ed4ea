/*
 * Binds DLFragment's TabLayout and ViewPager from the fragment's view after the base fragment
 * binding has run. unbind clears both fields before the base unbind runs, and a second unbind
 * throws.
 */
package com.jalmetor.blackcard.my.ordercenter.ui.drivinglicense;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseFragment_ViewBinding;

public class DLFragment_ViewBinding extends MBaseFragment_ViewBinding {
  private DLFragment target;

  @UiThread
  public DLFragment_ViewBinding(DLFragment target, View source) {
    super(target, source);

    this.target = target;

    // Both ids are required; a missing view or a view of the wrong class throws here.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DLFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;

    super.unbind();
  }
}
