/*
 * Wires MessageGiftActivity's gift list, refresh layout and back button to views found in a source
 * view, and undoes that wiring in unbind. The one-argument constructor uses the window's decor
 * view as the source. The two-argument constructor looks up each required view, casts it, and
 * attaches a debouncing click listener to the back button that calls the activity's onViewClicked.
 * unbind clears the target's fields and the listener before calling the parent's unbind.
 */
package com.jalmetor.blackcard.prilafen.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseMVPActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageGiftActivity_ViewBinding extends MBaseMVPActivity_ViewBinding {
    private MessageGiftActivity target;

    private View view2131296320;

    @UiThread
    public MessageGiftActivity_ViewBinding(MessageGiftActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageGiftActivity_ViewBinding(final MessageGiftActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.rcGift = Utils.findRequiredViewAsType(source, R.id.fragment_gift_records, "field 'rcGift'", RecyclerView.class);
        target.refreshLay = Utils.findRequiredViewAsType(source, R.id.sr_activitylist_topic, "field 'refreshLay'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.activity_message_gift_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.activity_message_gift_back, "field 'ivBack'", ImageView.class);
        // The back-button view is kept so unbind can detach the click listener from the same view
        // it was set on.
        view2131296320 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MessageGiftActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcGift = null;
        target.refreshLay = null;
        target.ivBack = null;

        view2131296320.setOnClickListener(null);
        view2131296320 = null;

        // The parent's bindings are released only after this class's own fields and listener.
        super.unbind();
    }
}
