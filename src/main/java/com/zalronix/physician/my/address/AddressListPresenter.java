/*
 * Loads, deletes and re-flags addresses for the address list screen. Each method builds a
 * parameter map with the user group id and the fixed AppId, then wraps it with the common
 * parameters. It subscribes on the shared schedulers bound to the view's lifecycle, which requires
 * the view to be a LifecycleOwner. Only loadAddressList interprets the reply itself. Delete and
 * set-default hand their replies to the observer built by HttpHelper.createObserver.
 */
package com.zalronix.physician.my.address;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;

import com.example.common.http.BaseHttpObjectBean;
import com.example.common.http.HttpCallback;
import com.example.common.http.HttpObserver;
import com.example.common.http.HttpSchedulers;
import com.example.common.http.RequestParams;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zalronix.physician.App;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.api.CommonParams;
import com.zalronix.physician.api.PhysicianApi;
import com.zalronix.physician.bean.EmptyListBean;
import com.zalronix.physician.mvp.AppManager;
import com.zalronix.physician.mvp.BasePresenter;
import com.zalronix.physician.mvp.HttpHelper;

import java.util.List;

public class AddressListPresenter extends BasePresenter<AddressListContract.AddressBaseView> implements AddressListContract.AddressListView {

    /**
     * Progress is shown before the request. onError and onSuccess dismiss it, while onLoginExpired
     * only routes to login.
     */
    @Override
    public void loadAddressList() {
        view.showProgress();
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserGroupId", AppPrefs.getUserGroupId());
        requestParams.put("AppId", "47");
        App.getService(PhysicianApi.class)
                .getAddressList(CommonParams.getCommonParams(requestParams))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new HttpObserver<>(new HttpCallback<BaseHttpObjectBean>() {
                    @Override
                    public void onError(String message) {
                        view.dismissProgress();
                        view.showToast(message);
                    }

                    @Override
                    public void onLoginExpired() {
                        AppManager.getInstance().toLogin();
                    }

                    @Override
                    public void onSuccess(BaseHttpObjectBean reply) {
                        view.dismissProgress();
                        // isEmptyList requires non-null data. Null data or an empty ArrayList becomes an
                        // EmptyListBean, and anything else is handed on unchanged.
                        if (reply.getData() == null || isEmptyList(reply)) view.onDataLoaded(new EmptyListBean());
                        else view.onDataLoaded(reply.getData());
                    }
                }));
    }

    /**
     * TableId identifies the address to delete. The result reaches the view through the shared
     * observer rather than through a callback defined here.
     */
    @Override
    public void deleteAddress(String deleteId) {
        view.showProgress();
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserGroupId",AppPrefs.getUserGroupId());
        requestParams.put("AppId","47");
        requestParams.put("TableId",deleteId);
        App.getService(PhysicianApi.class)
                .deleteAddress(CommonParams.getCommonParams(requestParams))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    /**
     * Sends the same parameters as AddressEditPresenter.updateDefault, but the reply goes through
     * the shared HttpHelper observer instead of a local callback.
     */
    @Override
    public void setDefaultAddress(String defaultId, String isDefualt) {
        view.showProgress();
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserGroupId", AppPrefs.getUserGroupId());
        requestParams.put("AppId", "47");
        requestParams.put("TableId", defaultId);
        requestParams.put("IsDefault", isDefualt);
        App.getService(PhysicianApi.class)
                .setDefaultAddress(CommonParams.getCommonParams(requestParams))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    /**
     * Instance copy of the exact-class check: true only for an empty java.util.ArrayList. For
     * example, an empty LinkedList returns false and is passed to the view unchanged. getData must
     * be non-null, which loadAddressList ensures by testing for null first.
     */
    public boolean isEmptyList(BaseHttpObjectBean baseBean) {
        return TextUtils.equals(baseBean.getData().getClass().getName(), "java.util.ArrayList") && ((List) baseBean.getData()).size() == 0;
    }
}
