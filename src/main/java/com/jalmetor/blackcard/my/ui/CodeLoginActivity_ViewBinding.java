/*
 * Connects CodeLoginActivity's five @BindView fields to the views of its layout and sends their
 * clicks to onViewClicked. Each field is found by id under the source view, cast to its declared
 * type and assigned into the activity. Every one of these Views is also kept in a private field
 * with a DebouncingOnClickListener attached. unbind clears the activity's fields, detaches and
 * drops the kept Views, then calls MBaseActivity_ViewBinding.unbind. A second call throws
 * IllegalStateException, since target is already null.
 */
package com.jalmetor.blackcard.my.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.newbase.MBaseActivity_ViewBinding;

public class CodeLoginActivity_ViewBinding extends MBaseActivity_ViewBinding {
    /**
     * Held so unbind can null the activity's bound fields; null after the first unbind, which
     * makes a second unbind throw.
     */
    private CodeLoginActivity target;

    /**
     * One field per clickable View, kept so its listener can be removed in unbind.
     */
    private View view2131297512;
    private View view2131296718;
    private View view2131296482;
    private View view2131297653;
    private View view2131297103;

    @UiThread
    public CodeLoginActivity_ViewBinding(CodeLoginActivity target) {
        // Uses the decor view as the search root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CodeLoginActivity_ViewBinding(final CodeLoginActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws with a message naming titleLeftOne and onViewClicked if the layout has no such
        // id.
        view = Utils.findRequiredView(source, R.id.title_leftOne, "field 'titleLeftOne' and method 'onViewClicked'");
        target.titleLeftOne = Utils.castView(view, R.id.title_leftOne, "field 'titleLeftOne'", LinearLayout.class);
        view2131297512 = view;
        // Debounced, so taps that follow each other too quickly reach onViewClicked once, which
        // helps keep a double tap on login from sending two code requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        view2131296718 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ed_accountNumber, "field 'edAccountNumber' and method 'onViewClicked'");
        target.edAccountNumber = Utils.castView(view, R.id.ed_accountNumber, "field 'edAccountNumber'", EditText.class);
        view2131296482 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_gouback is bound with the same forwarding listener as the back arrow; onViewClicked
        // treats the two alike.
        view = Utils.findRequiredView(source, R.id.tv_gouback, "field 'tvGouback' and method 'onViewClicked'");
        target.tvGouback = Utils.castView(view, R.id.tv_gouback, "field 'tvGouback'", TextView.class);
        view2131297653 = view;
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
        // Taken into a local first so the field can be nulled at once and the activity's fields
        // still cleared.
        CodeLoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleLeftOne = null;
        target.ivDelete = null;
        target.edAccountNumber = null;
        target.tvGouback = null;
        target.login = null;

        // Removing the listeners releases the anonymous listener objects, which keep a reference
        // to the activity.
        view2131297512.setOnClickListener(null);
        view2131297512 = null;
        view2131296718.setOnClickListener(null);
        view2131296718 = null;
        view2131296482.setOnClickListener(null);
        view2131296482 = null;
        view2131297653.setOnClickListener(null);
        view2131297653 = null;
        view2131297103.setOnClickListener(null);
        view2131297103 = null;

        // The base class clears its own bindings last.
        super.unbind();
    }
}
