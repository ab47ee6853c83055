/*
 * Wires ZhiBoClassActivity's views. The constructor finds each required view in the source tree,
 * stores it in the activity's fields and attaches a debounced click listener to the back arrow
 * that calls onViewClicked. unbind reverses this, clearing the fields and the listener, and may
 * run only once.
 */
package com.zalronix.physician.kecheng.zhiboclass;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.physician.R;
import com.zalronix.physician.customview.flycotablayout.utils.SlidingTabLayout;

public class ZhiBoClassActivity_ViewBinding implements Unbinder {
    private ZhiBoClassActivity target;
    /**
     * Kept so unbind can still detach the click listener after the activity field has been
     * cleared.
     */
    private View barLeftView;


    @UiThread
    public ZhiBoClassActivity_ViewBinding(ZhiBoClassActivity activity) {
        // With only the activity given, its window's decor view is the tree searched for the IDs.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ZhiBoClassActivity_ViewBinding(final ZhiBoClassActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's Utils throws IllegalStateException naming this field and method when the
        // ID is absent from the source.
        view = Utils.findRequiredView(source, R.id.bar_left_ig, "field 'barLeftIg' and method 'onViewClicked'");
        target.barLeftIg = Utils.castView(view, R.id.bar_left_ig, "field 'barLeftIg'", ImageView.class);
        barLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.slTab = Utils.findRequiredViewAsType(source, R.id.slTab, "field 'slTab'", SlidingTabLayout.class);
        target.ZhiBoViewPager = Utils.findRequiredViewAsType(source, R.id.ZhiBoViewPager,
                "field 'ZhiBoViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZhiBoClassActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barLeftIg = null;
        target.slTab = null;
        target.ZhiBoViewPager = null;

        barLeftView.setOnClickListener(null);
        barLeftView = null;

    }
}
