/*
 * Shows the trial rules screen: it paints the status bar white, sets the title bar to 试炼规则 and
 * inflates a fixed layout, and it neither loads nor handles any data.
 */
package com.zalronix.physician.shilian.rule;

import com.example.common.utils.StatusBarUtil;
import com.zalronix.physician.R;
import com.zalronix.physician.mvc.BaseActivity;

public class RuleActivity extends BaseActivity {

    @Override
    protected void initViews() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        initTitleBar("试炼规则");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shilian_rule_act;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDataLoaded(Object data) {

    }
}
