/*
 * Shows the user's live classes for the current exam and acts on taps. initData builds a bean list
 * shared by reference with ZhiBoClassItemAdapter, asks ZhiBoClassPresenter for data, and wires
 * item taps and pull-to-refresh. Results come back through onDataLoaded, which switches on the
 * object's runtime type. A tap either asks to spend stars on a locked class, books or cancels a
 * reservation, or opens the live room. A successful unlock and any reservation result both trigger
 * a fresh loadExam, so the list shows the new state.
 */
package com.zalronix.physician.kecheng.zhiboclass;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bokecc.livemodule.cclive.ZYCCLiveLoginActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalronix.physician.R;
import com.zalronix.physician.adapter.ZhiBoClassItemAdapter;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.bean.EmptyListBean;
import com.zalronix.physician.bean.LiNianZhenTiStarBean;
import com.zalronix.physician.bean.ZhiBoClassBean;
import com.zalronix.physician.bean.ZhiBoYuYueBean;
import com.zalronix.physician.customview.MultipleStatusView;
import com.zalronix.physician.kecheng.live.ZYSeedingActivity;
import com.zalronix.physician.mvp.BaseMvpFragment;
import com.zalronix.physician.utils.CommonUtils;
import com.zalronix.physician.utils.weight.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class ZhiBoClassItemFragment extends BaseMvpFragment<ZhiBoClassPresenter>
        implements ZhiBoClassContract.Presenter {
    @BindView(R.id.ZhiBoRecycler)
    RecyclerView ZhiBoRecycler;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.smartRefrsh)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Same list object the adapter holds, so onDataLoaded mutates it in place and then notifies
     * the adapter instead of replacing it.
     */
    private List<ZhiBoClassBean> beans;
    private ZhiBoClassItemAdapter adapter;

    /**
     * Picks the player by typeLiveId: exactly "4" opens ZYCCLiveLoginActivity with a Bundle, and
     * anything else opens ZYSeedingActivity with plain extras. A null id also takes the second
     * path, because TextUtils.equals returns false. Both paths carry the bean's code, title and
     * table id, but under different keys ("psw" versus "Code").
     */
    private void openLiveRoom(List<ZhiBoClassBean> beans, int position) {
        ZhiBoClassBean bean = beans.get(position);
        if (TextUtils.equals(bean.getTypeLiveId(), "4")) {//CC
            Intent intent = new Intent(getActivity(), ZYCCLiveLoginActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("psw", bean.getCode());
            String userName = bean.getUserName();
            // A null or empty name on the bean falls back to the user name stored in AppPrefs, so
            // "" is replaced rather than sent.
            if (TextUtils.isEmpty(userName)) {
                userName = AppPrefs.getUserName();
            }
            bundle.putString("UserName", userName);
            bundle.putString("ZhiBoUrl", bean.getZhiBoUrl());
            bundle.putString("TableId", bean.getZhiBoTableId());
            bundle.putString("title", bean.getLiveClaaName());
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), ZYSeedingActivity.class);
            intent.putExtra("Code", bean.getCode());
            intent.putExtra("Domain", bean.getDomain());
            intent.putExtra("Num", bean.getNum());
            intent.putExtra("ServiceType", bean.getServiceType());
            String userName = bean.getUserName();
            if (TextUtils.isEmpty(userName)) {
                userName = AppPrefs.getUserName();
            }
            intent.putExtra("UserName", userName);
            intent.putExtra("title", bean.getLiveClaaName());
            intent.putExtra("TableId", bean.getZhiBoTableId());
            startActivity(intent);
        }
    }

    @Override
    public void onDataLoaded(Object data) {
        if (data instanceof EmptyListBean) {
            multipleStatusView.showEmpty();
        } else if (data instanceof ZhiBoYuYueBean) {//预约/取消
            if (((ZhiBoYuYueBean) data).getTag() == 0) {//预约
                ConfirmDialog dialog = new ConfirmDialog(getActivity());
                dialog.setMessage("预约成功，请确认已打开消息通知，我们将在直播前通知您")
                        .setPositiveButton("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }).setPositiveTextColor(getResources().getColor(R.color.baseColor)).show();
            } else {
                ToastUtils.showShort("预约取消成功");
            }
            // Runs after both booking and cancelling, so the list shows the new reservation state.
            presenter.loadExam(AppPrefs.getCurrentExamId());
        } else if (data instanceof LiNianZhenTiStarBean) {//解锁
            LiNianZhenTiStarBean bean = (LiNianZhenTiStarBean) data;
            // Only result 1 reloads the list; result 0 and any value other than 1 or 2 show the
            // same failure toast.
            if (bean.getResult() == 0) {//失败
                ToastUtils.showShort("解锁失败");
            } else if (bean.getResult() == 1) {//成功
                presenter.loadExam(AppPrefs.getCurrentExamId());
                ToastUtils.showShort("解锁成功");
            } else if (bean.getResult() == 2) {//星星不足
                ToastUtils.showShort("星星不足");
            } else {
                ToastUtils.showShort("解锁失败");
            }
        } else {
            List<ZhiBoClassBean> beansList = (List<ZhiBoClassBean>) data;
            // A null or empty list only switches to the empty view; the previous items stay in
            // beans and in the adapter.
            if (beansList == null || beansList.size() == 0) {
                multipleStatusView.showEmpty();
            } else {
                beans.clear();
                beans.addAll(beansList);
                adapter.notifyDataSetChanged();
                multipleStatusView.showContent();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zhibo_class_item_layout;
    }

    @Override
    protected void initData() {
        smartRefreshLayout.setEnableOverScrollBounce(false);
        smartRefreshLayout.setEnableOverScrollDrag(false);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableAutoLoadMore(false);
        // Created before loadExam and before the adapter, which wraps this same instance.
        beans = new ArrayList<>();
        presenter.loadExam(AppPrefs.getCurrentExamId());
        adapter = new ZhiBoClassItemAdapter(getActivity(), beans);
        ZhiBoRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        ZhiBoRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new ZhiBoClassItemAdapter.ZhiBoItemClickListener() {
            @Override
            public void onItemClick(int position, String text) {
                // The lock check comes before the time status, so a locked class never reaches
                // reservation or the live room.
                if (beans.get(position).getIsUnlock() == 1) {//未解锁
                    ConfirmDialog dialog = new ConfirmDialog(getActivity());
                    dialog.setMessage("是否花费48颗星星解锁该直播?").setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirming sends the class's table id to reserveLive, which passes
                            // it on to the consumeStar request.
                            presenter.reserveLive(String.valueOf(beans.get(position).getZhiBoTableId()));
                        }
                    }).setNegativeTextColor(getResources().getColor(R.color.tv_grey_76))
                            .setPositiveTextColor(getResources().getColor(R.color.baseColor)).show();
                } else {
                    // CommonUtils.getTimeStatus reduces the start and end times to a status code.
                    // Only 0 and 1 are handled, so any other value makes the tap do nothing.
                    int timeStauts = CommonUtils.getTimeStatus(beans.get(position).getStartTime(), beans.get(position).getEndTime());
                    switch (timeStauts) {
                        case 0:
                            //未开始
                            if (TextUtils.equals(text, "立即预约 >")) {//预约
                                presenter.submitReservation(0, beans.get(position).getZhiBoTableId(), "0");
                            } else {//取消预约
                                presenter.submitReservation(1, beans.get(position).getZhiBoTableId(), "1");
                            }
                            break;
                        case 1:
                            //进入直播间
                            openLiveRoom(beans, position);
                            break;
                    }
                }
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator is closed right after the request is sent, not when the
                // data arrives.
                presenter.loadExam(AppPrefs.getCurrentExamId());
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected ZhiBoClassPresenter createPresenter() {
        return new ZhiBoClassPresenter();
    }

}
