/*
 * Connects NewSelectionFragment's view fields and its onViewClicked handler to the views of an
 * inflated layout. The constructor looks up each id in source and stores the view on the fragment.
 * For the three clickable ids it also wraps onViewClicked in a DebouncingOnClickListener and keeps
 * the view here, so that unbind can later remove those listeners. unbind clears both the
 * fragment's fields and the listeners, and it may run only once.
 */
package com.jalmetor.blackcard.goodthings.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;

public class NewSelectionFragment_ViewBinding implements Unbinder {
  private NewSelectionFragment target;

  private View ivShoppingCardView;
  private View openDrawerLayoutView;
  private View relSearchView;

  @UiThread
  public NewSelectionFragment_ViewBinding(final NewSelectionFragment target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    // findRequiredView throws if source lacks the id, and the description names both the field and
    // the method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_shopping_card, "field 'ivShoppingCard' and method 'onViewClicked'");
    target.ivShoppingCard = Utils.castView(view, R.id.iv_shopping_card, "field 'ivShoppingCard'", ImageView.class);
    ivShoppingCardView = view;
    // The debouncing wrapper passes the clicked view on, so onViewClicked can tell the three
    // buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivIshasCard = Utils.findRequiredViewAsType(source, R.id.iv_ishasCard, "field 'ivIshasCard'", ImageView.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.fReplace = Utils.findRequiredViewAsType(source, R.id.f_replace, "field 'fReplace'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.open_drawerLayout, "field 'open_drawerLayout' and method 'onViewClicked'");
    target.open_drawerLayout = Utils.castView(view, R.id.open_drawerLayout, "field 'open_drawerLayout'", RelativeLayout.class);
    openDrawerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rel_search has no field on the fragment, so only its click listener is bound and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.rel_search, "method 'onViewClicked'");
    relSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSelectionFragment target = this.target;
    // Since target is set to null right after this check, a second unbind fails here instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.ivShoppingCard = null;
    target.ivIshasCard = null;
    target.rvType = null;
    target.fReplace = null;
    target.open_drawerLayout = null;

    ivShoppingCardView.setOnClickListener(null);
    ivShoppingCardView = null;
    openDrawerLayoutView.setOnClickListener(null);
    openDrawerLayoutView = null;
    relSearchView.setOnClickListener(null);
    relSearchView = null;
  }
}
