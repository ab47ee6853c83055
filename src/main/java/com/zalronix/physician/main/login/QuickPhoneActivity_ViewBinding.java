/*
 * Connects QuickPhoneActivity's five widget fields to a root view and sends clicks on seven views
 * to its onViewClicked method through debouncing listeners. Each clickable view is also kept here,
 * including three that have no activity field, so unbind can detach every listener. unbind clears
 * the activity's fields first and then the listeners. It works once and throws if called again.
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

public class QuickPhoneActivity_ViewBinding implements Unbinder {
    private QuickPhoneActivity target;

    private View igBackView;
    private View igClearphoneView;
    private View tvGetsmsView;
    private View tvCodeView;
    private View tvRegisteredView;
    private View tvPasswordloginView;
    private View tvImmediatelyloginView;

    @UiThread
    public QuickPhoneActivity_ViewBinding(QuickPhoneActivity target) {
        // Looks up views from the window's decor view, so the activity's layout must already be
        // set. Otherwise the required-view lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuickPhoneActivity_ViewBinding(final QuickPhoneActivity target, View source) {
        this.target = target;

        // One local variable is reused for each clickable view: it is looked up, cast into a field
        // where the activity has one, kept for unbind, and then given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.ig_back, "field 'igBack' and method 'onViewClicked'");
        target.igBack = Utils.castView(view, R.id.ig_back, "field 'igBack'", ImageView.class);
        igBackView = view;
        // Each listener forwards to the same onViewClicked method, which dispatches on the view's
        // id. The debouncing listener ignores a click that comes right after one it has just
        // passed on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that take no click handler are looked up and type-checked in a single call.
        target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ig_clearphone, "field 'igClearphone' and method 'onViewClicked'");
        target.igClearphone = Utils.castView(view, R.id.ig_clearphone, "field 'igClearphone'", ImageView.class);
        igClearphoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_getsms, "field 'tvGetsms' and method 'onViewClicked'");
        target.tvGetsms = Utils.castView(view, R.id.tv_getsms, "field 'tvGetsms'", TextView.class);
        tvGetsmsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_code, tv_registered, tv_passwordlogin and tv_immediatelylogin have no activity field.
        // They are looked up only so a handler can be attached.
        view = Utils.findRequiredView(source, R.id.tv_code, "method 'onViewClicked'");
        tvCodeView = view;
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
        view = Utils.findRequiredView(source, R.id.tv_passwordlogin, "method 'onViewClicked'");
        tvPasswordloginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_immediatelylogin, "method 'onViewClicked'");
        tvImmediatelyloginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        QuickPhoneActivity target = this.target;
        // Clearing target before anything else makes a second call throw here, before it reaches
        // view references that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.igBack = null;
        target.edPhone = null;
        target.igClearphone = null;
        target.edPassword = null;
        target.tvGetsms = null;

        // Listeners are removed before the references are dropped, so none of these views can call
        // into the activity after unbind.
        igBackView.setOnClickListener(null);
        igBackView = null;
        igClearphoneView.setOnClickListener(null);
        igClearphoneView = null;
        tvGetsmsView.setOnClickListener(null);
        tvGetsmsView = null;
        tvCodeView.setOnClickListener(null);
        tvCodeView = null;
        tvRegisteredView.setOnClickListener(null);
        tvRegisteredView = null;
        tvPasswordloginView.setOnClickListener(null);
        tvPasswordloginView = null;
        tvImmediatelyloginView.setOnClickListener(null);
        tvImmediatelyloginView = null;
    }
}
