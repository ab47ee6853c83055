/*
 * Declares the message screen's view and presenter pair. View2 adds nothing to BaseView, and the
 * presenter offers four message operations keyed by notice id, type id and page.
 */
package com.zalronix.physician.my.message;

import com.zalronix.physician.mvp.BaseView;

public interface MessageContract {
    interface View2 extends BaseView {

    }

    interface Presenter extends com.zalronix.physician.mvp.Presenter<View2> {
        void loadMessageList(int noticeId, int all, int xiaoXiTypeId);
        void loadMessagePage(int xiaoXiTypeId,int pageIndex);

        void markAllRead(int xiaoXiTypeId);

        void deleteMessage(int noticeId);

    }
}
