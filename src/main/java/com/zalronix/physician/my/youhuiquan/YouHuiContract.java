/*
 * Pairs the coupon screen's view with a presenter whose single request is loadCoupons.
 */
package com.zalronix.physician.my.youhuiquan;

import com.zalronix.physician.mvp.BaseView;

public interface YouHuiContract {
    interface View2 extends BaseView {

    }

    interface Presenter extends com.zalronix.physician.mvp.Presenter<View2> {
        void loadCoupons();
    }
}
