/*
 * Provides an abstract fragment base that lazily loads data: initData runs only once the view
 * exists and the fragment is marked visible to the user, and at most once per view lifetime.
 * onCreateView, setUserVisibleHint and onDestroyView all feed the two flags that lazyLoadIfVisible
 * checks. It also supplies the shared BaseView toasts and a queue of progress overlays that are
 * dismissed in the order they were shown.
 */
package com.zalronix.physician.mvc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.example.common.utils.AppLogger;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zalronix.physician.mvp.BaseView;

import java.util.ArrayList;

public abstract class BaseFragment extends Fragment implements BaseView {

    protected final String tag = "";
    /**
     * Both flags are cleared in onDestroyView, so data is requested again after the view is
     * recreated.
     */
    protected boolean isViewCreated = false;// 界面是否已创建完成
    protected boolean isDataLoaded = false;// 数据是否已请求
    private ArrayList<KProgressHUD> hudList = new ArrayList<>();
    protected View rootView;
    protected Unbinder unbinder;
    protected KProgressHUD progressHud;

    @Override
    public void showEmptyToast() {
        ToastUtils.showShort("");
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadFinish() {

    }

    @Override
    public void dismissProgress() {
        // Closes the oldest open overlay first, and does nothing when none is open.
        if (hudList.size() > 0) {
            hudList.get(0).dismiss();
            hudList.remove(0);
            AppLogger.log("" + getActivity());
        }
    }

    @Override
    public void showProgress() {
        progressHud = KProgressHUD.create(getActivity());
        progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setLabel("")
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
        hudList.add(progressHud);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // A root view inflated earlier is reused, so a recreated view returns the same instance
        // with its state still in place.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        // Binding is redone on every onCreateView call, and unbinder keeps only the latest
        // binding.
        unbinder = ButterKnife.bind(this, rootView);
        isViewCreated = true;
        initViews(rootView);
        // Checking here covers the case where the visibility hint arrived before the view existed.
        lazyLoadIfVisible();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isDataLoaded = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the screen while offline triggers the empty toast.
        if (!NetworkUtils.isConnected()) {
            showEmptyToast();
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    protected abstract int getLayoutId();

    protected abstract void initViews(View view);

    protected abstract void initData();

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // The hint may arrive before onCreateView; lazyLoadIfVisible then does nothing until the
        // view is created.
        lazyLoadIfVisible();
    }

    protected void onUserInvisible() {
        // ignore
    }

    /**
     * Loads at most once per view lifetime and only while the fragment is marked visible. A hidden
     * fragment that has already loaded gets onUserInvisible instead.
     */
    private void lazyLoadIfVisible() {
        if (!isViewCreated) {
            return;
        }
        if (getUserVisibleHint()) {
            if (!isDataLoaded) {
                initData();
                isDataLoaded = true;
            }
        } else {
            if (isDataLoaded) {
                onUserInvisible();
            }
        }
    }
}
