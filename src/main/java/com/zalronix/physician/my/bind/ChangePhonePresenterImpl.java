/*
 * Each of the four requests follows one pattern: show progress on the view, fill RequestParams
 * with the call's fields, wrap them with the common parameters, call the matching PhysicianApi
 * endpoint, apply the shared schedulers, tie the subscription to the view's lifecycle and
 * subscribe with an observer built from the view. Each call relies on the attached view also being
 * a LifecycleOwner, since it is cast to one.
 */
package com.zalronix.physician.my.bind;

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

public class ChangePhonePresenterImpl extends BasePresenter<ChangePhoneContract.ChangePhoneView> implements ChangePhoneContract.ChangePhonePresenter {

    @Override
    public void bindPhone(String phone, String smsCode, String password) {
        view.showProgress();
        RequestParams requestParams = new RequestParams();
        requestParams.put("Mobile", phone);
        requestParams.put("JiaoYanMa", smsCode);
        requestParams.put("PassWord", password);
        requestParams.put("UserGroupId", AppPrefs.getUserGroupId());
        // AutoDispose ends the subscription at the lifecycle event that matches the current state,
        // so a request made while the view is resumed is disposed when it pauses.
        App.getService(PhysicianApi.class)
                .findPassword(CommonParams.getCommonParams(requestParams))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    /**
     * 更换手机号
     */
    @Override
    public void changePhone(String phone, String smsCode, String pwd) {
        view.showProgress();
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserGroupId", AppPrefs.getUserGroupId());
        requestParams.put("Mobile", phone);
        // Here the code goes under the key Code, not JiaoYanMa as in bindPhone.
        requestParams.put("Code", smsCode);
        App.getService(PhysicianApi.class)
                .updateMobile(CommonParams.getCommonParams(requestParams))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    /**
     * 发送验证码
     */
    @Override
    public void sendSmsCode(String phone, int smsType) {
        view.showProgress();
        RequestParams requestParams = new RequestParams();
        requestParams.put("Mobile",phone);
        // Type is added as an integer, unlike the string fields; the activity passes 1 when asking
        // for a code.
        requestParams.putInt("Type",smsType);
        App.getService(PhysicianApi.class)
                .getPhoneCode(CommonParams.getCommonParams(requestParams))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    /**
     * 注销验证
     */
    @Override
    public void verifyCancelAccount(String phone,String smsCode) {
        view.showProgress();
        RequestParams requestParams = new RequestParams();
        // Sends the same three fields as changePhone, but to the cancellation endpoint.
        requestParams.put("UserGroupId", AppPrefs.getUserGroupId());
        requestParams.put("Mobile", phone);
        requestParams.put("Code", smsCode);
        App.getService(PhysicianApi.class)
                .cancelAccount(CommonParams.getCommonParams(requestParams))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }
}
