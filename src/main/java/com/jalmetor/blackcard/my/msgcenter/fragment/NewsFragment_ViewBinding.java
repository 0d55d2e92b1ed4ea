/*
 * Binds NewsFragment's RecyclerView and SmartRefreshLayout fields to the views with ids rv_news
 * and refreshLay inside the given view, failing if either is absent. unbind clears target first,
 * so a second call throws. It then nulls both fields and calls the parent's unbind.
 */
package com.jalmetor.blackcard.my.msgcenter.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsFragment_ViewBinding extends MBaseFragment_ViewBinding {
  private NewsFragment target;

  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups: a missing id or a view of the wrong type fails here rather than leaving a
    // null field.
    target.rvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rvNews'", RecyclerView.class);
    target.refreshLay = Utils.findRequiredViewAsType(source, R.id.refreshLay, "field 'refreshLay'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be released along with the fragment's view.
    target.rvNews = null;
    target.refreshLay = null;

    super.unbind();
  }
}
