/*
 * Shows a launch screen that first makes sure the user has accepted the agreement, then optionally
 * shows a remote splash image with a seconds countdown before opening the guide screen. Acceptance
 * is read from AppPrefs in onCreate; without it the agreement dialog and the privacy dialog
 * alternate until the user accepts or quits. The shared Handler schedules a one-second delay
 * before startCountdown and then each countdown tick, and every exit path (timer end, tapping the
 * countdown, tapping the image) removes the pending tick before starting NewGuideActivity and
 * finishing.
 */
package com.zalronix.physician.main.start;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.zalronix.physician.R;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.main.guide.NewGuideActivity;
import com.zalronix.physician.utils.WebNavigator;
import com.zalronix.physician.utils.nicedialog.BaseNiceDialog;
import com.zalronix.physician.utils.nicedialog.NiceDialog;
import com.zalronix.physician.utils.nicedialog.ViewConvertListener;
import com.zalronix.physician.utils.nicedialog.ViewHolder2;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends FragmentActivity {
    private TextView countdownView;
    private BaseNiceDialog privacyDialog;
    private BaseNiceDialog agreementDialog;
    private ImageView pictureView; // 图片
    /**
     * Decremented once per tick, so starting from 3 the guide opens on the third tick, when it
     * reaches 0.
     */
    private int countdownSeconds = 3; // 倒计时秒数

    /**
     * Created only just before a countdown is scheduled, either in onCreate when the agreement was
     * already accepted or when it is accepted in the dialog, so it is null while the agreement
     * dialog is open.
     */
    private Handler handler;
    /**
     * Assigned only when a splash image URL exists, so it stays null on the no-image path; every
     * removeCallbacks call checks it first.
     */
    private Runnable countdownTask;

    // 启动倒计时
    private void startCountdown() {
        // startCountdown runs one second after being posted, and by then the user may already have
        // left through the countdown tap, so nothing is scheduled once the activity is finishing.
        if (isFinishing()) return;

        String url = AppPrefs.getSplashImageUrl();
        // Without a stored image URL the countdown is skipped and the else branch opens the guide
        // right away.
        if (!TextUtils.isEmpty(url)) {
            countdownView.setVisibility(View.VISIBLE);

            // The bundled splash drawable is shown while the remote image loads.
            Glide.with(this).load(AppPrefs.getSplashImageUrl()).placeholder(R.drawable.splash_screen).into(pictureView);
            // These two values are fixed and are passed unchanged, along with the stored table id,
            // to the target navigation below.
            String competitionType = "1";
            String config = "1";
            String tableId = AppPrefs.getSplashTableId();
            // 有跳转目标时，点击图片跳转
            if (!TextUtils.isEmpty(AppPrefs.getSplashTargetId())) {
                // throttleFirst passes the first click and drops any further clicks for the next
                // two seconds, so a quick double tap cannot open the guide and the target twice.
                RxView.clicks(pictureView).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object unit) {
                        // 点击图片时立即停止倒计时
                        if (countdownTask != null) {
                            // Removing the pending tick keeps the countdown from starting the
                            // guide a second time after this click has already done so.
                            handler.removeCallbacks(countdownTask);
                        }
                        // 立即跳转引导页
                        Intent guideIntent = new Intent(SplashActivity.this, NewGuideActivity.class);
                        startActivity(guideIntent);
                        finish();

                        // The stored target is opened only after the guide activity has been
                        // started and this activity finished, so the target is launched after the
                        // guide.
                        WebNavigator.openSplashTarget(SplashActivity.this, AppPrefs.getSplashType(), AppPrefs.getSplashTargetId(), competitionType, config, tableId);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }

            // Each run lowers the count, shows it and reposts itself one second later until the
            // count reaches zero. Starting from 3, the view shows 2 after one second, 1 after two
            // seconds, and after three seconds it shows 0 and the guide opens.
            countdownTask = new Runnable() {
                @Override
                public void run() {
                    countdownSeconds--;
                    countdownView.setText(countdownSeconds + "");
                    if (countdownSeconds <= 0) {
                        // 倒计时结束，跳转引导页
                        Intent intent = new Intent(SplashActivity.this, NewGuideActivity.class);
                        startActivity(intent);
                        finish();
                        countdownView.setVisibility(View.GONE);
                    } else {
                        handler.postDelayed(this, 1000);// 延迟1s
                    }
                }
            };
            // The first tick is delayed too, so the count first changes one second after the
            // countdown starts. With the one-second delay before startCountdown, the guide opens
            // about four seconds after scheduling.
            handler.postDelayed(countdownTask, 1000);// 延迟1s
        } else {
            // No splash image, so the guide opens immediately with no countdown.
            Intent intent = new Intent(SplashActivity.this, NewGuideActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Agreement dialog: declining moves to the privacy dialog, and accepting stores the choice and
     * starts the countdown one second later.
     */
    private void showAgreementDialog() {
        agreementDialog = NiceDialog.init()
                .setLayoutId(R.layout.dialog_agreement)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder2 holder, final BaseNiceDialog dialog) {
                        TextView textView = holder.getView(R.id.tvAgreement);
                        // The layout's plain text is copied so that spans can be laid over fixed
                        // character ranges.
                        SpannableStringBuilder style = new SpannableStringBuilder(textView.getText().toString());
                        ClickableSpan clickableSpan1 = new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View view) {
                                WebNavigator.openUserAgreement(SplashActivity.this);
                            }

                            // Leaving updateDrawState empty replaces ClickableSpan's default link
                            // colour and underline, so the text colour comes only from the
                            // ForegroundColorSpan set below.
                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {

                            }
                        };

                        ClickableSpan clickableSpan2 = new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View view) {
                                WebNavigator.openPrivacyPolicy(SplashActivity.this);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {

                            }
                        };

                        // The spans use fixed character offsets, 17 to 23 and 24 to 30 with the
                        // end excluded, so the layout text must be at least 30 characters long or
                        // setSpan throws, and any change to its wording needs these offsets moved.
                        style.setSpan(clickableSpan1, 17, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        style.setSpan(new ForegroundColorSpan(Color.parseColor("#2F7BEF")), 17, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        style.setSpan(clickableSpan2, 24, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        style.setSpan(new ForegroundColorSpan(Color.parseColor("#2F7BEF")), 24, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        // Without LinkMovementMethod the ClickableSpans would never receive taps.
                        textView.setMovementMethod(LinkMovementMethod.getInstance());//是文本有点击效果
                        textView.setHighlightColor(Color.TRANSPARENT);  //修改点击时的背景色
                        textView.setText(style);

                        holder.setOnClickListener(R.id.tvNo, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Declining does not close the app here; it hands over to the
                                // privacy dialog.
                                agreementDialog.dismiss();
                                showPrivacyDialog();
                            }
                        });
                        holder.setOnClickListener(R.id.tvYes, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                agreementDialog.dismiss();
                                // Storing acceptance makes onCreate skip this dialog on later
                                // launches.
                                AppPrefs.setAgreementAccepted(SplashActivity.this, true);
                                // The handler must be created here because onCreate does not
                                // create one on the not-yet-accepted path, and startCountdown and
                                // its ticks post through it.
                                handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        startCountdown(); // 启动倒计时任务
                                    }
                                }, 1000);
                            }
                        });
                    }
                }).setOutCancel(false).setMargin(50).setDimAmount(0).show(getSupportFragmentManager());
    }

    /**
     * Privacy dialog: No finishes the activity, while Yes goes back to the agreement dialog, so
     * the two dialogs alternate until the user accepts or leaves.
     */
    private void showPrivacyDialog() {
        privacyDialog = NiceDialog.init()
                .setLayoutId(R.layout.dialog_agree_app2)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder2 holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.tvNo, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                privacyDialog.dismiss();
                                finish();
                            }
                        });
                        holder.setOnClickListener(R.id.tvYes, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                privacyDialog.dismiss();
                                showAgreementDialog();
                            }
                        });
                    }
                }).setOutCancel(false).setMargin(50).setDimAmount(0).show(getSupportFragmentManager());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this activity is not the root of its task, it finishes immediately instead of
        // showing a second splash on top of an existing task.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_splash);
        countdownView = findViewById(R.id.activity_splash_tv);
        pictureView = findViewById(R.id.iv_picture);
        // The default is false, so on a first launch the agreement dialog is shown before anything
        // else.
        boolean isAgreed = AppPrefs.isAgreementAccepted(this, false);
        if (!isAgreed) {
            showAgreementDialog();
        } else {
            // The accepted path waits one second before startCountdown, which matches the delay
            // used after accepting in the dialog.
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startCountdown(); // 启动倒计时任务
                }
            }, 1000);
        }
        // Tapping the countdown skips the rest of the wait and goes straight to the guide.
        countdownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击倒计时立即停止倒计时
                if (countdownTask != null) {
                    handler.removeCallbacks(countdownTask);
                }
                // 立即跳转引导页
                Intent intent = new Intent(SplashActivity.this, NewGuideActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Activity销毁时移除Handler回调
        if (countdownTask != null && handler != null) {
            handler.removeCallbacks(countdownTask);
        }
    }
}
