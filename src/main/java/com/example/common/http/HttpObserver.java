package com.example.common.http;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Sorts each reply by its code: a good reply goes to onSuccess, the login-expired answer to
 * onLoginExpired, and any other code or a failed connection to onError.
 */
public class HttpObserver<T extends BaseHttpObjectBean> implements Observer<T> {
    public static final int CODE_SUCCESS = 200;
    public static final int CODE_LOGIN_EXPIRED = 401;
    static final String NETWORK_ERROR = "网络连接失败，请稍后重试";

    private final HttpCallback<T> callback;

    public HttpObserver(HttpCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T bean) {
        if (bean.getCode() == CODE_SUCCESS) {
            callback.onSuccess(bean);
        } else if (bean.getCode() == CODE_LOGIN_EXPIRED) {
            callback.onLoginExpired();
        } else {
            callback.onError(bean.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        callback.onError(NETWORK_ERROR);
    }

    @Override
    public void onComplete() {
    }
}
