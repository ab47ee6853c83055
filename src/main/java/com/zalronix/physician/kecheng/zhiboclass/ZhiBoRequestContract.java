/*
 * Pairs Presenter, a view role without own methods, with View2, whose single sendRequest takes
 * TableId and isHuiFang.
 */
package com.zalronix.physician.kecheng.zhiboclass;

import com.zalronix.physician.mvp.BaseView;

public interface ZhiBoRequestContract {
    interface Presenter extends BaseView {

    }

    interface View2 extends com.zalronix.physician.mvp.Presenter<Presenter> {
        void sendRequest(String TableId, String isHuiFang);
    }
}
