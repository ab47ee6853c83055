/*
 * Declares the collected-courses contract: a presenter that loads one page of the list, and a view
 * with nothing beyond BaseView.
 */
package com.zalronix.physician.my.kechengcollect;

import com.zalronix.physician.mvp.BaseView;
import com.zalronix.physician.mvp.Presenter;

public interface KeChengCollectContract {
    public interface KeChengCollectPresenter extends Presenter<KeChengCollectView>{
        /**
         * pageIndex is sent as an integer, while pageSize is sent as text.
         */
        void loadCollectList(int pageIndex, String pageSize);
    }
    public interface KeChengCollectView extends BaseView {
    }
}
