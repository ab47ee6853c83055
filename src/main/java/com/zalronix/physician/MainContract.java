package com.zalronix.physician;

import android.content.Context;

import com.zalronix.physician.mvp.BaseView;

public interface MainContract {

    interface View2 extends BaseView {
    }

    interface Presenter extends com.zalronix.physician.mvp.Presenter<View2> {
        /** Sends the stored usage events and clears them once the server has them. */
        void uploadUsageData(Context context);
    }
}
