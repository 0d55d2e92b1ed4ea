/*
 * Binds GDDetailActivity's view fields to views found by id under a root view, and routes clicks
 * on four of them to onViewClicked. unbind reverses this: it clears the fields, removes the click
 * listeners, then lets the base class clear its own bindings. It can be called only once.
 */
package com.jalmetor.blackcard.my.ordercenter.ui.goodthings;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseMVPActivity_ViewBinding;

public class GDDetailActivity_ViewBinding extends MBaseMVPActivity_ViewBinding {
    /**
     * Held so that unbind can clear the activity's fields; it is set to null after the first
     * unbind, which marks the bindings as cleared.
     */
    private GDDetailActivity target;

    /**
     * The four clickable views are kept here so that unbind can detach their listeners later.
     */
    private View view2131298013;
    private View view2131297983;
    private View view2131298343;
    private View view2131298030;

    @UiThread
    public GDDetailActivity_ViewBinding(GDDetailActivity target) {
        // With no root given, the window's decor view is used, so ids are searched across the
        // whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GDDetailActivity_ViewBinding(final GDDetailActivity target, View source) {
        // The base class binds its own fields on the same root before this class binds the detail
        // fields.
        super(target, source);

        this.target = target;

        // A temporary that is reused for each clickable view while its field and listener are set.
        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and
        // the quoted text names the field in the error.
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvStateDes = Utils.findRequiredViewAsType(source, R.id.tv_state_des, "field 'tvStateDes'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.namePhone = Utils.findRequiredViewAsType(source, R.id.name_phone, "field 'namePhone'", TextView.class);
        target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvKind = Utils.findRequiredViewAsType(source, R.id.tv_kind, "field 'tvKind'", TextView.class);
        target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
        target.tvCountX = Utils.findRequiredViewAsType(source, R.id.tv_countX, "field 'tvCountX'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvPayKind = Utils.findRequiredViewAsType(source, R.id.tv_payKind, "field 'tvPayKind'", TextView.class);
        target.tvYouhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tvYouhui'", TextView.class);
        target.layYouhui = Utils.findRequiredViewAsType(source, R.id.lay_youhui, "field 'layYouhui'", RelativeLayout.class);
        target.tv_blackkey = Utils.findRequiredViewAsType(source, R.id.tv_blackkey, "field 'tv_blackkey'", TextView.class);
        target.layBlackkey = Utils.findRequiredViewAsType(source, R.id.lay_blackkey, "field 'layBlackkey'", RelativeLayout.class);
        target.tvZongjia = Utils.findRequiredViewAsType(source, R.id.tv_zongjia, "field 'tvZongjia'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.order = Utils.findRequiredViewAsType(source, R.id.order, "field 'order'", TextView.class);
        target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
        // Clickable views are found once, cast into their field, kept for unbind, and given a
        // listener, so the field and the listener share the same view instance.
        view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
        target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
        view2131298013 = view;
        // The debouncing listener ignores quick repeated clicks, then forwards each accepted click
        // with its view, whose id onViewClicked switches on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_canse, "field 'tvCanse' and method 'onViewClicked'");
        target.tvCanse = Utils.castView(view, R.id.tv_canse, "field 'tvCanse'", TextView.class);
        view2131297983 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_topay, "field 'tvTopay' and method 'onViewClicked'");
        target.tvTopay = Utils.castView(view, R.id.tv_topay, "field 'tvTopay'", TextView.class);
        view2131298343 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llPayOrCanso = Utils.findRequiredViewAsType(source, R.id.ll_payOrCanso, "field 'llPayOrCanso'", LinearLayout.class);
        // tv_delete is wired to onViewClicked the same way as the other three buttons.
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        view2131298030 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // layBtn and vBg are used only as plain Views, so they are bound without a type cast.
        target.layBtn = Utils.findRequiredView(source, R.id.lay_btn, "field 'layBtn'");
        target.vBg = Utils.findRequiredView(source, R.id.v_bg, "field 'vBg'");
        target.tvDeleteS = Utils.findRequiredViewAsType(source, R.id.tv_delete_s, "field 'tvDeleteS'", TextView.class);
    }

    @Override
    public void unbind() {
        GDDetailActivity target = this.target;
        // A second call fails at once, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Every bound field is set to null so the activity no longer holds the views after
        // unbinding.
        target.tvState = null;
        target.tvStateDes = null;
        target.name = null;
        target.namePhone = null;
        target.tvAdress = null;
        target.ivImage = null;
        target.tvName = null;
        target.tvKind = null;
        target.tvOldPrice = null;
        target.tvCountX = null;
        target.tvPrice = null;
        target.tvPayKind = null;
        target.tvYouhui = null;
        target.layYouhui = null;
        target.tv_blackkey = null;
        target.layBlackkey = null;
        target.tvZongjia = null;
        target.tvTime = null;
        target.order = null;
        target.tvOrder = null;
        target.tvCopy = null;
        target.tvCanse = null;
        target.tvTopay = null;
        target.llPayOrCanso = null;
        target.tvDelete = null;
        target.layBtn = null;
        target.vBg = null;
        target.tvDeleteS = null;

        // Listeners are removed so the views no longer call back into the activity.
        view2131298013.setOnClickListener(null);
        view2131298013 = null;
        view2131297983.setOnClickListener(null);
        view2131297983 = null;
        view2131298343.setOnClickListener(null);
        view2131298343 = null;
        view2131298030.setOnClickListener(null);
        view2131298030 = null;

        // The base class bindings are cleared last, after this class's own fields and listeners.
        super.unbind();
    }
}
