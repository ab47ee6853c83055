/*
 * Pairs a view with no extra methods and a presenter whose one call updates profile fields.
 */
package com.zalronix.physician.my.order;

import com.zalronix.physician.mvp.BaseView;

public interface ProfileContract {
    interface View2 extends BaseView {
    }

    interface Presenter extends com.zalronix.physician.mvp.Presenter<View2> {
        void updateProfile(String uImg, String xueLi, String GongZuoNianXian, String NickName, String sex);
    }
}
