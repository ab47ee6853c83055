/*
 * Declares the contract for a lesson video screen: View2 lists three request operations typed on
 * the nested Presenter, which extends BaseView and so receives the results.
 */
package com.zalronix.physician.kecheng.video;

import com.zalronix.physician.mvp.BaseView;

public interface LessonVideoContract {
    interface View2 extends com.zalronix.physician.mvp.Presenter<LessonVideoContract.Presenter> {
        //上报播放时长
        void reportPlayProgress(String whetherOnline, int currDuration, int currPosition, int sLessonId, String address);

        //提交播放日志
        void submitPlayLog(String sLessonId, String brand, String ip, String sPlayUrl, String sMessLog);

        void fetchVideoInfo();
    }

    interface Presenter extends BaseView {

    }
}
