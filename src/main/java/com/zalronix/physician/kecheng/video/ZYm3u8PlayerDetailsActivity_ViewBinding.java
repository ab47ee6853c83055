/*
 * Connects six view fields of ZYm3u8PlayerDetailsActivity to views in its layout and clears them
 * again, following the ButterKnife Unbinder pattern. The constructor looks up each id under the
 * source view and fails if a view is missing or has the wrong type. unbind nulls the same fields
 * and can run only once per binding.
 */
package com.zalronix.physician.kecheng.video;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zalronix.physician.R;
import com.zalronix.physician.zytv.danmaku.ijk.media.view.VideoPlayView;

public class ZYm3u8PlayerDetailsActivity_ViewBinding implements Unbinder {
    private ZYm3u8PlayerDetailsActivity target;

    @UiThread
    public ZYm3u8PlayerDetailsActivity_ViewBinding(ZYm3u8PlayerDetailsActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZYm3u8PlayerDetailsActivity_ViewBinding(ZYm3u8PlayerDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not the given class; the quoted
        // field description identifies which binding failed.
        target.playerLayout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'playerLayout'", LinearLayout.class);
        target.videoItemView = Utils.findRequiredViewAsType(source, R.id.view_m3u8_player, "field 'videoItemView'", VideoPlayView.class);
        target.m3u8_media_indicator = Utils.findRequiredViewAsType(source, R.id.m3u8_media_indicator, "field 'm3u8_media_indicator'", TabLayout.class);
        target.mViewpage = Utils.findRequiredViewAsType(source, R.id.m3u8_media_viewpage, "field 'mViewpage'", ViewPager.class);
        target.linDoc = Utils.findRequiredViewAsType(source, R.id.lin_doc, "field 'linDoc'", LinearLayout.class);
        target.llRemind = Utils.findRequiredViewAsType(source, R.id.llRemind, "field 'llRemind'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZYm3u8PlayerDetailsActivity target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind exactly
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields is what lets a repeated call be detected.
        this.target = null;

        target.playerLayout = null;
        target.videoItemView = null;
        target.m3u8_media_indicator = null;
        target.mViewpage = null;
        target.linDoc = null;
        target.llRemind = null;
    }
}
