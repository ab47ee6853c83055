package com.zalronix.physician.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.zalronix.physician.R;

/**
 * Load-more footer for SmartRefreshLayout, built entirely in code. It stacks a horizontal row
 * holding an animated icon, a spacer and a status text above a separate no-more layout with an
 * image and centred text. The refresh layout drives it through state changes and the animator
 * start and finish callbacks. isNoMore, set by setNoMoreData, gates all three of those, so once no
 * more data is flagged only the no-more layout shows.
 */
public class SmartFooter extends LinearLayout implements RefreshFooter {

  LinearLayout contentLayout;
  RelativeLayout noMoreLayout;
  /**
   * Starts false so the loading row is visible first; only setNoMoreData changes it.
   */
  protected boolean isNoMore = false;


  public SmartFooter(Context context) {
    super(context);
    initView(context);
  }

  public SmartFooter(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public SmartFooter(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private AnimationDrawable animation;
  private TextView loadingText;
  private ImageView loadingIcon;
  private TextView noMoreText;
  private ImageView noMoreIcon;

  private void initView(Context context) {
    this.setGravity(Gravity.CENTER);
    // Fixes the footer height at 60dp, converted to pixels for the screen density.
    this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, SmartUtil.dp2px(60)));
    this.setOrientation(LinearLayout.VERTICAL);

    contentLayout = new LinearLayout(context);
    loadingText = new TextView(context);
    loadingText.setTextSize(13);
    loadingText.setTextColor(Color.parseColor("#FF9464"));
    loadingText.setText("加载更多");
    loadingIcon = new ImageView(context);
    // onStartAnimator casts this drawable to AnimationDrawable, so the resource must stay an animation drawable.
    loadingIcon.setImageResource(R.drawable.anim_pull_refreshing);
    // Kept hidden until the state becomes Loading or LoadReleased, and hidden again when loading
    // finishes.
    loadingIcon.setVisibility(View.GONE);
    contentLayout.setGravity(Gravity.CENTER);
    contentLayout.setLayoutParams(new LayoutParams(
        LayoutParams.MATCH_PARENT, SmartUtil.dp2px(60)));
    contentLayout.addView(loadingIcon, SmartUtil.dp2px(15), SmartUtil.dp2px(15));
    // A blank 15dp spacer between icon and text; it still takes space while the icon is gone.
    contentLayout.addView(new View(context), SmartUtil.dp2px(15), SmartUtil.dp2px(15));
    contentLayout.addView(loadingText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    noMoreLayout = new RelativeLayout(context);
    noMoreIcon = new ImageView(context);
    noMoreIcon.setPadding(SmartUtil.dp2px(10), 0, SmartUtil.dp2px(10), 0);
    noMoreIcon.setImageResource(R.drawable.bg_no_more_date);
    noMoreIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    noMoreText = new TextView(context);
    noMoreText.setGravity(Gravity.CENTER);
    noMoreText.setTextColor(Color.parseColor("#FF9464"));
    noMoreText.setTextSize(13);
    noMoreText.setText("没有更多了");
    noMoreLayout.addView(noMoreIcon, LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT);
    noMoreLayout.addView(noMoreText, LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT);
    noMoreLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, SmartUtil.dp2px(60)));

    // One params object goes to both the text and the icon, so both are centred in the parent.
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT);
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    noMoreText.setLayoutParams(layoutParams);

    // Because the object is shared, these margins also apply to the text already given it;
    // different margins per view need separate objects.
    layoutParams.setMargins(SmartUtil.dp2px(20), 0, SmartUtil.dp2px(20),
        0);
    // This replaces the params passed to addView for the icon above.
    noMoreIcon.setLayoutParams(layoutParams);

    noMoreLayout.setGravity(Gravity.CENTER);
    // Hidden until setNoMoreData(true) swaps it with the loading row.
    noMoreLayout.setVisibility(View.GONE);

    // In this vertical layout the loading row comes first and the no-more layout second;
    // setNoMoreData keeps only one of them visible.
    this.addView(contentLayout, LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT);
    this.addView(noMoreLayout, LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT);
  }


  @Override
  public void onReleased(@androidx.annotation.NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

  }

  @Override
  public boolean isSupportHorizontalDrag() {
    return false;
  }

  /** A footer is never opened from code. */
  @Override
  public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
    return false;
  }

  @androidx.annotation.NonNull
  @Override
  public View getView() {
    return this;
  }

  @Override
  public SpinnerStyle getSpinnerStyle() {
    return SpinnerStyle.FixedFront;
  }


  @Override
  public void setPrimaryColors(@ColorInt int... colors) {

  }

  /**
   * Drag progress is ignored; the footer reacts only to state changes and the animator callbacks.
   */
  @Override
  public void onMoving(boolean success, float percent, int offset, int footerHeight, int maxDragHeight) {

  }

  @Override
  public void onInitialized(RefreshKernel refreshKernel, int footerHeight, int maxDragHeight) {

  }

  @Override
  public boolean setNoMoreData(boolean noMoreData) {
    // Acts only when the flag changes. For example, calling setNoMoreData(true) twice swaps the
    // layouts once, and the second call touches no view. Every call returns true.
    if (isNoMore != noMoreData) {
      isNoMore = noMoreData;
      if (noMoreData) {
        // The text is set again on each switch into the no-more state.
        noMoreText.setText("没有更多了");
        contentLayout.setVisibility(View.GONE);
        noMoreLayout.setVisibility(View.VISIBLE);
      } else {
        contentLayout.setVisibility(View.VISIBLE);
        noMoreLayout.setVisibility(View.GONE);
      }
    }
    return true;
  }

  @Override
  public void onHorizontalDrag(float percent, int offset, int footerHeight) {
  }

  @Override
  public void onStartAnimator(RefreshLayout refreshLayout, int footerHeight, int maxDragHeight) {
    if (!isNoMore) {
      // Read again on every start and kept in the field so onFinish can stop it.
      animation = (AnimationDrawable) loadingIcon.getDrawable();
      animation.start();
    }
  }

  @Override
  public int onFinish(RefreshLayout refreshLayout, boolean success) {
    if (!isNoMore) {
      // The field is null if no animation has started yet, for example when every start so far
      // came while isNoMore was true.
      if (animation != null && animation.isRunning()) {
        animation.stop();
      }
      loadingIcon.setVisibility(View.GONE);
      // The row stays visible with a result message; the returned delay controls how long it is
      // shown.
      loadingText.setText(success ? "加载完成" : "加载失败");
    }
    return 500;//延迟500毫秒之后再弹回
  }

  @Override
  public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState,
      RefreshState newState) {
    // Once isNoMore is true the views are left as setNoMoreData arranged them.
    if (!isNoMore) {
      noMoreLayout.setVisibility(View.GONE);
      // States not listed here, such as Refreshing, leave the footer views unchanged.
      switch (newState) {
        case Loading:
        case LoadReleased:
          loadingIcon.setVisibility(View.VISIBLE);
          loadingText.setText("正在加载...");
          contentLayout.setVisibility(View.VISIBLE);
          break;
        case None:
        case ReleaseToLoad:
          loadingIcon.setVisibility(View.GONE);
          loadingText.setText("准备加载...");
          contentLayout.setVisibility(View.VISIBLE);
          break;
      }
    }
  }

}
