/*
 * Lists the class types under one four-column entry, using the name and class ids read from the
 * "yishi_bundle" intent extra. The isHuiFang flag from the same bundle picks the type id sent with
 * each load, on open and on pull-to-refresh, and is passed on to KeChengDownloadActivity when a
 * row is tapped. Loaded results refill the list shared with MyKeChengListAdapter, and an
 * EmptyListBean result only switches the status view to empty.
 */
package com.zalronix.physician.kecheng.mykecheng;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.example.common.utils.StatusBarUtil;
import com.zalronix.physician.R;
import com.zalronix.physician.bean.EmptyListBean;
import com.zalronix.physician.bean.MyKeChengListBean;
import com.zalronix.physician.customview.MultipleStatusView;
import com.zalronix.physician.kecheng.download.KeChengDownloadActivity;
import com.zalronix.physician.mvp.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

public class MyKeChengListActivity extends BaseMvpActivity<MyKeChengListPresenter> implements MyKeChengListContract.View2 {

    @BindView(R.id.body)
    RecyclerView body;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.classSmart)
    SmartRefreshLayout smartRefreshLayout;

    private MyKeChengListAdapter adapter;
    private List<MyKeChengListBean> lessonList;
    /**
     * These three values come only from the intent bundle and stay null when it is absent.
     */
    private String fourColumnName;
    private String classIds;
    private String isHuiFang;
    private Bundle intentBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.kecheng_my_list_act;
    }

    @Override
    protected void initData() {

        StatusBarUtil.setStatusBarColor(this,getResources().getColor(R.color.white));

        smartRefreshLayout.setEnableOverScrollBounce(false);
        smartRefreshLayout.setEnableOverScrollDrag(false);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableAutoLoadMore(false);

        lessonList = new ArrayList<>();

        intentBundle = getIntent().getBundleExtra("yishi_bundle");
        // Without the bundle no request is sent and no title is set, so the list stays empty until
        // a pull-to-refresh, which then sends null class ids.
        if (intentBundle != null) {
            fourColumnName = intentBundle.getString("FourColumnName");
            classIds = intentBundle.getString("ClassIds");
            isHuiFang = intentBundle.getString("isHuiFang");
            //回放课程请求网络入口不一样
            if (TextUtils.equals(isHuiFang, "1")) {
                // isHuiFang "1" selects type id "4"; null or any other value falls back to type id
                // "1", since TextUtils.equals accepts null.
                presenter.loadLessons(classIds, "4");
            } else {
                presenter.loadLessons(classIds, "1");
            }
            // The title is the four-column name passed in by the caller.
            setTitle(fourColumnName);
        }

        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        body.setLayoutManager(manager);

        adapter = new MyKeChengListAdapter(context, lessonList);
        body.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyKeChengListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(MyKeChengListActivity.this, KeChengDownloadActivity.class);
                // The extras come from lessonList at the tapped position, the same list the
                // adapter shows.
                intent.putExtra("ClassTypeName", lessonList.get(position).getClassTypeName());
                intent.putExtra("ClassIds", lessonList.get(position).getClassIds());
                // Forwarded unchanged and possibly null.
                intent.putExtra("isHuiFang", isHuiFang);
                startActivity(intent);
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //回放课程请求网络入口不一样
                if (TextUtils.equals(isHuiFang, "1")) {
                    // Same mapping as on first load: "1" sends type id "4", anything else sends
                    // "1".
                    presenter.loadLessons(classIds, "4");
                } else {
                    presenter.loadLessons(classIds, "1");
                }
                // Closed right after the request is issued; the data arrives later through
                // onDataLoaded.
                refreshLayout.finishRefresh();
            }
        });

    }

    @Override
    protected MyKeChengListPresenter createPresenter() {
        return new MyKeChengListPresenter();
    }

    @Override
    public void onDataLoaded(Object data) {
        if (data instanceof EmptyListBean) {
            multipleStatusView.showEmpty();
        } else {
            List<MyKeChengListBean> list = (List<MyKeChengListBean>) data;
            // Clearing and adding keeps the adapter's reference to lessonList valid.
            lessonList.clear();
            lessonList.addAll(list);
            adapter.notifyDataSetChanged();
            multipleStatusView.showContent();
        }
    }

}
