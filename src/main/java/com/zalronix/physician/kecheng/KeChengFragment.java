/*
 * Shows the course list for the current exam inside MainActivity and logs how long the page stays
 * on screen. presenter.loadExam fetches the data, and onDataLoaded refills classList, the same
 * list the adapter was built over. A load runs on pull-to-refresh and when the fragment becomes
 * visible, but only if MainActivity flags examChanged or nothing has loaded yet. enterTime marks
 * the start of a visit. It is set on becoming visible or on resume. On pause or hide it becomes a
 * COURSE_PAGE event in whole seconds and is reset to 0, so one visit is logged once.
 */
package com.zalronix.physician.kecheng;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.common.utils.AppLogger;
import com.example.common.utils.StatusBarUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalronix.physician.MainActivity;
import com.zalronix.physician.R;
import com.zalronix.physician.adapter.KeChengAdapter;
import com.zalronix.physician.analytics.DeviceInfo;
import com.zalronix.physician.analytics.EventStore;
import com.zalronix.physician.analytics.PageCodes;
import com.zalronix.physician.analytics.TrackEvent;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.bean.ClassBean;
import com.zalronix.physician.bean.EmptyListBean;
import com.zalronix.physician.customview.MultipleStatusView;
import com.zalronix.physician.kecheng.kechengdetail.KeChengDetailActivity;
import com.zalronix.physician.kecheng.mykecheng.MyKeChengActivity;
import com.zalronix.physician.mvp.AppManager;
import com.zalronix.physician.mvp.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

public class KeChengFragment extends BaseMvpFragment<KeChengPresenterImpl> implements KeChengContract.View2 {
    @BindView(R.id.tvMyClass)
    TextView tvMyClass;
    @BindView(R.id.classRecycler)
    RecyclerView classRecycler;
    @BindView(R.id.classSmart)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    private KeChengAdapter adapter;
    /**
     * The adapter receives this same object in initData. It is cleared and refilled, never
     * replaced, so notifyDataSetChanged shows the new rows.
     */
    private List<ClassBean.ApIKeChengAllListBean> classList;
    /**
     * Start of the current visit in milliseconds; 0 means no visit is being timed.
     */
    private long enterTime;

    /**
     * Last value passed to setUserVisibleHint; onPause logs a visit only while this is true.
     */
    private boolean visible;


    @Override
    protected int getLayoutId() {
        StatusBarUtil.setStatusBar(getActivity());
        return R.layout.kecheng_main;
    }

    @Override
    public void onDataLoaded(Object result) {
        // An EmptyListBean result shows the empty state and leaves classList unchanged.
        if (result instanceof EmptyListBean) {
            multipleStatusView.showEmpty();
        } else {
            // Only the first ClassBean is read. If its course list is null or empty, the empty
            // state shows as well.
            List<ClassBean> list = (List<ClassBean>) result;
            ClassBean list1 = list.get(0);
            if (list1.getApI_KeChengAllList() == null || list1.getApI_KeChengAllList().size() == 0) {
                multipleStatusView.showEmpty();
            } else {
                classList.clear();
                classList.addAll(list1.getApI_KeChengAllList());
                adapter.notifyDataSetChanged();
                multipleStatusView.showContent();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the time only when no timer is running, so a start already set by
        // setUserVisibleHint is kept rather than restarted on each resume.
        if(enterTime==0){
            enterTime = System.currentTimeMillis();
        }
        AppLogger.log("");
    }

    @Override
    protected void initData() {
        smartRefreshLayout.setEnableOverScrollBounce(false);
        smartRefreshLayout.setEnableOverScrollDrag(false);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableAutoLoadMore(false);
        // Created before the adapter so that the adapter and onDataLoaded share one list.
        classList = new ArrayList<>();
        adapter = new KeChengAdapter(getActivity(), classList);
        classRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.notifyDataSetChanged();
        classRecycler.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh runs right after the request starts, not when it returns, so the
                // refresh indicator closes before new data arrives.
                presenter.loadExam(AppPrefs.getCurrentExamId());
                refreshLayout.finishRefresh();
            }
        });
        adapter.setClickListener(new KeChengAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Logs the tap before leaving. Both id and name are COURSE_SET_MEAL_DETAIL, and
                // the device id goes in the user field.
                EventStore.addEvent(new TrackEvent(PageCodes.COURSE_SET_MEAL_DETAIL,PageCodes.COURSE_SET_MEAL_DETAIL, DeviceInfo.getDeviceId()));
                ClassBean.ApIKeChengAllListBean classData = classList.get(position);
                Bundle bundle = new Bundle();
                // The detail screen receives the whole item under "data" and its package id again
                // under "PackageId".
                bundle.putSerializable("data", classData);
                bundle.putInt("PackageId", classData.getPackageId());
                AppManager.getInstance().startActivity(getActivity(), KeChengDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected KeChengPresenterImpl createPresenter() {
        return new KeChengPresenterImpl();
    }

    @Override
    public void onPause() {
        super.onPause();
        // record the seconds the page was shown
        if (visible && enterTime != 0) {
            // The cast applies to the millisecond difference before the integer division, so
            // fractions are dropped: 12,750 ms gives 12,750 / 1000 = 12 seconds.
            EventStore.addEvent(new TrackEvent((int)(System.currentTimeMillis() - enterTime) / 1000,PageCodes.COURSE_PAGE,PageCodes.COURSE_PAGE, DeviceInfo.getDeviceId()));
            // Reset so that a later hide does not log the same visit again.
            enterTime = 0;
            AppLogger.log("");
        }
    }

    @OnClick(R.id.tvMyClass)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvMyClass:
                AppManager.getInstance().startActivity(getActivity(), MyKeChengActivity.class, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            try {
                StatusBarUtil.setStatusBar(getActivity());
                // getActivity() is cast to MainActivity. If the cast or anything else in this
                // block throws, the exception is caught and the load is skipped. The flag is
                // cleared only after loadExam has been started.
                if (((MainActivity) getActivity()).examChanged||classList.size()==0) {
                    presenter.loadExam(AppPrefs.getCurrentExamId());
                    ((MainActivity) getActivity()).setExamChanged(Boolean.FALSE);
                }
            } catch (Exception e) {
            }
        }
        // Stored after the load check, so onPause sees the latest visibility.
        this.visible = isVisibleToUser;
        if (isVisibleToUser) {
            // Becoming visible always restarts the timer, even if onResume has already set it.
            enterTime = System.currentTimeMillis();
            AppLogger.log("" + isVisibleToUser);
        } else {
            // Hiding logs a visit only while a timer is running, with the same seconds arithmetic
            // as onPause.
            if (enterTime != 0) {
                EventStore.addEvent(new TrackEvent((int)(System.currentTimeMillis() - enterTime) / 1000,PageCodes.COURSE_PAGE,PageCodes.COURSE_PAGE, DeviceInfo.getDeviceId()));
                enterTime = 0;
            }
            AppLogger.log("" + isVisibleToUser);
        }
    }

}
