/*
 * Binds the settings screen's views to its fields and sends taps on nine of them to onViewClicked.
 * The constructor looks up each view by id under the source root and casts it to the field's type.
 * For clickable views it also stores the view and attaches a debouncing listener. unbind reverses
 * all of this exactly once: it nulls the screen's fields, detaches the stored listeners, then lets
 * the base binding clear its own part.
 */
package com.jalmetor.blackcard.my.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity_ViewBinding;

public class NewSettingActivity_ViewBinding extends MBaseActivity_ViewBinding {
  /**
   * Becomes null in unbind, which is how a second unbind is detected and refused.
   */
  private NewSettingActivity target;

  /**
   * Clickable views are kept here only so that unbind can remove their listeners.
   */
  private View titleLeftOneView;
  private View llZhanhaoView;
  private View llYinsiView;
  private View tvClearView;
  private View llToupView;
  private View tvGouOutView;
  private View llBianjiView;
  private View llRenzhengView;
  private View llAboutView;

  @UiThread
  public NewSettingActivity_ViewBinding(NewSettingActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewSettingActivity_ViewBinding(final NewSettingActivity target, View source) {
    // The base binding sets up its own fields first, before this class binds the screen's fields.
    super(target, source);

    this.target = target;

    View view;
    // A missing view throws at once. The text names the field and method so the error message says
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.title_leftOne, "field 'titleLeftOne' and method 'onViewClicked'");
    target.titleLeftOne = Utils.castView(view, R.id.title_leftOne, "field 'titleLeftOne'", LinearLayout.class);
    titleLeftOneView = view;
    // The debouncing listener ignores a click that arrives too soon after another, so a quick
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are looked up and cast in one call and get no listener.
    target.titleTextCenter = Utils.findRequiredViewAsType(source, R.id.titleText_center, "field 'titleTextCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zhanhao, "field 'llZhanhao' and method 'onViewClicked'");
    target.llZhanhao = Utils.castView(view, R.id.ll_zhanhao, "field 'llZhanhao'", RelativeLayout.class);
    llZhanhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yinsi, "field 'llYinsi' and method 'onViewClicked'");
    target.llYinsi = Utils.castView(view, R.id.ll_yinsi, "field 'llYinsi'", RelativeLayout.class);
    llYinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two image views are bound for the screen's use only and take no clicks.
    target.l = Utils.findRequiredViewAsType(source, R.id.l, "field 'l'", ImageView.class);
    target.tvHuancun = Utils.findRequiredViewAsType(source, R.id.tv_huancun, "field 'tvHuancun'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", RelativeLayout.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersonName = Utils.findRequiredViewAsType(source, R.id.tv_versonName, "field 'tvVersonName'", TextView.class);
    target.n = Utils.findRequiredViewAsType(source, R.id.n, "field 'n'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_toup, "field 'llToup' and method 'onViewClicked'");
    target.llToup = Utils.castView(view, R.id.ll_toup, "field 'llToup'", RelativeLayout.class);
    llToupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gouOut, "field 'tvGouOut' and method 'onViewClicked'");
    target.tvGouOut = Utils.castView(view, R.id.tv_gouOut, "field 'tvGouOut'", TextView.class);
    tvGouOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bianji, "field 'll_bianji' and method 'onViewClicked'");
    target.ll_bianji = Utils.castView(view, R.id.ll_bianji, "field 'll_bianji'", RelativeLayout.class);
    llBianjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_renzheng, "field 'll_renzheng' and method 'onViewClicked'");
    target.ll_renzheng = Utils.castView(view, R.id.ll_renzheng, "field 'll_renzheng'", RelativeLayout.class);
    llRenzhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'll_about' and method 'onViewClicked'");
    target.ll_about = Utils.castView(view, R.id.ll_about, "field 'll_about'", RelativeLayout.class);
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Unbinds the screen: after this call the screen's bound fields are null and no bound view calls
   * back into it.
   */
  @Override
  public void unbind() {
    NewSettingActivity target = this.target;
    // A second call throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that any later unbind fails at the check above.
    this.target = null;

    target.titleLeftOne = null;
    target.titleTextCenter = null;
    target.llZhanhao = null;
    target.llYinsi = null;
    target.l = null;
    target.tvHuancun = null;
    target.tvClear = null;
    target.tvVersonName = null;
    target.n = null;
    target.llToup = null;
    target.tvGouOut = null;
    target.ll_bianji = null;
    target.ll_renzheng = null;
    target.ll_about = null;

    // Removing each listener stops the views from calling onViewClicked on a finished screen after
    // unbinding.
    titleLeftOneView.setOnClickListener(null);
    titleLeftOneView = null;
    llZhanhaoView.setOnClickListener(null);
    llZhanhaoView = null;
    llYinsiView.setOnClickListener(null);
    llYinsiView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    llToupView.setOnClickListener(null);
    llToupView = null;
    tvGouOutView.setOnClickListener(null);
    tvGouOutView = null;
    llBianjiView.setOnClickListener(null);
    llBianjiView = null;
    llRenzhengView.setOnClickListener(null);
    llRenzhengView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;

    // The base class is unbound last, after this class has released everything it bound.
    super.unbind();
  }
}
