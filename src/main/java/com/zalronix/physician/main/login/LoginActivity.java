/*
 * Runs the password login screen. It pre-fills the phone field from the stored mobile number,
 * shows each clear icon only while its field has text, and switches the password between masked
 * and plain input. Tapping the login button copies both fields into the phone and password fields,
 * rejects empty input with a toast, and otherwise asks RegisterPresenter to log in. The presenter
 * answers through onDataLoaded, which stores the returned LoginBean values in AppPrefs and
 * CommonSp, registers a push alias, opens MainActivity and closes this screen. The other taps open
 * the quick-login, forgotten-password and register screens.
 */
package com.zalronix.physician.main.login;

import android.os.Bundle;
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
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.zalronix.physician.MainActivity;
import com.zalronix.physician.R;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.bean.LoginBean;
import com.zalronix.physician.mvp.AppManager;
import com.zalronix.physician.mvp.BaseMvpActivity;

public class LoginActivity extends BaseMvpActivity<RegisterPresenter> implements RegisterContract.View2 {

    @BindView(R.id.ig_name)
    ImageView igName;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ig_clearphone)
    ImageView igClearphone;
    @BindView(R.id.ed_password)
    EditText edPassword;
    @BindView(R.id.ig_clearpassword)
    ImageView igClearpassword;
    @BindView(R.id.ig_showpassword)
    ImageView igShowpassword;
    @BindView(R.id.tv_quicklogin)
    TextView tvQuicklogin;
    @BindView(R.id.tv_immediatelylogin)
    TextView tvImmediatelylogin;

    /**
     * Starts false, which matches a masked password field. Each tap on the eye icon flips it, and
     * its value decides which input type and icon that tap applies.
     */
    private boolean passwordVisible;
    /**
     * Set from the phone field when login is tapped, and read again in onDataLoaded to store the
     * mobile number. It therefore holds the number that was submitted, not whatever the field
     * shows when the reply arrives.
     */
    private String phone;
    private String password;

    @Override
    protected int getLayoutId() {
        return R.layout.login_act;
    }

    @Override
    protected void initData() {
        StatusBarUtil.setStatusBar(this);

        // The phone is pre-filled only when a mobile number was stored, so on a first run the
        // field keeps its layout default.
        if (!TextUtils.isEmpty(AppPrefs.getMobile())) {
            edPhone.setText(AppPrefs.getMobile());
        }
        // This watcher is added after the pre-fill above, so the pre-filled text does not trigger
        // it. The clear icon keeps its layout state until the first edit. INVISIBLE keeps the
        // icon's space, so the field does not shift when the icon appears.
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
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    /**
     * Any result that is not a LoginBean is ignored. The group id becomes a string by
     * concatenation, so a value of 12 is stored as "12". The same string is later used as the push
     * alias.
     */
    @Override
    public void onDataLoaded(Object bean) {
        if (bean instanceof LoginBean) {
            LoginBean loginBean = (LoginBean) bean;

            CommonSp.put("LoginCount", loginBean.getLoginCount());
            CommonSp.put("IsAgree", loginBean.getIsAgree());
            String usergroup = loginBean.getUserGroupId() + "";

            AppPrefs.setAuthKey(loginBean.getAuthKey());
            AppPrefs.setUserGroupId(usergroup);
            AppPrefs.setMobile(phone);
            AppPrefs.setUserName(loginBean.getNickName());
            AppPrefs.setNickName(loginBean.getNickName());
            // Each optional value is written only when it is non-empty. A reply with a blank value
            // leaves the previously stored value in place rather than clearing it.
            if (!TextUtils.isEmpty(loginBean.getHeadImageUrl())) {
                AppPrefs.setHeadUrl(loginBean.getHeadImageUrl());
            }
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
            // yhq is set to true when IsGetYouHuiQuan is "0" and to false for any other non-empty
            // value, such as "1". It is left untouched when the value is null or empty.
            if (!TextUtils.isEmpty(loginBean.getIsGetYouHuiQuan())) {
                if (loginBean.getIsGetYouHuiQuan().equals("0")) {
                    CommonSp.put("yhq", true);
                } else {
                    CommonSp.put("yhq", false);
                }
            }

            //绑定友盟推送
            PushAgent.getInstance(this).addAlias(usergroup, "UsersGroupId", new UTrack.ICallBack() {
                // Both callback arguments are ignored. Nothing waits for this callback, so the
                // screen change below runs whatever the alias outcome is.
                @Override
                public void onMessage(boolean b, String s) {

                }
            });

            Bundle bundle = new Bundle();
            bundle.putString("IsAgree", loginBean.getIsAgree());
            AppManager.getInstance().startActivity(context, MainActivity.class, bundle);
            // Finishing after MainActivity starts removes this screen, so going back from the main
            // screen does not return here.
            finish();
        }
    }

    /**
     * One handler serves all seven bound ids and dispatches on the id of the view that was
     * clicked.
     */
    @OnClick({R.id.ig_clearphone, R.id.ig_clearpassword, R.id.ig_showpassword, R.id.tv_quicklogin, R.id.tv_immediatelylogin, R.id.tv_forget_password, R.id.tv_registered})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ig_clearphone:
                edPhone.setText("");
                break;
            case R.id.ig_clearpassword:
                edPassword.setText("");
                break;
            case R.id.ig_showpassword:
                // Each switch sets a new input type and icon, then places the cursor at the end of
                // any existing text. For example, an 8-character password puts the cursor at 8. An
                // empty field skips the setSelection call.
                if(!passwordVisible) {
                    passwordVisible = true;
                    edPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    igShowpassword.setImageResource(R.mipmap.icon_eye_poen);
                    if(!TextUtils.isEmpty(edPassword.getText().toString()))
                    	edPassword.setSelection(edPassword.getText().toString().length());
                } else {
                    passwordVisible = false;
                    edPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    igShowpassword.setImageResource(R.mipmap.icon_eye_close);
                    if(!TextUtils.isEmpty(edPassword.getText().toString()))
                    	edPassword.setSelection(edPassword.getText().toString().length());
                }
                break;
            case R.id.tv_quicklogin:
                AppManager.getInstance().startActivity(context, QuickPhoneActivity.class, null);
                break;
            case R.id.tv_immediatelylogin:
                phone = edPhone.getText().toString();
                password = edPassword.getText().toString();
                AppPrefs.setUserName(phone);
                // The checks run in order, phone first. With both fields empty, only the phone
                // hint is shown. Unlike the SMS screen, this path does not check the phone's
                // length.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(getResources().getText(R.string.phone_hint));
                    return;
                }

                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showShort(getResources().getText(R.string.password_hint));
                    return;
                }
                // Nothing changes screen here. The result arrives later through onDataLoaded.
                presenter.loginByPassword(phone, password);
                break;
            case R.id.tv_forget_password:
                AppManager.getInstance().startActivity(context, FindPassWordActivity.class, null);
                break;
            case R.id.tv_registered:
                AppManager.getInstance().startActivity(context, RegisterActivity.class, null);
                break;
        }
    }
}
