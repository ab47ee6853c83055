package com.zalronix.physician.my.youhuiquan;

import com.zalronix.physician.mvp.BaseView;
import com.zalronix.physician.mvp.IPresenter;

/**
 * Contract for the coupon screen. View2 adds nothing beyond BaseView.
 */
public interface YouHuiContract {
    interface View2 extends BaseView {

    }

    interface Presenter extends IPresenter<View2> {
        void loadCoupons();
    }
}
