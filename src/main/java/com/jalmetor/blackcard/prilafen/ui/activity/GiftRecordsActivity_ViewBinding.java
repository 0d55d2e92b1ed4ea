/*
 * Wires the gift-records screen's views into fields of a GiftRecordsActivity, routes clicks on the
 * month label and the back icon to its onViewClicked, and undoes all of it in unbind. The
 * constructor first lets the parent binding bind inherited views. It then looks up each view by id
 * in the source tree, failing with the quoted field description if an id is missing or has the
 * wrong type. It keeps the two clickable views so their listeners can be removed later. unbind
 * works once: it clears this class's fields and listeners, then hands off to the parent.
 */
package com.jalmetor.blackcard.prilafen.ui.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseMVPActivity_ViewBinding;
import com.jalmetor.blackcard.widget.MyViewPager;

public class GiftRecordsActivity_ViewBinding extends MBaseMVPActivity_ViewBinding {
    /**
     * Held only until unbind; null afterwards, which is how a second unbind is detected.
     */
    private GiftRecordsActivity target;

    /**
     * Kept apart from target.tvMonth so the listener can still be detached after the target's
     * field is nulled.
     */
    private View tvMonthView;
    private View ivBackView;

    @UiThread
    public GiftRecordsActivity_ViewBinding(GiftRecordsActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's hierarchy
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GiftRecordsActivity_ViewBinding(final GiftRecordsActivity target, View source) {
        super(target, source);

        this.target = target;

        target.recordsViewpager = Utils.findRequiredViewAsType(source, R.id.activity_gift_records_viewpager, "field 'recordsViewpager'", MyViewPager.class);
        target.recordsTablayout = Utils.findRequiredViewAsType(source, R.id.activity_gift_records_tablayout, "field 'recordsTablayout'", TabLayout.class);
        View view = Utils.findRequiredView(source, R.id.activity_gift_records_tv_month, "field 'tvMonth' and method 'onViewClicked'");
        target.tvMonth = Utils.castView(view, R.id.activity_gift_records_tv_month, "field 'tvMonth'", TextView.class);
        tvMonthView = view;
        // DebouncingOnClickListener filters rapid repeat taps, so a quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvGiftNum = Utils.findRequiredViewAsType(source, R.id.activity_gift_records_tv_gift_num, "field 'tvGiftNum'", TextView.class);
        target.llGift = Utils.findRequiredViewAsType(source, R.id.activity_gift_records_ll, "field 'llGift'", LinearLayout.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.gift_records_tv, "field 'textView'", TextView.class);
        // Both clickable views call the same onViewClicked with the clicked view p0, so the target
        // has to tell them apart itself.
        view = Utils.findRequiredView(source, R.id.fragment_message_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.fragment_message_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GiftRecordsActivity target = this.target;
        // Each binding allows one unbind; the second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recordsViewpager = null;
        target.recordsTablayout = null;
        target.tvMonth = null;
        target.tvGiftNum = null;
        target.llGift = null;
        target.textView = null;
        target.ivBack = null;

        tvMonthView.setOnClickListener(null);
        tvMonthView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;


        // The parent's unbind runs last, after this class's own references are released.
        super.unbind();
    }
}
