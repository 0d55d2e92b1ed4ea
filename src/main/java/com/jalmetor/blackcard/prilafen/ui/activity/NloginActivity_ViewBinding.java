/*
 * Binds the login screen's views from a root view into the activity's fields, sends clicks on
 * seven of them to one onViewClicked handler, and undoes all of it in unbind. The constructor
 * looks up each required view by id and casts it to its field type. Clickable views are also kept
 * in this object's own fields so their listeners can be removed later. The base binding is set up
 * first and released last, and unbind may run only once.
 */
package com.jalmetor.blackcard.prilafen.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseMVPActivity_ViewBinding;
import com.jalmetor.blackcard.prilafen.widget.FullScreenVideoView;

public class NloginActivity_ViewBinding extends MBaseMVPActivity_ViewBinding {
    /**
     * Activity whose fields are filled in; unbind sets this to null, which also marks the binding
     * as released.
     */
    private NloginActivity target;

    /**
     * These seven fields hold the views that received click listeners; unbind nulls the activity's
     * fields before detaching listeners, so these are the remaining handles to those views.
     */
    private View view2131296935;
    private View view2131296938;
    private View view2131297931;
    private View view2131297933;
    private View view2131298067;
    private View view2131297400;
    private View view2131297288;

    @UiThread
    public NloginActivity_ViewBinding(NloginActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole window
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NloginActivity_ViewBinding(final NloginActivity target, View source) {
        // The base class binds its own fields from the same root before this class binds anything.
        super(target, source);

        this.target = target;

        // Scratch variable reused for each clickable view, so one instance can be cast into its
        // field and also get a listener.
        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", FullScreenVideoView.class);
        target.tvPhoneOrCard = Utils.findRequiredViewAsType(source, R.id.tv_phoneOrCard, "field 'tvPhoneOrCard'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        view2131296935 = view;
        // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a fast
        // double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven listeners call the same handler with the clicked view, so the activity
                // must tell them apart by view id.
                target.onViewClicked(p0);
            }
        });
        target.edPhoneOrCard = Utils.findRequiredViewAsType(source, R.id.ed_phoneOrCard, "field 'edPhoneOrCard'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_deletePastword, "field 'ivDeletePastword' and method 'onViewClicked'");
        target.ivDeletePastword = Utils.castView(view, R.id.iv_deletePastword, "field 'ivDeletePastword'", ImageView.class);
        view2131296938 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", EditText.class);
        target.llCardLogin = Utils.findRequiredViewAsType(source, R.id.ll_cardLogin, "field 'llCardLogin'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvBtn_loginPhoneOrCard, "field 'tvBtnLoginPhoneOrCard' and method 'onViewClicked'");
        target.tvBtnLoginPhoneOrCard = Utils.castView(view, R.id.tvBtn_loginPhoneOrCard, "field 'tvBtnLoginPhoneOrCard'", TextView.class);
        view2131297931 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvBtn_toPhoneOrCard, "field 'tvBtnToPhoneOrCard' and method 'onViewClicked'");
        target.tvBtnToPhoneOrCard = Utils.castView(view, R.id.tvBtn_toPhoneOrCard, "field 'tvBtnToPhoneOrCard'", TextView.class);
        view2131297933 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onViewClicked'");
        target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
        view2131298067 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_wechat, "field 'loginWechat' and method 'onViewClicked'");
        target.loginWechat = Utils.castView(view, R.id.login_wechat, "field 'loginWechat'", LinearLayout.class);
        view2131297400 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.ivLoginGary = Utils.findRequiredViewAsType(source, R.id.iv_login_gary, "field 'ivLoginGary'", ImageView.class);
        target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
        // Bound as a plain View with no cast, so any view type under this id is accepted.
        target.lineEdAccountNumber = Utils.findRequiredView(source, R.id.line_edAccountNumber, "field 'lineEdAccountNumber'");
        target.lineEdPassword = Utils.findRequiredView(source, R.id.line_edPassword, "field 'lineEdPassword'");
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onViewClicked'");
        target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        view2131297288 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind() {
        NloginActivity target = this.target;
        // A second unbind throws instead of running the clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.video = null;
        target.tvPhoneOrCard = null;
        target.ivDelete = null;
        target.edPhoneOrCard = null;
        target.ivDeletePastword = null;
        target.edPassword = null;
        target.llCardLogin = null;
        target.tvBtnLoginPhoneOrCard = null;
        target.tvBtnToPhoneOrCard = null;
        target.tvForget = null;
        target.loginWechat = null;
        target.ivLoginGary = null;
        target.iv_video = null;
        target.lineEdAccountNumber = null;
        target.lineEdPassword = null;
        target.ll_back = null;

        // Detaching listeners drops the anonymous listeners' hold on the activity, so the released
        // binding no longer keeps it reachable.
        view2131296935.setOnClickListener(null);
        view2131296935 = null;
        view2131296938.setOnClickListener(null);
        view2131296938 = null;
        view2131297931.setOnClickListener(null);
        view2131297931 = null;
        view2131297933.setOnClickListener(null);
        view2131297933 = null;
        view2131298067.setOnClickListener(null);
        view2131298067 = null;
        view2131297400.setOnClickListener(null);
        view2131297400 = null;
        view2131297288.setOnClickListener(null);
        view2131297288 = null;

        // The base binding is released last, in reverse order of construction.
        super.unbind();
    }
}
