/*
 * Assigns TiKuRecordActivity's tab strip and ViewPager from views found by id, and clears both in
 * unbind. One constructor searches the activity's window and the other searches a root view the
 * caller supplies. A second unbind throws, because the first one nulls target.
 */
package com.zalronix.physician.my.tikurecord;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalronix.physician.R;
import com.zalronix.physician.customview.flycotablayout.utils.SlidingTabLayout;

public class TiKuRecordActivity_ViewBinding implements Unbinder {
    private TiKuRecordActivity target;

    @UiThread
    public TiKuRecordActivity_ViewBinding(TiKuRecordActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TiKuRecordActivity_ViewBinding(TiKuRecordActivity target, View source) {
        this.target = target;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TiKuRecordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
