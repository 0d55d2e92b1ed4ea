/*
 * Binds the result screen's views into the activity's fields after the base class has bound its
 * own. The back row gets a debounced click listener that forwards to onViewClicked. Unbind nulls
 * the fields, removes that listener and then unbinds the base class.
 */
package com.jalmetor.blackcard.goodthings.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchListActivity_ViewBinding extends MBaseActivity_ViewBinding {
  private SearchListActivity target;

  /**
   * Kept so that unbind can detach the listener from the exact view it was attached to.
   */
  private View tvBackView;

  @UiThread
  public SearchListActivity_ViewBinding(SearchListActivity target) {
    // The decor view is used as the search root, so every view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchListActivity_ViewBinding(final SearchListActivity target, View source) {
    // Base-class fields are bound first and unbound last, mirroring the order in unbind.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    // The back control is cast to LinearLayout here. A layout that declares it as another view
    // type fails at bind time.
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", LinearLayout.class);
    tvBackView = view;
    // Debounced so that rapid repeated taps on back reach onViewClicked only once per frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
    target.laySearh = Utils.findRequiredViewAsType(source, R.id.lay_searh, "field 'laySearh'", RelativeLayout.class);
    target.xrvGoodThing = Utils.findRequiredViewAsType(source, R.id.xrv_goodThing, "field 'xrvGoodThing'", RecyclerView.class);
    target.refreshLay = Utils.findRequiredViewAsType(source, R.id.refreshLay, "field 'refreshLay'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchListActivity target = this.target;
    // A repeated unbind is rejected, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.ivSearch = null;
    target.edContent = null;
    target.laySearh = null;
    target.xrvGoodThing = null;
    target.refreshLay = null;

    // Detaching the listener drops its captured reference to the activity.
    tvBackView.setOnClickListener(null);
    tvBackView = null;

    super.unbind();
  }
}
