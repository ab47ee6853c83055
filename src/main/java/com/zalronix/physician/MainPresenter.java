package com.zalronix.physician;

import android.content.Context;

import com.example.common.http.BaseHttpObjectBean;
import com.example.common.http.HttpCallback;
import com.example.common.http.HttpObserver;
import com.example.common.http.HttpSchedulers;
import com.example.common.http.RequestParams;
import com.google.gson.Gson;
import com.zalronix.physician.analytics.EventStore;
import com.zalronix.physician.analytics.TrackEvent;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.api.CommonParams;
import com.zalronix.physician.api.PhysicianApi;
import com.zalronix.physician.mvp.AppManager;
import com.zalronix.physician.mvp.BasePresenter;

import java.util.List;

public class MainPresenter extends BasePresenter<MainContract.View2> implements MainContract.Presenter {

    @Override
    public void uploadUsageData(Context context) {
        List<TrackEvent> events = EventStore.getEvents();
        if (events == null || events.isEmpty()) {
            return;
        }
        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putString("Data", new Gson().toJson(events));
        // Not bound to the screen: the upload goes on after the guide has closed. A stored login
        // that the server no longer accepts is cleared, and the user signs in again.
        App.getService(PhysicianApi.class).insertTrackingLog(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .subscribe(new HttpObserver<>(new HttpCallback<BaseHttpObjectBean>() {
                    @Override
                    public void onSuccess(BaseHttpObjectBean bean) {
                        EventStore.clearEvents();
                    }

                    @Override
                    public void onError(String message) {
                    }

                    @Override
                    public void onLoginExpired() {
                        AppPrefs.setUserGroupId("");
                        AppPrefs.setAuthKey("");
                        AppManager.getInstance().toLogin();
                    }
                }));
    }
}
