/*
 * Posts five profile fields (UImg, XueLi, GongZuoNianXian, NickName, Sex) with the stored user
 * group id and reports the outcome to the view through the shared HttpHelper observer. The
 * subscription is bound to the view's lifecycle, so the view must also be a LifecycleOwner.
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

public class ProfilePresenter extends BasePresenter<ProfileContract.View2> implements ProfileContract.Presenter {

    /**
     * 用户信息设置
     */
    @Override
    public void updateProfile(String uImg, String xueLi, String GongZuoNianXian, String NickName, String sex) {
        view.showProgress();
        RequestParams params = new RequestParams();
        params.put("UserGroupId", AppPrefs.getUserGroupId());
        params.put("AppId", "47");
        // No argument is checked here; each one is handed to RequestParams as given.
        params.put("UImg", uImg);
        params.put("XueLi", xueLi);
        params.put("GongZuoNianXian", GongZuoNianXian);
        params.put("NickName", NickName);
        params.put("Sex", sex);
        // Uses the same steps as the order-list request: common parameters are added, the shared
        // scheduler transform is applied, and the request is disposed with the view's lifecycle.
        App.getService(PhysicianApi.class)
                .updateUserInfo(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }
}
