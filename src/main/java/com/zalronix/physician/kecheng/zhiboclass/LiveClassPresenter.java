/*
 * Fetches the user's class directory for one exam and lesson type. It shows progress on the view,
 * builds the request parameters, merges them with the common parameters and subscribes using
 * HttpSchedulers' scheduler setup. The subscription is disposed with the view's lifecycle, and
 * results go to an observer that HttpHelper builds for that view.
 */
package com.zalronix.physician.kecheng.zhiboclass;

import androidx.lifecycle.LifecycleOwner;

import com.example.common.http.HttpSchedulers;
import com.example.common.http.RequestParams;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zalronix.physician.App;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.api.CommonParams;
import com.zalronix.physician.api.PhysicianApi;
import com.zalronix.physician.mvp.BasePresenter;
import com.zalronix.physician.mvp.HttpHelper;
import com.uber.autodispose.AutoDispose;

public class LiveClassPresenter extends BasePresenter<ZhiBoRequestContract.Presenter> implements ZhiBoRequestContract.View2 {

    @Override
    public void sendRequest(String examName, String chioseType) {
        view.showProgress();
        RequestParams params = new RequestParams();
        params.put("UserGroupId", AppPrefs.getUserGroupId());
        params.put("AppId", "47");
        params.put("ExamId", examName);
        params.put("LessonType", chioseType);
        App.getService(PhysicianApi.class)
                .getMyClassDirectory(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }
}
