/*
 * Defines the star feature's contract: a view with no extra callbacks, and a presenter with
 * monthly, by-type and full loads.
 */
package com.zalronix.physician.my.star;

import com.zalronix.physician.mvp.BaseView;

public interface StarContract {
    interface View extends BaseView {
    }

    interface Presenter extends com.zalronix.physician.mvp.Presenter<View> {
        void loadMonthly(int year, int month);

        void loadByType(int typeId);

        void loadAll();
    }
}
