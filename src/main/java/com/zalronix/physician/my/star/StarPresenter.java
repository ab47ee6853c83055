/*
 * Builds and sends the three star requests through PhysicianApi. Each method puts the stored user
 * group id, the auth key and a fixed AppId into a RequestParams, then adds its own arguments. It
 * passes the map through CommonParams.getCommonParams, applies HttpSchedulers, binds the stream to
 * the view's lifecycle with AutoDispose, and subscribes an observer that HttpHelper builds for the
 * view. The attached view must also be a LifecycleOwner, because every call casts it. Results go
 * to the view through that observer, not through a return value.
 */
package com.zalronix.physician.my.star;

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

public class StarPresenter extends BasePresenter<StarContract.View> implements StarContract.Presenter {
    @Override
    public void loadMonthly(int year, int month) {
        RequestParams map = new RequestParams();
        map.putString("UserGroupId", AppPrefs.getUserGroupId());
        map.putString("UserAuthKey", AppPrefs.getAuthKey());
        map.putString("AppId", "47");
        // Year and month are sent as plain ints, and this method does no range check on them.
        map.putInt("Year", year);
        map.putInt("Month", month);
        App.getService(PhysicianApi.class)
                .getSignInTimeList(CommonParams.getCommonParams(map))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    @Override
    public void loadByType(int typeId) {
        RequestParams map = new RequestParams();
        map.putString("UserGroupId", AppPrefs.getUserGroupId());
        map.putString("UserAuthKey", AppPrefs.getAuthKey());
        map.putString("AppId", "47");
        // Only the type id differs from the monthly request; the three shared fields are the same.
        map.putInt("TypeId", typeId);
        App.getService(PhysicianApi.class)
                .getSignInDetails(CommonParams.getCommonParams(map))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    @Override
    public void loadAll() {
        RequestParams map = new RequestParams();
        map.putString("UserGroupId", AppPrefs.getUserGroupId());
        map.putString("UserAuthKey", AppPrefs.getAuthKey());
        map.putString("AppId", "47");
        // Sends only the three shared fields, with no date or type argument.
        App.getService(PhysicianApi.class)
                .signIn(CommonParams.getCommonParams(map))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }
}
