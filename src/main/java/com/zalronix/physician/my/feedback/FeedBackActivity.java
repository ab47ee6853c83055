/*
 * Feedback screen: the user types into one field and taps the submit view, which trims the text
 * and hands it to the presenter. A successful result clears the field and shows a toast. Blank
 * input never reaches the presenter.
 */
package com.zalronix.physician.my.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.common.utils.StatusBarUtil;
import com.zalronix.physician.R;
import com.zalronix.physician.mvp.BaseMvpActivity;

public class FeedBackActivity extends BaseMvpActivity<FeedBackPresenterImpl> implements FeedBackContract.FeedBackView {
    @BindView(R.id.ll_public_top_bar)
    LinearLayout llPublicTopBar;
    @BindView(R.id.activity_feed_et)
    EditText activityFeedEt;
    @BindView(R.id.commint_but)
    TextView commintBut;

    @Override
    protected void initData() {
        setTitle("意见反馈");
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_feed_back;
    }

    @Override
    protected FeedBackPresenterImpl createPresenter() {
        return new FeedBackPresenterImpl();
    }

    @Override
    public void onDataLoaded(Object data) {
        // Clearing the field after success means a second tap on submit hits the empty check
        // instead of sending the same text again.
        activityFeedEt.setText("");
        Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Populates the @BindView fields and wires onViewClicked to the submit view; code that
        // touches those fields must run after this call.
        ButterKnife.bind(this);
    }


    @OnClick(R.id.commint_but)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commint_but:
                // Trimming first turns input of only spaces, e.g. "   ", into "", so it takes the
                // empty branch below instead of being submitted.
                String trim = activityFeedEt.getText().toString().trim();
                if (!TextUtils.isEmpty(trim)) {
                    presenter.submitFeedback(trim);
                } else {
                    Toast.makeText(this, "反馈页面不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
