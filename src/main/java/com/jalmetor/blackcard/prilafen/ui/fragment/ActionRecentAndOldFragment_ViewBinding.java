/*
 * Binds the fragment's RecyclerView by id, failing if it is missing or is not a RecyclerView.
 * unbind clears that field once and throws IllegalStateException on a second call.
 */
package com.jalmetor.blackcard.prilafen.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;

public class ActionRecentAndOldFragment_ViewBinding implements Unbinder {
    private ActionRecentAndOldFragment target;

    @UiThread
    public ActionRecentAndOldFragment_ViewBinding(ActionRecentAndOldFragment target, View source) {
        this.target = target;

        target.rv_recycler = Utils.findRequiredViewAsType(source, R.id.rv_recycler, "field 'rv_recycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActionRecentAndOldFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind fail the check above.
        this.target = null;

        target.rv_recycler = null;
    }
}
