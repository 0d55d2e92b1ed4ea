/*
 * Connects SearchLocationActivity's annotated fields and click handler to the views of its layout.
 * The constructor looks up each view by id below a root view, casts it to the field's type and
 * assigns it to the activity. The back and delete views also get click listeners that forward to
 * onViewClicked. unbind reverses this: it nulls every field, detaches both listeners, then lets
 * the base class unbind.
 */
package com.jalmetor.blackcard.circle.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchLocationActivity_ViewBinding extends MBaseActivity_ViewBinding {
  /**
   * Set to null by unbind; a later unbind call finds it null and throws.
   */
  private SearchLocationActivity target;

  /**
   * Holds the back view so unbind can detach its click listener after the field on the activity is
   * cleared.
   */
  private View view7f090408;

  /**
   * Holds the delete view so that its listener can also be removed in unbind.
   */
  private View view7f0906f0;

  @UiThread
  public SearchLocationActivity_ViewBinding(SearchLocationActivity activity) {
    // Binds against the window's decor view, so every id is searched for in the activity's whole
    // view tree.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SearchLocationActivity_ViewBinding(final SearchLocationActivity target, View source) {
    // The base class binds its own views first.
    super(target, source);

    this.target = target;

    View view;
    // The lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", RelativeLayout.class);
    view7f090408 = view;
    // The debouncing listener ignores a click that comes straight after another one, so a double
    // tap cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.refreshLay = Utils.findRequiredViewAsType(source, R.id.refreshLay, "field 'refreshLay'", SmartRefreshLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.laySearh = Utils.findRequiredViewAsType(source, R.id.lay_searh, "field 'laySearh'", RelativeLayout.class);
    // vBg is a plain View, so it is assigned without a cast.
    target.vBg = Utils.findRequiredView(source, R.id.v_bg, "field 'vBg'");
    view = Utils.findRequiredView(source, R.id.tv_delete_s, "field 'tvDeleteS' and method 'onViewClicked'");
    target.tvDeleteS = Utils.castView(view, R.id.tv_delete_s, "field 'tvDeleteS'", TextView.class);
    view7f0906f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewEmptey = Utils.findRequiredViewAsType(source, R.id.view_emptey, "field 'viewEmptey'", LinearLayout.class);
    target.searchNull = Utils.findRequiredViewAsType(source, R.id.search_null, "field 'searchNull'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchLocationActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edContent = null;
    target.llBack = null;
    target.rvComment = null;
    target.refreshLay = null;
    target.ivSearch = null;
    target.laySearh = null;
    target.vBg = null;
    target.tvDeleteS = null;
    target.viewEmptey = null;
    target.searchNull = null;

    // Listeners are detached through the saved views because the activity's fields were nulled
    // just above.
    view7f090408.setOnClickListener(null);
    view7f090408 = null;
    view7f0906f0.setOnClickListener(null);
    view7f0906f0 = null;

    // Runs last, so the base class fields are cleared after this class's own fields.
    super.unbind();
  }
}
