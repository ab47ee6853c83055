/*
 * Runs the SMS-code login screen. The send button accepts a non-empty phone number of exactly 11
 * characters and asks RegisterPresenter for a code. When the presenter reports a PhoneCodeBean, a
 * 60-second timer disables the send button, shows the seconds left, and re-enables the button at
 * the end. The login button sends the phone and code to the presenter. A LoginBean reply stops the
 * timer, stores the session values in AppPrefs and CommonSp, and opens MainActivity. The timer is
 * created in initData, so onDataLoaded and onDestroy rely on initData having run first.
 */
package com.zalronix.physician.main.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.example.common.utils.CommonSp;
import com.example.common.utils.StatusBarUtil;
import com.zalronix.physician.MainActivity;
import com.zalronix.physician.R;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.bean.LoginBean;
import com.zalronix.physician.bean.PhoneCodeBean;
import com.zalronix.physician.mvp.AppManager;
import com.zalronix.physician.mvp.BaseMvpActivity;
import com.zalronix.physician.utils.weight.ConfirmDialog;

public class QuickPhoneActivity extends BaseMvpActivity<RegisterPresenter> implements RegisterContract.View2 {

    @BindView(R.id.ig_back)
    ImageView igBack;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ig_clearphone)
    ImageView igClearphone;
    @BindView(R.id.ed_password)
    EditText edPassword;
    @BindView(R.id.tv_getsms)
    TextView tvGetsms;
    /**
     * Written by both the send tap and the login tap. onDataLoaded stores whichever value was read
     * most recently.
     */
    private String phone;
    private String captcha;

    /**
     * Created once in initData, started by a code reply, and cancelled on login or destroy.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.login_phone_act;
    }

    @Override
    protected void initData() {
        StatusBarUtil.setStatusBar(this);

        if (!TextUtils.isEmpty(AppPrefs.getMobile())) {
            edPhone.setText(AppPrefs.getMobile());
        }

        // Counts down 60000 ms in 1000 ms steps. Each tick shows the whole seconds left using
        // integer division, so 59400 ms shows 59. Every tick disables the button, and only
        // onFinish enables it again.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetsms.setText(millisUntilFinished / 1000 + "秒");
                tvGetsms.setClickable(false);
                tvGetsms.setBackground(getResources().getDrawable(R.drawable.bg_basecolor_stroke_5));
            }

            @Override
            public void onFinish() {
                tvGetsms.setText("重新发送");
                tvGetsms.setClickable(true);
                tvGetsms.setBackground(getResources().getDrawable(R.drawable.bg_gray_stroke_5));
            }
        };

        // Hides the clear icon while the phone field is empty. As on the password screen, the icon
        // keeps its space and the pre-filled text does not trigger this watcher.
        edPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    igClearphone.setVisibility(View.VISIBLE);
                } else {
                    igClearphone.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    /**
     * Two reply types are handled here; any other object is ignored.
     */
    @Override
    public void onDataLoaded(Object bean) {
        if (bean instanceof LoginBean) {
            // Stopping the count first means no further ticks update the send button once login
            // has succeeded.
            countDownTimer.cancel();
            LoginBean loginBean = (LoginBean) bean;
            CommonSp.put("LoginCount", loginBean.getLoginCount());
            CommonSp.put("IsAgree", loginBean.getIsAgree());
            String usergroup = loginBean.getUserGroupId() + "";
            AppPrefs.setAuthKey(loginBean.getAuthKey());
            AppPrefs.setUserGroupId(usergroup);
            AppPrefs.setMobile(phone);
            // This path does not store a user name, head image or yhq value, and it does not
            // register a push alias.
            AppPrefs.setNickName(loginBean.getNickName());
            if (!TextUtils.isEmpty(loginBean.getSiteBoFangValue())) {
                AppPrefs.setSiteBoFangValue(loginBean.getSiteBoFangValue());
            }
            if (!TextUtils.isEmpty(loginBean.getSiteDownValue())) {
                AppPrefs.setSiteDownValue(loginBean.getSiteDownValue());
            }
            if (!TextUtils.isEmpty(loginBean.getSiteBoFangProtocol())) {
                AppPrefs.setSiteBoFangProtocol(loginBean.getSiteBoFangProtocol());
            }
            if (!TextUtils.isEmpty(loginBean.getSiteDownProtocol())) {
                AppPrefs.setSiteDownProtocol(loginBean.getSiteDownProtocol());
            }
            if (!TextUtils.isEmpty(loginBean.getCloseDown())) {
                AppPrefs.setCloseDown(loginBean.getCloseDown());
            }
            if (!TextUtils.isEmpty(loginBean.getSiteBoFangPCDN())) {
                AppPrefs.setSiteBoFangPCDN(loginBean.getSiteBoFangPCDN());
            }
            if (!TextUtils.isEmpty(loginBean.getSiteDownPCDN())) {
                AppPrefs.setSiteDownPCDN(loginBean.getSiteDownPCDN());
            }
            // IsAgree goes into CommonSp above, for a later start, and into the bundle.
            Bundle bundle = new Bundle();
            bundle.putString("IsAgree", loginBean.getIsAgree());
            AppManager.getInstance().startActivity(context, MainActivity.class, bundle);
        } else if (bean instanceof PhoneCodeBean) {
            ToastUtils.showShort("验证码已发送");
            countDownTimer.start();
        }
    }

    /**
     * Cancelling the timer stops any pending ticks from updating tvGetsms after the activity has
     * been destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
    }

    /**
     * One handler serves all seven bound ids and dispatches on the id of the view that was
     * clicked.
     */
    @OnClick({R.id.ig_back, R.id.ig_clearphone, R.id.tv_getsms, R.id.tv_code, R.id.tv_registered, R.id.tv_passwordlogin, R.id.tv_immediatelylogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ig_back:
                finish();
                break;
            case R.id.ig_clearphone:
                edPhone.setText("");
                break;
            case R.id.tv_getsms:
                phone = edPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(getResources().getText(R.string.phone_hint));
                    return;
                }
                // Only the length is checked, and it must be exactly 11 characters. A 10- or
                // 12-character entry is refused, and the characters themselves are not validated.
                if (phone.length() != 11) {
                    ToastUtils.showShort(getResources().getText(R.string.phone_right_hint));
                    return;
                }
                presenter.sendSmsCode(phone, 6);
                break;
            case R.id.tv_code:
                // The dialog is a local variable. The anonymous listener captures it so the
                // confirm button can dismiss it.
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setMessage(getResources().getString(R.string.unreceived_code))
                        .setPositiveButton(getResources().getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveTextColor(getResources().getColor(R.color.baseColor))
                        .show();
                break;
            case R.id.tv_registered:
                AppManager.getInstance().startActivity(context, RegisterActivity.class, null);
                break;
            case R.id.tv_passwordlogin:
                finish();
                break;
            case R.id.tv_immediatelylogin:
                phone = edPhone.getText().toString();
                // The code is typed into the field bound as edPassword.
                captcha = edPassword.getText().toString();
                // This path checks only that the phone is not empty, with no length check. phone
                // is replaced with the field's current text, which may differ from the number the
                // code was sent to.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(getResources().getText(R.string.phone_hint));
                    return;
                }
                if (TextUtils.isEmpty(captcha)) {
                    ToastUtils.showShort(getResources().getText(R.string.captcha_hint));
                    return;
                }
                presenter.loginBySmsCode(phone, captcha);
                break;
        }
    }
}
