/*
 * Shows an account-binding menu with two rows, one leading to the password change screen and one
 * to the phone change screen. initData sets the row labels after the views are bound, and
 * onViewClicked dispatches clicks by view id.
 */
package com.zalronix.physician.my.bind;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.common.utils.StatusBarUtil;
import com.zalronix.physician.R;
import com.zalronix.physician.mvc.BaseActivity;
import com.zalronix.physician.mvp.AppManager;
import com.zalronix.physician.utils.weight.SettingView;

public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.rl_changepassword)
    SettingView rlChangepassword;
    @BindView(R.id.rl_changephone)
    SettingView rlChangephone;

    @Override
    protected void initData() {
        rlChangepassword.setContent("修改密码", "");
        rlChangephone.setContent("更换手机号", "");

    }

    @Override
    protected void initViews() {
        initTitleBar("账号绑定");
        StatusBarUtil.setStatusBarColor(this,getResources().getColor(R.color.white));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_bindphone_act;
    }

    /**
     * This screen loads nothing, so any result delivered here is ignored.
     */
    @Override
    public void onDataLoaded(Object data) {

    }

    /**
     * Each row opens its screen through AppManager with no extras, using the activity's context.
     */
    @OnClick({R.id.rl_changepassword, R.id.rl_changephone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_changepassword:
                AppManager.getInstance().startActivity(context,ChangePassWordActivity.class,null);
                break;
            case R.id.rl_changephone:
                AppManager.getInstance().startActivity(context,ChangePhoneActivity.class,null);
                break;
        }
    }
}
