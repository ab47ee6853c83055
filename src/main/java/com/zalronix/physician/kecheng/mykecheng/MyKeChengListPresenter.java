/*
 * Builds the class-type request from the given ids and type id, the current exam and user group
 * ids from AppPrefs and a fixed app id, then wraps it with the common parameters and sends it
 * through PhysicianApi.getClassTypes. Threading comes from HttpSchedulers, and the subscription is
 * disposed with the view's lifecycle. Results reach the view through the observer from HttpHelper.
 */
package com.zalronix.physician.kecheng.mykecheng;

import androidx.lifecycle.LifecycleOwner;

import com.example.common.http.RequestParams;
import com.example.common.http.HttpSchedulers;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zalronix.physician.App;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.api.CommonParams;
import com.zalronix.physician.api.PhysicianApi;
import com.zalronix.physician.mvp.BasePresenter;
import com.zalronix.physician.mvp.HttpHelper;

import com.uber.autodispose.AutoDispose;

public class MyKeChengListPresenter extends BasePresenter<MyKeChengListContract.View2>
    implements MyKeChengListContract.Presenter {

  @Override
  public void loadLessons(String ids, String typeId) {
    // Progress is shown before the request is built, so it appears even while the parameters are
    // being assembled.
    view.showProgress();

    RequestParams params = new RequestParams();
    params.put("ClassIds", ids);
    params.put("ExamId", AppPrefs.getCurrentExamId());
    params.put("UserGroupId", AppPrefs.getUserGroupId());
    params.put("TypeId", typeId);
    params.put("AppId", "47");

    // The view is cast to LifecycleOwner for AutoDispose, so the view must be one, such as an
    // activity, or a ClassCastException is thrown.
    App.getService(PhysicianApi.class)
        .getClassTypes(CommonParams.getCommonParams(params))
        .compose(HttpSchedulers.applySchedulers())
        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
        .subscribe(HttpHelper.createObserver(view));
  }
}
