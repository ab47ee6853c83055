/*
 * Connects the views inside a fragment's layout to that fragment's fields and click handler, and
 * later disconnects them. The constructor finds each required view in the source by id, casts it
 * to the field's type and stores it on the target. Seven of the views also get a debouncing click
 * listener that forwards to target.onViewClicked. unbind reverses all of this and may be called
 * only once per binding.
 */
package com.zalronix.physician.tiku;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.zalronix.physician.R;
import com.zalronix.physician.utils.weight.MyExpandaleListView;

/**
 * One instance per bound fragment view; the instance holds the target until unbind clears it.
 */
public class TiKuFragment_ViewBinding implements Unbinder {
    private TiKuFragment target;

    /**
     * References to the seven clickable views, kept only so unbind can remove their listeners
     * after the target's own fields are nulled.
     */
    private View titleView;
    private View baogaoView;
    private View zixunView;
    private View yicuoView;
    private View shitiView;
    private View mokaoView;
    private View zhentiView;

    /**
     * Must run on the main thread. Utils.findRequiredView throws IllegalStateException, naming the
     * quoted field and method in its message, if an id is missing from the source layout.
     */
    @UiThread
    public TiKuFragment_ViewBinding(final TiKuFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        titleView = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread has
        // re-enabled clicks, so a rapid double tap calls onViewClicked once; every listener here
        // sends the tapped view, so the target tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler are looked up and cast in one step, and no reference to
        // them is kept here.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        view = Utils.findRequiredView(source, R.id.tv_zhenti, "field 'tvZhenti' and method 'onViewClicked'");
        target.tvZhenti = Utils.castView(view, R.id.tv_zhenti, "field 'tvZhenti'", TextView.class);
        zhentiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shiti, "field 'tvShiti' and method 'onViewClicked'");
        target.tvShiti = Utils.castView(view, R.id.tv_shiti, "field 'tvShiti'", TextView.class);
        shitiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mokao, "field 'tvMokao' and method 'onViewClicked'");
        target.tvMokao = Utils.castView(view, R.id.tv_mokao, "field 'tvMokao'", TextView.class);
        mokaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yicuo, "field 'tvYicuo' and method 'onViewClicked'");
        target.tvYicuo = Utils.castView(view, R.id.tv_yicuo, "field 'tvYicuo'", TextView.class);
        yicuoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_baogao, "field 'tvBaogao' and method 'onViewClicked'");
        target.tvBaogao = Utils.castView(view, R.id.tv_baogao, "field 'tvBaogao'", TextView.class);
        baogaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zixun, "field 'tvZixun' and method 'onViewClicked'");
        target.tvZixun = Utils.castView(view, R.id.tv_zixun, "field 'tvZixun'", TextView.class);
        zixunView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.elTiku = Utils.findRequiredViewAsType(source, R.id.el_tiku, "field 'elTiku'", MyExpandaleListView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    /**
     * Subclasses that override this must call super, or the fragment fields and listeners below
     * stay attached.
     */
    @Override
    @CallSuper
    public void unbind() {
        TiKuFragment target = this.target;
        // A second call finds target already null and throws, so the owner must call unbind
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the binding no longer holds the fragment
        // even if a later step throws.
        this.target = null;

        target.tvTitle = null;
        target.tvTime = null;
        target.banner = null;
        target.tvZhenti = null;
        target.tvShiti = null;
        target.tvMokao = null;
        target.tvYicuo = null;
        target.tvBaogao = null;
        target.tvZixun = null;
        target.elTiku = null;
        target.smartRefreshLayout = null;

        // Each anonymous listener captures the fragment, so removing it stops the views from
        // holding the fragment after it is gone.
        titleView.setOnClickListener(null);
        titleView=null;
        zhentiView.setOnClickListener(null);
        zhentiView=null;
        shitiView.setOnClickListener(null);
        shitiView=null;
        mokaoView.setOnClickListener(null);
        mokaoView=null;
        yicuoView.setOnClickListener(null);
        yicuoView=null;
        baogaoView.setOnClickListener(null);
        baogaoView=null;
        zixunView.setOnClickListener(null);
        zixunView=null;
    }

}
