/*
 * Asks the server whether the stored user's account may be cancelled and delivers the answer to
 * the settings view. Unlike the other presenters, it uses its own callback. An error dismisses the
 * progress and shows a toast, and an expired login sends the app to the login screen. On success,
 * view.onDataLoaded receives either the response data or an EmptyListBean, and isEmptyList decides
 * which one.
 */
package com.zalronix.physician.my.setting;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.example.common.http.BaseHttpObjectBean;
import com.example.common.http.HttpCallback;
import com.example.common.http.HttpObserver;
import com.example.common.http.HttpSchedulers;
import com.example.common.http.RequestParams;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zalronix.physician.App;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.api.CommonParams;
import com.zalronix.physician.api.PhysicianApi;
import com.zalronix.physician.bean.EmptyListBean;
import com.zalronix.physician.mvp.AppManager;
import com.zalronix.physician.mvp.BasePresenter;

import java.util.List;

public class AccountPresenter extends BasePresenter<SettingContract.SettingContractView> implements SettingContract.SettingContractPresenter {

    /**
     * 检查用户是否可以注销
     */
    @Override
    public void cancelAccount() {
        view.showProgress();
        RequestParams params = new RequestParams();
        params.put("UserGroupId", AppPrefs.getUserGroupId());//用户ID
        params.put("AppId", "47");//应用类型
        // The callback holds the view, and AutoDispose ends the request with the view's lifecycle
        // so that no late callback reaches it.
        App.getService(PhysicianApi.class)
                .checkCancelAccount(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new HttpObserver<>(new HttpCallback<BaseHttpObjectBean>() {
                    @Override
                    public void onError(String errorMsg) {
                        view.dismissProgress();
                        view.showToast(errorMsg);
                    }

                    @Override
                    public void onLoginExpired() {
                        AppManager.getInstance().toLogin();
                    }

                    @Override
                    public void onSuccess(BaseHttpObjectBean baseHttpBean) {
                        view.dismissProgress();
                        // Example: if the data is an empty ArrayList, the view gets an
                        // EmptyListBean; if the data is null or any other object, it is passed
                        // through as is, null included.
                        if (isEmptyList(baseHttpBean)) {
                            view.onDataLoaded(new EmptyListBean());
                        } else {
                            view.onDataLoaded(baseHttpBean.getData());
                        }
                    }
                }));
    }

    /**
     * Only an exact java.util.ArrayList with zero elements counts as empty. Any other List type,
     * including an ArrayList subclass, and null data are treated as non-empty.
     */
    public boolean isEmptyList(BaseHttpObjectBean baseHttpBean) {
        // The && chain stops at the first false test, so the List cast runs only after the data is
        // known to be a java.util.ArrayList.
        return baseHttpBean.getData() != null && TextUtils.equals(baseHttpBean.getData().getClass().getName(), "java.util.ArrayList") && ((List) baseHttpBean.getData()).size() == 0;
    }
}
