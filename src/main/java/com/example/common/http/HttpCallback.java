package com.example.common.http;

/**
 * What a request's observer hands on: the reply of a successful call, the message of a failed
 * one, or that the server no longer accepts the stored login.
 */
public abstract class HttpCallback<T> {

    public abstract void onSuccess(T bean);

    public abstract void onError(String message);

    public abstract void onLoginExpired();
}
