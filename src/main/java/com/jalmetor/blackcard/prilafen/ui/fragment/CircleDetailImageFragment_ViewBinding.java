/*
 * Binds CircleDetailImageFragment's image field to the R.id.image view, on top of the base
 * fragment's bindings, and clears it again on unbind.
 */
package com.jalmetor.blackcard.prilafen.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseFragment_ViewBinding;

public class CircleDetailImageFragment_ViewBinding extends MBaseFragment_ViewBinding {
  private CircleDetailImageFragment target;

  @UiThread
  public CircleDetailImageFragment_ViewBinding(CircleDetailImageFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no ImageView with this id.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    CircleDetailImageFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;

    super.unbind();
  }
}
