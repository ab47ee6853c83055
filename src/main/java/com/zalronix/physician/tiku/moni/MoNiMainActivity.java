/*
 * Shows the mock-exam directories as an expandable list and opens MoNiDetailActivity when a
 * sub-directory is tapped. initData creates groupList, asks the TiKuPresenter for data and sets up
 * a MoNiExpandableAdapter over that same list. onDataLoaded refills groupList in place and
 * notifies the adapter. An EmptyListBean leaves whatever is already shown unchanged.
 */
package com.zalronix.physician.tiku.moni;

import android.os.Bundle;

import butterknife.BindView;

import com.example.common.utils.StatusBarUtil;
import com.zalronix.physician.R;
import com.zalronix.physician.bean.EmptyListBean;
import com.zalronix.physician.bean.MoNiListBean;
import com.zalronix.physician.mvp.AppManager;
import com.zalronix.physician.mvp.BaseMvpActivity;
import com.zalronix.physician.tiku.TiKuContract;
import com.zalronix.physician.tiku.TiKuPresenter;
import com.zalronix.physician.utils.weight.MyExpandaleListView;

import java.util.ArrayList;
import java.util.List;

public class MoNiMainActivity extends BaseMvpActivity<TiKuPresenter> implements TiKuContract.View2 {

    @BindView(R.id.body)
    MyExpandaleListView body;

    private List<MoNiListBean> groupList;

    private MoNiExpandableAdapter adapter;

    @Override
    protected void initData() {
        setTitle("模拟试题");
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));

        groupList = new ArrayList<>();

        presenter.loadExamStatistics();

        adapter = new MoNiExpandableAdapter(context,groupList);
        body.setAdapter(adapter);
        adapter.setOnChildClickListener(new MoNiExpandableAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(int groupId, int childId) {
                // groupId and childId are positions, so they index groupList and its son list
                // directly. The child's directory id is sent under "id", the key
                // MoNiDetailActivity reads from its bundle.
                MoNiListBean.SonBean bean = groupList.get(groupId).getSon().get(childId);
                Bundle bundle = new Bundle();
                bundle.putInt("id",bean.getDirectoryID());
                AppManager.getInstance().startActivity(context, MoNiDetailActivity.class, bundle);
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.tiku_moni_main_act;
    }

    @Override
    protected TiKuPresenter createPresenter() {
        return new TiKuPresenter();
    }

    @Override
    public void onDataLoaded(Object data) {
        // An empty result keeps the current groups, because this screen has no empty view to
        // switch to.
        if(!(data instanceof EmptyListBean)){
            groupList.clear();
            List<MoNiListBean> list = (List<MoNiListBean>) data;
            groupList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }
}
