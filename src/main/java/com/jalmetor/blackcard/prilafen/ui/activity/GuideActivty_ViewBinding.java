/*
 * Binds the guide screen's pager, indicator and login text view onto a GuideActivty, and connects
 * the login view's click to onViewClicked. The parent binding handles inherited views first.
 * unbind clears these fields and the click listener, then delegates to the parent; a second call
 * throws.
 */
package com.jalmetor.blackcard.prilafen.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity_ViewBinding;
import com.jalmetor.blackcard.widget.BottomLineLayout;
import com.jalmetor.blackcard.widget.ViewPagerTransform;

public class GuideActivty_ViewBinding extends MBaseActivity_ViewBinding {
    private GuideActivty target;

    /**
     * Retained only so the click listener can be removed in unbind.
     */
    private View tvLoginView;

    @UiThread
    public GuideActivty_ViewBinding(GuideActivty target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuideActivty_ViewBinding(final GuideActivty target, View source) {
        super(target, source);

        this.target = target;

        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPagerTransform.class);
        target.bottomlayoutl = Utils.findRequiredViewAsType(source, R.id.bottomlayoutl, "field 'bottomlayoutl'", BottomLineLayout.class);
        // The view is looked up once and used both for the field and for the listener. That is why
        // a missing-view error names both the field and the method.
        View view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        tvLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is dropped because the activity's handler takes no arguments.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        GuideActivty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first marks the binding as cleared, so any later unbind call throws.
        this.target = null;

        target.viewpager = null;
        target.bottomlayoutl = null;
        target.tvLogin = null;

        tvLoginView.setOnClickListener(null);
        tvLoginView = null;


        super.unbind();
    }
}
