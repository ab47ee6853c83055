/*
 * Sends address create/edit and default-flag requests for the address edit screen, and turns each
 * server reply into a single object for the view's onDataLoaded. Both request methods build a
 * parameter map holding the user group id, the fixed AppId and the record fields. They wrap it
 * with the common parameters, run it on the shared schedulers, and tie the subscription to the
 * view's lifecycle. The view must therefore also be a LifecycleOwner, or the cast throws
 * ClassCastException. The static isEmptyList check decides whether a reply becomes a blank bean,
 * an EmptyListBean or the raw data.
 */
package com.zalronix.physician.my.address;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;

import com.blankj.utilcode.util.ToastUtils;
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
import com.zalronix.physician.bean.AddOrEditAddressBean;
import com.zalronix.physician.bean.DefaultAddressBean;
import com.zalronix.physician.bean.EmptyListBean;
import com.zalronix.physician.mvp.AppManager;
import com.zalronix.physician.mvp.BasePresenter;

import java.util.List;

public class AddressEditPresenter extends BasePresenter<AddressContract.View2> implements AddressContract.Presenter {

    /**
     * TableId selects the record to write. Progress is shown here and dismissed in onError and
     * onSuccess, while onLoginExpired leaves it showing and only routes to login.
     */
    @Override
    public void saveAddress(String isDefault, String phone, String tableId, String userName, String address) {
        view.showProgress();
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserGroupId", AppPrefs.getUserGroupId());
        requestParams.put("AppId", "47");
        requestParams.put("IsDefault", isDefault);
        requestParams.put("Mobile", phone);
        requestParams.put("TableId", tableId);
        requestParams.put("UserName", userName);
        requestParams.put("Address", address);

        App.getService(PhysicianApi.class)
                .addOrEditAddress(CommonParams.getCommonParams(requestParams))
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
                        // Null data must be handled before isEmptyList, which calls getClass on
                        // the data. In that case the server message is toasted and the view
                        // receives a blank AddOrEditAddressBean instead of nothing.
                        if (reply.getData() == null) {
                            ToastUtils.showShort(reply.getMessage());
                            view.onDataLoaded(new AddOrEditAddressBean());
                            return;
                        }
                        if (isEmptyList(reply)) {
                            // An empty list is silent when the message equals either of the two
                            // success texts, and any other message is toasted. For example,
                            // message "success" gives no toast and an EmptyListBean.
                            if (!TextUtils.equals(reply.getMessage(), "success") && !TextUtils.equals(reply.getMessage(), "获取成功")) {
                                ToastUtils.showShort(reply.getMessage());
                            }
                            view.onDataLoaded(new EmptyListBean());
                        } else view.onDataLoaded(reply.getData());
                    }
                }));
    }

    /**
     * Compares the runtime class name exactly, so only java.util.ArrayList counts. An empty
     * ArrayList gives true, an ArrayList of two items gives false, and an empty LinkedList or an
     * ArrayList subclass gives false. The data must be non-null, or getClass throws
     * NullPointerException.
     */
    public static boolean isEmptyList(BaseHttpObjectBean baseBean) {
        return TextUtils.equals(baseBean.getData().getClass().getName(), "java.util.ArrayList") && ((List) baseBean.getData()).size() == 0;
    }

    /**
     * Follows the same request flow as saveAddress. The difference is that null data yields a
     * blank DefaultAddressBean without a toast, and the empty-list branch never shows a toast.
     */
    @Override
    public void updateDefault(String defaultId, String isDefault) {
        view.showProgress();
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserGroupId", AppPrefs.getUserGroupId());
        requestParams.put("AppId", "47");
        requestParams.put("TableId", defaultId);
        requestParams.put("IsDefault", isDefault);

        App.getService(PhysicianApi.class)
                .setDefaultAddress(CommonParams.getCommonParams(requestParams))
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
                        if (reply.getData() == null) {
                            view.onDataLoaded(new DefaultAddressBean());
                            return;
                        }
                        if (isEmptyList(reply)) {
                            if (!TextUtils.equals(reply.getMessage(), "success")) {
                                // the result of this check is not used
                                TextUtils.equals(reply.getMessage(), "获取成功");
                            }
                            view.onDataLoaded(new EmptyListBean());
                        } else
                            view.onDataLoaded(reply.getData());
                    }
                }));
    }
}
