/*
 * Callbacks that presenters and HttpHelper use to drive a screen: toasts, spinners and delivery of
 * loaded data.
 */
package com.zalronix.physician.mvp;

public interface BaseView<T> {
    void showToast(String msg);

    void showEmptyToast();

    void dismissProgress();

    void onLoadStart();

    void onDataLoaded(Object data);

    void showProgress();

    void onLoadFinish();
}
