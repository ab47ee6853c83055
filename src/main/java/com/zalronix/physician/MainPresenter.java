/*
 * Sends the main screen's server calls. The privacy and coupon calls share one user form and one
 * path. send moves them off the main thread, ties the subscription to the view's lifecycle, and
 * passes replies to the observer that HttpHelper builds for the view. The usage upload instead
 * uses its own HttpObserver and is not bound to any screen.
 */
package com.zalronix.physician;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.example.common.http.BaseHttpObjectBean;
import com.example.common.http.HttpCallback;
import com.example.common.http.HttpObserver;
import com.example.common.http.HttpSchedulers;
import com.example.common.http.RequestParams;
import com.google.gson.Gson;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zalronix.physician.analytics.EventStore;
import com.zalronix.physician.analytics.TrackEvent;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.api.CommonParams;
import com.zalronix.physician.api.PhysicianApi;
import com.zalronix.physician.mvp.AppManager;
import com.zalronix.physician.mvp.BasePresenter;
import com.zalronix.physician.mvp.HttpHelper;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class MainPresenter extends BasePresenter<MainContract.View2> implements MainContract.Presenter {

    @Override
    public void uploadUsageData(Context context) {
        // Nothing is sent when no events are stored, so an empty batch never reaches the server.
        List<TrackEvent> events = EventStore.getEvents();
        if (events == null || events.isEmpty()) {
            return;
        }
        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        // All stored events go together as one JSON array string in the Data field.
        params.putString("Data", new Gson().toJson(events));
        // Not bound to the screen: the upload goes on after the guide has closed. A stored login
        // that the server no longer accepts is cleared, and the user signs in again.
        App.getService(PhysicianApi.class).insertTrackingLog(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .subscribe(new HttpObserver<>(new HttpCallback<BaseHttpObjectBean>() {
                    @Override
                    public void onSuccess(BaseHttpObjectBean bean) {
                        // Events are cleared only on a success code. A failed connection or any
                        // other code keeps them for the next upload.
                        EventStore.clearEvents();
                    }

                    @Override
                    public void onError(String message) {
                    }

                    @Override
                    public void onLoginExpired() {
                        // Emptying the session key makes isLoggedIn false, and CommonParams stops
                        // adding AuthKey to later calls.
                        AppPrefs.setUserGroupId("");
                        AppPrefs.setAuthKey("");
                        AppManager.getInstance().toLogin();
                    }
                }));
    }

    /** The user's fields that the privacy and coupon calls send. */
    private static Map<String, String> userParams() {
        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        // A fixed AppId goes with each of these calls, along with the AuthKey that CommonParams
        // adds while signed in.
        params.putString("AppId", "47");
        return CommonParams.getCommonParams(params);
    }

    /** Hands the reply to the screen while it lives. */
    private <T> void send(Observable<T> call) {
        // The cast requires the view to be a LifecycleOwner. AutoDispose ends the subscription
        // when the screen's lifecycle ends, so a late reply is dropped instead of reaching a
        // destroyed view.
        call.compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    @Override
    public void loadPrivacyPolicy() {
        send(App.getService(PhysicianApi.class).getPrivacyPolicy(userParams()));
    }

    @Override
    public void agreePrivacyPolicy() {
        send(App.getService(PhysicianApi.class).getUserAgreement(userParams()));
    }

    @Override
    public void insertCoupon() {
        send(App.getService(PhysicianApi.class).insertCoupon(userParams()));
    }
}
