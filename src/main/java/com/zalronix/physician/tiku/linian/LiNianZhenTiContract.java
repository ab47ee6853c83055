/*
 * Declares what the past-papers screen asks of its presenter, namely loading an exam's papers and
 * unlocking one paper by ID, plus a view type that adds nothing beyond BaseView.
 */
package com.zalronix.physician.tiku.linian;

import com.zalronix.physician.mvp.BaseView;
import com.zalronix.physician.mvp.Presenter;

public interface LiNianZhenTiContract {
    public interface LiNianZhenTiPresenter extends Presenter<LiNianZhenTiView> {
        void loadPapers(String examId);

        void unlockPaper(String paperId);
    }

    public interface LiNianZhenTiView extends BaseView {

    }
}
