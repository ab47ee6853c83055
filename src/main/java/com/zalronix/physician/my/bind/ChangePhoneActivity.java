/*
 * Runs one screen in two modes chosen from the launch bundle: when the cancellation flag is "1" it
 * shows the current number read-only and asks only for an SMS code to cancel the account,
 * otherwise it collects a password, a new phone number and a code to change the number. Clicks are
 * validated here and passed to the presenter, whose results come back through onDataLoaded as
 * typed beans. A successful code request starts a 60-second countdown on the send button, and a
 * successful change or cancellation stores the last read phone in preferences and opens the login
 * screen.
 */
package com.zalronix.physician.my.bind;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.example.common.utils.StatusBarUtil;
import com.zalronix.physician.R;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.bean.EmptyBean;
import com.zalronix.physician.bean.PhoneCodeBean;
import com.zalronix.physician.bean.ZhuXiaoBean;
import com.zalronix.physician.main.login.LoginActivity;
import com.zalronix.physician.mvp.AppManager;
import com.zalronix.physician.mvp.BaseMvpActivity;

public class ChangePhoneActivity extends BaseMvpActivity<ChangePhonePresenterImpl> implements ChangePhoneContract.ChangePhoneView {

    @BindView(R.id.ed_password)
    EditText edPassword;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_sms)
    EditText edSms;
    @BindView(R.id.ig_clearpassword)
    ImageView igClearpassword;
    @BindView(R.id.ig_clearphone)
    ImageView igClearphone;
    @BindView(R.id.ig_showpassword)
    ImageView igShowpassword;
    /**
     * Tracks whether the password is shown in plain text; it starts false, matching a masked
     * field.
     */
    private boolean passwordVisible;
    /**
     * Holds the number read at the most recent send-code or done click; onDataLoaded saves this
     * value, not the field's current text.
     */
    private String phone;
    private String password;

    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.change_phone_act;
    }

    @BindView(R.id.passwordLinear)
    LinearLayout passwordLinear;//更换手机号
    @BindView(R.id.zhuRela)
    RelativeLayout zhuRela;//注销帐号
    private String smsCode;
    @BindView(R.id.tv_getsms)
    TextView tvGetsms;
    @BindView(R.id.tv_done)
    TextView tvDone;
    /**
     * Cancellation mode is on only when this equals "1" exactly; a missing bundle or key leaves it
     * null, which selects the change-phone mode.
     */
    private String zhuXiaoFlag;
    private String mobile;
    private Bundle extrasBundle;

    @Override
    protected ChangePhonePresenterImpl createPresenter() {
        return new ChangePhonePresenterImpl();
    }

    @Override
    protected void initData() {
        StatusBarUtil.setStatusBarColor(ChangePhoneActivity.this, getResources().getColor(R.color.white));
        // Extras are read from the nested bundle stored under "yishi_bundle", not from the
        // intent's top-level extras.
        extrasBundle = getIntent().getBundleExtra("yishi_bundle");
        if (extrasBundle != null) {
            zhuXiaoFlag = extrasBundle.getString("IsZhuXiao");
            mobile = extrasBundle.getString("mobile");
        }
        if (TextUtils.equals(zhuXiaoFlag, "1")) {
            passwordLinear.setVisibility(View.GONE);
            zhuRela.setVisibility(View.VISIBLE);
            edPhone.setText(mobile);
            // Removing the key listener stops typing into the field, while the setText above still
            // fills it with the passed number.
            edPhone.setKeyListener(null);//禁用输入事件
            setTitle("注销验证");
        } else {
            passwordLinear.setVisibility(View.VISIBLE);
            zhuRela.setVisibility(View.GONE);
            setTitle("更换手机号");
        }
        // Both watchers show the clear icon only while their field holds text; INVISIBLE rather
        // than GONE keeps the icon's layout space.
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

        // Counts down 60000 ms in 1000 ms steps; a tick with 42000 ms left shows "42秒" and keeps
        // the button unclickable, and onFinish makes it clickable again with the resend label.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                tvGetsms.setText(l / 1000 + "秒");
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
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the click handler of this activity to its inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    public void onDataLoaded(Object o) {
        // Results are told apart by bean type; any other type is ignored here.
        if (o instanceof PhoneCodeBean) {
            ToastUtils.showShort("验证码已发送");
            // Starting the countdown only after a successful send means a failed request leaves
            // the button usable.
            countDownTimer.start();
        } else if (o instanceof EmptyBean) {
            ToastUtils.showShort("更换手机号成功");
            countDownTimer.cancel();
            AppPrefs.setMobile(phone);
            AppManager.getInstance().startActivity(context, LoginActivity.class, null);
        }else if (o instanceof ZhuXiaoBean) {
            ToastUtils.showShort("注销成功！");
            countDownTimer.cancel();
            AppPrefs.setMobile(phone);
            AppManager.getInstance().startActivity(context, LoginActivity.class, null);
        }
    }

    /**
     * activity 在销毁的时候取消定时器
     */
    @Override
    protected void onDestroy() {
        // The timer's callbacks write to the send button, so cancelling it stops ticks from
        // arriving after the views are gone.
        super.onDestroy();
        countDownTimer.cancel();
    }

    @OnClick({R.id.ig_clearpassword, R.id.ig_showpassword, R.id.ig_clearphone, R.id.tv_getsms, R.id.tv_done})
    public void onViewClicked(View view) {
        // One handler serves every bound click target, so each case is chosen by the clicked
        // view's id.
        switch (view.getId()) {
            case R.id.ig_clearpassword:
                edPassword.setText("");
                break;
            case R.id.ig_showpassword:
                // Each tap flips passwordVisible and switches the field between the
                // visible-password and masked input types, along with the eye icon.
                if (!passwordVisible) {
                    passwordVisible = true;
                    edPassword.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    igShowpassword.setImageResource(R.mipmap.icon_eye_poen);
                    // After the input type changes, the cursor is placed after the last character;
                    // empty text skips this.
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
            case R.id.ig_clearphone:
                edPhone.setText("");
                break;
            case R.id.tv_getsms:
                phone = edPhone.getText().toString();
                // The number must be non-empty and exactly 11 characters long; for example, a
                // 10-digit entry shows the format hint and sends nothing.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(getResources().getText(R.string.phone_hint));
                } else if (phone.length() != 11) {
                    ToastUtils.showShort(getResources().getText(R.string.phone_right_hint));
                } else {
                    // Passes 1 as the code type; the countdown starts only once onDataLoaded
                    // receives the code bean.
                    presenter.sendSmsCode(phone, 1);
                }
                break;
            case R.id.tv_done:
                // Cancellation needs only the number and the code; the password field is not read
                // in this mode.
                if (TextUtils.equals(zhuXiaoFlag, "1")) {
                    phone = edPhone.getText().toString();
                    smsCode = edSms.getText().toString();
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.showShort(getResources().getText(R.string.phone_error_hint));
                    } else if (TextUtils.isEmpty(smsCode)) {
                        ToastUtils.showShort(getResources().getText(R.string.captcha_hint));
                    } else {
                        presenter.verifyCancelAccount(phone, smsCode);
                    }
                }else {
                    phone = edPhone.getText().toString();
                    password = edPassword.getText().toString();
                    smsCode = edSms.getText().toString();
                    // Checks run in the order phone, password, code, and only the first empty one
                    // is reported.
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.showShort(getResources().getText(R.string.phone_error_hint));
                    } else if (TextUtils.isEmpty(password)) {
                        ToastUtils.showShort(getResources().getText(R.string.password_hint));
                    } else if (TextUtils.isEmpty(smsCode)) {
                        ToastUtils.showShort(getResources().getText(R.string.captcha_hint));
                    } else {
                        presenter.changePhone(phone, smsCode, password);
                    }
                }
                break;
        }
    }
}
