/*
 * Runs a four-page onboarding screen driven by raw horizontal swipes on the activity. On start it
 * sends logged-in users to the main screen and users with the guide flag set to login; everyone
 * else stays on page 1. While a finger drags, onTouchEvent moves and resizes the layered images in
 * proportion to the drag distance divided by swipeThreshold, and once the distance passes the
 * threshold it changes currentPage by one and stops tracking. On lift it lays every image out at
 * the rest position of currentPage, so a short drag springs back and a long one lands on the next
 * page. Either skip text leads to login.
 */
package com.zalronix.physician.main.guide;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.common.utils.StatusBarUtil;
import com.zalronix.physician.MainActivity;
import com.zalronix.physician.MainContract;
import com.zalronix.physician.MainPresenter;
import com.zalronix.physician.R;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.main.login.LoginActivity;
import com.zalronix.physician.mvp.BaseMvpActivity;
import com.zalronix.physician.utils.DensityUtils;

public class NewGuideActivity extends BaseMvpActivity<MainPresenter> implements MainContract.View2 {
    /**
     * ig1 to ig9 and ig21 to ig42 are the layered guide images that the touch handler moves; ig9
     * is the backdrop whose picture changes per page.
     */
    @BindView(R.id.ig1)
     ImageView ig1;
    @BindView(R.id.ig2)
     ImageView ig2;
    @BindView(R.id.ig3)
     ImageView ig3;
    @BindView(R.id.ig4)
     ImageView ig4;
    @BindView(R.id.ig5)
     ImageView ig5;
    @BindView(R.id.ig6)
     ImageView ig6;
    @BindView(R.id.ig7)
     ImageView ig7;
    @BindView(R.id.ig8)
     ImageView ig8;
    @BindView(R.id.ig9)
     ImageView ig9;
    @BindView(R.id.ig21)
    ImageView ig21;
    @BindView(R.id.ig22)
    ImageView ig22;
    @BindView(R.id.ig31)
    ImageView ig31;
    @BindView(R.id.ig32)
    ImageView ig32;
    @BindView(R.id.ig41)
    ImageView ig41;
    @BindView(R.id.ig42)
    ImageView ig42;
    /**
     * Touch-down coordinates; every move offset is measured from downX, so each gesture starts at
     * a drag distance of zero.
     */
    private float downX;
    /**
     * Lift coordinates are recorded on ACTION_UP, but the page decision is already made during the
     * moves.
     */
    private float upX;
    private float downY;
    private float upY;
    /**
     * Latest move position, compared with downX to get the drag distance.
     */
    private float moveX;
    private float moveY;
    /**
     * Screen size in pixels, set in initData; screenWidth is used to centre ig5 on pages 1 and 2.
     */
    private int screenHeight;
    private int screenWidth;
    /**
     * Page being shown, 1 to 4; a move past the threshold changes it by one, and the next lift
     * lays out that page.
     */
    private int currentPage=1;
    /**
     * Drag distance in pixels that flips the page, and also the divisor that turns a drag into a
     * progress ratio r from 0 to 1.
     */
    private float swipeThreshold;
    private Bitmap guideBitmap;
    private int swipeOffset;
    // Cleared after a page switch so further moves are ignored until the finger is lifted
    private boolean trackingDrag=true;
    @BindView(R.id.ll_point_group)
    LinearLayout llPointGroup;
    /**
     * Both the skip text and the text revealed on the last page open login and finish this
     * activity, so Back does not return to the guide.
     */
    @OnClick({R.id.activity_splash_tv,R.id.tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_splash_tv:
            case R.id.tv:
                startActivity(new Intent(NewGuideActivity.this, LoginActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.guide_act_new;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }
    @BindView(R.id.tv)
    TextView tv;
    /**
     * Page dots 1 to 3 take baseColor for the current page and line_color for the others.
     */
    @BindView(R.id.point1)
    View point1;
    @BindView(R.id.point2)
    View point2;
    @BindView(R.id.point3)
    View point3;
    @BindView(R.id.point4)
    View point4;
    @BindView(R.id.activity_splash_tv)
    TextView activitySplashTv;
    @Override
    protected void initData() {
        StatusBarUtil.setStatusBar(this);
        WindowManager wm = this.getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int width = point.x;
        int height = point.y;
        // Threshold is 30% of the screen width, e.g. a 1080 px wide screen gives 324 px, so a 162
        // px drag is r = 0.5.
        swipeThreshold=0.3f*width;
        screenHeight=height;
        screenWidth=width;
        guideBitmap= BitmapFactory.decodeResource(getResources(),R.mipmap.guide_15);
        ig9.setBackgroundResource(R.mipmap.guide_19);
        // Read before the routing below, but it only matters when the user is not logged in.
        boolean showGuide = AppPrefs.isGuideInit(NewGuideActivity.this, false);
        // A logged-in user never sees the guide: usage data is uploaded through the presenter,
        // then the main screen opens and this activity finishes.
        if (AppPrefs.isLoggedIn()) {
            presenter.uploadUsageData(this);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else{
            // With the guide flag set the user goes straight to login; otherwise the guide stays
            // up on page 1.
            if(showGuide) {
                startActivity(new Intent(NewGuideActivity.this, LoginActivity.class));
                finish();
            }
        }
    }
    /**
     * Activity.onTouchEvent only receives touches that no child view consumed, so swipes work only
     * over areas that do not handle touches themselves.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the start point is stored per gesture; trackingDrag is reset on lift, not here.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        }
        // 获取手指抬起时的X、Y坐标
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Re-enables move tracking for the next gesture after a page switch froze it.
            trackingDrag=true;
            upX = event.getX();
            upY = event.getY();
            // Snaps every image to the rest layout of currentPage. A drag that passed the
            // threshold has already changed currentPage, so this lands on the new page; a shorter
            // drag left it unchanged, so the images spring back.
            if(currentPage==1){
                activitySplashTv.setVisibility(View.VISIBLE);
                ig9.setBackgroundResource(R.mipmap.guide_19);
                point1.setBackgroundColor(context.getResources().getColor(R.color.baseColor));
                point2.setBackgroundColor(context.getResources().getColor(R.color.line_color));
                point3.setBackgroundColor(context.getResources().getColor(R.color.line_color));
                // Page-1 rest layout is the r = 0 end of the page-1 drag formulas, with ig21 and
                // ig22 parked off-screen at 375dp and -200dp.
                ig1.setY(DensityUtils.dp2px(context, 100));
                ig4.setY(DensityUtils.dp2px(context, 110) + ig1.getHeight());
                ig2.setX(DensityUtils.dp2px(context,35) + ig1.getWidth());
                ig3.setX(DensityUtils.dp2px(context, 45) + ig1.getWidth() + ig2.getWidth());

                ig6.setY(DensityUtils.dp2px(context, 110) + ig3.getHeight());
                ig8.setY(DensityUtils.dp2px(context,120) + ig3.getHeight() + ig6.getHeight());
                ig7.setX(DensityUtils.dp2px(context, 25));
                // ig5 gets fresh RelativeLayout params built from a MarginLayoutParams copy, so
                // the width, height and left and top margins set here decide its size and place;
                // on page 1 it is 100dp square at 136dp, 260dp.
                ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(ig5.getLayoutParams());
                margin.setMargins( DensityUtils.dp2px(context, 136),DensityUtils. dp2px(context,260),0,0);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
                layoutParams.width = DensityUtils. dp2px(context,  100);
                layoutParams.height = DensityUtils.   dp2px  (context,100);
                ig5.setLayoutParams(layoutParams);
                ig21.setX(DensityUtils. dp2px(context,375));
                ig22.setX(-DensityUtils.dp2px(context,200));

            }else if(currentPage==2) {
                // Page-2 rest layout is the r = 1 end of the page-1 forward drag: ig1 raised by
                // four thresholds, ig5 200dp square and centred (screenWidth/2 - 100dp), ig21 at
                // 240dp and ig22 at 25dp.
                activitySplashTv.setVisibility(View.VISIBLE);
                ig9.setBackgroundResource(R.mipmap.guide_23);
                point2.setBackgroundColor(context.getResources().getColor(R.color.baseColor));
                point1.setBackgroundColor(context.getResources().getColor(R.color.line_color));
                point3.setBackgroundColor(context.getResources().getColor(R.color.line_color));
                ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(ig5.getLayoutParams());
                margin.setMargins(screenWidth/2-DensityUtils.dp2px(context,100), DensityUtils. dp2px(context,210),0,0);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
                layoutParams.width = DensityUtils.   dp2px(context,200);
                layoutParams.height = DensityUtils. dp2px(context, 200);
                ig5.setLayoutParams(layoutParams);
                ig1.setY(DensityUtils.dp2px(context, 100)-swipeThreshold*4);
                ig4.setY(DensityUtils.dp2px(context, 110) + ig1.getHeight()-swipeThreshold*4);
                ig2.setX(DensityUtils.dp2px(context, 35) + ig1.getWidth()+swipeThreshold*3);
                ig3.setX(DensityUtils.dp2px(context, 45) + ig1.getWidth() + ig2.getWidth()+swipeThreshold*2);

                ig6.setY(DensityUtils.dp2px(context, 110) + ig3.getHeight()+swipeThreshold*5);
                ig8.setY(DensityUtils.dp2px(context, 120) + ig3.getHeight() + ig6.getHeight()+swipeThreshold*4);
                ig7.setX(DensityUtils.dp2px(context, 25)-swipeThreshold*4);
                ig21.setX(DensityUtils.dp2px(context, 240));
                ig22.setX(DensityUtils.dp2px(context, 25));
                // ig31 and ig32 wait off-screen for the page-2 forward drag that brings them in.
                ig31.setX(-DensityUtils.dp2px(context,220));
                ig31.setY(-DensityUtils.dp2px(context,280));
                ig32.setX(-DensityUtils.dp2px(context,200));

            }
            else if(currentPage==3) {
                // Page-3 rest layout puts ig5 at 150dp square with margins 200dp and 110dp, which
                // is where the page-2 forward drag ends at r = 1.
                activitySplashTv.setVisibility(View.VISIBLE);
                ig9.setBackgroundResource(R.mipmap.guide_33);
                llPointGroup.setVisibility(View.VISIBLE);
                tv.setVisibility(View.INVISIBLE);
                point3.setBackgroundColor(context.getResources().getColor(R.color.baseColor));
                point1.setBackgroundColor(context.getResources().getColor(R.color.line_color));
                point2.setBackgroundColor(context.getResources().getColor(R.color.line_color));
                ig21.setX(DensityUtils.dp2px(context, 380));
                ig22.setX(-DensityUtils.dp2px(context, 200));
                ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(ig5.getLayoutParams());
                margin.setMargins(DensityUtils.dp2px(context, 200), DensityUtils.dp2px(context, 110),0,0);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
                layoutParams.width = DensityUtils.dp2px(context, 150);
                layoutParams.height = DensityUtils.dp2px(context, 150);
                ig5.setLayoutParams(layoutParams);
                // setX on page 4 works through translationX, so clearing it here lets the margins
                // alone place ig5 again.
                ig5.setTranslationX(0);
                ig32.setX(DensityUtils.dp2px(context,25));
                ig31.setX(DensityUtils.dp2px(context,65));
                ig31.setY(DensityUtils.dp2px(context,150));
                // ig41 and ig42 are parked off-screen, ready for the page-3 forward drag.
                ig41.setX(DensityUtils. dp2px(context,380));
                ig42 .setX(DensityUtils. dp2px(context,-275));

            }else if(currentPage==4) {
                // Page-4 rest layout removes the skip text and leaves the fully opaque tv as the
                // way out; ig41 and ig5 sit where the page-3 forward drag ends.
                activitySplashTv.setVisibility(View.GONE);
                ig9.setBackgroundResource(R.mipmap.guide_43);
                tv.setAlpha(1);
                ig41.setX(DensityUtils.dp2px(context,210));
                ig42.setX(DensityUtils.dp2px(context,15));
                ig32.setX(-DensityUtils.dp2px(context,200));
                ig31.setX(-DensityUtils.dp2px(context,220));
                ig31.setY(-DensityUtils.dp2px(context,280));
                // ig5 keeps its page-3 margins and is shifted by translation to 150dp.
                ig5.setX(DensityUtils.dp2px(context,150));
            }


        }
        // 获取手指移动时的X、Y坐标
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // After a page switch the remaining moves are ignored until lift, so one gesture
            // changes at most one page.
            if(trackingDrag) {
                moveX = event.getX();
                moveY = event.getY();
                // Page 1 reacts only to leftward drags (downX greater than moveX); a rightward
                // drag moves nothing.
                if (currentPage == 1) {
                    tv.setVisibility(View.INVISIBLE);
                    llPointGroup.setVisibility(View.VISIBLE);
                    point1.setBackgroundColor(context.getResources().getColor(R.color.baseColor));
                    point2.setBackgroundColor(context.getResources().getColor(R.color.line_color));
                    point3.setBackgroundColor(context.getResources().getColor(R.color.line_color));
                    if (downX - moveX > 0) {
                        // Passing the threshold flips the page at once; the images are laid out
                        // for page 2 only on lift.
                        if (downX - moveX > swipeThreshold) {
                            currentPage = 2;
                            trackingDrag = false;
                        } else {
                            // Below the threshold each image moves linearly with d = downX - moveX
                            // at its own rate, e.g. ig1 up by 4d and ig6 down by 5d, so at d =
                            // swipeThreshold they reach the page-2 rest positions.
                            ig1.setY(DensityUtils.dp2px(context, 100) - ((downX - moveX) * 4));
                            ig4.setY(DensityUtils.dp2px(context, 110) + ig1.getHeight() - ((downX - moveX) * 4));
                            ig2.setX(DensityUtils.dp2px(context, 35) + ig1.getWidth() + ((downX - moveX) * 3));
                            ig3.setX(DensityUtils.dp2px(context, 45) + ig1.getWidth() + ig2.getWidth() + ((downX - moveX) * 2));

                            ig6.setY(DensityUtils.dp2px(context, 110) + ig3.getHeight() + ((downX - moveX) * 5));
                            ig6.setX(DensityUtils.dp2px(context, 45) + ig1.getWidth() + ig2.getWidth());
                            ig8.setY(DensityUtils.dp2px(context, 120) + ig3.getHeight() + ig6.getHeight() + ((downX - moveX) * 4));
                            ig7.setX(DensityUtils.dp2px(context, 25) - ((downX - moveX) * 4));
                            ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(ig5.getLayoutParams());
                            // ig5 grows from 100dp to 200dp as r goes from 0 to 1; the left margin
                            // centres it and the top margin subtracts half the growth, keeping its
                            // centre still. Example r = 0.5: size 150dp, left (screenWidth -
                            // 150dp)/2, top 260dp - 25dp = 235dp.
                            margin.setMargins((screenWidth - (int) ((DensityUtils.   dp2px  (context,100) * ((downX - moveX) / swipeThreshold + 1)))) / 2, DensityUtils.  dp2px(context, 260) - ((int) (DensityUtils. dp2px(context, + 100) * ((downX - moveX) / swipeThreshold + 1)) - DensityUtils. dp2px(context,100)) / 2, 0, 0);
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
                            layoutParams.width = (int) (DensityUtils. dp2px(context,100) * ((downX - moveX) / swipeThreshold + 1));
                            layoutParams.height = (int) (DensityUtils. dp2px(context,100) * ((downX - moveX) / swipeThreshold + 1));
                            ig5.setLayoutParams(layoutParams);
                            // ig21 slides from 375dp to 240dp and ig22 from -200dp to 25dp as r
                            // goes from 0 to 1.
                            ig21.setX(DensityUtils. dp2px(context,375) - (((downX - moveX) * (DensityUtils. dp2px(context,135))) / swipeThreshold));
                            ig22.setX(-DensityUtils. dp2px(context,200) + (((downX - moveX) * (DensityUtils. dp2px(context,225))) / swipeThreshold));
                        }
                    }
                } else if (currentPage == 2) {
                    tv.setVisibility(View.INVISIBLE);
                    llPointGroup.setVisibility(View.VISIBLE);
                    point2.setBackgroundColor(context.getResources().getColor(R.color.baseColor));
                    point1.setBackgroundColor(context.getResources().getColor(R.color.line_color));
                    point3.setBackgroundColor(context.getResources().getColor(R.color.line_color));

                    // Page 2 handles both directions: leftward leads to page 3 and rightward back
                    // to page 1.
                    if (downX - moveX > 0) {
                        if (downX - moveX > swipeThreshold) {
                            currentPage = 3;
                            trackingDrag = false;
                        } else {
                            // On a forward drag from page 2, ig21 and ig22 leave toward their
                            // page-3 spots off-screen.
                            ig21.setX(DensityUtils.dp2px(context, 240) + (((downX - moveX) / swipeThreshold) * (DensityUtils.dp2px(context, 140))));
                            ig22.setX(DensityUtils.dp2px(context, 25) - (((downX - moveX) * (DensityUtils.dp2px(context, 225))) / swipeThreshold));

                            ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(ig5.getLayoutParams());
                            // ig5 moves from the page-2 rest layout to the page-3 one: left margin
                            // from screenWidth/2 - 100dp to 200dp, top from 210dp to 110dp, size
                            // from 200dp to 150dp by the factor 1 - 0.25r. At r = 0.5 it is 175dp.
                            margin.setMargins( screenWidth/2-DensityUtils.dp2px(context,100) + (int) (((downX - moveX) / swipeThreshold)*(DensityUtils. dp2px(context,300) - screenWidth/2)),  DensityUtils. dp2px(context,210) - (int) (((downX - moveX) / swipeThreshold)*DensityUtils. dp2px(context,100)), 0, 0);
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
                            layoutParams.width = (int) (DensityUtils. dp2px(context,200) * (1-(((downX - moveX) / swipeThreshold)*0.25)));
                            layoutParams.height = (int) (DensityUtils. dp2px(context,200) * (1-(((downX - moveX) / swipeThreshold)*0.25)));
                            ig5.setLayoutParams(layoutParams);

                            // ig32 and ig31 come in from off-screen; at r = 1 ig32 is at 25dp and
                            // ig31 at 65dp, 150dp, their page-3 rest spots (-200 + 225, -220 +
                            // 285, -280 + 430).
                            ig32.setX(-DensityUtils.dp2px(context, 200) + (((downX - moveX) * (DensityUtils.dp2px(context, 225))) / swipeThreshold));
                            ig31.setX(-DensityUtils.dp2px(context, 220) + (((downX - moveX) * (DensityUtils.dp2px(context, 285))) / swipeThreshold));
                            ig31.setY(-DensityUtils.dp2px(context, 280) + (((downX - moveX) * (DensityUtils.dp2px(context, 430))) / swipeThreshold));
                        }
                    } else {
                        // A rightward drag past the threshold returns to page 1.
                        if (moveX - downX > swipeThreshold) {

                            currentPage = 1;
                            trackingDrag = false;
                        }else{
                            // A backward drag runs the page-1 motion in reverse from the page-2
                            // offsets, e.g. ig1 starts at 100dp minus four thresholds and comes
                            // back 4 px per pixel of d = moveX - downX.
                            ig1.setY(DensityUtils. dp2px(context,100) - swipeThreshold*4+((moveX - downX) * 4));
                            ig4.setY(DensityUtils. dp2px(context,110) + ig1.getHeight() - swipeThreshold*4+((moveX - downX) * 4));
                            ig2.setX(DensityUtils. dp2px(context,35) + ig1.getWidth() + swipeThreshold*3-((moveX - downX) * 3));
                            ig3.setX(DensityUtils. dp2px(context,45) + ig1.getWidth() + ig2.getWidth() + swipeThreshold*2-((moveX - downX) * 2));

                            ig6.setY(DensityUtils. dp2px(context,110) + ig3.getHeight() + swipeThreshold*5-((moveX - downX) * 5));
                            ig6.setX(DensityUtils. dp2px(context, 45) + ig1.getWidth() + ig2.getWidth());
                            ig8.setY(DensityUtils. dp2px(context,120) + ig3.getHeight() + ig6.getHeight() + swipeThreshold*4-((moveX - downX) * 4));
                            ig7.setX(DensityUtils. dp2px(context,25) - swipeThreshold*4+((moveX - downX) * 4));

                            ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(ig5.getLayoutParams());
                            // ig5 shrinks by the factor 2 - r, from 200dp to 100dp, with the same
                            // centring as the forward drag; at r = 0.5 it is 150dp.
                            margin.setMargins((screenWidth - (int) (DensityUtils. dp2px(context,100) * (2-(((moveX - downX) / swipeThreshold))))) / 2,  DensityUtils. dp2px(context,260) - ((int) (DensityUtils. dp2px(context,100) * (2-(((moveX - downX) / swipeThreshold)))) - DensityUtils. dp2px(context,100)) / 2, 0, 0);
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
                            layoutParams.width = (int) ( DensityUtils. dp2px(context,100) * (2-(((moveX - downX) / swipeThreshold))));
                            layoutParams.height = (int) ( DensityUtils. dp2px(context,100) * (2-(((moveX - downX) / swipeThreshold))));
                            ig5.setLayoutParams(layoutParams);
                            // ig21 returns from 240dp toward 375dp and ig22 from 25dp toward
                            // -200dp, their page-1 spots.
                            ig21.setX(DensityUtils. dp2px(context,240)+(((((moveX - downX)/swipeThreshold))*(DensityUtils. dp2px(context,135)))));
                            ig22.setX(DensityUtils. dp2px(context,25)-(((moveX - downX)*(DensityUtils. dp2px(context,225)))/swipeThreshold));
                        }

                    }
                } else if (currentPage == 3) {
                    // Unlike pages 1 and 2, tv and the dot row are set inside the branches below.
                    point3.setBackgroundColor(context.getResources().getColor(R.color.baseColor));
                    point2.setBackgroundColor(context.getResources().getColor(R.color.line_color));
                    point1.setBackgroundColor(context.getResources().getColor(R.color.line_color));

                    if (downX - moveX > 0) {
                        // A leftward drag past the threshold goes on to page 4.
                        if (downX - moveX > swipeThreshold) {
                            currentPage = 4;
                            trackingDrag = false;
                        } else {
                            // A forward drag from page 3 fades tv in with alpha r and hides the
                            // dots; at r = 1 ig41 reaches 210dp and ig5 150dp, the page-4 rest
                            // spots.
                            tv.setVisibility(View.VISIBLE);
                            llPointGroup.setVisibility(View.INVISIBLE);
                            tv.setAlpha(((downX - moveX) *1 / swipeThreshold) );
                            ig41.setX(DensityUtils.dp2px(context, 380) - (((downX - moveX)  * (DensityUtils.dp2px(context, 170))) / swipeThreshold));
                            ig42.setX(-DensityUtils.dp2px(context, 275) + (((downX - moveX) / swipeThreshold) * (DensityUtils.dp2px(context, 300))));
                            ig32.setX(DensityUtils.dp2px(context, 25) - (((downX - moveX)* (DensityUtils.dp2px(context, 225)) )/ swipeThreshold));
                            ig31.setX(DensityUtils.dp2px(context, 65) + (((moveX - downX) * (DensityUtils.dp2px(context, 285))) / swipeThreshold));
                            ig31.setY(DensityUtils.dp2px(context, 150) + (((moveX - downX) * (DensityUtils.dp2px(context, 430))) / swipeThreshold));
                            // ig5 moves by setX here and keeps the layout params from the page-3
                            // rest layout.
                            ig5.setX(DensityUtils.dp2px(context, 200) - (((downX - moveX) / swipeThreshold) * (DensityUtils.dp2px(context, 50))));

                        }
                    } else {
                        // A rightward drag past the threshold returns to page 2.
                        if (moveX - downX > swipeThreshold) {

                            currentPage = 2;
                            trackingDrag = false;
                        }else {
                            // A backward drag keeps the dots visible; ig5 grows from 150dp toward
                            // 200dp and its top margin goes from 110dp toward 210dp, the page-2
                            // values.
                            llPointGroup.setVisibility(View.VISIBLE);
                            ig21.setX(DensityUtils.dp2px(context, 380) + (((downX - moveX) / swipeThreshold) * (DensityUtils.dp2px(context, 140))));
                            ig22.setX(-DensityUtils.dp2px(context, 200) - (((downX - moveX) * (DensityUtils.dp2px(context, 225))) / swipeThreshold));
                            ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(ig5.getLayoutParams());
                            margin.setMargins(DensityUtils.dp2px(context, 200) + (int) (((downX - moveX) / swipeThreshold) * DensityUtils.dp2px(context, 100)), DensityUtils.dp2px(context, 110) - (int) (((downX - moveX) / swipeThreshold) * DensityUtils.dp2px(context, 100)), 0, 0);
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
                            layoutParams.width = (int) (DensityUtils.dp2px(context, 150) + ((moveX - downX) / swipeThreshold) * DensityUtils.dp2px(context, 50));
                            layoutParams.height = (int) (DensityUtils.dp2px(context, 150) + ((moveX - downX) / swipeThreshold) * DensityUtils.dp2px(context, 50));
                            ig5.setLayoutParams(layoutParams);
                            ig32.setX(DensityUtils.dp2px(context, 25) + (((downX - moveX) * (DensityUtils.dp2px(context, 225))) / swipeThreshold));
                            ig31.setX(DensityUtils.dp2px(context, 65) + (((downX - moveX) * (DensityUtils.dp2px(context, 285))) / swipeThreshold));
                            ig31.setY(DensityUtils.dp2px(context, 150) + (((downX - moveX) * (DensityUtils.dp2px(context, 430))) / swipeThreshold));


                        }

                    }
                } else if (currentPage == 4) {

                    // Page 4 reacts only to rightward drags, which lead back to page 3.
                    if (moveX - downX > 0) {

                        if (moveX - downX > swipeThreshold) {

                            currentPage = 3;
                            trackingDrag = false;

                        } else {
                            tv.setVisibility(View.VISIBLE);
                            llPointGroup.setVisibility(View.INVISIBLE);
                            // Reverses the page-3 forward drag: tv fades out with alpha 1 - r, and
                            // ig5 moves from 150dp back toward 200dp.
                            tv.setAlpha(1-((moveX - downX) / swipeThreshold) );
                            ig41.setX(DensityUtils.dp2px(context, 210) + (((moveX - downX)  * (DensityUtils.dp2px(context, 180))) / swipeThreshold));
                            ig42.setX(DensityUtils.dp2px(context, 15) - (((moveX - downX) / swipeThreshold) * (DensityUtils.dp2px(context, 300))));
                            ig32.setX(-DensityUtils.dp2px(context, 200) + (((moveX - downX) * (DensityUtils.dp2px(context, 225))) / swipeThreshold));
                            ig31.setX(-DensityUtils.dp2px(context, 220) + (((moveX - downX) * (DensityUtils.dp2px(context, 285))) / swipeThreshold));
                            ig31.setY(-DensityUtils.dp2px(context, 280) + (((moveX - downX) * (DensityUtils.dp2px(context, 430))) / swipeThreshold));
                            ig5.setX(DensityUtils.dp2px(context, 150) + (((moveX - downX) / swipeThreshold) * (DensityUtils.dp2px(context, 50))));

                        }

                    }

                }
            }

        }
        // The result comes from the superclass; nothing above marks the event as consumed.
        return super.onTouchEvent(event);
    }

    /**
     * The guide shows no loaded data, so this presenter callback is left empty.
     */
    @Override
    public void onDataLoaded(Object obj) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Animates the view by translation only. axis 0 slides it horizontally and any other
     * value vertically. target is the target coordinate, so the offset is its distance from the
     * current X or Y. Fill-after keeps the view at the end position.
     */
    private void slideView(ImageView view, int axis, int target) {
        TranslateAnimation slide = null;
        if(axis==0) {
             // A TranslateAnimation shifts only what is drawn; the view's X, Y and touch area stay
             // at the start position.
             slide = new TranslateAnimation(0, target-view.getX(), 0, 0);
        }else{
             slide = new TranslateAnimation(0, 0, 0, target-view.getY());
        }
        slide.setDuration(500);
        slide.setFillEnabled(true);
        slide.setFillAfter(true);
        view.startAnimation(slide);
    }
}
