/*
 * Lists the mock papers under one directory and opens the answering screen for a tapped paper.
 * initData reads the directory id from the "yishi_bundle" extra, hands paperList to a
 * MoNiDetailAdapter on a vertical RecyclerView and registers the tap handler. onResume asks the
 * TiKuPresenter for that directory's papers each time the screen comes to the front. onDataLoaded
 * then refills the same paperList in place and switches the MultipleStatusView between its empty
 * and content states.
 */
package com.zalronix.physician.tiku.moni;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.common.utils.StatusBarUtil;
import com.zalronix.physician.R;
import com.zalronix.physician.bean.EmptyListBean;
import com.zalronix.physician.bean.MoNiDetailBean;
import com.zalronix.physician.customview.MultipleStatusView;
import com.zalronix.physician.mvp.AppManager;
import com.zalronix.physician.mvp.BaseMvpActivity;
import com.zalronix.physician.tiku.TiKuContract;
import com.zalronix.physician.tiku.TiKuPresenter;
import com.zalronix.physician.tiku.dati.DaTiMainActivity;

import java.util.ArrayList;
import java.util.List;

public class MoNiDetailActivity extends BaseMvpActivity<TiKuPresenter> implements TiKuContract.View2 {


    @BindView(R.id.body)
    RecyclerView body;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    private Bundle bundle;

    /**
     * Stays 0 when the bundle is missing, and that 0 is what gets sent to the presenter.
     */
    private int directoryId;
    private List<MoNiDetailBean> paperList;
    private MoNiDetailAdapter adapter;

    @Override
    protected void initData() {
        setTitle("模拟试题");
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        bundle = getIntent().getBundleExtra("yishi_bundle");
        if (bundle != null) {
            directoryId = bundle.getInt("id");
        }

        // The adapter keeps this exact list instance, so later updates must change its contents
        // rather than assign a new list, or the adapter would go on showing the old one.
        paperList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        body.setLayoutManager(layoutManager);
        adapter = new MoNiDetailAdapter(context, paperList);
        body.setAdapter(adapter);

        adapter.setOnItemClickListener(new MoNiDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                MoNiDetailBean bean = paperList.get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("paperId", bean.getPaperId());
                bundle.putInt("isReDo", 2);
                bundle.putInt("zuotimoshi", 5);
                bundle.putString("title", "模拟试题");
                // Only papers with status 2 get a "rid" entry, holding the record id as a string;
                // for any other status the answering screen receives no "rid" key at all.
                if (2 == bean.getStatus()) {
                    bundle.putString("rid", bean.getRid() + "");
                }
                AppManager.getInstance().startActivity(context, DaTiMainActivity.class, bundle);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tiku_moni_detail_act;
    }

    @Override
    protected TiKuPresenter createPresenter() {
        return new TiKuPresenter();
    }

    @Override
    public void onDataLoaded(Object data) {
        if (data instanceof EmptyListBean) {
            multipleStatusView.showEmpty();
        } else {
            // Clearing and refilling keeps the list the adapter holds; on an EmptyListBean this
            // branch is skipped, so old rows stay in the list while the empty view is shown.
            paperList.clear();
            List<MoNiDetailBean> list = (List<MoNiDetailBean>) data;
            paperList.addAll(list);
            adapter.notifyDataSetChanged();
            multipleStatusView.showContent();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request is made here rather than in initData, so the list is fetched again every
        // time this screen returns, for example after DaTiMainActivity closes.
        presenter.loadMockPaperList(directoryId);
    }
}
