/*
 * Sends the message requests for the attached view. Each method builds request parameters, wraps
 * them with the shared common parameters, calls one PhysicianApi endpoint and hands the response
 * to an observer built around the view. All four methods use the same pipeline of scheduler
 * switching and lifecycle-bound disposal. The view must therefore implement LifecycleOwner, or the
 * cast throws.
 */
package com.zalronix.physician.my.message;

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

public class MessagePresenter extends BasePresenter<MessageContract.View2> implements MessageContract.Presenter {

    @Override
    public void loadMessageList(int noticeId,int all,int xiaoXiTypeId) {

        // This request shows no progress indicator, unlike the other three methods.
        RequestParams params = new RequestParams();
        // Every request here sends UserGroupId and AppId "47". The user group is read from stored
        // preferences at call time, so a change there takes effect on the next call.
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putString("AppId", "47");
        params.putInt("TableId", noticeId);
        params.putInt("All", all);
        params.putInt("XiaoXiTypeId", xiaoXiTypeId);

        // applySchedulers sets the threads for the call and its result. AutoDispose ends the
        // subscription when the view's lifecycle reaches the end event that matches where it
        // subscribed, so a response that arrives after the screen closes is not delivered.
        App.getService(PhysicianApi.class).getInsertMessage(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) this.view)))
                .subscribe(HttpHelper.createObserver(this.view));
    }


    @Override
    public void loadMessagePage(int xiaoXiTypeId,int pageIndex) {
        // showProgress is called on the view before any request object is built, so the view has
        // to be attached.
        view.showProgress();

        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putString("AppId", "47");
        params.putString("Objects", "0");
        params.putInt("XiaoXiTypeId", xiaoXiTypeId);
        params.putInt("PageIndex", pageIndex);
        // The page size is fixed at 10 rows; callers choose only pageIndex.
        params.putInt("PageSize", 10);

        App.getService(PhysicianApi.class).getAppNoticeList(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) this.view)))
                .subscribe(HttpHelper.createObserver(this.view));
    }

    @Override
    public void markAllRead(int xiaoXiTypeId) {
        view.showProgress();

        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putString("AppId", "47");
        params.putString("Objects", "0");
        params.putInt("XiaoXiTypeId", xiaoXiTypeId);
        // This uses the same endpoint as loadMessageList, but All is sent as the string "1",
        // Objects is "0" and there is no TableId.
        params.putString("All", "1");

        App.getService(PhysicianApi.class).getInsertMessage(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) this.view)))
                .subscribe(HttpHelper.createObserver(this.view));
    }

    @Override
    public void deleteMessage(int noticeId) {
        view.showProgress();

        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putString("AppId", "47");
        // Here Objects carries the notice id as an int, where the other requests send the string
        // "0". The request goes through getMessageCount.
        params.putInt("Objects", noticeId);

        App.getService(PhysicianApi.class).getMessageCount(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) this.view)))
                .subscribe(HttpHelper.createObserver(this.view));
    }

}
