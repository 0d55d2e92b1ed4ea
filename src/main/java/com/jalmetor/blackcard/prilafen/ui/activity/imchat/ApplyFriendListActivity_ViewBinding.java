/*
 * Binds the five views that ApplyFriendListActivity declares and sends clicks on the delete
 * overlay to its onViewClicked; unbind undoes this in reverse order of ownership.
 */
package com.jalmetor.blackcard.prilafen.ui.activity.imchat;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ApplyFriendListActivity_ViewBinding extends MBaseActivity_ViewBinding {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private ApplyFriendListActivity target;

  /**
   * The only view with a listener is kept so that unbind can detach it.
   */
  private View layDeleteClickView;

  @UiThread
  public ApplyFriendListActivity_ViewBinding(ApplyFriendListActivity target) {
    // Looks views up from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyFriendListActivity_ViewBinding(final ApplyFriendListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLay = Utils.findRequiredViewAsType(source, R.id.refreshLay, "field 'refreshLay'", SmartRefreshLayout.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
    // A missing id throws IllegalStateException naming the field and the method; the overlay is
    // both a bound field and a click source.
    target.layDelete = Utils.castView(view = Utils.findRequiredView(source, R.id.lay_delete, "field 'layDelete' and method 'onViewClicked'"), R.id.lay_delete, "field 'layDelete'", RelativeLayout.class);
    layDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The empty-state layout is bound under its snake_case field name.
    target.lay_empty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'lay_empty'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ApplyFriendListActivity target = this.target;
    // A second unbind throws here before it can touch the nulled listener view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLay = null;
    target.btnDelete = null;
    target.layDelete = null;
    target.lay_empty = null;

    // Removing the listener drops the anonymous object that holds the activity.
    layDeleteClickView.setOnClickListener(null);
    layDeleteClickView = null;

    super.unbind();
  }
}
