/*
 * Looks up FriendApplicationActivity's three views by id and gives the back button a debounced
 * click listener that calls onViewClicked. The back view is held in view2131296751 so that unbind
 * can detach that listener. After that, every bound field is nulled and the base binding is
 * released.
 */
package com.jalmetor.blackcard.prilafen.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity_ViewBinding;

/**
 * Bind
 */
public class FriendApplicationActivity_ViewBinding extends MBaseActivity_ViewBinding{
    private FriendApplicationActivity target;
    /**
     * Held only so unbind can remove the click listener set on the back button.
     */
    private View view2131296751;

    @UiThread
    public FriendApplicationActivity_ViewBinding(FriendApplicationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FriendApplicationActivity_ViewBinding(final FriendApplicationActivity target, View source) {
        super(target, source);
        this.target = target;

        target.rcApplication = Utils.findRequiredViewAsType(source, R.id.friend_application_rc, "field 'rcApplication'", RecyclerView.class);
        target.ivNoMore = Utils.findRequiredViewAsType(source, R.id.friend_application_iv_no_more, "field 'ivNoMore'", ImageView.class);
        // One lookup serves both the ivBack field and the click handler, which is why the error
        // description names both of them.
        View view = Utils.findRequiredView(source, R.id.friend_application_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.friend_application_back, "field 'ivBack'", ImageView.class);
        view2131296751 = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
        // handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        FriendApplicationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a repeated unbind hit the exception above rather than touch
        // the views again.
        this.target = null;

        target.rcApplication = null;
        target.ivNoMore = null;
        target.ivBack = null;

        // The stored view is needed here because ivBack has just been nulled on the target.
        view2131296751.setOnClickListener(null);
        view2131296751 = null;

        super.unbind();
    }
}
