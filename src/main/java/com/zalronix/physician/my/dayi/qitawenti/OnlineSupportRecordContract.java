/*
 * Ties the record list view to a presenter that loads either the user's own questions or other
 * users' questions. Each call takes a tag that comes back on the result.
 */
package com.zalronix.physician.my.dayi.qitawenti;

import com.zalronix.physician.mvp.BaseView;
import com.zalronix.physician.mvp.Presenter;

public interface OnlineSupportRecordContract {
    interface ListViewContract extends BaseView {

    }

    interface ListPresenterContract extends Presenter<ListViewContract> {
        void loadMyQuestions(int tag);
        void loadOtherQuestions(int tag );

    }
}
