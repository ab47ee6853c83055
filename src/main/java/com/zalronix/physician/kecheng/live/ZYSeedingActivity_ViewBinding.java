/*
 * Looks up each view of ZYSeedingActivity by id in a source view and stores it in the activity
 * field of the same role, then nulls every field again on unbind. The first constructor searches
 * the activity's decor view; the second takes any root, and both must run on the UI thread.
 */
package com.zalronix.physician.kecheng.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gensee.view.GSVideoView;
import com.zalronix.physician.R;

public class ZYSeedingActivity_ViewBinding implements Unbinder {
  private ZYSeedingActivity target;

  @UiThread
  public ZYSeedingActivity_ViewBinding(ZYSeedingActivity target) {
    // Searches the whole window, so the activity's content view must be set before this is
    // constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYSeedingActivity_ViewBinding(ZYSeedingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name appears in that error.
    target.playerFullscreen = Utils.findRequiredViewAsType(source, R.id.view_jky_player_fullscreen, "field 'playerFullscreen'", ImageView.class);
    target.app_video_title = Utils.findRequiredViewAsType(source, R.id.app_video_title, "field 'app_video_title'", TextView.class);
    target.videoFinish = Utils.findRequiredViewAsType(source, R.id.app_video_finish, "field 'videoFinish'", ImageView.class);
    target.videoHand = Utils.findRequiredViewAsType(source, R.id.app_video_hand, "field 'videoHand'", TextView.class);
    target.currentNum = Utils.findRequiredViewAsType(source, R.id.app_video_current_num, "field 'currentNum'", TextView.class);
    target.liveLayout = Utils.findRequiredViewAsType(source, R.id.live_layout, "field 'liveLayout'", LinearLayout.class);
    target.liveRelativeLayout = Utils.findRequiredViewAsType(source, R.id.live_relativelayout, "field 'liveRelativeLayout'", RelativeLayout.class);
    target.rl_gif_layout = Utils.findRequiredViewAsType(source, R.id.rl_gif_layout, "field 'rl_gif_layout'", RelativeLayout.class);
    target.iv_cup_gif = Utils.findRequiredViewAsType(source, R.id.iv_cup_gif, "field 'iv_cup_gif'", ImageView.class);
    target.gsVideoView = Utils.findRequiredViewAsType(source, R.id.live_videoview, "field 'gsVideoView'", GSVideoView.class);
    target.videoBrightnessBox = Utils.findRequiredViewAsType(source, R.id.app_video_brightness_box, "field 'videoBrightnessBox'", LinearLayout.class);
    target.videoBrightness = Utils.findRequiredViewAsType(source, R.id.app_video_brightness, "field 'videoBrightness'", TextView.class);
    target.videoVolumeBox = Utils.findRequiredViewAsType(source, R.id.app_video_volume_box, "field 'videoVolumeBox'", LinearLayout.class);
    target.videoVolumeIcon = Utils.findRequiredViewAsType(source, R.id.app_video_volume_icon, "field 'videoVolumeIcon'", ImageView.class);
    target.videoVolume = Utils.findRequiredViewAsType(source, R.id.app_video_volume, "field 'videoVolume'", TextView.class);
    target.videoBottomBox = Utils.findRequiredViewAsType(source, R.id.app_live_bottom_box_layout, "field 'videoBottomBox'", LinearLayout.class);
    target.videoTopBox = Utils.findRequiredViewAsType(source, R.id.app_live_top_box_layout, "field 'videoTopBox'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYSeedingActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views so they can be released with the layout.
    target.playerFullscreen = null;
    target.app_video_title = null;
    target.videoFinish = null;
    target.videoHand = null;
    target.currentNum = null;
    target.liveLayout = null;
    target.liveRelativeLayout = null;
    target.rl_gif_layout = null;
    target.iv_cup_gif = null;
    target.gsVideoView = null;
    target.videoBrightnessBox = null;
    target.videoBrightness = null;
    target.videoVolumeBox = null;
    target.videoVolumeIcon = null;
    target.videoVolume = null;
    target.videoBottomBox = null;
    target.videoTopBox = null;
  }
}
