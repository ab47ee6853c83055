/*
 * Shows one course package's details and drives buying it. initData reads PackageId from the
 * yishi_bundle extra and asks the presenter for the package. onDataLoaded then gets either a
 * ClassDetailBean, which fills the header, teacher, intro image and buy button, or an
 * IsCreateOrderBean after a buy tap, which opens the order screen or offers the order list.
 * startTime measures time on the page: onResume starts it when it is 0, and each logged departure
 * records whole seconds and resets it to 0 so the same span isn't logged twice.
 */
package com.zalronix.physician.kecheng.kechengdetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.common.utils.StatusBarUtil;
import com.zalronix.physician.R;
import com.zalronix.physician.analytics.DeviceInfo;
import com.zalronix.physician.analytics.EventStore;
import com.zalronix.physician.analytics.TrackEvent;
import com.zalronix.physician.bean.ClassDetailBean;
import com.zalronix.physician.bean.IsCreateOrderBean;
import com.zalronix.physician.kecheng.KeChengContract;
import com.zalronix.physician.kecheng.KeChengPresenterImpl;
import com.zalronix.physician.kecheng.mykecheng.MyKeChengActivity;
import com.zalronix.physician.mvp.AppManager;
import com.zalronix.physician.mvp.BaseMvpActivity;
import com.zalronix.physician.my.leyu.FuntalkActivity;
import com.zalronix.physician.my.order.MyOrderActivity;
import com.zalronix.physician.utils.ImageLoader;
import com.zalronix.physician.utils.weight.ConfirmDialog;
import com.zalronix.physician.utils.DensityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class KeChengDetailActivity extends BaseMvpActivity<KeChengPresenterImpl> implements KeChengContract.View2 {
    @BindView(R.id.ig_img)
    ImageView igImg;
    @BindView(R.id.ig_back)
    ImageView igBack;
    @BindView(R.id.className)
    TextView className;
    @BindView(R.id.classTime)
    TextView classTime;
    @BindView(R.id.classBuy)
    TextView classBuy;
    @BindView(R.id.classTeacherImage1)
    CircleImageView classTeacherImage1;
    @BindView(R.id.classTeacherName1)
    TextView classTeacherName1;
    @BindView(R.id.classTeacherImage2)
    CircleImageView classTeacherImage2;
    @BindView(R.id.classTeacherName2)
    TextView classTeacherName2;
    @BindView(R.id.classTeacherImage3)
    CircleImageView classTeacherImage3;
    @BindView(R.id.classTeacherName3)
    TextView classTeacherName3;
    @BindView(R.id.classMoney)
    TextView classMoney;
    @BindView(R.id.classRela)
    RelativeLayout classRela;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.ivCourseBg)
    ImageView ivCourseBg;
    @BindView(R.id.tv_zixun)
    TextView tvZixun;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    private int packageId;
    private int contentWidth;
    /**
     * False until a detail response arrives with a status other than "1", so a buy tap before that
     * opens MyKeChengActivity.
     */
    private boolean canBuy;

    private String introImageUrl;
    /**
     * Kept so the order bundle can be built when an order check returns.
     */
    private ClassDetailBean detailBean;
    /**
     * Start of the current page-time span in epoch milliseconds; 0 means no span is running.
     */
    private long startTime;

    @Override
    protected int getLayoutId() {
        return R.layout.kecheng_detail_act;
    }

    @Override
    protected void initData() {
        startTime = System.currentTimeMillis();
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Example: on a 1080 px wide screen, if dp_30 resolves to 90 px, the content width is 990.
        contentWidth = metrics.widthPixels - (int) this.context.getResources().getDimension(R.dimen.dp_30);

        Bundle packageBundle = getIntent().getBundleExtra("yishi_bundle");
        // Without the bundle, packageId stays 0 and no detail request is made, so the screen stays
        // unfilled.
        if (packageBundle != null) {
            packageId = packageBundle.getInt("PackageId");
            presenter.loadPackageDetail(packageId);
        }
    }

    @Override
    protected KeChengPresenterImpl createPresenter() {
        return new KeChengPresenterImpl();
    }

    @Override
    public void onDataLoaded(Object object) {
        if (object instanceof ClassDetailBean) {
            detailBean = (ClassDetailBean) object;
            Glide.with(context)
                    .load(DensityUtils.getFullImageUrl(detailBean.getImageUrl()))
                    .placeholder(R.drawable.class_bg)
                    .error(R.drawable.class_bg)
                    .into(igImg);
            className.setText(detailBean.getPackageName());
            classTime.setText("共" + detailBean.getCourseHour() + "课时");
            classBuy.setText(detailBean.getYiGouMai() + "人购买");
            classMoney.setText(detailBean.getPackagePrice() + "");
            // Teacher slot 1 shows when either the image or the name is present; slots 2 and 3 are
            // not touched here.
            if (!TextUtils.isEmpty(detailBean.getLaoShiImg()) || !TextUtils.isEmpty(detailBean.getTeacher())) {
                // URLs that already start with http load as they are; anything else, null
                // included, goes through getFullImageUrl first.
                if (detailBean.getLaoShiImg() != null && detailBean.getLaoShiImg().startsWith("http")) {
                    ImageLoader.loadImage(context, detailBean.getLaoShiImg(), classTeacherImage1, R.mipmap.kecheng_detail_image);
                } else {
                    ImageLoader.loadImage(context, DensityUtils.getFullImageUrl(detailBean.getLaoShiImg()), classTeacherImage1, R.mipmap.kecheng_detail_image);
                }
                classTeacherName1.setText(detailBean.getTeacher());
                classTeacherName1.setVisibility(View.VISIBLE);
                classTeacherImage1.setVisibility(View.VISIBLE);
            } else {
                classTeacherName1.setVisibility(View.GONE);
                classTeacherImage1.setVisibility(View.GONE);
            }

            introImageUrl = detailBean.getKeChengJieShaoImg();
            // An empty intro image leaves ivCourseBg as the layout set it.
            if (!TextUtils.isEmpty(introImageUrl)) {
                Glide.with(this).load(DensityUtils.getFullImageUrl(introImageUrl))
                        .placeholder(R.drawable.public_icon_empty)
                        .error(R.drawable.public_icon_empty)
                        .into(ivCourseBg);
            }

            // Status "1" switches the button to the study label and makes a tap open
            // MyKeChengActivity; any other status, null included, keeps it a buy button.
            if (TextUtils.equals("1",detailBean.getStatus())) {
                tvBuy.setText(getResources().getString(R.string.class_study));
                canBuy = false;
                tvBuy.setBackground(getResources().getDrawable(R.mipmap.kecheng_study_bg));
            } else {
                tvBuy.setText(getResources().getString(R.string.class_buy));
                canBuy = true;
                tvBuy.setBackground(getResources().getDrawable(R.mipmap.kecheng_buy_bg));
            }
        } else if (object instanceof IsCreateOrderBean) {
            int orderId = ((IsCreateOrderBean) object).getOrderId();
            // orderId 0 opens the order screen with the package fields. detailBean is already set
            // here, because a buy tap needs canBuy and only the detail branch sets canBuy to true.
            if (orderId == 0) {
                Bundle bundle = new Bundle();
                bundle.putString("name", detailBean.getPackageName());
                bundle.putDouble("price", detailBean.getPackagePrice());
                bundle.putString("img", detailBean.getImageUrl());
                bundle.putInt("orderId", orderId);
                bundle.putInt("packageId", packageId);
                bundle.putInt("isSendJiaoCai", detailBean.getIsSendJiaoCai());
                AppManager.getInstance().startActivity(context, OrderDetailActivity.class, bundle);

                //触发事件 暂告一段落，页面停止时间
                if (startTime != 0) {
                    // Example: startTime 10000 and a current time of 42500 give (int) 32500 / 1000
                    // = 32 whole seconds; startTime then drops to 0, so onDestroy won't log this
                    // span again.
                    EventStore.addEvent(new TrackEvent((int) (System.currentTimeMillis() - startTime) / 1000, "A2002_set_meal_page",
                            "A2002_set_meal_page", DeviceInfo.getDeviceId()));
                    startTime = 0;
                }

            } else {
                // A nonzero orderId asks whether to open the order list. Cancelling closes this
                // screen; confirming opens MyOrderActivity and logs the page time.
                ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog
                        .setTitle("提示")
                        .setMessage("您尚有未支付订单，是否跳转到我的订单？")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        })
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppManager.getInstance().startActivity(context, MyOrderActivity.class, null);
                                //触发事件 暂告一段落，页面停止时间
                                if (startTime != 0) {
                                    EventStore.addEvent(new TrackEvent((int) (System.currentTimeMillis() - startTime) / 1000, "A2002_set_meal_page",
                                            "A2002_set_meal_page", DeviceInfo.getDeviceId()));
                                    startTime = 0;
                                }
                            }
                        })
                        .show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //触发事件 暂告一段落，页面停止时间
        if (startTime != 0) {
            // Logs the running span on teardown and skips a span that was already logged and
            // reset; startTime isn't cleared here because the activity is ending.
            EventStore.addEvent(new TrackEvent((int) (System.currentTimeMillis() - startTime) / 1000, "A2002_set_meal_page",
                    "A2002_set_meal_page", DeviceInfo.getDeviceId()));

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        //开启事件
        if (startTime == 0) {
            // Restarts timing on return after a logged departure; a span still running from
            // initData or an earlier resume is kept.
            startTime = System.currentTimeMillis();
        }
    }

    @OnClick({R.id.ig_back, R.id.tv_zixun, R.id.tv_buy, R.id.ll_left_zixun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ig_back:
                finish();
                break;
            case R.id.tv_buy:
                if (canBuy) {
                    // The IsCreateOrderBean branch of onDataLoaded is where an order check is
                    // handled.
                    presenter.loadPackage(packageId);


                    //触发事件 购买
                    EventStore.addEvent(new TrackEvent("A2002_set_meal_pay",
                            "A2002_set_meal_pay", DeviceInfo.getDeviceId()));
                } else {
                    startActivity(new Intent(KeChengDetailActivity.this, MyKeChengActivity.class));
                }
                break;
            case R.id.tv_zixun:
                startActivity(new Intent(KeChengDetailActivity.this, FuntalkActivity.class));
                break;
            // The left consult area and tv_zixun both open the same FuntalkActivity.
            case R.id.ll_left_zixun:
                startActivity(new Intent(KeChengDetailActivity.this, FuntalkActivity.class));
                break;
        }
    }
}
