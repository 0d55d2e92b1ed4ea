/*
 * Binds SystemFragment's two list views from the inflated layout and releases them again; the
 * constructor fills the fields, and unbind clears them before handing off to the base binding.
 */
package com.jalmetor.blackcard.my.msgcenter.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SystemFragment_ViewBinding extends MBaseFragment_ViewBinding {
  private SystemFragment target;

  @UiThread
  public SystemFragment_ViewBinding(SystemFragment target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or of another type; the quoted field name
    // goes into that error message.
    target.rvSystem = Utils.findRequiredViewAsType(source, R.id.rv_system, "field 'rvSystem'", RecyclerView.class);
    target.refreshLay = Utils.findRequiredViewAsType(source, R.id.refresh_lay, "field 'refreshLay'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SystemFragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSystem = null;
    target.refreshLay = null;

    super.unbind();
  }
}
