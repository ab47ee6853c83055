/*
 * Base activity that wires the MVP pieces: onCreate inflates getLayoutId, registers with
 * AppManager, binds views, creates and attaches the presenter, then calls initData last, and
 * onDestroy reverses this. It implements BaseView by stacking spinner dialogs and showing toasts.
 * It refuses a repeat start of the same target within 500 ms. Its setTitle variants fill a shared
 * title bar that the subclass layout must contain.
 */
package com.zalronix.physician.mvp;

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
import com.umeng.message.PushAgent;
import com.zalronix.physician.R;


import java.util.ArrayList;

public abstract class BaseMvpActivity<T extends Presenter> extends AppCompatActivity implements BaseView {

    /**
     * Most recently shown spinner; progressDialogs holds every one still open.
     */
    protected com.kaopiz.kprogresshud.KProgressHUD progressDialog;

    /**
     * Null when createPresenter returns null, and each use here checks for that.
     */
    @Nullable
    public
    T presenter;

    protected Unbinder unbinder;

    public Context context;

    /**
     * Open spinners, oldest first: each showProgress adds one and each dismissProgress closes the
     * oldest, so nested loads need matching calls.
     */
    private ArrayList<com.kaopiz.kprogresshud.KProgressHUD> progressDialogs = new ArrayList<>();


    @Override
    public void showEmptyToast() {
        ToastUtils.showShort("");
    }

    @Override
    public void dismissProgress() {
        // Calling this with nothing open does nothing.
        if (progressDialogs.size() > 0) {
            progressDialogs.get(0).dismiss();
            progressDialogs.remove(0);
        }
    }

    /**
     * Target and uptime of the last start attempt, whether allowed or refused, read by
     * shouldStartActivity.
     */
    private String lastActionClassName;

    private long lastActionTime;

    protected abstract T createPresenter();

    protected abstract void initData();

    protected abstract int getLayoutId();

    /**
     * 防止500毫秒内重复启动同一页面
     */
    protected boolean shouldStartActivity(Intent intent) {
        // The target is identified by its explicit component class, else by its action; an intent
        // with neither is always allowed and not recorded.
        String className = "";
        ComponentName component = intent.getComponent();
        if (null != component) {
            className = intent.getComponent().getClassName();
        } else {
            if (null != intent.getAction()) {
                className = intent.getAction();
            } else {
                return true;
            }
        }

        boolean result = true;
        if (className.equals(lastActionClassName)) {
            // Example: a start recorded at 10,000 ms; the same target at 10,400 gives 10,000 >=
            // 9,900, so it is refused; at 10,600 it is allowed. uptimeMillis does not follow
            // wall-clock changes.
            if (lastActionTime >= (SystemClock.uptimeMillis() - 500)) {
                result = false;
            }
        }
        // Recorded even when refused, so rapid repeated taps keep moving the 500 ms window
        // forward.
        lastActionClassName = className;
        lastActionTime = SystemClock.uptimeMillis();
        return result;
    }

    private TextView leftText, rightText, titleText;
    private ImageView leftIcon, rightIcon;

    /**
     * 设置title仅有文字
     *
     * @param title
     */
    public void setTitle(String title) {
        // Views are looked up on every call; the layout must include bar_title and bar_left_ig, or
        // findViewById returns null and the next line throws.
        titleText = findViewById(R.id.bar_title);
        titleText.setText(title);
        leftIcon = findViewById(R.id.bar_left_ig);
        // By default the left icon closes this screen.
        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 设置title仅有文字及文字color
     *
     * @param title
     * @param color
     */
    public void setTitleWithColor(String title, int color) {
        // setTitle must run first because it assigns titleText.
        setTitle(title);
        titleText.setTextColor(color);
    }

    /**
     * 设置title仅有文字 和右侧图标
     *
     * @param title
     */
    public void setTitleWithRightIcon(String title, Drawable icon, View.OnClickListener click) {
        setTitle(title);
        rightIcon = findViewById(R.id.bar_right_ig);
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setBackground(icon);
        rightIcon.setOnClickListener(click);
    }

    /**
     * 设置title仅有左右图标和title 颜色
     *
     * @param title  title 内容
     * @param color  title 颜色
     * @param left   左侧图标
     * @param right  右侧图标
     * @param second 右侧图标事件
     */
    public void setTitleWithIcons(String title, int color, Drawable left, Drawable right, View.OnClickListener second) {
        // Replaces the image of the leftIcon set by setTitle but keeps its listener, which
        // finishes the screen.
        setTitleWithColor(title, color);
        leftIcon.setBackground(left);
        rightIcon = findViewById(R.id.bar_right_ig);
        rightIcon.setBackground(right);
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setOnClickListener(second);
    }

    /**
     * 设置titlete带右侧文字
     *
     * @param title     title 内容
     * @param color     颜色
     * @param left      图标
     * @param rightText 文字
     * @param click     事件
     */
    public void setTitleWithRightText(String title, int color, Drawable left, String rightText, View.OnClickListener click) {
        setTitleWithColor(title, color);
        leftIcon.setBackground(left);
        // The rightText parameter shadows the field, hence this.rightText.
        this.rightText = findViewById(R.id.bar_right_tv);
        this.rightText.setText(rightText);
        this.rightText.setVisibility(View.VISIBLE);
        this.rightText.setOnClickListener(click);
    }

    /**
     * 两侧都是文字颜色按钮
     *
     * @param title
     * @param color        全部都用一个颜色
     * @param leftString
     * @param leftClick
     * @param rightString
     * @param rightCancel
     */
    public void setTitleWithTextButtonsAndColor(String title, int color, String leftString, View.OnClickListener leftClick, String rightString, View.OnClickListener rightCancel) {
        setTitleWithTextButtons(title, leftString, leftClick, rightString, rightCancel);
        // leftText and rightText are only assigned by setTitleWithTextButtons, so coloring must
        // come after that call.
        titleText.setTextColor(color);
        leftText.setTextColor(color);
        rightText.setTextColor(color);
    }

    /**
     * 仅有左侧icon
     *
     * @param title title内容
     * @param left  左图标
     */
    public void setTitleWithLeftIcon(String title, Drawable left) {
        setTitle(title);
        leftIcon.setBackground(left);
    }

    /**
     * 设置 title  两侧都是text
     *
     * @param title
     * @param leftString
     * @param leftClick
     * @param rightString
     * @param rightCancel
     */
    public void setTitleWithTextButtons(String title, String leftString, View.OnClickListener leftClick, String rightString, View.OnClickListener rightCancel) {
        setTitle(title);
        // The back icon is hidden and bar_left_tv takes its place, so leftClick replaces finishing
        // the screen.
        leftIcon.setVisibility(View.GONE);
        leftText = findViewById(R.id.bar_left_tv);
        leftText.setVisibility(View.VISIBLE);
        leftText.setText(leftString);
        leftText.setOnClickListener(leftClick);
        rightText = findViewById(R.id.bar_right_tv);
        rightText.setText(rightString);
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(rightCancel);
    }

    @Override
    public void showProgress() {
        // Each call builds a new dialog and does not reuse the previous one.
        progressDialog = com.kaopiz.kprogresshud.KProgressHUD.create(this);
        progressDialog
                .setStyle(com.kaopiz.kprogresshud.KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setLabel("")
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
        progressDialogs.add(progressDialog);
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadFinish() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before binding so ButterKnife can find the views.
        setContentView(getLayoutId());
        context = this;
        // Registered before initData, so AppManager already knows this screen while it loads.
        AppManager.getInstance().push(this);
        PushAgent.getInstance(context).onAppStart();
        unbinder = ButterKnife.bind(this);
        ButterKnife.bind(this);
        // Attached before initData so the presenter can call back to the view during the first
        // load.
        presenter = createPresenter();// 实例化presenter
        if (null != presenter) {
            presenter.attachView(this);//创建完以后与view关联
        }
        initData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Popped first so AppManager stops handing out a screen that is being destroyed.
        AppManager.getInstance().pop(this);
        if (null != presenter) {
            presenter.detachView();// 销毁activity的时候detach和view的联系
        }
        unbinder.unbind();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        // startActivity calls on this activity normally reach here with request code -1, so they
        // are throttled too; refused starts are dropped without notice.
        if (shouldStartActivity(intent)) {
            super.startActivityForResult(intent, requestCode, options);

        }
    }
}
