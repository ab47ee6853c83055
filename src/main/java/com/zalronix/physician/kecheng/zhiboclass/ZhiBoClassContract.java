/*
 * Pairs a view role, Presenter, which has no own methods, with View2, whose three calls
 * ZhiBoClassPresenter implements as network requests.
 */
package com.zalronix.physician.kecheng.zhiboclass;

import com.zalronix.physician.mvp.BaseView;

public interface ZhiBoClassContract {
    interface Presenter extends BaseView {

    }

    interface View2 extends com.zalronix.physician.mvp.Presenter<Presenter> {
        void loadExam(String examId);

        void reserveLive(String id);

        void submitReservation(int i, String classId, String typeId);
    }
}
