/*
 * Binds the offline-download screen's tab strip, pager, title bar views and click handlers into
 * the activity, and undoes all of it on unbind. The two clickable views are also held in this
 * object, so unbind can detach their listeners after the activity's fields are nulled. Both
 * listeners forward to the activity's single onViewClicked, which switches on the view id.
 */
package com.zalronix.physician.my.offlinedownload;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronix.physician.R;
import com.zalronix.physician.customview.flycotablayout.utils.SlidingTabLayout;

public class DownloadActivity_ViewBinding implements Unbinder {
    private DownloadActivity target;

    /**
     * These are held apart from the activity's fields so their listeners can still be removed
     * after those fields are set to null.
     */
    private View viewBarLeftIg;
    private View viewBarRightTv;

    @UiThread
    public DownloadActivity_ViewBinding(DownloadActivity target) {
        // The decor view is the search root, so the layout must be inflated before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DownloadActivity_ViewBinding(final DownloadActivity target, View source) {
        this.target = target;

        View view;
        target.slTab = Utils.findRequiredViewAsType(source, R.id.slTab, "field 'slTab'", SlidingTabLayout.class);
        target.vp_down_manager = Utils.findRequiredViewAsType(source, R.id.ZhiBoViewPager, "field 'vp_down_manager'", ViewPager.class);
        // The view is looked up once as a plain View, so the same instance serves both the field
        // cast and the click listener.
        view = Utils.findRequiredView(source, R.id.bar_left_ig, "field 'barLeftIg' and method 'onViewClicked'");
        target.barLeftIg = Utils.castView(view, R.id.bar_left_ig, "field 'barLeftIg'", ImageView.class);
        viewBarLeftIg = view;
        // DebouncingOnClickListener ignores a tap that arrives before the previous one has
        // finished on the main thread, so rapid taps do not each reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bar_right_tv, "field 'public_right_text' and method 'onViewClicked'");
        target.public_right_text = Utils.castView(view, R.id.bar_right_tv, "field 'public_right_text'", TextView.class);
        viewBarRightTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.barRightImage = Utils.findRequiredViewAsType(source, R.id.bar_right_image, "field 'barRightImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadActivity target = this.target;
        // Unbinding twice throws, because target is cleared here on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.slTab = null;
        target.vp_down_manager = null;
        target.barLeftIg = null;
        target.barTitle = null;
        target.public_right_text = null;
        target.barRightImage = null;
    
        // The listeners are removed from the views themselves. Each anonymous listener captures
        // the activity, so a view that outlives the binding would otherwise keep it reachable.
        viewBarLeftIg.setOnClickListener(null);
        viewBarLeftIg = null;
        viewBarRightTv.setOnClickListener(null);
        viewBarRightTv = null;
    }
}
