/*
 * Provides an abstract activity base that fixes the setup order, guards against launching the same
 * screen twice within a short time, and supplies the shared BaseView feedback such as toasts and
 * progress overlays. onCreate sets the subclass layout, registers the activity with AppManager,
 * binds views, then calls initViews and initData, and onDestroy undoes the registration and
 * binding. The title-bar helpers look up fixed view ids in the subclass layout and build on one
 * another, each calling a simpler helper first.
 */
package com.zalronix.physician.mvc;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zalronix.physician.R;
import com.zalronix.physician.mvp.AppManager;
import com.zalronix.physician.mvp.BaseView;

import java.util.ArrayList;

public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    protected Unbinder unbinder;
    public Context context;
    /**
     * Progress overlays are kept in the order they were shown, and dismissProgress closes the
     * oldest first.
     */
    private ArrayList<KProgressHUD> hudList = new ArrayList<>();
    protected KProgressHUD progressHud;
    /**
     * The time and the class or action name of the last launch attempt, which shouldStartActivity
     * compares against.
     */
    private long lastStartTime;
    private String lastClassName;

    private TextView titleView;
    private ImageView leftImage;
    private ImageView rightImage;
    private TextView rightText;
    private TextView leftText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order matters: the layout must be set before ButterKnife binds, and binding must
        // finish before initViews and initData use the bound views.
        setContentView(getLayoutId());
        AppManager.getInstance().push(this);
        context = this;

        unbinder = ButterKnife.bind(this);
        initViews();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the AppManager stack it joined in onCreate.
        AppManager.getInstance().pop(this);
        unbinder.unbind();

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showEmptyToast() {
        ToastUtils.showShort("");
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadFinish() {

    }

    @Override
    public void dismissProgress() {
        // Each showProgress call needs its own dismissProgress call; calling it with nothing open
        // does nothing.
        if (hudList.size() > 0) {
            hudList.get(0).dismiss();
            hudList.remove(0);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        // Activity routes plain startActivity calls through startActivityForResult, so this guard
        // covers them too; a blocked launch is silently dropped.
        if (shouldStartActivity(intent)) {
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    /**
     * 判断当前是否需要启动Activity
     * 防止快速点击重复启动
     */
    protected boolean shouldStartActivity(Intent intent) {
        String className = null;
        // The duplicate key is the target class name or, for implicit intents, the action.
        if (intent.getComponent() != null) {
            className = intent.getComponent().getClassName();
        } else if (intent.getAction() != null) {
            className = intent.getAction();
        } else {
            // An intent with neither a component nor an action is always allowed and is not
            // recorded.
            return true;
        }
        boolean result;
        // A launch is blocked when it repeats the last key within 500 ms. For example, X at 1000
        // ms is allowed, X at 1300 ms is blocked, and X at 1700 ms is also blocked, because the
        // blocked attempt moved the timestamp to 1300.
        if (className.equals(lastClassName) && lastStartTime >= SystemClock.uptimeMillis() - 500) {
            result = false;
        } else {
            result = true;
        }
        // The record is updated even for blocked attempts, so steady repeated taps keep being
        // blocked.
        lastClassName = className;
        lastStartTime = SystemClock.uptimeMillis();
        return result;
    }

    /**
     * 初始化普通标题
     *
     * @param titleName :标题名称
     */
    public void initTitleBar(String titleName) {
        // 设置标题内容
        titleView = findViewById(R.id.bar_title);
        // The layout must contain the bar_title and bar_left_ig views, and the left image closes
        // the activity when tapped.
        titleView.setText(titleName);
        // 左边按钮
        leftImage = findViewById(R.id.bar_left_ig);
        //点击返回上个界面
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void initTitleBarWithColor(String titleName, int titleColor) {
        initTitleBar(titleName);
        titleView.setTextColor(titleColor);
    }

    /**
     * @param titleName  标题名
     * @param titleColor 标题颜色
     * @param leftIcon   左侧ICON
     * @param rightIcon  右侧ICON
     * @param listener   右侧点击事件
     */
    public void initTitleBarWithRightIcon(String titleName, int titleColor, Drawable leftIcon, Drawable rightIcon, View.OnClickListener listener) {
        initTitleBarWithColor(titleName, titleColor);
        // Icons are set as backgrounds, not image content, so they stretch to the view's size.
        leftImage.setBackground(leftIcon);
        rightImage = findViewById(R.id.bar_right_ig);
        rightImage.setBackground(rightIcon);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setOnClickListener(listener);
    }

    /**
     * @param titleName   标题名
     * @param titleColor  标题颜色
     * @param leftIcon    左侧ICON
     * @param rightString 右侧文字
     * @param listener    右侧点击事件
     */
    public void initTitleBarWithRightText(String titleName, int titleColor, Drawable leftIcon, String rightString, View.OnClickListener listener) {
        initTitleBarWithColor(titleName, titleColor);
        leftImage.setBackground(leftIcon);
        rightText = findViewById(R.id.bar_right_tv);
        rightText.setText(rightString);
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(listener);
    }

    /**
     * @param titleName  标题名
     * @param titleColor 标题颜色
     * @param leftText   左边文字
     * @param leftClick  左边按钮点击事件
     * @param rightText  右侧文字
     * @param rightClick 右侧按钮点击事件
     */
    public void initTitleBarWithTwoColorTexts(String titleName, int titleColor, String leftText, View.OnClickListener leftClick, String rightText, View.OnClickListener rightClick) {
        // The colour calls below depend on initTitleBarWithTexts having looked up and stored the
        // left and right text views.
        initTitleBarWithTexts(titleName, leftText, leftClick, rightText, rightClick);
        titleView.setTextColor(titleColor);
        this.leftText.setTextColor(titleColor);
        this.rightText.setTextColor(titleColor);
    }

    public void initTitleBarWithLeftIcon(String titleName, Drawable leftIcon) {
        initTitleBar(titleName);
        leftImage.setBackground(leftIcon);
    }

    /**
     * @param titleName  标题名
     * @param leftText   左边文字
     * @param leftClick  左边按钮点击事件
     * @param rightText  右侧文字
     * @param rightClick 右侧按钮点击事件
     */
    public void initTitleBarWithTexts(String titleName, String leftText, View.OnClickListener leftClick, String rightText, View.OnClickListener rightClick) {
        initTitleBar(titleName);
        // The back image set up by initTitleBar is hidden and replaced by a left text with its own
        // click action.
        leftImage.setVisibility(View.GONE);
        this.leftText = findViewById(R.id.bar_left_tv);
        this.leftText.setVisibility(View.VISIBLE);
        this.leftText.setText(leftText);
        this.leftText.setOnClickListener(leftClick);
        this.rightText = findViewById(R.id.bar_right_tv);
        this.rightText.setText(rightText);
        this.rightText.setVisibility(View.VISIBLE);
        this.rightText.setOnClickListener(rightClick);
    }

    @Override
    public void showProgress() {
        // Every call creates a new overlay, so progressHud refers only to the most recent one,
        // while hudList tracks all of them.
        progressHud = KProgressHUD.create(this);
        progressHud.setStyle(KProgressHUD.Style.BAR_DETERMINATE)
                .setCancellable(true)
                .setLabel("")
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
        hudList.add(progressHud);
    }
}
