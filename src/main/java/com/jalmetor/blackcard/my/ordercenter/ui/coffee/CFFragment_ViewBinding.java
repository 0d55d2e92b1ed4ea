/*
 * Extends the base fragment's binding: the super constructor binds the base fields first, then the
 * tab strip and pager are looked up by id. unbind clears this class's fields before delegating to
 * the base, and throws if called a second time.
 */
package com.jalmetor.blackcard.my.ordercenter.ui.coffee;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseFragment_ViewBinding;

public class CFFragment_ViewBinding extends MBaseFragment_ViewBinding {
  private CFFragment target;

  @UiThread
  public CFFragment_ViewBinding(CFFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CFFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;

    super.unbind();
  }
}
