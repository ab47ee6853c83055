/*
 * Sends the backend requests for the "my" screen, one method per PhysicianApi endpoint. Each
 * method fills a RequestParams with the stored UserGroupId, and most also add AppId "47" and the
 * stored auth key. The params pass through CommonParams.getCommonParams, then
 * HttpSchedulers.applySchedulers, and AutoDispose ties the subscription to the view's lifecycle.
 * Results go to an observer that HttpHelper.createObserver builds from the same view, so the
 * presenter keeps no state of its own. Every call casts the view to LifecycleOwner, so a view that
 * is not one throws ClassCastException.
 */
package com.zalronix.physician.my;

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

public class MyPresenter extends BasePresenter<MyContract.View2> implements MyContract.Presenter {
    @Override
    public void loadPaperList(int type, String zuoTiMoshi, int pageIndex) {
        view.showProgress();
        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putInt("Type", type);
        params.putString("ExamId", AppPrefs.getCurrentExamId());
        params.putString("AppId", "47");
        params.putString("ZuoTiMoshi", zuoTiMoshi);
        params.putInt("PageIndex", pageIndex);
        // Page size is fixed at 10, so each step of pageIndex moves ten records through the list.
        params.putInt("PageSize", 10);
        params.putString("PaperName", "");
        params.putString("ZhangJieOne", "");

        // AutoDispose disposes the subscription when the view's lifecycle reaches the matching end
        // event, so a late response is not delivered to the view.
        App.getService(PhysicianApi.class)
                .getErrorRecordList(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    @Override
    public void loadUserInfo() {
        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("AppId", "47");
        App.getService(PhysicianApi.class)
                .getAwardDetails(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    @Override
    public void loadUserStatus() {
        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("AppId", "47");

        App.getService(PhysicianApi.class)
                .getPullNewDetails(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    @Override
    public void loadPractice(String zuoTiMoshi, int pageIndex) {
        view.showProgress();
        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putInt("Type", 1);
        params.putString("ExamId", AppPrefs.getCurrentExamId());
        params.putString("AppId", "47");
        params.putString("ZuoTiMoshi", zuoTiMoshi);
        params.putInt("PageIndex", pageIndex);
        params.putInt("PageSize", 10);
        params.putString("PaperName", "");
        params.putString("ZhangJieOne", "");

        App.getService(PhysicianApi.class)
                .getQuestionBankRecords(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    @Override
    public void loadObjects(int pageIndex) {
        view.showProgress();

        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putString("AppId", "47");
        params.putInt("Objects", pageIndex);


        App.getService(PhysicianApi.class)
                .getMessageCount(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    @Override
    public void bindInviteCode(String code) {
        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("InviteCode", code);
        params.putString("AppId", "47");
        App.getService(PhysicianApi.class)
                .useInviteCode(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    @Override
    public void loadUserGroup() {
        view.showProgress();
        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());

        App.getService(PhysicianApi.class)
                .getUserInfo(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    @Override
    public void loadAccount() {
        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("AppId", "47");

        App.getService(PhysicianApi.class)
                .getInviteCode(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }
}
