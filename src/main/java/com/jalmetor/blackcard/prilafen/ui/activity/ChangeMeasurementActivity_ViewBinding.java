/*
 * Looks up nine views of the measurements screen, three images, three edit fields and three row
 * layouts, and assigns them to ChangeMeasurementActivity's fields, then nulls them all on unbind.
 * No listeners are attached here, because the activity adds its own text watchers. The parent
 * binds its views first and releases them last.
 */
package com.jalmetor.blackcard.prilafen.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity_ViewBinding;

public class ChangeMeasurementActivity_ViewBinding extends MBaseActivity_ViewBinding {
  private ChangeMeasurementActivity target;

  @UiThread
  public ChangeMeasurementActivity_ViewBinding(ChangeMeasurementActivity target) {
    // The decor view serves as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeMeasurementActivity_ViewBinding(ChangeMeasurementActivity target, View source) {
    super(target, source);

    this.target = target;

    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    // Each lookup throws if the id is missing or the view's type does not match, for example if
    // tv_bust were not an EditText.
    target.tvBust = Utils.findRequiredViewAsType(source, R.id.tv_bust, "field 'tvBust'", EditText.class);
    target.rlBust = Utils.findRequiredViewAsType(source, R.id.rl_bust, "field 'rlBust'", RelativeLayout.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.tvWaist = Utils.findRequiredViewAsType(source, R.id.tv_waist, "field 'tvWaist'", EditText.class);
    target.rlWaist = Utils.findRequiredViewAsType(source, R.id.rl_waist, "field 'rlWaist'", RelativeLayout.class);
    target.img4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'img4'", ImageView.class);
    target.tvHips = Utils.findRequiredViewAsType(source, R.id.tv_hips, "field 'tvHips'", EditText.class);
    target.rlHips = Utils.findRequiredViewAsType(source, R.id.rl_hips, "field 'rlHips'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChangeMeasurementActivity target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img2 = null;
    target.tvBust = null;
    target.rlBust = null;
    target.img3 = null;
    target.tvWaist = null;
    target.rlWaist = null;
    target.img4 = null;
    target.tvHips = null;
    target.rlHips = null;

    super.unbind();
  }
}
