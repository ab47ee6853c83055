package com.zalronix.physician;

import android.content.Context;

import com.zalronix.physician.mvp.BaseView;

public interface MainContract {

    interface View2 extends BaseView {
    }

    interface Presenter extends com.zalronix.physician.mvp.Presenter<View2> {
        /** Sends the stored usage events and clears them once the server has them. */
        void uploadUsageData(Context context);

        /** Asks for the privacy policy and whether the user has agreed to its current version. */
        void loadPrivacyPolicy();

        /** Agrees to the current privacy policy. */
        void agreePrivacyPolicy();

        /** Grants a new user's coupon. */
        void insertCoupon();
    }
}
