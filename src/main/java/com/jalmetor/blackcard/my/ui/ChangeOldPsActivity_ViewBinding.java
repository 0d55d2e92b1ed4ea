/*
 * Connects ChangeOldPsActivity's @BindView fields and click handler to the views of its layout in
 * the ButterKnife style. The constructor looks up each required view by id under the source view,
 * casts it to the field's type and assigns it into the activity. For the six clickable ids it also
 * keeps the View in a private field and attaches a DebouncingOnClickListener that forwards to
 * onViewClicked. unbind reverses this: it clears the activity's fields, detaches the listeners,
 * drops the kept Views and then calls the superclass. A second call throws IllegalStateException
 * because target was nulled by the first.
 */
package com.jalmetor.blackcard.my.ui;

import android.support.annotation.UiThread;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity_ViewBinding;

public class ChangeOldPsActivity_ViewBinding extends MBaseActivity_ViewBinding {
    /**
     * Kept so unbind can clear the activity's fields; set to null by unbind, which is how a
     * repeated unbind is detected.
     */
    private ChangeOldPsActivity target;

    /**
     * The Views that got click listeners, kept so unbind can remove those listeners again.
     */
    private View view2131297512;
    private View view2131296718;
    private View view2131296482;
    private View view2131296490;
    private View view2131296721;
    private View view2131297103;

    @UiThread
    public ChangeOldPsActivity_ViewBinding(ChangeOldPsActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeOldPsActivity_ViewBinding(final ChangeOldPsActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is absent under source; the description string names
        // the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.title_leftOne, "field 'titleLeftOne' and method 'onViewClicked'");
        target.titleLeftOne = Utils.castView(view, R.id.title_leftOne, "field 'titleLeftOne'", LinearLayout.class);
        view2131297512 = view;
        // ButterKnife's debouncing listener ignores a click that comes before the previous one has
        // been handled, so a fast double tap on one of these views reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are found and cast in one call and are not kept in a
        // separate field, since unbind has no listener to remove from them.
        target.titleTextCenter = Utils.findRequiredViewAsType(source, R.id.titleText_center, "field 'titleTextCenter'", TextView.class);
        target.titleRightOne = Utils.findRequiredViewAsType(source, R.id.title_rightOne, "field 'titleRightOne'", ImageView.class);
        target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
        target.layTitleBase = Utils.findRequiredViewAsType(source, R.id.lay_title_base, "field 'layTitleBase'", RelativeLayout.class);
        target.guideline2 = Utils.findRequiredViewAsType(source, R.id.guideline2, "field 'guideline2'", Guideline.class);
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        view2131296718 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The EditTexts get click listeners as well, because onViewClicked records trace events
        // for taps on them.
        view = Utils.findRequiredView(source, R.id.ed_accountNumber, "field 'edAccountNumber' and method 'onViewClicked'");
        target.edAccountNumber = Utils.castView(view, R.id.ed_accountNumber, "field 'edAccountNumber'", EditText.class);
        view2131296482 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ed_password, "field 'edPassword' and method 'onViewClicked'");
        target.edPassword = Utils.castView(view, R.id.ed_password, "field 'edPassword'", EditText.class);
        view2131296490 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_deleteTwo, "field 'ivDeleteTwo' and method 'onViewClicked'");
        target.ivDeleteTwo = Utils.castView(view, R.id.iv_deleteTwo, "field 'ivDeleteTwo'", ImageView.class);
        view2131296721 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
        target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
        view2131297103 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local before nulling the field so the clears below still reach the
        // activity.
        ChangeOldPsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleLeftOne = null;
        target.titleTextCenter = null;
        target.titleRightOne = null;
        target.titleRight = null;
        target.layTitleBase = null;
        target.guideline2 = null;
        target.ivDelete = null;
        target.edAccountNumber = null;
        target.edPassword = null;
        target.ivDeleteTwo = null;
        target.login = null;

        // Detaching the listeners means the kept Views no longer hold the anonymous listener
        // objects, which in turn hold the activity.
        view2131297512.setOnClickListener(null);
        view2131297512 = null;
        view2131296718.setOnClickListener(null);
        view2131296718 = null;
        view2131296482.setOnClickListener(null);
        view2131296482 = null;
        view2131296490.setOnClickListener(null);
        view2131296490 = null;
        view2131296721.setOnClickListener(null);
        view2131296721 = null;
        view2131297103.setOnClickListener(null);
        view2131297103 = null;

        // The base binding is released only after this class has cleared its own fields and
        // listeners.
        super.unbind();
    }
}
