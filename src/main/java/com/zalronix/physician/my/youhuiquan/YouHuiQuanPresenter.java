/*
 * Requests the coupon list for the stored user group and hands the response to the view through an
 * observer made by HttpHelper. The fixed AppId is added to the parameters, and
 * CommonParams.getCommonParams processes the whole set before it is sent. The subscription is
 * scoped with AutoDispose to the view's lifecycle. The view must therefore be a LifecycleOwner, or
 * the cast throws ClassCastException.
 */
package com.zalronix.physician.my.youhuiquan;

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

public class YouHuiQuanPresenter extends BasePresenter<YouHuiContract.View2> implements YouHuiContract.Presenter {

    @Override
    public void loadCoupons() {
        // Progress is shown before the request starts. Nothing in this method hides it again.
        view.showProgress();
        RequestParams params=new RequestParams();
        params.put("UserGroupId", AppPrefs.getUserGroupId());
        // AppId is sent as the string "47", not as an int.
        params.put("AppId", "47");
        App.getService(PhysicianApi.class).getCouponList(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view))).subscribe(HttpHelper.createObserver(view));
    }
}
