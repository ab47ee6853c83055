/*
 * Changes the user's password through SMS verification. The stored mobile number is shown, a code
 * is requested, and the new password is typed twice and submitted through
 * ChangePhonePresenterImpl. initData sets up a 60-second resend countdown and space-stripping
 * watchers on both password fields. onViewClicked validates the input and calls the presenter.
 * onDataLoaded handles the result beans: it starts the countdown after a code is sent and returns
 * to login after a successful change. initData must run before any result arrives or onDestroy,
 * since both use the countdown timer it creates.
 */
package com.zalronix.physician.my.bind;

import android.content.Intent;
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
import com.example.common.utils.StatusBarUtil;
import com.zalronix.physician.R;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.bean.FindPassWordBean;
import com.zalronix.physician.bean.PhoneCodeBean;
import com.zalronix.physician.main.login.LoginActivity;
import com.zalronix.physician.mvp.BaseMvpActivity;

public class ChangePassWordActivity extends BaseMvpActivity<ChangePhonePresenterImpl> implements ChangePhoneContract.ChangePhoneView{

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ig_clearphone)
    ImageView igClearphone;
    @BindView(R.id.tv_getsms)
    TextView tvGetsms;
    @BindView(R.id.ed_sms)
    EditText edSms;
    @BindView(R.id.ed_password)
    EditText edPassword;
    @BindView(R.id.ig_showpassword)
    ImageView igShowpassword;
    @BindView(R.id.ig_clearpassword)
    ImageView igClearpassword;
    @BindView(R.id.ed_confirmpassword)
    EditText edConfirmpassword;
    @BindView(R.id.ig_showsecond)
    ImageView igShowsecond;
    @BindView(R.id.ig_clearsecond)
    ImageView igClearsecond;

    /**
     * Values read from the form on each click, used only inside onViewClicked.
     */
    private String phone,password,confirmPassword,smsCode;
    /**
     * Toggled by the eye icons; false means the next tap reveals the text in plain form.
     */
    private boolean passwordVisible,confirmVisible;
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.change_password_act;
    }

    @Override
    protected void initData() {
        setTitle("修改密码");
        StatusBarUtil.setStatusBarColor(this,getResources().getColor(R.color.white));
        if(!TextUtils.isEmpty(AppPrefs.getMobile())){
            tvPhone.setText(AppPrefs.getMobile());
        }
        // Counts down 60 s in 1 s steps. While it runs, the button is unclickable and shows the
        // seconds left; for example, 59000 ms remaining shows 59 followed by the seconds unit.
        // onFinish makes the button clickable again with resend text and a gray background.
        countDownTimer = new CountDownTimer(60000, 1000) {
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
        edPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {
                // Removes every space by splitting on a space and joining the pieces. setText
                // calls this method again, but the new text has no spaces, so it stops there. The
                // cursor returns to start, the offset of the edit; for example, typing a space
                // after "ab" gives "ab" with the cursor at 2.
                String s = charSequence.toString();
                if(s.contains(" ")){
                        String[] str = charSequence.toString().split(" ");
                        StringBuffer sb = new StringBuffer();
                        for(int i=0; i<str.length; i++){
                            sb.append(str[i]);
                        }
                        edPassword.setText(sb.toString());
                        edPassword.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is visible only while the field has text.
                if(!TextUtils.isEmpty(editable)){
                    igClearpassword.setVisibility(View.VISIBLE);
                }else{
                    igClearpassword.setVisibility(View.INVISIBLE);
                }
            }
        });
        edConfirmpassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {
                // Strips spaces from the confirmation field in the same way as the first password
                // field.
                String s = charSequence.toString();
                if(s.contains(" ")){
                    String[] str = charSequence.toString().split(" ");
                    StringBuffer sb = new StringBuffer();
                    for(int i=0; i<str.length; i++){
                        sb.append(str[i]);
                    }
                    edConfirmpassword.setText(sb.toString());
                    edConfirmpassword.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(!TextUtils.isEmpty(editable)){
                    igClearsecond.setVisibility(View.VISIBLE);
                }else{
                    igClearsecond.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    protected ChangePhonePresenterImpl createPresenter() {
        return new ChangePhonePresenterImpl();
    }

    @Override
    public void onDataLoaded(Object data) {
        // When a code has been sent, start the countdown that locks the resend button. A
        // FindPassWordBean means the change succeeded: the countdown stops, the login screen
        // opens, and finish removes this screen so the user must sign in again.
        if(data instanceof PhoneCodeBean){
            ToastUtils.showShort("验证码已发送");
            countDownTimer.start();
        }else if(data instanceof FindPassWordBean){
            countDownTimer.cancel();
            ToastUtils.showShort("更改密码已成功，请重新登录");
            Intent intent = new Intent(this,LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so its ticks stop updating views of a destroyed activity.
        countDownTimer.cancel();
    }

    @OnClick({R.id.tv_getsms, R.id.tv_done, R.id.ig_showpassword, R.id.ig_clearpassword, R.id.ig_showsecond, R.id.ig_clearsecond})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_getsms:
                // The phone comes from the displayed stored mobile number. It must be non-empty
                // and exactly 11 characters long, so a 10-digit number is rejected before any
                // request is sent.
                phone = tvPhone.getText().toString();
                if(TextUtils.isEmpty(phone)){
                    ToastUtils.showShort(getResources().getText(R.string.phone_hint));
                    return;
                }
                int len = phone.length();
                if(len!=11){
                    ToastUtils.showShort(getResources().getText(R.string.phone_right_hint));
                    return;
                }
                presenter.sendSmsCode(phone,2);
                break;
            case R.id.tv_done:
                phone = tvPhone.getText().toString();
                password = edPassword.getText().toString();
                confirmPassword = edConfirmpassword.getText().toString();
                smsCode = edSms.getText().toString();
                // Checks run in a fixed order: phone, password, code, confirmation, then equality.
                // The first failure shows its hint and stops, so only a fully valid form reaches
                // the presenter.
                if(TextUtils.isEmpty(phone)){
                    ToastUtils.showShort(getResources().getText(R.string.phone_hint));
                    return;
                }
                if(TextUtils.isEmpty(password)){
                    ToastUtils.showShort(getResources().getText(R.string.password_hint));
                    return;
                }
                if(TextUtils.isEmpty(smsCode)){
                    ToastUtils.showShort(getResources().getText(R.string.captcha_hint));
                    return;
                }
                if(TextUtils.isEmpty(confirmPassword)){
                    ToastUtils.showShort(getResources().getText(R.string.password_second_hint));
                    return;
                }
                if(!TextUtils.equals(password,confirmPassword)){
                    ToastUtils.showShort("两次输入密码不一致");
                    return;
                }
                presenter.bindPhone(phone,smsCode,password);
                break;
            case R.id.ig_showpassword:
                // Changing the input type moves the cursor to the start, so when there is text the
                // cursor is put back at the end.
                if(!passwordVisible){
                    passwordVisible = true;
                    edPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    igShowpassword.setImageResource(R.mipmap.icon_eye_poen);
                    if(!TextUtils.isEmpty(edPassword.getText().toString())) {
                        edPassword.setSelection(edPassword.getText().toString().length());
                    }
                }else{
                    passwordVisible = false;
                    edPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    igShowpassword.setImageResource(R.mipmap.icon_eye_close);
                    if(!TextUtils.isEmpty(edPassword.getText().toString())) {
                        edPassword.setSelection(edPassword.getText().toString().length());
                    }
                }
                break;
            // Emptying the field also hides this icon through the watcher's afterTextChanged.
            case R.id.ig_clearpassword:
                edPassword.setText("");
                break;
            case R.id.ig_showsecond:
                // Toggles the confirmation field in the same way, tracked by confirmVisible.
                if(!confirmVisible){
                    confirmVisible = true;
                    edConfirmpassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    igShowsecond.setImageResource(R.mipmap.icon_eye_poen);
                    if(!TextUtils.isEmpty(edConfirmpassword.getText().toString())) {
                        edConfirmpassword.setSelection(edConfirmpassword.getText().toString().length());
                    }
                }else{
                    confirmVisible = false;
                    edConfirmpassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    igShowsecond.setImageResource(R.mipmap.icon_eye_close);
                    if(!TextUtils.isEmpty(edConfirmpassword.getText().toString())) {
                        edConfirmpassword.setSelection(edConfirmpassword.getText().toString().length());
                    }
                }
                break;
            case R.id.ig_clearsecond:
                edConfirmpassword.setText("");
                break;
        }
    }
}
