/*
 * Shows the about screen: a fixed version label, the site address, and two rows that open the
 * privacy policy and the user agreement. All three clickable views go to one handler, which picks
 * the target by view id. The address opens outside the app, while the two agreements open in
 * ZYWebViewActivity. No network data is loaded, so onDataLoaded does nothing.
 */
package com.zalronix.physician.my.setting;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.common.utils.StatusBarUtil;
import com.zalronix.physician.R;
import com.zalronix.physician.api.AppConstants;
import com.zalronix.physician.mvc.BaseActivity;
import com.zalronix.physician.utils.ZYWebViewActivity;

/**
 * 关于我们
 */
public class AboutWeActivity extends BaseActivity {

    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rl_privacy_agreement)
    RelativeLayout rlPrivacyAgreement;
    @BindView(R.id.rl_useragreement)
    RelativeLayout rlUseragreement;

    @Override
    protected int getLayoutId() {
        return R.layout.my_aboutwe_act;
    }

    @Override
    protected void initViews() {
        initTitleBar("关于我们");
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
    }

    @Override
    protected void initData() {
        // The version text is a literal and is not read from the package, so it has to be edited
        // by hand for each release.
        tvCode.setText("V1.0.0");
        tvAddress.setText(AppConstants.SITE_URL);
    }


    @Override
    public void onDataLoaded(Object data) {
    }


    @OnClick({R.id.tv_address, R.id.rl_privacy_agreement, R.id.rl_useragreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_address:
                // ACTION_VIEW lets the system choose an app for the URL; if no app can handle it,
                // startActivity throws ActivityNotFoundException.
                Uri uri = Uri.parse(AppConstants.SITE_URL);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
            case R.id.rl_privacy_agreement:
                // Both agreement rows pass the same three extras: a title, a url and an isShare
                // value of "1".
                Intent intent1 = new Intent(this, ZYWebViewActivity.class);
                intent1.putExtra("title", "用户隐私政策");
                intent1.putExtra("url", AppConstants.POLICY_URL);
                intent1.putExtra("isShare", "1");
                startActivity(intent1);
                break;
            case R.id.rl_useragreement:
                Intent intent = new Intent(this, ZYWebViewActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", AppConstants.SERVICE_URL);
                intent.putExtra("isShare", "1");
                startActivity(intent);
                break;
        }
    }

}
