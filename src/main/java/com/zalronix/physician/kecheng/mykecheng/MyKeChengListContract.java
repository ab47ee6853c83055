/*
 * Pairs the class-type list view, which adds nothing to BaseView, with a presenter that loads by
 * class ids and type id.
 */
package com.zalronix.physician.kecheng.mykecheng;

import com.zalronix.physician.mvp.BaseView;

public interface MyKeChengListContract {

    interface View2 extends BaseView {

    }

    interface Presenter extends com.zalronix.physician.mvp.Presenter<View2> {

        public void loadLessons(String ids, String typeId);
    }

}
