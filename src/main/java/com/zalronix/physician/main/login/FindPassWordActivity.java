/*
 * Runs the reset-password screen: the user enters a phone number, asks for an SMS code, types a
 * new password and the code, then submits. onViewClicked checks the inputs and calls the
 * presenter. Results come back through onDataLoaded, and the result's type picks the next step. A
 * successful reset starts a password login with the same phone. A successful login saves the
 * account values and opens MainActivity. The phone field is shared state: the code and submit
 * clicks set it, and the login step and the stored mobile number reuse it.
 */
package com.zalronix.physician.main.login;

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
import com.zalronix.physician.bean.FindPassWordBean;
import com.zalronix.physician.bean.LoginBean;
import com.zalronix.physician.bean.PhoneCodeBean;
import com.zalronix.physician.mvp.AppManager;
import com.zalronix.physician.mvp.BaseMvpActivity;

public class FindPassWordActivity extends BaseMvpActivity<RegisterPresenter> implements RegisterContract.View2 {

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
    @BindView(R.id.tv_login)
    TextView tvLogin;
    /**
     * phone, password and smsCode hold the input read at the last click; phone is read again later
     * in onDataLoaded.
     */
    private String phone;
    private String password;
    private String smsCode;
    /**
     * Tracks the eye toggle; false means the field was last set to the masked password input type,
     * or has not been toggled yet.
     */
    private boolean passwordVisible;
    /**
     * Created in initData but started only once the server confirms a code was sent.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.find_password_act;
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected void initData() {
        StatusBarUtil.setStatusBar(this);

        // Runs 60 s with 1 s ticks; integer division drops the remainder, so 59,400 ms left shows
        // 59秒.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetsms.setText(millisUntilFinished / 1000 + "秒");
                // Every tick makes the button non-clickable, so no new code can be asked for
                // during the countdown; onFinish restores it.
                tvGetsms.setClickable(false);
                tvGetsms.setBackground(getResources().getDrawable(R.drawable.bg_basecolor_stroke_5));
            }

            @Override
            public void onFinish() {
                // After the countdown ends, the button reads as a resend option and can be tapped
                // again.
                tvGetsms.setText("重新发送");
                tvGetsms.setClickable(true);
                tvGetsms.setBackground(getResources().getDrawable(R.drawable.bg_gray_stroke_5));
            }
        };

        // The clear icon shows only while there is text; INVISIBLE rather than GONE keeps its
        // space so the layout does not shift.
        edPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable)) {
                    igClearphone.setVisibility(View.VISIBLE);
                } else {
                    igClearphone.setVisibility(View.INVISIBLE);
                }

            }
        });

        // Same rule for the password clear icon.
        edPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable)) {
                    igClearpassword.setVisibility(View.VISIBLE);
                } else {
                    igClearpassword.setVisibility(View.INVISIBLE);
                }

            }
        });


    }

    @Override
    public void onDataLoaded(Object data) {
        // The presenter's result type decides the step; any other type is ignored. A finished
        // reset logs in with the saved phone and the password field's current text, which later
        // arrives here as a LoginBean.
        if (data instanceof FindPassWordBean) {
            //修改密码成功，自动登录
            presenter.loginByPassword(phone, edPassword.getText().toString());
        } else if (data instanceof PhoneCodeBean) {
            ToastUtils.showShort("验证码已发送");
            // The countdown starts only on a confirmed send, so a failed request leaves the button
            // usable.
            countDownTimer.start();
        } else if (data instanceof LoginBean) {
            //登录成功
            countDownTimer.cancel();
            // The countdown was already cancelled above, so no tick updates the label after the
            // screen moves on.
            LoginBean loginBean = (LoginBean) data;
            // Stores the login count and sets Switch to false on each login through this screen.
            CommonSp.put("LoginCount", loginBean.getLoginCount());
            CommonSp.put("Switch", false);
            // Concatenation turns the numeric group id into a string, for example 3 becomes "3".
            String usergroupid = loginBean.getUserGroupId() + "";
            AppPrefs.setAuthKey(loginBean.getAuthKey());
            AppPrefs.setUserGroupId(usergroupid);
            AppPrefs.setMobile(phone);
            AppPrefs.setNickName(loginBean.getNickName());

            // Each optional site value overwrites the stored one only when non-empty; a null or
            // empty value keeps whatever was saved before.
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
            // Opens MainActivity through AppManager once all values above are stored.
            AppManager.getInstance().startActivity(context, MainActivity.class, null);
        }
    }

    /**
     * One handler serves all six clickable views, switching on the view id.
     */
    @OnClick({R.id.ig_back, R.id.ig_clearphone, R.id.tv_getsms, R.id.ig_clearpassword, R.id.ig_showpassword, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ig_back:
                finish();
                break;
            case R.id.ig_clearphone:
                edPhone.setText("");
                break;
            case R.id.tv_getsms:
                // Saving phone here lets the later login and AppPrefs.setMobile use the number the
                // code was sent to.
                phone = edPhone.getText().toString();

                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(getResources().getText(R.string.phone_hint));
                    return;
                }
                // Only length is checked, not digits: "1380013800" (10 chars) is rejected, while
                // any 11 characters pass.
                if (phone.length() != 11) {
                    ToastUtils.showShort(getResources().getText(R.string.phone_right_hint));
                    return;
                }
                //获取验证吗
                presenter.sendSmsCode(phone, 0);
                break;
            case R.id.ig_clearpassword:
                edPassword.setText("");
                break;
            case R.id.ig_showpassword:
                // Flips between masked and visible password input types and swaps the eye icon to
                // match.
                if (passwordVisible) {
                    passwordVisible = false;
                    edPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    igShowpassword.setImageResource(R.mipmap.icon_eye_close);
                    if (!TextUtils.isEmpty(edPassword.getText().toString())) {
                        // Puts the cursor back at the end of the text after the input type
                        // changes; skipped when the field is empty.
                        edPassword.setSelection(edPassword.getText().toString().length());
                    }
                } else {
                    passwordVisible = true;
                    edPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    igShowpassword.setImageResource(R.mipmap.icon_eye_poen);
                    if (!TextUtils.isEmpty(edPassword.getText().toString())) {
                        edPassword.setSelection(edPassword.getText().toString().length());
                    }
                }
                break;
            case R.id.tv_login:
                phone = edPhone.getText().toString();
                password = edPassword.getText().toString();
                smsCode = edSms.getText().toString();

                // Checks run in order phone, password, code; the first empty one shows its hint
                // and stops. Only emptiness is checked here.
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
                // The presenter's answer returns to onDataLoaded as a FindPassWordBean.
                presenter.resetPassword(phone, smsCode, password);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super stops later ticks from touching views of a destroyed activity;
        // the null check covers a timer that was never created.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

}
