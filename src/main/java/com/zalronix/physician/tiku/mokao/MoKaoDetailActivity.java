/*
 * Shows the papers of one mock-exam contest as a refreshable list and routes each row's report,
 * exam and rank buttons to other screens. The contest's paperId and code come from the
 * "yishi_bundle" extra in initData, and code is handed once to MoKaoDetailAdapter to label rows
 * the user has not sat. The list is requested through TiKuPresenter.loadExamQuestions on every
 * resume and on pull-to-refresh. onDataLoaded copies the result into details, which is the same
 * list object the adapter reads, so the positions the adapter reports index straight into it.
 */
package com.zalronix.physician.tiku.mokao;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.common.utils.StatusBarUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalronix.physician.R;
import com.zalronix.physician.bean.EmptyListBean;
import com.zalronix.physician.bean.MoKaoDetailBean;
import com.zalronix.physician.customview.MultipleStatusView;
import com.zalronix.physician.mvp.AppManager;
import com.zalronix.physician.mvp.BaseMvpActivity;
import com.zalronix.physician.tiku.TiKuContract;
import com.zalronix.physician.tiku.TiKuPresenter;
import com.zalronix.physician.tiku.dati.DaTiMainActivity;
import com.zalronix.physician.tiku.dati.DaTiReportActivity;
import com.zalronix.physician.utils.weight.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 模考大赛-考试列表
 */
public class MoKaoDetailActivity extends BaseMvpActivity<TiKuPresenter> implements TiKuContract.View2 {
    @BindView(R.id.body)
    RecyclerView body;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Both stay 0 when the bundle extra is missing, and code 0 makes the adapter label unsat rows
     * "考试结束".
     */
    private int code, paperId;
    /**
     * Created once and never reassigned, because the adapter keeps this exact reference; every
     * update must change this list in place.
     */
    private List<MoKaoDetailBean> details;
    private Bundle extras;
    private MoKaoDetailAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.tiku_mokao_detail_act;
    }

    @Override
    protected void initData() {
        setTitle("模考大赛");
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        details = new ArrayList<>();
        extras = this.getIntent().getBundleExtra("yishi_bundle");
        if (extras != null) {
            paperId = extras.getInt("paperId");
            code = extras.getInt("code");
        }
        LinearLayoutManager manager=new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        body.setLayoutManager(manager);
        // code must already be read at this point, since the adapter copies it into examCode at
        // construction and never sees a later value.
        adapter = new MoKaoDetailAdapter(context, details,code);
        body.setAdapter(adapter);
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadExamQuestions(paperId);
                // finishRefresh runs right after the request is issued, so the refresh indicator
                // closes without waiting for onDataLoaded.
                refreshLayout.finishRefresh();
            }
        });
        adapter.setOnDetailActionListener(new MoKaoDetailAdapter.OnDetailActionListener() {
            @Override
            public void onReportClick(int position) {
                // Status 0 and status 2 only show a dialog whose single button dismisses it; any
                // other status, such as 1, opens the report for the row's own paperId and rid.
                MoKaoDetailBean bean = details.get(position);
                if(bean.getStatus()==0){
                    ConfirmDialog dialog = new ConfirmDialog(context);
                    dialog.setMessage("您未参加考试，无法查看报告").setPositiveButton(getResources().getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    }).setPositiveTextColor(getResources().getColor(R.color.baseColor)).show();
                }else if(bean.getStatus()==2){
                    ConfirmDialog dialog = new ConfirmDialog(context);
                    dialog.setMessage("考试未结束，无法查看报告").setPositiveButton(getResources().getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    }).setPositiveTextColor(getResources().getColor(R.color.baseColor)).show();
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putInt("paperId", bean.getPaperId());
                    // rid is stored as a String built by concatenation, while paperId stays an
                    // int.
                    bundle.putString("rid", "" + bean.getRid());
                    bundle.putInt("isReDo", 0);
                    bundle.putInt("zuotimoshi", 4);
                    AppManager.getInstance().startActivity(context, DaTiReportActivity.class, bundle);
                }
            }

            @Override
            public void onExamClick(int position,String msg) {
                Bundle bundle = new Bundle();
                // msg is the text the adapter put on the row's exam label, so these literals must
                // match MoKaoDetailAdapter exactly. For example, a status-0 row with code 1 shows
                // "开始考试" and opens with isReDo 2, and a status-2 row shows "继续考试" and opens with
                // isReDo 0. The labels "未开始" and "考试结束" return without starting anything.
                if(TextUtils.equals("开始考试",msg)){
                    bundle.putInt("isReDo", 2);
                }else if(TextUtils.equals("继续考试",msg)){//继续考试
                    bundle.putInt("isReDo", 0);
                }else{
                    return;
                }
                // The clicked row's paper (the screen's paperId is the contest's), with an empty rid.
                bundle.putInt("paperId", details.get(position).getPaperId());
                bundle.putInt("zuotimoshi", 4);
                bundle.putString("title", "模考大赛");
                bundle.putString("rid", "");
                AppManager.getInstance().startActivity(context, DaTiMainActivity.class, bundle);
            }

            @Override
            public void onRankClick(int position) {
                MoKaoDetailBean bean = details.get(position);
                // Only status 2 is blocked here, so status 0 and status 1 both open the ranking,
                // unlike onReportClick, which also blocks status 0.
                if(bean.getStatus()==2){
                    ConfirmDialog dialog = new ConfirmDialog(context);
                    dialog.setMessage("考试未结束，无法查看考试排名").setPositiveButton(getResources().getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    }).setPositiveTextColor(getResources().getColor(R.color.baseColor)).show();
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putInt("paperId", details.get(position).getPaperId());
                    AppManager.getInstance().startActivity(context, MoKaoRankActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected TiKuPresenter createPresenter() {
        return new TiKuPresenter();
    }

    @Override
    public void onDataLoaded(Object data) {
        // An EmptyListBean switches to the empty state and leaves details and the adapter
        // unchanged.
        if(data instanceof EmptyListBean){
            multipleStatusView.showEmpty();
        }else{
            // Clearing and refilling keeps the list instance the adapter holds. Any payload that
            // is not an EmptyListBean is cast unchecked to a list of MoKaoDetailBean.
            details.clear();
            List<MoKaoDetailBean> list = (List<MoKaoDetailBean>) data;
            details.addAll(list);
            adapter.notifyDataSetChanged();
            multipleStatusView.showContent();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads on every resume, so returning from the exam, report or rank screen
        // re-fetches row statuses.
        presenter.loadExamQuestions(paperId);
    }
}
