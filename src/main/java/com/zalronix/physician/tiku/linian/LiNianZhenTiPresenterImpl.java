/*
 * Sends the two past-paper requests for LiNianZhenTiActivity through PhysicianApi. Each method
 * shows progress and fills RequestParams with the exam, the user group and a fixed AppId. It then
 * wraps these with the shared common parameters, applies the shared schedulers, and hands the
 * response to an observer built by HttpHelper for the view. AutoDispose ties each subscription to
 * the view's lifecycle, so the subscription is disposed when that lifecycle ends.
 */
package com.zalronix.physician.tiku.linian;

import androidx.lifecycle.LifecycleOwner;

import com.example.common.http.RequestParams;
import com.example.common.http.HttpSchedulers;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zalronix.physician.App;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.api.CommonParams;
import com.zalronix.physician.api.PhysicianApi;
import com.zalronix.physician.mvp.BasePresenter;
import com.zalronix.physician.mvp.HttpHelper;

public class LiNianZhenTiPresenterImpl extends BasePresenter<LiNianZhenTiContract.LiNianZhenTiView> implements LiNianZhenTiContract.LiNianZhenTiPresenter {

    @Override
    public void loadPapers(String examId) {
        view.showProgress();
        RequestParams requestParams = new RequestParams();
        requestParams.put("ExamId",examId);
        requestParams.put("UserGroupId",AppPrefs.getUserGroupId());
        requestParams.put("AppId","47");
        App.getService(PhysicianApi.class)
                .getExamPaperList(CommonParams.getCommonParams(requestParams))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    @Override
    public void unlockPaper(String paperId) {
        view.showProgress();
        RequestParams requestParams = new RequestParams();
        requestParams.put("Id",paperId);
        requestParams.put("Type","1");
        // The exam comes from AppPrefs rather than from a parameter, so it is whichever exam is
        // current when the call is made.
        requestParams.put("ExamId",AppPrefs.getCurrentExamId());
        requestParams.put("UserGroupId",AppPrefs.getUserGroupId());
        requestParams.put("AppId","47");
        App.getService(PhysicianApi.class)
                .consumeStar(CommonParams.getCommonParams(requestParams))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }
}
