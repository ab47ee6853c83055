/*
 * Loads the question list for the record fragment from the PhysicianApi service. Both loaders send
 * the same parameters (user group id, fixed AppId, Type and DirectoryId), wrap them with
 * CommonParams, compose HttpSchedulers.applySchedulers and bind the subscription to the view's
 * lifecycle. They differ only in the endpoint. On success, a null payload or an empty ArrayList
 * becomes an EmptyListBean; otherwise the OnlineSupportInfo gets the caller's tag and goes to
 * view.onDataLoaded. Errors dismiss the progress and show the message, and an expired login calls
 * AppManager's toLogin.
 */
package com.zalronix.physician.my.dayi.qitawenti;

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
import com.zalronix.physician.bean.OnlineSupportInfo;
import com.zalronix.physician.mvp.AppManager;
import com.zalronix.physician.mvp.BasePresenter;

import com.uber.autodispose.AutoDispose;

import java.util.List;

/**
 * 我的问题和与他人问题
 */
public class OnlineSupportRecordPresenter extends BasePresenter<OnlineSupportRecordContract.ListViewContract>
        implements OnlineSupportRecordContract.ListPresenterContract {
    @Override
    public void loadMyQuestions( final int tag) {
        // Shown before the request; onSuccess and onError both dismiss it.
        view.showProgress();

        RequestParams requestParams = new RequestParams();
        requestParams.put("UserGroupId", AppPrefs.getUserGroupId());
        requestParams.put("AppId", "47");
        requestParams.put("Type", "1");
        requestParams.put("DirectoryId", "1959");

        // Unlike the detail presenter, no question id is sent; the list is selected by the user
        // group and the fixed Type and DirectoryId values.
        App.getService(PhysicianApi.class).getUserQuestionList(CommonParams.getCommonParams(requestParams))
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
                            // Any other non-null payload must be an OnlineSupportInfo for this
                            // cast to succeed.
                            OnlineSupportInfo onlineSupportInfo = (OnlineSupportInfo) data.getData();
                            // The fragment passes 0 here, and onDataLoaded switches on this value
                            // to pick its own-question branch.
                            onlineSupportInfo.setTag(tag);
                            view.onDataLoaded(onlineSupportInfo);
                        }
                    }
                }));
    }

    /**
     * Only an exact java.util.ArrayList of size 0 counts as empty, because the class name is
     * compared as a string; the payload must be non-null.
     */
    public boolean isEmptyList(BaseHttpObjectBean data) {
        return TextUtils.equals(data.getData().getClass().getName(), "java.util.ArrayList") && ((List) data.getData()).size() == 0;
    }

    @Override
    public void loadOtherQuestions(final int tag) {
        view.showProgress();

        RequestParams requestParams = new RequestParams();
        requestParams.put("UserGroupId", AppPrefs.getUserGroupId());
        requestParams.put("AppId", "47");
        requestParams.put("Type","1");
        requestParams.put("DirectoryId","1959");

        // Same parameters and handling as loadMyQuestions apart from this endpoint; the fragment
        // passes tag 1, which selects its other-user branch.
        App.getService(PhysicianApi.class).getOtherUserQuestionList(CommonParams.getCommonParams(requestParams))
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
                            // an OnlineSupportInfo for this cast.
                            OnlineSupportInfo onlineSupportInfo = (OnlineSupportInfo) data.getData();
                            onlineSupportInfo.setTag(tag);
                            view.onDataLoaded(onlineSupportInfo);
                        }
                    }
                }));
    }
}
