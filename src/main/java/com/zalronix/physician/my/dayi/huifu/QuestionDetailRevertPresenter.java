/*
 * Fetches one question's detail from the PhysicianApi service for the detail screen. Both loaders
 * build the same parameters (user group id, fixed AppId, question id), wrap them with
 * CommonParams, compose HttpSchedulers.applySchedulers and bind the subscription to the view's
 * lifecycle. They differ only in the endpoint they call. On success, a null payload or an empty
 * ArrayList becomes an EmptyListBean; any other payload gets the caller's tag and goes to
 * view.onDataLoaded. Errors dismiss the progress and show the message, and an expired login calls
 * AppManager's toLogin. The view must also be a LifecycleOwner because it is cast to one.
 */
package com.zalronix.physician.my.dayi.huifu;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.example.common.http.BaseHttpObjectBean;
import com.example.common.http.HttpCallback;
import com.example.common.http.HttpObserver;
import com.example.common.http.HttpSchedulers;
import com.example.common.http.RequestParams;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zalronix.physician.App;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.api.CommonParams;
import com.zalronix.physician.api.PhysicianApi;
import com.zalronix.physician.bean.EmptyListBean;
import com.zalronix.physician.bean.OnlineQuestionDetailInfo;
import com.zalronix.physician.mvp.AppManager;
import com.zalronix.physician.mvp.BasePresenter;

import com.uber.autodispose.AutoDispose;

import java.util.List;

/**
 * 问题详情的加载
 */

public class QuestionDetailRevertPresenter extends BasePresenter<QuestionDetailRevertContract.RevertViewContract> implements QuestionDetailRevertContract.RevertPresenterContract {
    @Override
    public void loadMyQuestionDetail(final int tag, String questionId) {
        // Shown before the request; onSuccess and onError both dismiss it.
        view.showProgress();

        RequestParams requestParams = new RequestParams();
        requestParams.put("UserGroupId", AppPrefs.getUserGroupId());
        requestParams.put("AppId", "47");
        requestParams.put("QId", questionId);

        App.getService(PhysicianApi.class).getUserQuestionDetail(CommonParams.getCommonParams(requestParams))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new HttpObserver<>(new HttpCallback<BaseHttpObjectBean>() {
                    @Override
                    public void onLoginExpired() {
                        AppManager.getInstance().toLogin();
                    }

                    @Override
                    public void onError(String message) {
                        view.dismissProgress();
                        view.showToast(message);
                    }

                    @Override
                    public void onSuccess(BaseHttpObjectBean data) {
                        view.dismissProgress();
                        // The || operator short-circuits, so isEmptyList runs only on a non-null
                        // payload.
                        if (data.getData() == null || isEmptyList(data)) {
                            view.onDataLoaded(new EmptyListBean());
                        } else {
                            // Every other non-null payload is cast here, so this endpoint has to
                            // return an OnlineQuestionDetailInfo object.
                            OnlineQuestionDetailInfo questionInfo = (OnlineQuestionDetailInfo) data.getData();
                            // The tag lets the view tell which request produced the result; the
                            // detail activity passes 1 here.
                            questionInfo.setTag(tag);
                            view.onDataLoaded(questionInfo);
                        }
                    }
                }));
    }

    /**
     * Compares the exact class name, so only a java.util.ArrayList of size 0 counts as empty;
     * another List type or a subclass does not. The payload must be non-null.
     */
    public boolean isEmptyList(BaseHttpObjectBean data) {
        return TextUtils.equals(data.getData().getClass().getName(), "java.util.ArrayList") && ((List) data.getData()).size() == 0;
    }

    @Override
    public void loadGroupQuestionDetail(final int tag, String questionId) {
        view.showProgress();

        RequestParams requestParams = new RequestParams();
        requestParams.put("UserGroupId", AppPrefs.getUserGroupId());
        requestParams.put("AppId", "47");
        requestParams.put("QId", questionId);

        // Same parameters and result handling as loadMyQuestionDetail; only the endpoint differs,
        // and the activity passes tag 2 to this loader.
        App.getService(PhysicianApi.class).getOtherUserQuestionDetail(CommonParams.getCommonParams(requestParams))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new HttpObserver<>(new HttpCallback<BaseHttpObjectBean>() {
                    @Override
                    public void onLoginExpired() {
                        AppManager.getInstance().toLogin();
                    }

                    @Override
                    public void onError(String message) {
                        view.dismissProgress();
                        view.showToast(message);
                    }

                    @Override
                    public void onSuccess(BaseHttpObjectBean data) {
                        view.dismissProgress();
                        if (data.getData() == null || isEmptyList(data)) {
                            view.onDataLoaded(new EmptyListBean());
                        } else {
                            // As above, a non-null payload that is not an empty ArrayList must be
                            // an OnlineQuestionDetailInfo for this cast.
                            OnlineQuestionDetailInfo questionInfo = (OnlineQuestionDetailInfo) data.getData();
                            questionInfo.setTag(tag);
                            view.onDataLoaded(questionInfo);
                        }
                    }
                }));
    }
}
