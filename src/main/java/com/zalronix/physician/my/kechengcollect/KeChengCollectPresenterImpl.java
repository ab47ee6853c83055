/*
 * Requests one page of the user's collected courses and sends the result to the view. The request
 * parameters combine the stored user group and exam ids, fixed app and category values, and the
 * paging values from the caller. These parameters are wrapped by CommonParams before the
 * PhysicianApi call. The call runs on the schedulers from HttpSchedulers and is disposed through
 * AutoDispose when the view's lifecycle ends. Results and errors reach the view through the
 * observer from HttpHelper.
 */
package com.zalronix.physician.my.kechengcollect;

import androidx.lifecycle.LifecycleOwner;

import com.example.common.http.RequestParams;
import com.example.common.http.HttpSchedulers;
import com.zalronix.physician.App;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.api.CommonParams;
import com.zalronix.physician.api.PhysicianApi;
import com.zalronix.physician.mvp.BasePresenter;
import com.zalronix.physician.mvp.HttpHelper;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public class KeChengCollectPresenterImpl extends BasePresenter<KeChengCollectContract.KeChengCollectView> implements KeChengCollectContract.KeChengCollectPresenter {
    @Override
    public void loadCollectList(int pageIndex, String pageSize) {
        // The progress indicator is shown before the request is built, so it appears on every page
        // load, including refreshes and load-more.
        view.showProgress();

        RequestParams params = new RequestParams();
        params.put("UserGroupId", AppPrefs.getUserGroupId());
        params.put("AppId", "47");
        params.put("FenLei", "32");
        params.put("ExamId", AppPrefs.getCurrentExamId());
        // 页号
        params.putInt("PageIndex", pageIndex);
        // 页面容量
        params.put("PageSize",pageSize);

        App.getService(PhysicianApi.class).getCollectedCourseList(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }
}
