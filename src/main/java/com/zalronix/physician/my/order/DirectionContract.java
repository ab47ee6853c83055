/*
 * Declares the order-list contract: a view with no extra methods and a presenter that loads orders
 * by user and state.
 */
package com.zalronix.physician.my.order;

import com.zalronix.physician.mvp.BaseView;

public interface DirectionContract {
    interface View2 extends BaseView {
    }

    interface Presenter extends com.zalronix.physician.mvp.Presenter<View2> {
        void loadOrderList(String userId, String state);
    }
}
