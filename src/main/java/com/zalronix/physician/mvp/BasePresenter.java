/*
 * Holds the attached view between attachView and detachView; after detach, view is null, so
 * subclasses must check it.
 */
package com.zalronix.physician.mvp;

public class BasePresenter<T extends  BaseView> implements Presenter<T>{

    protected T view;

    @Override
    public void attachView(T view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        if (null != view) {
            this.view = null;
        }
    }

}
