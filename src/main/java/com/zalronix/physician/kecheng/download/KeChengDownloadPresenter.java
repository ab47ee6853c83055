/*
 * Requests one page of lessons for the download list and hands the response to the bound view
 * through HttpHelper's observer.
 */
package com.zalronix.physician.kecheng.download;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;

import com.example.common.http.RequestParams;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zalronix.physician.App;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.api.CommonParams;
import com.zalronix.physician.api.PhysicianApi;
import com.zalronix.physician.mvp.BasePresenter;
import com.zalronix.physician.mvp.HttpHelper;

public class KeChengDownloadPresenter extends BasePresenter<KeChengDownloadContract.DownloadPresenter> implements KeChengDownloadContract.DownloadView {

    @Override
    public void loadDownloadList(String classIds,int pageIndex,String pageSize,String classTypeName,String typeId) {
        view.showProgress();
        // The caller's filters are combined with the current exam id and user group id from
        // AppPrefs. PageIndex goes in as an int, while PageSize passes through as the caller's
        // string.
        RequestParams params = new RequestParams();
        params.put("ClassIds", classIds);
        params.put("ExamId", AppPrefs.getCurrentExamId());
        params.put("UserGroupId", AppPrefs.getUserGroupId());
        params.putInt("PageIndex", pageIndex);
        params.put("PageSize", pageSize);
        params.put("TypeId", typeId);
        params.put("ClassTypeName", classTypeName);
        params.put("AppId", "47");
        // Common parameters are added before sending, and results arrive on the threads set by
        // applySchedulers. The subscription is disposed with the view's lifecycle, so view must
        // also be a LifecycleOwner or the cast fails at runtime.
        App.getService(PhysicianApi.class)
                .getLessonList(CommonParams.getCommonParams(params))
                .compose(com.example.common.http.HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));

    }


}
