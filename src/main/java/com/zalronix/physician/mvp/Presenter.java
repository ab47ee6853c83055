/*
 * Contract for presenters: attachView binds a BaseView, and detachView releases it when the screen
 * is destroyed.
 */
package com.zalronix.physician.mvp;

public interface Presenter<T extends BaseView> {
    void attachView(T view);
    void detachView();
}
