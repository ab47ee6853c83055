/*
 * Static helpers that show or hide a view with a one-shot fade or slide animation. Each helper
 * picks start and end values from the AnimationState, makes the view VISIBLE before showing so the
 * first frame is drawn, and sets fillAfter so the end frame stays until the end listener clears
 * the animation. On hide, the listener sets the view GONE once the animation ends, so it stops
 * taking space and touches. A null state matches neither branch and runs a no-change animation.
 */
package com.zalronix.physician.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

public class ViewAnimator{

    /**
     * Same as fadeView but typed for a ViewGroup; alpha goes 0 to 1 on show and 1 to 0 on hide
     * over duration milliseconds.
     */
    public static void fadeViewGroup(final ViewGroup group, final AnimationState stateFlag, long duration) {
        float startAlpha = 0.0f, endAlpha = 0.0f;
        if (stateFlag == AnimationState.STATE_SHOW) {
            startAlpha = 0.0f;
            endAlpha = 1.0f;
            group.setVisibility(View.VISIBLE);
        } else if (stateFlag == AnimationState.STATE_HIDDEN) {
            startAlpha = 1.0f;
            endAlpha = 0.0f;
        }

        AlphaAnimation alphaAnimation =  new AlphaAnimation(startAlpha, endAlpha);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Going GONE only after the fade lets the fade-out be seen first.
                if (stateFlag == AnimationState.STATE_HIDDEN) group.setVisibility(View.GONE);
                // Clearing removes the filled end frame, which leaves the real visibility set
                // above in charge.
                group.clearAnimation();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // setAnimation attaches the animation and start marks it to begin on the next draw.
        group.setAnimation(alphaAnimation);
        alphaAnimation.start();

    }
    public static void fadeView(final View view, final AnimationState stateFlag, long duration) {
        float startAlpha = 0.0f, endAlpha = 0.0f;
        if (stateFlag == AnimationState.STATE_SHOW) {
            startAlpha = 0.0f;
            endAlpha = 1.0f;
            view.setVisibility(View.VISIBLE);
        } else if (stateFlag == AnimationState.STATE_HIDDEN) {
            startAlpha = 1.0f;
            endAlpha = 0.0f;
        }
        AlphaAnimation alphaAnimation = new AlphaAnimation(startAlpha, endAlpha);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (stateFlag == AnimationState.STATE_HIDDEN) view.setVisibility(View.GONE);
                view.clearAnimation();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.setAnimation(alphaAnimation);
        alphaAnimation.start();

    }

    /**
     * Offsets are fractions of the view's own height: with isSlideDown true, show moves from -1
     * (one full height above) down to 0 and hide moves from 0 up to -1; with false, the same runs
     * use +1, below the view.
     */
    public static void slideViewVerticalOffset(final ViewGroup group, final AnimationState stateFlag, long duration, boolean isSlideDown){
        float startOffsetY = 0.0f, endOffsetY = 0.0f, startOffsetX = 0.0f, endOffsetX = 0.0f;

        //根据状态判断起始点与结束点
        if (stateFlag == AnimationState.STATE_SHOW) {
            startOffsetY = isSlideDown ? -1 : 1;
            endOffsetY = 0.0f;
            group.setVisibility(View.VISIBLE);

        } else if (stateFlag == AnimationState.STATE_HIDDEN) {
            startOffsetY = 0.0f;
            endOffsetY = isSlideDown ? -1 : 1;
        }
        // Only y changes here; the x offsets stay 0.
        Animation animation =  new TranslateAnimation(Animation.RELATIVE_TO_SELF, startOffsetX,
                    Animation.RELATIVE_TO_SELF, endOffsetX,
                    Animation.RELATIVE_TO_SELF, startOffsetY,
                    Animation.RELATIVE_TO_SELF, endOffsetY);
        animation.setDuration(duration);
        // setFillEnabled with setFillAfter keeps the view drawn at its end offset until
        // clearAnimation runs in the end listener.
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (stateFlag == AnimationState.STATE_HIDDEN) group.setVisibility(View.GONE);
                group.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        group.setAnimation(animation);
        animation.start();

    }
    /**
     * Slides along x by the view's own width: show enters from -1 (one width to the left) to 0,
     * hide leaves from 0 to -1.
     */
    public static void slideHorizontal(final ViewGroup group, final AnimationState stateFlag, long duration) {
        float startOffsetY = 0.0f, endOffsetY = 0.0f, startOffsetX = 0.0f, endOffsetX = 0.0f;

        if (stateFlag == AnimationState.STATE_SHOW) {
            startOffsetX = -1;
            endOffsetX = 0.0f;
            group.setVisibility(View.VISIBLE);

        } else if (stateFlag == AnimationState.STATE_HIDDEN) {
            startOffsetX = 0.0f;
            endOffsetX = -1;
        }

        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, startOffsetX,
                Animation.RELATIVE_TO_SELF, endOffsetX,
                Animation.RELATIVE_TO_SELF, startOffsetY,
                Animation.RELATIVE_TO_SELF, endOffsetY);
        animation.setDuration(duration);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (stateFlag == AnimationState.STATE_HIDDEN) group.setVisibility(View.GONE);
                group.clearAnimation();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        group.setAnimation(animation);
        animation.start();

    }

    /**
     * Moves the text along x in fractions of the parent's width at constant speed. Show runs from
     * 1 to -1, two parent widths, entering from the right and leaving to the left; hide runs from
     * 0 to -1.
     */
    public static void slideHorizontalText(final TextView textView, final AnimationState stateFlag, long duration){
        float startOffsetY = 0.0f, endOffsetY = 0.0f, startOffsetX = 0.0f, endOffsetX = 0.0f;


        if (stateFlag == AnimationState.STATE_SHOW) {
            startOffsetX = 1;
            endOffsetX = -1;
            textView.setVisibility(View.VISIBLE);

        } else if (stateFlag == AnimationState.STATE_HIDDEN) {
            startOffsetX = 0;
            endOffsetX = -1;
        }
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, startOffsetX,
                Animation.RELATIVE_TO_PARENT, endOffsetX,
                Animation.RELATIVE_TO_SELF, startOffsetY,
                Animation.RELATIVE_TO_SELF, endOffsetY);
        animation.setDuration(duration);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        animation.setInterpolator(new LinearInterpolator());
        // If the view already has an animation attached, the new one starts after a delay of one
        // duration.
        if (textView.getAnimation()!=null){
            animation.setStartOffset(duration);
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                textView.clearAnimation();
                // Unlike the other helpers, the view goes GONE after both show and hide, so each
                // show is a single pass across.
                textView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        textView.setAnimation(animation);
        animation.start();
    }
    public enum AnimationState {
        STATE_SHOW, STATE_HIDDEN
    }

}
