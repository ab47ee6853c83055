/*
 * Pairs a watch-record view, which adds nothing to BaseView, with a presenter that loads records
 * page by page.
 */
package com.zalronix.physician.my.guankanrecord;

import com.zalronix.physician.mvp.BaseView;

public interface GuanKanRecordContract {
    interface View2 extends BaseView {
    }

    interface Presenter extends com.zalronix.physician.mvp.Presenter<View2> {
        void loadRecords(int pageIndex,String pageSize);
    }
}
