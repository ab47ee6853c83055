/*
 * Base fragment mirroring BaseMvpActivity, with lazy loading. onCreateView inflates once and
 * creates the presenter; onViewCreated attaches it, binds views and marks the view ready. lazyLoad
 * then runs initData only when the view exists and setUserVisibleHint reports it visible.
 * onDestroyView clears both flags so a recreated view loads again, while the presenter is detached
 * only in onDestroy. Spinners stack as in the activity.
 */
package com.zalronix.physician.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.example.common.utils.AppLogger;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public abstract class BaseMvpFragment<T extends Presenter> extends Fragment implements BaseView {

    protected View rootView;
    protected com.kaopiz.kprogresshud.KProgressHUD progressDialog;

    protected Unbinder unbinder;
    protected final String tag = "";

    protected abstract int getLayoutId();

    protected abstract T createPresenter();

    protected abstract void initData();

    @Nullable
    protected T presenter;


    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadFinish() {
    }

    protected View placeholderView;
    protected View errorView;
    /**
     * Set in onViewCreated, cleared in onDestroyView.
     */
    protected boolean isViewCreated = false; // 视图是否已经初化完毕
    /**
     * Guards initData so it runs once per created view.
     */
    protected boolean isDataLoaded = false; // 当前该页面的数据是否已经加载完毕

    /**
     * Called from onViewCreated and setUserVisibleHint, and whichever comes last triggers the
     * load. Example: setUserVisibleHint(true) before the view exists returns here early;
     * onViewCreated then finds the hint true and loads.
     */
    private void lazyLoad() {
        if (!isViewCreated) {
            return;
        }
        if (getUserVisibleHint()) {
            if (!isDataLoaded) {
                initData();
                isDataLoaded = true;
            }
        } else {
            // onInvisible is empty and private, so hiding after a load currently has no effect.
            if (isDataLoaded) {
                onInvisible();
            }
        }
    }

    private void onInvisible() {
    }

    @Override
    public void showEmptyToast() {
        ToastUtils.showShort("");
    }

    private ArrayList<com.kaopiz.kprogresshud.KProgressHUD> progressDialogs = new ArrayList<>();

    @Override
    public void dismissProgress() {
        if (progressDialogs.size() > 0) {
            progressDialogs.get(0).dismiss();
            progressDialogs.remove(0);
            AppLogger.log("" + getActivity());
        }
    }

    /**
     * 加载框
     */
    @Override
    public void showProgress() {
        progressDialog = com.kaopiz.kprogresshud.KProgressHUD.create(getActivity());
        progressDialog
                .setStyle(com.kaopiz.kprogresshud.KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
        progressDialogs.add(progressDialog);
        AppLogger.log("" + getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 绑定布局
        if (rootView == null) {
            // rootView survives view destruction, so a returning fragment reuses the same inflated
            // view, while a new presenter is created each time.
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        presenter = createPresenter();// 实例化presenter
        // onViewCreated binds again, and its Unbinder replaces this one.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.detachView();// 销毁BaseFragment的时候detach和view的联系
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Resetting both flags makes the next onViewCreated run initData again.
        isViewCreated = false;
        isDataLoaded = false;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Connectivity is checked each time the fragment resumes, not only on first load.
        if (!NetworkUtils.isConnected()) {
            showEmptyToast();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (null != presenter) {
            presenter.attachView(this);
        }
        // 绑定view
        unbinder = ButterKnife.bind(this, view);
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }
}
