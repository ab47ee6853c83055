/*
 * Declares the MVP pair for the download list: the screen implements DownloadPresenter, and
 * DownloadView's loadDownloadList requests one page of lessons.
 */
package com.zalronix.physician.kecheng.download;

import com.zalronix.physician.mvp.BaseView;
import com.zalronix.physician.mvp.Presenter;

public interface KeChengDownloadContract {
    interface DownloadPresenter extends BaseView {

    }

    interface DownloadView extends Presenter<DownloadPresenter> {

        void loadDownloadList(String classIds,int pageIndex,String pageSize,String classTypeName,String typeId);
    }
}
