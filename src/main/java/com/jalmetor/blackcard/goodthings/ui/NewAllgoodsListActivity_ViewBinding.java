/*
 * Links the activity's grid and refresh-layout fields to views found by id, and clears them again
 * on unbind; the superclass binding handles the base activity's own views.
 */
package com.jalmetor.blackcard.goodthings.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewAllgoodsListActivity_ViewBinding extends MBaseActivity_ViewBinding {
  private NewAllgoodsListActivity target;

  @UiThread
  public NewAllgoodsListActivity_ViewBinding(NewAllgoodsListActivity target) {
    // With no explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewAllgoodsListActivity_ViewBinding(NewAllgoodsListActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of the wrong type throws here, naming the field in the message.
    target.xrvGoodThing = Utils.findRequiredViewAsType(source, R.id.xrv_goodThing, "field 'xrvGoodThing'", RecyclerView.class);
    target.refreshLay = Utils.findRequiredViewAsType(source, R.id.refreshLay, "field 'refreshLay'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewAllgoodsListActivity target = this.target;
    // Calling unbind twice throws, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrvGoodThing = null;
    target.refreshLay = null;

    // The superclass is unbound only after this class's fields are cleared.
    super.unbind();
  }
}
