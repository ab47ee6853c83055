/*
 * Runs the sign-up screen by checking the phone, SMS code and both password fields, then asking
 * RegisterPresenter to send a code, register, and log in. Every server result comes back through
 * onDataLoaded, which branches on its runtime type. A code result starts a 60-second resend
 * countdown. A registration result logs in straight away with the stored phone and password. A
 * login result saves the session values to prefs and opens MainActivity. The phone and password
 * fields are filled on the register click and read again when later results arrive, so the order
 * is register click, register result, then login result.
 */
package com.zalronix.physician.main.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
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
import com.zalronix.physician.bean.RegisterBean;
import com.zalronix.physician.mvp.AppManager;
import com.zalronix.physician.mvp.BaseMvpActivity;
import com.zalronix.physician.utils.WebNavigator;
import com.zalronix.physician.utils.weight.ConfirmDialog;

/**
 * @Description: 注册界面
 */
public class RegisterActivity extends BaseMvpActivity<RegisterPresenter> implements RegisterContract.View2 {
    @BindView(R.id.ig_back)
    ImageView igBack;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ig_clearphone)
    ImageView igClearphone;
    @BindView(R.id.ed_sms)
    EditText edSms;
    @BindView(R.id.tv_getsms)
    TextView tvGetsms;
    @BindView(R.id.ed_password)
    EditText edPassword;
    @BindView(R.id.ig_clearpassword)
    ImageView igClearpassword;
    @BindView(R.id.ig_showpassword)
    ImageView igShowpassword;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.ed_confirmpassword)
    EditText edConfirmpassword;
    @BindView(R.id.ig_clearsecond)
    ImageView igClearsecond;
    @BindView(R.id.ig_showsecond)
    ImageView igShowsecond;
    /**
     * Starts false, so the first ig_showpassword click reveals the text; only that click flips it.
     */
    private boolean passwordVisible;
    private boolean confirmPasswordVisible;
    /**
     * Read from the inputs on each tv_register click (phone also on tv_getsms); onDataLoaded
     * reuses phone and password after the network replies, so they must be set before a result
     * arrives.
     */
    private String phone, smsCode, password, confirmPassword;
    /**
     * Created once in initData and started only after a code request succeeds; cancelled when
     * registration succeeds and in onDestroy.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.register_act;
    }

    @Override
    protected void initData() {
        StatusBarUtil.setStatusBar(RegisterActivity.this);
        // 60 000 ms in total with 1 000 ms ticks, so the button counts down in whole seconds and
        // stays unclickable until onFinish restores it.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Bound views are set to null on unbind, so a tick that arrives afterwards skips
                // the update.
                if (tvGetsms != null) {
                    // Integer division truncates, so 45 800 ms remaining shows 45秒.
                    tvGetsms.setText(millisUntilFinished / 1000 + "秒");
                    tvGetsms.setClickable(false);
                    tvGetsms.setBackground(getResources().getDrawable(R.drawable.bg_basecolor_stroke_5));
                }
            }

            @Override
            public void onFinish() {
                tvGetsms.setText("重新发送");
                tvGetsms.setClickable(true);
                tvGetsms.setBackground(getResources().getDrawable(R.drawable.bg_gray_stroke_5));
            }
        };
        // Each of the three watchers only toggles its clear icon: visible when the field has text,
        // INVISIBLE (still taking layout space) when it is empty.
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
        edPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    igClearpassword.setVisibility(View.VISIBLE);
                } else {
                    igClearpassword.setVisibility(View.INVISIBLE);
                }
            }
        });
        edConfirmpassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    igClearsecond.setVisibility(View.VISIBLE);
                } else {
                    igClearsecond.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    public void onDataLoaded(Object data) {
        // Results arrive as plain objects, so the branch is picked by runtime type; any other type
        // is ignored here.
        if (data instanceof PhoneCodeBean) {
            ToastUtils.showShort("验证码已发送");
            // The countdown starts only on a successful code result, so a failed request leaves
            // the button clickable.
            countDownTimer.start();
        } else if (data instanceof RegisterBean) {
            // On registration success the countdown stops and the user is logged in at once with
            // the phone and password captured at the register click.
            countDownTimer.cancel();
            presenter.loginByPassword(phone, password);
        } else if (data instanceof LoginBean) {
            // The session values are written before MainActivity opens, so that screen can read
            // the auth key, group id, mobile and nickname from prefs.
            LoginBean loginBean = (LoginBean) data;
            CommonSp.put("LoginCount", loginBean.getLoginCount());
            CommonSp.put("IsAgree", loginBean.getIsAgree());
            // Concatenating with an empty string gives the string form of the group id that
            // setUserGroupId takes.
            String userGroupId = "" + loginBean.getUserGroupId();
            AppPrefs.setAuthKey(loginBean.getAuthKey());
            AppPrefs.setUserGroupId(userGroupId);
            AppPrefs.setMobile(phone);
            AppPrefs.setNickName(loginBean.getNickName());
            // Each site setting is overwritten only when the response value is non-empty; an empty
            // value keeps whatever was stored before.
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
            // "0" stores yhq as true, any other non-empty value stores false, and an empty value
            // leaves yhq unchanged.
            if (!TextUtils.isEmpty(loginBean.getIsGetYouHuiQuan())) {
                if (loginBean.getIsGetYouHuiQuan().equals("0")) {
                    CommonSp.put("yhq", true);
                } else {
                    CommonSp.put("yhq", false);
                }
            }
            Bundle bundle = new Bundle();
            bundle.putInt("loginInvite", 1);
            AppManager.getInstance().startActivity(context, MainActivity.class, bundle);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any pending ticks from firing after the screen is gone.
        countDownTimer.cancel();
    }

    @OnClick({R.id.ig_back, R.id.ig_clearphone, R.id.tv_getsms, R.id.ig_showpassword, R.id.tv_register, R.id.ig_clearpassword, R.id.ig_clearsecond, R.id.ig_showsecond, R.id.tv_code, R.id.tv_privacy_agreement, R.id.tv_user_agreement})
    public void onViewClicked(View view) {
        // One handler serves every clickable id. The validation branches use return rather than
        // break, ending the call after their toast.
        switch (view.getId()) {
            case R.id.ig_back:
                finish();
                break;
            case R.id.tv_privacy_agreement:
                WebNavigator.openPrivacyPolicy(context);
                break;
            case R.id.tv_user_agreement:
                WebNavigator.openUserAgreement(context);
                break;
            case R.id.ig_showsecond:
                // Switches between the visible-password and masked text input types and swaps the
                // eye icon. The cursor is then put after the last character, a step skipped when
                // the field is empty.
                if (!confirmPasswordVisible) {
                    confirmPasswordVisible = true;
                    edConfirmpassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    igShowsecond.setImageResource(R.mipmap.icon_eye_poen);
                    if (!TextUtils.isEmpty(edConfirmpassword.getText().toString())) {
                        edConfirmpassword.setSelection(edConfirmpassword.getText().toString().length());
                    }

                } else {
                    confirmPasswordVisible = false;
                    edConfirmpassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    igShowsecond.setImageResource(R.mipmap.icon_eye_close);
                    if (!TextUtils.isEmpty(edConfirmpassword.getText().toString())) {
                        edConfirmpassword.setSelection(edConfirmpassword.getText().toString().length());
                    }
                }
                break;
            case R.id.ig_clearsecond:
                edConfirmpassword.setText("");
                break;
            case R.id.tv_code:
                // A one-button dialog showing the unreceived_code text; its confirm button only
                // dismisses it.
                ConfirmDialog confirmDialog = new ConfirmDialog(RegisterActivity.this);
                confirmDialog.setMessage(getResources().getString(R.string.unreceived_code)).setPositiveButton(getResources().getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                    }
                }).setPositiveTextColor(getResources().getColor(R.color.baseColor)).show();
                break;
            case R.id.tv_register:
                // The fields are read again on every click and kept, because onDataLoaded needs
                // phone and password after the register response.
                phone = edPhone.getText().toString();
                smsCode = edSms.getText().toString();
                password = edPassword.getText().toString();
                confirmPassword = edConfirmpassword.getText().toString();
                // The checks run in this order: phone, password, SMS code, confirmation, equality.
                // The first failure shows its hint and stops, so with a filled phone and an empty
                // password and code, only password_hint appears.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(getResources().getText(R.string.phone_hint));
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showShort(getResources().getText(R.string.password_hint));
                    return;
                }
                if (TextUtils.isEmpty(smsCode)) {
                    ToastUtils.showShort(getResources().getText(R.string.captcha_hint));
                    return;
                }
                if (TextUtils.isEmpty(confirmPassword)) {
                    ToastUtils.showShort(getResources().getText(R.string.password_second_hint));
                    return;
                }
                // TextUtils.equals compares contents, so "abc" and "abc" pass while "abc" and
                // "abC" stop with the mismatch toast.
                if (!TextUtils.equals(password, confirmPassword)) {
                    ToastUtils.showShort("两次输入密码不一致");
                    return;
                } else {
                    // This screen always sends an empty invite code.
                    presenter.register(phone, smsCode, password, "");
                }

                break;
            case R.id.ig_clearphone:
                edPhone.setText("");
                break;
            case R.id.tv_getsms:
                // This branch also updates the stored phone. It requires exactly 11 characters, so
                // "1380013800" (10 characters) is rejected with phone_right_hint.
                phone = edPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(getResources().getText(R.string.phone_hint));
                    return;
                }
                if (phone.length() != 11) {
                    ToastUtils.showShort(getResources().getText(R.string.phone_right_hint));
                    return;
                }
                // 6 is passed as the type argument; the countdown starts only when the
                // PhoneCodeBean result comes back.
                presenter.sendSmsCode(phone, 6);
                break;
            case R.id.ig_clearpassword:
                edPassword.setText("");
                break;
            case R.id.ig_showpassword:
                // Same toggle as the confirmation field, driven by passwordVisible and edPassword.
                if (!passwordVisible) {
                    passwordVisible = true;
                    edPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    igShowpassword.setImageResource(R.mipmap.icon_eye_poen);
                    if (!TextUtils.isEmpty(edPassword.getText().toString())) {
                        edPassword.setSelection(edPassword.getText().toString().length());
                    }
                } else {
                    passwordVisible = false;
                    edPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    igShowpassword.setImageResource(R.mipmap.icon_eye_close);
                    if (!TextUtils.isEmpty(edPassword.getText().toString())) {
                        edPassword.setSelection(edPassword.getText().toString().length());
                    }
                }
                break;
        }
    }
}
