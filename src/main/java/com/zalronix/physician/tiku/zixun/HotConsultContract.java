/*
 * Declares the news screen's MVP pair: a view with nothing beyond BaseView, and a presenter that
 * loads pages by index.
 */
package com.zalronix.physician.tiku.zixun;

import com.zalronix.physician.mvp.BaseView;

public interface HotConsultContract {

    interface View2 extends BaseView{

    }

    interface Presenter extends com.zalronix.physician.mvp.Presenter<HotConsultContract.View2>{
        void loadNews(int pageIndex);
        void loadMore(int pageIndex);
    }
}
