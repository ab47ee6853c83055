/*
 * Builds an HttpObserver that routes a request's outcome to a BaseView. Errors close a spinner and
 * show a toast. An expired login clears the stored group id and auth key and opens login through
 * AppManager. Success closes a spinner and passes the data on, with null data replaced by an
 * EmptyBean and an empty ArrayList by an EmptyListBean, so views can tell empty results apart by
 * type.
 */
package com.zalronix.physician.mvp;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.example.common.http.BaseHttpObjectBean;
import com.example.common.http.HttpCallback;
import com.example.common.http.HttpObserver;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.bean.EmptyBean;
import com.zalronix.physician.bean.EmptyListBean;

import java.util.List;

public class HttpHelper {
    public static HttpObserver createObserver(BaseView view) {
        return new HttpObserver<>(new HttpCallback<BaseHttpObjectBean>() {
            @Override
            public void onError(String msg) {
                view.dismissProgress();
                view.showToast(msg);
            }

            @Override
            public void onLoginExpired() {
                view.dismissProgress();
                AppPrefs.setUserGroupId("");
                AppPrefs.setAuthKey("");
                AppManager.getInstance().toLogin();
            }

            @Override
            public void onSuccess(BaseHttpObjectBean bean) {
                view.dismissProgress();
                // Checked before isEmptyList, which calls getData().getClass() and needs non-null
                // data.
                if (bean.getData() == null) {
                    if (!TextUtils.isEmpty(bean.getMessage())) {
                        ToastUtils.showShort(bean.getMessage());
                    }
                    view.onDataLoaded(new EmptyBean());
                } else if (isEmptyList(bean)) {
                    if (!TextUtils.equals(bean.getMessage(), "success") && !TextUtils.equals(bean.getMessage(), "")) {
                        ToastUtils.showShort(bean.getMessage());
                    }
                    view.onDataLoaded(new EmptyListBean());
                } else {
                    view.onDataLoaded(bean.getData());
                }
            }
        });
    }

    public static boolean isEmptyList(BaseHttpObjectBean bean) {
        // Compares the exact class name, so only java.util.ArrayList counts; other empty List
        // types reach onDataLoaded as raw data.
        return TextUtils.equals(bean.getData().getClass().getName(), "java.util.ArrayList") && ((List) bean.getData()).size() == 0;
    }
}
