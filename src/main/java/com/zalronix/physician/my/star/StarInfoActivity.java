/*
 * Shows a static star-rules screen from a fixed layout, with a title bar and a white status bar
 * set in initViews.
 */
package com.zalronix.physician.my.star;

import com.example.common.utils.StatusBarUtil;
import com.zalronix.physician.R;
import com.zalronix.physician.mvc.BaseActivity;

public class StarInfoActivity extends BaseActivity {
    @Override
    protected void initViews() {
        initTitleBar("星星规则");
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
    }

    /**
     * Loaded data is ignored here because the screen has nothing to fill.
     */
    @Override
    public void onDataLoaded(Object o) {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_star_info_act;
    }
}
