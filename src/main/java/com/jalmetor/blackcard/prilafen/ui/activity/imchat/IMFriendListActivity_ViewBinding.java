/*
 * Generated Butter Knife binding that looks up the required lay_empty view as a ConstraintLayout
 * and stores it in the activity's layEmpty field. The superclass binding handles the base
 * activity's own views. unbind clears the field and may run only once.
 */
package com.jalmetor.blackcard.prilafen.ui.activity.imchat;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity_ViewBinding;

public class IMFriendListActivity_ViewBinding extends MBaseActivity_ViewBinding {
  private IMFriendListActivity target;

  @UiThread
  public IMFriendListActivity_ViewBinding(IMFriendListActivity target) {
    // Without an explicit source view, lookups search the window's decor view, i.e. the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IMFriendListActivity_ViewBinding(IMFriendListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.layEmpty = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'layEmpty'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    IMFriendListActivity target = this.target;
    // A second unbind fails here, because target is set to null below before the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layEmpty = null;

    super.unbind();
  }
}
