/*
 * Binds HKFragment's tab bar and pager from the fragment's view after the base binding has run.
 * unbind clears both and then calls the base class.
 */
package com.jalmetor.blackcard.my.ordercenter.ui.housekeeper;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseFragment_ViewBinding;

public class HKFragment_ViewBinding extends MBaseFragment_ViewBinding {
  private HKFragment target;

  @UiThread
  public HKFragment_ViewBinding(HKFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HKFragment target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;

    super.unbind();
  }
}
