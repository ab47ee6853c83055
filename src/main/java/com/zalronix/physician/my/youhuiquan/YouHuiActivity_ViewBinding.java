/*
 * Assigns YouHuiActivity's tab strip and ViewPager from views found by id, searching the window's
 * decor view or a supplied root. unbind sets both fields back to null. A second unbind throws,
 * because target is cleared first.
 */
package com.zalronix.physician.my.youhuiquan;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalronix.physician.R;
import com.zalronix.physician.customview.flycotablayout.utils.SlidingTabLayout;

public class YouHuiActivity_ViewBinding implements Unbinder {
    private YouHuiActivity target;

    @UiThread
    public YouHuiActivity_ViewBinding(YouHuiActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YouHuiActivity_ViewBinding(YouHuiActivity target, View source) {
        this.target = target;
        // The layout must contain tabLayout as a SlidingTabLayout, or binding fails here.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YouHuiActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
