/*
 * Binds the web view and title text of an HfiveActivity and makes the header's back control call
 * onViewClicked; unbind reverses both. Unlike the other bindings here it has no parent binding. It
 * therefore implements Unbinder directly, and its unbind ends without delegating anywhere.
 */
package com.jalmetor.blackcard.prilafen.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;

public class HfiveActivity_ViewBinding implements Unbinder {
    private HfiveActivity target;

    /**
     * The back control has no field on the activity, so this reference is the only handle for
     * detaching its listener.
     */
    private View titleLeftOneView;

    @UiThread
    public HfiveActivity_ViewBinding(HfiveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HfiveActivity_ViewBinding(final HfiveActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.titleTextCenter = Utils.findRequiredViewAsType(source, R.id.titleText_center, "field 'titleTextCenter'", TextView.class);
        // Only the method appears in the error description, because this view is not stored on the
        // target.
        View view = Utils.findRequiredView(source, R.id.title_leftOne, "method 'onViewClicked'");
        titleLeftOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HfiveActivity target = this.target;
        // target is nulled on the first call, so calling unbind twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.titleTextCenter = null;

        titleLeftOneView.setOnClickListener(null);
        titleLeftOneView = null;


    }
}
