/*
 * Sends one order-list query for the stored user group, filtered by a direction id and a type
 * value, and passes the response to the view through a shared observer. The view must also be a
 * LifecycleOwner, because the subscription is tied to its lifecycle.
 */
package com.zalronix.physician.my.order;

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

/**
 * Presenter that loads the current user's orders of one state. Its result and errors reach the
 * view through the shared HttpHelper observer.
 */
public class DirectionPresenter extends BasePresenter<DirectionContract.View2> implements DirectionContract.Presenter {

    @Override
    public void loadOrderList(String directionId, String content) {
        view.showProgress();
        RequestParams params = new RequestParams();
        params.put("UserGroupId", AppPrefs.getUserGroupId());
        params.put("AppId", "47");
        // content goes into the request unchanged as the Type field.
        params.put("Type", content);//类型
        params.put("EDirID", directionId);
        // AutoDispose ends the request when the view's lifecycle ends, so a late response does not
        // reach a view that has gone away.
        App.getService(PhysicianApi.class)
                .getUserOrders(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }
}
