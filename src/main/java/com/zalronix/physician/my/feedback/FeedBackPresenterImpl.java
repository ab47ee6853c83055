/*
 * Sends the user's feedback text to the physician API. It shows progress on the view, builds the
 * request parameters and subscribes through HttpHelper's observer, with the subscription tied to
 * the view's lifecycle.
 */
package com.zalronix.physician.my.feedback;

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

public class FeedBackPresenterImpl extends BasePresenter<FeedBackContract.FeedBackView> implements FeedBackContract.FeedBackPresenter {
    @Override
    public void submitFeedback(String contentYiJian) {
        view.showProgress();
        RequestParams params = new RequestParams();
        params.put("ContentYiJian", contentYiJian);
        // Alongside the text, the request carries the user group id from AppPrefs and a fixed
        // AppId, and the whole set passes through CommonParams.getCommonParams before sending.
        params.put("UserGroupId", AppPrefs.getUserGroupId());
        params.put("AppId", "47");
        // The cast to LifecycleOwner below requires the view to be one, such as an activity;
        // AutoDispose then disposes the request when that lifecycle ends.
        App.getService(PhysicianApi.class)
                .submitFeedback(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }
}
