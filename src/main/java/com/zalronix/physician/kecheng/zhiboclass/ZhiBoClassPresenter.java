/*
 * Sends the live-class requests for ZhiBoClassItemFragment. Each call shows progress, builds
 * RequestParams with the user group and AppId "47", wraps them with CommonParams and runs the
 * PhysicianApi call on HttpSchedulers' threads. The subscription is bound through AutoDispose to
 * the view cast as a LifecycleOwner, so the view must be one. loadExam and reserveLive hand their
 * results to HttpHelper's shared observer. submitReservation handles its own result and reports
 * back with EmptyListBean or ZhiBoYuYueBean.
 */
package com.zalronix.physician.kecheng.zhiboclass;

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
import com.zalronix.physician.bean.ZhiBoYuYueBean;
import com.zalronix.physician.mvp.AppManager;
import com.zalronix.physician.mvp.BasePresenter;
import com.zalronix.physician.mvp.HttpHelper;
import com.uber.autodispose.AutoDispose;

import java.util.List;

public class ZhiBoClassPresenter extends BasePresenter<ZhiBoClassContract.Presenter>
        implements ZhiBoClassContract.View2 {

    @Override
    public void loadExam(String examId) {
        view.showProgress();
        RequestParams params = new RequestParams();
        params.put("UserGroupId", AppPrefs.getUserGroupId());
        params.put("AppId", "47");
        params.put("ExamID", examId);
        App.getService(PhysicianApi.class).getMyLiveClasses(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    @Override
    public void reserveLive(String id) {
        view.showProgress();
        RequestParams params = new RequestParams();
        params.put("Id", id);
        params.put("Type", "2");
        params.put("ExamId", AppPrefs.getCurrentExamId());//考试id
        params.put("UserGroupId", AppPrefs.getUserGroupId());
        params.put("AppId", "47");
        App.getService(PhysicianApi.class).consumeStar(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    /**
     * True only when data is non-null, its runtime class is exactly java.util.ArrayList and it has
     * no items. An empty LinkedList or an empty ArrayList subclass returns false, because the
     * class name differs.
     */
    public boolean isEmptyList(BaseHttpObjectBean bean) {
        if (bean.getData() != null && TextUtils.equals(bean.getData().getClass().getName(), "java.util.ArrayList")) {
            List list = (List) bean.getData();
            if (list.size() == 0) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public void submitReservation(int tag, String liveClassId, String typeId) {
        view.showProgress();
        RequestParams params = new RequestParams();
        params.put("UserGroupId", AppPrefs.getUserGroupId());
        params.put("AppId", "47");
        params.put("LiveClassId", liveClassId);
        params.put("TypeId", typeId);
        App.getService(PhysicianApi.class).reserveLiveClass(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new HttpObserver<>(new HttpCallback<BaseHttpObjectBean>() {
                    @Override
                    public void onError(String errorMsg) {
                        view.dismissProgress();
                        view.showToast(errorMsg);
                    }

                    @Override
                    public void onLoginExpired() {
                        AppManager.getInstance().toLogin();
                    }

                    @Override
                    public void onSuccess(BaseHttpObjectBean result) {
                        view.dismissProgress();
                        // There are three outcomes. An empty list becomes EmptyListBean, null data
                        // becomes ZhiBoYuYueBean, and any other data reaches the view as nothing
                        // at all.
                        if (isEmptyList(result)) {
                            view.onDataLoaded(new EmptyListBean());
                        } else {
                            if (result.getData() == null) {//预约成功
                                ZhiBoYuYueBean bean = new ZhiBoYuYueBean();
                                bean.setTag(tag);
                                view.onDataLoaded(bean);
                            }
                        }
                    }
                }));

    }
}
