/*
 * Connects LoginActivity's views and click handling to a root view, and removes that connection
 * again. The constructor looks up each required view by id and fills the activity's eight widget
 * fields. It also sends clicks on seven views to the activity's single onViewClicked method
 * through debouncing listeners. It keeps its own reference to every clickable view, including two
 * text views the activity has no field for, so unbind can detach their listeners after clearing
 * the activity's fields. unbind works once; a second call throws.
 */
package com.zalronix.physician.main.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.physician.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value marks the bindings as already
     * released.
     */
    private LoginActivity target;

    /**
     * These references exist only so unbind can remove the click listeners. The activity does not
     * keep fields for all of these views.
     */
    private View igClearphoneView;
    private View igClearpasswordView;
    private View igShowpasswordView;
    private View tvQuickloginView;
    private View tvImmediatelyloginView;
    private View tvForgetPasswordView;
    private View tvRegisteredView;

    /**
     * Uses the window's decor view as the root. The activity's content view must already be set,
     * or the required-view lookups below fail.
     */
    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // The lookup fails when the id is missing or the view has another type. The quoted text
        // names the field for that error message.
        target.igName = Utils.findRequiredViewAsType(source, R.id.ig_name, "field 'igName'", ImageView.class);
        target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
        // One local variable is reused for each clickable view. Each view is looked up once, cast
        // into the activity field, kept here for unbind, and then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.ig_clearphone, "field 'igClearphone' and method 'onViewClicked'");
        target.igClearphone = Utils.castView(view, R.id.ig_clearphone, "field 'igClearphone'", ImageView.class);
        igClearphoneView = view;
        // The debouncing listener ignores clicks that arrive right after one it has passed on. A
        // quick double tap therefore reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ig_clearpassword, "field 'igClearpassword' and method 'onViewClicked'");
        target.igClearpassword = Utils.castView(view, R.id.ig_clearpassword, "field 'igClearpassword'", ImageView.class);
        igClearpasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ig_showpassword, "field 'igShowpassword' and method 'onViewClicked'");
        target.igShowpassword = Utils.castView(view, R.id.ig_showpassword, "field 'igShowpassword'", ImageView.class);
        igShowpasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_quicklogin, "field 'tvQuicklogin' and method 'onViewClicked'");
        target.tvQuicklogin = Utils.castView(view, R.id.tv_quicklogin, "field 'tvQuicklogin'", TextView.class);
        tvQuickloginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_immediatelylogin, "field 'tvImmediatelylogin' and method 'onViewClicked'");
        target.tvImmediatelylogin = Utils.castView(view, R.id.tv_immediatelylogin, "field 'tvImmediatelylogin'", TextView.class);
        tvImmediatelyloginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The activity has no field for this view. It is looked up only to attach the handler,
        // which is why the description mentions only the method.
        view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onViewClicked'");
        tvForgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_registered, "method 'onViewClicked'");
        tvRegisteredView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Releases the activity's views and listeners. Call it once, after which this object can no
     * longer be used.
     */
    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // Clearing target first makes a second call fail here, before it reaches view references
        // that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.igName = null;
        target.edPhone = null;
        target.igClearphone = null;
        target.edPassword = null;
        target.igClearpassword = null;
        target.igShowpassword = null;
        target.tvQuicklogin = null;
        target.tvImmediatelylogin = null;

        // Each listener is removed before its reference is dropped, so a view that outlives the
        // activity no longer calls back into it.
        igClearphoneView.setOnClickListener(null);
        igClearphoneView = null;
        igClearpasswordView.setOnClickListener(null);
        igClearpasswordView = null;
        igShowpasswordView.setOnClickListener(null);
        igShowpasswordView = null;
        tvQuickloginView.setOnClickListener(null);
        tvQuickloginView = null;
        tvImmediatelyloginView.setOnClickListener(null);
        tvImmediatelyloginView = null;
        tvForgetPasswordView.setOnClickListener(null);
        tvForgetPasswordView = null;
        tvRegisteredView.setOnClickListener(null);
        tvRegisteredView = null;
    }
}
