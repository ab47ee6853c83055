/*
 * Sends one report to the server through PhysicianApi's reportAdClick call. The request carries a
 * fixed app id, the shown item's table id and the saved user group id, merged into the common
 * request parameters.
 */
package com.zalronix.physician.utils;

import com.example.common.http.BaseHttpObjectBean;
import com.example.common.http.HttpCallback;
import com.example.common.http.HttpObserver;
import com.example.common.http.HttpSchedulers;
import com.example.common.http.RequestParams;
import com.zalronix.physician.App;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.api.CommonParams;
import com.zalronix.physician.api.PhysicianApi;

/**
 * Counts a view of an ad or message page on the server.
 */
public class AdStatistics {

    public static void recordView(String adTableId) {
        RequestParams params = new RequestParams();
        params.putString("AppId", "47");
        params.putString("TableId", adTableId);
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        // The request runs on the schedulers that HttpSchedulers supplies. Success, error and
        // expired login are all ignored, so the caller gets no result and a failed report is not
        // retried.
        App.getService(PhysicianApi.class).reportAdClick(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .subscribe(new HttpObserver<>(new HttpCallback<BaseHttpObjectBean>() {
                    @Override
                    public void onSuccess(BaseHttpObjectBean bean) {
                    }

                    @Override
                    public void onError(String message) {
                    }

                    @Override
                    public void onLoginExpired() {
                    }
                }));
    }
}
