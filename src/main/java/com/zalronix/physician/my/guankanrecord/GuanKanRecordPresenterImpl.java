/*
 * Fetches one page of the user's learning records and passes it to the view through the HttpHelper
 * observer, with the subscription disposed by the view's lifecycle. The request combines the user
 * group and current exam from AppPrefs, fixed AppId and FenLei values, and the caller's page index
 * and size.
 */
package com.zalronix.physician.my.guankanrecord;

import androidx.lifecycle.LifecycleOwner;

import com.example.common.http.HttpSchedulers;
import com.example.common.http.RequestParams;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zalronix.physician.App;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.api.CommonParams;
import com.zalronix.physician.api.PhysicianApi;
import com.zalronix.physician.mvp.BasePresenter;
import com.zalronix.physician.mvp.HttpHelper;

public class GuanKanRecordPresenterImpl extends BasePresenter<GuanKanRecordContract.View2> implements GuanKanRecordContract.Presenter{
    @Override
    public void loadRecords(int pageIndex,String pageSize) {
        view.showProgress();
        RequestParams params = new RequestParams();
        params.put("UserGroupId", AppPrefs.getUserGroupId());
        params.put("AppId", "47");
        params.put("FenLei", "32");
        params.put("ExamId", AppPrefs.getCurrentExamId());
        params.put("PageIndex", pageIndex);
        params.put("PageSize", pageSize);
        // The view is cast to LifecycleOwner, so a view that is not one throws ClassCastException
        // here.
        App.getService(PhysicianApi.class)
                .getLearnRecord(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(((LifecycleOwner) view))))
                .subscribe(HttpHelper.createObserver(view));
    }
}
