/*
 * Binds GDFragment's tablayout and viewpager fields from its root view. unbind clears them once,
 * and a second call throws; it then clears the base class bindings.
 */
package com.jalmetor.blackcard.my.ordercenter.ui.goodthings;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseFragment_ViewBinding;

public class GDFragment_ViewBinding extends MBaseFragment_ViewBinding {
    private GDFragment target;

    @UiThread
    public GDFragment_ViewBinding(GDFragment target, View source) {
        super(target, source);

        this.target = target;

        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        GDFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // The fields are cleared before super.unbind, so this class's views are released first.
        target.tablayout = null;
        target.viewpager = null;

        super.unbind();
    }
}
