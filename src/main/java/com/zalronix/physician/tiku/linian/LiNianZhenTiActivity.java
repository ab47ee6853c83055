/*
 * Shows past exam papers as an expandable list of groups, lets the user spend stars to unlock a
 * locked group, and opens the answering screen for a chosen paper. initData asks the presenter for
 * the current exam's paper list, then wires the adapter and both click listeners to paperGroups.
 * onDataLoaded receives presenter results and branches on their runtime type. paperGroups is the
 * one list shared by the adapter and the listeners, so results replace its contents in place
 * rather than swapping the reference. A successful unlock triggers a fresh load so that lock
 * states redraw.
 */
package com.zalronix.physician.tiku.linian;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.common.utils.StatusBarUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalronix.physician.R;
import com.zalronix.physician.adapter.LiNianZhenTiAdapter;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.bean.EmptyBean;
import com.zalronix.physician.bean.EmptyListBean;
import com.zalronix.physician.bean.LiNianZhenTiBean;
import com.zalronix.physician.bean.LiNianZhenTiStarBean;
import com.zalronix.physician.customview.MultipleStatusView;
import com.zalronix.physician.mvp.AppManager;
import com.zalronix.physician.mvp.BaseMvpActivity;
import com.zalronix.physician.tiku.dati.DaTiMainActivity;
import com.zalronix.physician.utils.weight.ConfirmDialog;
import com.zalronix.physician.utils.weight.MyExpandaleListView;

import java.util.ArrayList;
import java.util.List;

public class LiNianZhenTiActivity extends BaseMvpActivity<LiNianZhenTiPresenterImpl> implements LiNianZhenTiContract.LiNianZhenTiView {

    @BindView(R.id.liNianMyList)
    MyExpandaleListView liNianRecycler;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.smartRefrsh)
    SmartRefreshLayout smartRefrsh;

    private LiNianZhenTiAdapter paperAdapter;
    /**
     * This is the same instance the adapter renders, and the listeners index into it with the
     * positions the list view reports, so it has to stay in step with what is on screen.
     */
    private List<LiNianZhenTiBean> paperGroups;

    @Override
    protected LiNianZhenTiPresenterImpl createPresenter() {
        return new LiNianZhenTiPresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_li_nian_zhen_ti;
    }

    @Override
    protected void initData() {
        setTitle("历年真题");
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        presenter.loadPapers(AppPrefs.getCurrentExamId());
        paperGroups = new ArrayList<>();
        paperAdapter = new LiNianZhenTiAdapter(LiNianZhenTiActivity.this, paperGroups);
        liNianRecycler.setAdapter(paperAdapter);
        liNianRecycler.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, final int groupPosition, long id) {
                //未解锁
                if (paperGroups.get(groupPosition).getIsLock() == 1) {
                    final ConfirmDialog dialog = new ConfirmDialog(LiNianZhenTiActivity.this);
                    dialog.setMessage("是否花费48颗星星解锁该试卷?解锁后永久有效").setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends the group's paperId as a string. The outcome is handled by the
                            // LiNianZhenTiStarBean branch of onDataLoaded.
                            presenter.unlockPaper(String.valueOf(paperGroups.get(groupPosition).getPaperId()));
                        }
                    }).setNegativeTextColor(getResources().getColor(R.color.tv_grey_76)).setPositiveTextColor(getResources().getColor(R.color.baseColor)).show();
                    return true;
                }
                return false;
            }
        });
        liNianRecycler.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Child rows are the papers inside the clicked group, so both positions are needed
                // to find the paper.
                LiNianZhenTiBean.ChildBean currentPaper = paperGroups.get(groupPosition).getPapers().get(childPosition);
                Bundle bundle = new Bundle();
                bundle.putInt("paperId", currentPaper.getPaperId());
                bundle.putInt("isReDo", 2);
                bundle.putInt("zuotimoshi", 3);
                bundle.putString("title","历年真题");
                //状态为2时传入记录id
                if (2 == currentPaper.getStatus()) {
                    bundle.putString("rid", "" + currentPaper.getRid());
                }
                AppManager.getInstance().startActivity(context,DaTiMainActivity.class,bundle);
                // Returning true marks the child click as handled.
                return true;
            }
        });
    }

    @Override
    public void onDataLoaded(Object object) {
        // Dispatch is by runtime type, and an EmptyBean needs no change on screen.
        if (object instanceof EmptyBean) {
            //无需处理
        } else if (object instanceof LiNianZhenTiStarBean) {
            LiNianZhenTiStarBean bean = (LiNianZhenTiStarBean) object;
            // Result codes: 0 and any unlisted value report failure, 1 reloads the list so the
            // unlocked group shows its papers, and 2 reports too few stars.
            if (bean.getResult() == 0) {
                ToastUtils.showShort("解锁失败");
            } else if (bean.getResult() == 1) {
                presenter.loadPapers(AppPrefs.getCurrentExamId());
                ToastUtils.showShort("解锁成功");
            } else if (bean.getResult() == 2) {
                ToastUtils.showShort("星星不足");
            } else {
                ToastUtils.showShort("解锁失败");
            }

        } else if (object instanceof EmptyListBean) {
            multipleStatusView.showEmpty();
        } else {
            // Any result not matched above is taken to be the paper list, with an unchecked cast.
            List<LiNianZhenTiBean> data = (List<LiNianZhenTiBean>) object;
            // The list is cleared and refilled in place because the adapter and the click
            // listeners hold this same list. notifyDataSetChanged then redraws it, and the status
            // view switches to its content state.
            paperGroups.clear();
            paperGroups.addAll(data);
            paperAdapter.notifyDataSetChanged();
            multipleStatusView.showContent();
        }
    }
}
