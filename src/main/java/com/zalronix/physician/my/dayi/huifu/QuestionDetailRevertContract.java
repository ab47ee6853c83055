/*
 * Ties the detail view to a presenter with two loaders, one for an own question and one for
 * another user's. Each loader takes a tag that comes back on the result and takes the question id
 * as a string.
 */
package com.zalronix.physician.my.dayi.huifu;

import com.zalronix.physician.mvp.BaseView;
import com.zalronix.physician.mvp.Presenter;

public interface QuestionDetailRevertContract {
    interface RevertViewContract extends BaseView {

    }

    interface RevertPresenterContract extends Presenter<RevertViewContract> {

        void loadMyQuestionDetail(int tag,String questionId);
        void loadGroupQuestionDetail(int tag,String questionId);

    }
}
