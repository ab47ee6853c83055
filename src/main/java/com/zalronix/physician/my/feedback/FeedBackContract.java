/*
 * Pairs the feedback view, which adds nothing to BaseView, with a presenter whose only operation
 * submits one feedback text.
 */
package com.zalronix.physician.my.feedback;

import com.zalronix.physician.mvp.BaseView;
import com.zalronix.physician.mvp.Presenter;

public interface FeedBackContract {
    interface FeedBackView extends BaseView {

    }

    interface FeedBackPresenter extends Presenter<FeedBackView> {
        void  submitFeedback(String contentYiJian);
    }
}
