/*
 * Binds NewCourtesyActivity's views after the base class bindings. Each annotated field is looked
 * up by id in the source view and cast to its declared type, and a missing or mistyped view throws
 * with the quoted field name. The three clickable views get debouncing listeners that forward to
 * onViewClicked, and they are kept in fields so unbind can detach them. unbind clears every bound
 * field and listener, then calls the base unbind.
 */
package com.jalmetor.blackcard.my.invitingcourtesy.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity_ViewBinding;
import com.jalmetor.blackcard.view.CircleImageView;

public class NewCourtesyActivity_ViewBinding extends MBaseActivity_ViewBinding {
    private NewCourtesyActivity target;

    private View llBackView;
    private View llToChatView;
    private View ivShairView;

    @UiThread
    public NewCourtesyActivity_ViewBinding(NewCourtesyActivity target) {
        // The window's decor view serves as the root, so any id in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewCourtesyActivity_ViewBinding(final NewCourtesyActivity target, View source) {
        // The base class binds its own views first, before this class assigns the activity's
        // fields.
        super(target, source);

        this.target = target;

        View view;
        target.ivIamge = Utils.findRequiredViewAsType(source, R.id.iv_iamge, "field 'ivIamge'", CircleImageView.class);
        target.iamgeErweima = Utils.findRequiredViewAsType(source, R.id.iamge_erweima, "field 'iamgeErweima'", ImageView.class);
        target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.scrl = Utils.findRequiredViewAsType(source, R.id.scrl, "field 'scrl'", ScrollView.class);
        // The raw View is fetched, then cast separately because it is also stored for unbind. The
        // message names both the field and the click method for error reporting.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        llBackView = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous click's
        // reset has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_toChat, "field 'llToChat' and method 'onViewClicked'");
        target.llToChat = Utils.castView(view, R.id.ll_toChat, "field 'llToChat'", LinearLayout.class);
        llToChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_shair, "field 'ivShair' and method 'onViewClicked'");
        target.ivShair = Utils.castView(view, R.id.iv_shair, "field 'ivShair'", ImageView.class);
        ivShairView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewCourtesyActivity target = this.target;
        // A null target means unbind has already run, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIamge = null;
        target.iamgeErweima = null;
        target.logo = null;
        target.name = null;
        target.scrl = null;
        target.llBack = null;
        target.llToChat = null;
        target.ivShair = null;

        // Clearing the listeners drops the anonymous classes' references to the activity.
        llBackView.setOnClickListener(null);
        llBackView = null;
        llToChatView.setOnClickListener(null);
        llToChatView = null;
        ivShairView.setOnClickListener(null);
        ivShairView = null;

        // The base bindings are released last, mirroring the constructor's order.
        super.unbind();
    }
}
