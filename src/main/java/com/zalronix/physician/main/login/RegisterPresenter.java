/*
 * Sends the registration screen's network requests. Each method shows progress on the view and
 * collects form values in RequestParams. It passes them through CommonParams and calls a
 * PhysicianApi endpoint, applying HttpSchedulers. The subscription is bound to the view's
 * lifecycle through AutoDispose, and the observer from HttpHelper delivers the result to the view.
 * The view must therefore be set and also be a LifecycleOwner before any method is called.
 */
package com.zalronix.physician.main.login;

import android.os.Build;

import androidx.lifecycle.LifecycleOwner;

import com.example.common.http.HttpSchedulers;
import com.example.common.http.RequestParams;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zalronix.physician.App;
import com.zalronix.physician.api.CommonParams;
import com.zalronix.physician.api.PhysicianApi;
import com.zalronix.physician.mvp.BasePresenter;
import com.zalronix.physician.mvp.HttpHelper;

import com.uber.autodispose.AutoDispose;

public class RegisterPresenter extends BasePresenter<RegisterContract.View2> implements RegisterContract.Presenter {

  @Override
  public void register(String userName, String smsCode, String password, String inviteCode) {
    // Keys and fixed values (RegisterType 0, QuDaoBao 0, LikeClass, AppId) are sent exactly as
    // written, so spelling matters, for example XiaoYanMa here versus JiaoYanMa in resetPassword.
    view.showProgress();
    RequestParams params = new RequestParams();
    params.putString("UserName", userName);
    params.putString("XiaoYanMa", smsCode);
    params.putString("Password", password);
    params.putInt("RegisterType", 0);
    params.putInt("QuDaoBao", 0);
    params.putString("LikeClass", "1961");
    params.putString("AppId", "47" );
    // The view is cast to LifecycleOwner for AutoDispose, so a view that is not one makes this
    // cast throw ClassCastException; the request is disposed with that lifecycle.
    App.getService(PhysicianApi.class).registerUser(CommonParams.getCommonParams(params))
            .compose(HttpSchedulers.applySchedulers()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
            .subscribe(HttpHelper.createObserver(view));
  }

  @Override
  public void loginByPassword(String userName, String password) {
    view.showProgress();
    RequestParams params = new RequestParams();
    params.putString("UserName", userName);
    params.putString("Password", password);
    // Modal carries the device brand from Build.BRAND.
    params.putString("Modal", Build.BRAND );
    params.putString("AppId", "47" );
    App.getService(PhysicianApi.class).login(CommonParams.getCommonParams(params))
            .compose(HttpSchedulers.applySchedulers()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
            .subscribe(HttpHelper.createObserver(view));
  }

  @Override
  public void sendSmsCode(String mobile, int type) {
    view.showProgress();
    RequestParams params = new RequestParams();
    params.putString("Mobile", mobile);
    params.putInt("Type", type);
    App.getService(PhysicianApi.class).getPhoneCode(CommonParams.getCommonParams(params))
            .compose(HttpSchedulers.applySchedulers()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
            .subscribe(HttpHelper.createObserver(view));
  }

  @Override
  public void loginBySmsCode(String mobile, String code) {
    view.showProgress();
    RequestParams params = new RequestParams();
    params.putString("Mobile", mobile);
    params.putString("Code", code );
    params.putString("Modal", Build.BRAND );
    params.putString("AppId", "47" );
    // Uses the same login endpoint as loginByPassword; only the keys differ, Mobile and Code
    // instead of UserName and Password.
    App.getService(PhysicianApi.class).login(CommonParams.getCommonParams(params))
            .compose(HttpSchedulers.applySchedulers()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
            .subscribe(HttpHelper.createObserver(view));
  }

  @Override
  public void resetPassword(String mobile, String code, String password) {
    view.showProgress();
    RequestParams params = new RequestParams();
    params.putString("Mobile", mobile);
    params.putString("JiaoYanMa", code );
    // The key casing differs from register (PassWord versus Password) and is sent exactly as
    // written.
    params.putString("PassWord", password );
    App.getService(PhysicianApi.class).findPassword(CommonParams.getCommonParams(params))
            .compose(HttpSchedulers.applySchedulers()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
            .subscribe(HttpHelper.createObserver(view));
  }
}
