/*
 * Lists playback course groups in an expandable list and opens a chosen course's lesson list.
 * initData shares one bean list with MyClassAdapter, requests lessons through KeChengPresenterImpl
 * with the argument "4", and wires child taps and pull-to-refresh. onDataLoaded replaces the list
 * contents in place and notifies the adapter.
 */
package com.zalronix.physician.kecheng.zhiboclass;

import android.os.Bundle;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalronix.physician.R;
import com.zalronix.physician.bean.EmptyListBean;
import com.zalronix.physician.bean.MyClassBean;
import com.zalronix.physician.customview.MultipleStatusView;
import com.zalronix.physician.kecheng.KeChengContract;
import com.zalronix.physician.kecheng.KeChengPresenterImpl;
import com.zalronix.physician.kecheng.mykecheng.MyClassAdapter;
import com.zalronix.physician.kecheng.mykecheng.MyKeChengListActivity;
import com.zalronix.physician.mvp.AppManager;
import com.zalronix.physician.mvp.BaseMvpFragment;
import com.zalronix.physician.utils.weight.MyExpandaleListView;

import java.util.ArrayList;
import java.util.List;

public class ZhiBoClassPlayBackFragment extends BaseMvpFragment<KeChengPresenterImpl>
        implements KeChengContract.View2 {
    @BindView(R.id.body)
    MyExpandaleListView body;
    private MyClassAdapter adapter;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.smartRefrsh)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Shared by reference with the adapter, so it is filled in place rather than reassigned.
     */
    private List<MyClassBean> beans;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zhibo_class_play_back_layout;
    }

    @Override
    protected void initData() {
        smartRefreshLayout.setEnableOverScrollBounce(false);
        smartRefreshLayout.setEnableOverScrollDrag(false);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableAutoLoadMore(false);
        beans = new ArrayList<>();
        // This is the same request that pull-to-refresh sends, so a refresh reloads exactly the
        // initial data.
        presenter.loadLessons("4");
        adapter = new MyClassAdapter(getActivity(), beans);
        body.setAdapter(adapter);
        adapter.setOnChildClickListener(new MyClassAdapter.ChildClickListener() {
            @Override
            public void onChildClick(int groupPosition, int childPosition) {
                Bundle bundle = new Bundle();
                // The group position indexes beans and the child position indexes that bean's
                // getFourColumnList; for example, group 1, child 2 reads the third entry of the
                // second bean's list.
                bundle.putString("FourColumnName", beans.get(groupPosition).getFourColumnList().get(childPosition).getFourColumnName());
                bundle.putString("ClassIds", beans.get(groupPosition).getFourColumnList().get(childPosition).getClassIds());
                bundle.putString("isHuiFang", "1");
                // Launched through AppManager from the host activity, with request code 100.
                AppManager.getInstance().startActivityForResult2(getActivity(),
                        MyKeChengListActivity.class, bundle, 100);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadLessons("4");
                // finishRefresh runs as soon as the request is sent, without waiting for the data.
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected KeChengPresenterImpl createPresenter() {
        return new KeChengPresenterImpl();
    }

    @Override
    public void onDataLoaded(Object data) {
        // Anything other than EmptyListBean is cast to a List of MyClassBean and replaces the
        // current contents, which are cleared first.
        if (data instanceof EmptyListBean) {
            multipleStatusView.showEmpty();
        } else {
            List<MyClassBean> beansList = (List<MyClassBean>) data;
            beans.clear();
            beans.addAll(beansList);
            adapter.notifyDataSetChanged();
            multipleStatusView.showContent();
        }
    }
}
