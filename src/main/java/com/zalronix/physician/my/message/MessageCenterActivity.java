/*
 * A paged message list for one msgType, with pull-to-refresh and load-more. initData reads title
 * and msgType from the "yishi_bundle" extra and requests page 1. onDataLoaded then appends the
 * result when isLoadingMore is set and replaces the list otherwise. Tapping an item calls
 * loadMessageList with its relation id and opens MessageDetailsActivity, and the reload on return
 * comes from needRefresh in onResume. The "全部已读" bar button sets markingAllRead, so the next list
 * result clears old rows first. dataList is the same object the adapter reads, so every change is
 * followed by notifyDataSetChanged.
 */
package com.zalronix.physician.my.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.common.utils.StatusBarUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalronix.physician.R;
import com.zalronix.physician.bean.EmptyBean;
import com.zalronix.physician.bean.InsertMessAgeBean;
import com.zalronix.physician.bean.MessageListBean;
import com.zalronix.physician.customview.MultipleStatusView;
import com.zalronix.physician.mvp.BaseMvpActivity;
import com.zalronix.physician.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
public class MessageCenterActivity extends BaseMvpActivity<MessagePresenter> implements MessageContract.View2 {

    @BindView(R.id.activity_message_center_rv)
    RecyclerView activityMessageCenterRv;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * This default is kept only when the bundle extra is absent. Otherwise the bundle value
     * replaces it, even if that value is null.
     */
    private String title = "消息";
    private MessageCenterAdapter adapter;
    private TextView rightTextView;

    //控制刷新
    private int pageNum = 1;
    /**
     * Set by an item tap and consumed once in onResume, so coming back from the detail page
     * reloads page 1.
     */
    private boolean needRefresh = false;
    /**
     * Tells onDataLoaded whether to append the next result or replace the list with it.
     */
    private boolean isLoadingMore;
    //数据

    private List<MessageListBean.ZiXunListBean> dataList;
    @BindView(R.id.select_all)
    TextView selectAll;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.tv_select_num)
    TextView tvSelectNum;
    @BindView(R.id.btn_delete)
    RelativeLayout btnDelete;
    @BindView(R.id.ll_mycollection_bottom_dialog)
    LinearLayout llMycollectionBottomDialog;

    private int clickedPosition;
    /**
     * Stays 0 when the screen is opened without the bundle, and that 0 is then sent with every
     * request.
     */
    private int msgType;

    @Override
    protected int getLayoutId() {
        return R.layout.my_messge_center_act;
    }

    @Override
    public void dismissProgress() {
        super.dismissProgress();
        // Ends the load-more footer whenever a request finishes, including one that brings no
        // list.
        mRefreshLayout.finishLoadMore();
    }

    @Override
    protected void initData() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        // Created before the adapter and never reassigned, because the adapter keeps this exact
        // list.
        dataList = new ArrayList<>();
        Bundle yishi_bundle = getIntent().getBundleExtra("yishi_bundle");
        if (null != yishi_bundle) {
            title = yishi_bundle.getString("title");
            msgType = yishi_bundle.getInt("msgType");
        }
        setTitle(title);
        // Result 100 is the code MessageActivity waits for before it refreshes its badges.
        setResult(100);

        View mTitleRlyt = findViewById(R.id.title_bar);
        rightTextView = mTitleRlyt.findViewById(R.id.bar_right_tv);
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText("全部已读");
        presenter.loadMessagePage(msgType, pageNum);
        adapter = new MessageCenterAdapter(context, dataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        activityMessageCenterRv.setLayoutManager(layoutManager);
        activityMessageCenterRv.setAdapter(adapter);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to page 1 and ends the refresh animation at once, without waiting for the
                // response. setNoMoreData(false) re-enables the load-more footer if an earlier
                // short page had disabled it.
                pageNum = 1;
                presenter.loadMessagePage(msgType, pageNum);
                refreshLayout.finishRefresh();
                mRefreshLayout.setNoMoreData(false);
                isLoadingMore = false;
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number rises before the request. For example, after page 1 a swipe up
                // asks for page 2, and the result is appended because isLoadingMore is true.
                pageNum++;
                isLoadingMore = true;
                presenter.loadMessagePage(msgType, pageNum);
            }
        });

        if (adapter != null) {
            adapter.setOnItemClickListener(new MessageCenterAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) { //点击事件
                    clickedPosition = position;
                    Intent intent;
                    needRefresh = true;
                    // Sends the tapped item's relation id with flag 0, the same call the bar
                    // button makes with 0 and 1.
                    presenter.loadMessageList(dataList.get(position).getRelationId(),0,msgType);
                    intent = new Intent(MessageCenterActivity.this, MessageDetailsActivity.class);
                    // The relation id is sent as text because MessageDetailsActivity reads it with
                    // getStringExtra.
                    intent.putExtra("RelationId", Integer.toString(dataList.get(clickedPosition).getRelationId()));
                    intent.putExtra("Title", dataList.get(clickedPosition).getBiaoTi());
                    intent.putExtra("Url", dataList.get(clickedPosition).getXiangQingLianJie());
                    intent.putExtra("FenXiang", dataList.get(clickedPosition).getZhuanZaiLianJie());

                    // The reload after returning does not rely on this request code. needRefresh,
                    // checked in onResume, triggers it.
                    startActivityForResult(intent, 1112);
                }

                @Override
                public void onSelectionChanged(int position, List<MessageListBean.ZiXunListBean> selectedNoteIds) {

                }
            });
        }
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the flag is set here. The list is cleared later, when the next
                // MessageListBean arrives.
                presenter.loadMessageList(0,1,msgType);
                markingAllRead = true;
            }
        });

    }


    /**
     * When true, the next list result first empties dataList, so rows marked before the bar button
     * was pressed do not stay on screen.
     */
    private boolean markingAllRead = false;
    @Override
    public void onDataLoaded(Object data) {
        if (data instanceof MessageListBean) {//获取消息列表数据
            MessageListBean messageListBean = (MessageListBean) data;
            // The clear runs before the append or replace branch. On the append path the list
            // therefore ends up holding only the new page.
            if(markingAllRead){
                dataList.clear();
                markingAllRead = false;
            }
            if (isLoadingMore) {
                isLoadingMore = false;
                if (CommonUtils.isCollectionNotEmpty(messageListBean.getZiXunList())) {
                    multipleStatusView.showContent();
                    dataList.addAll(messageListBean.getZiXunList());
                    adapter.notifyDataSetChanged();
                    // Pages are assumed to hold 10 items. For example, if page 3 returns 7, they
                    // are appended and the footer shows no more data.
                    if (messageListBean.getZiXunList().size() < 10) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                if (CommonUtils.isCollectionNotEmpty(messageListBean.getZiXunList())) {
                    multipleStatusView.showContent();
                    dataList.clear();
                    dataList.addAll(messageListBean.getZiXunList());
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty page 1 shows the empty state but leaves the earlier rows in
                    // dataList.
                    multipleStatusView.showEmpty();
                }
            }

        } else if (data instanceof EmptyBean) {//暂无数据
            multipleStatusView.showEmpty();
        } else if (data instanceof InsertMessAgeBean) {
            // After an InsertMessAgeBean result, the list restarts from page 1 with the footer
            // re-enabled.
            pageNum = 1;
            mRefreshLayout.setNoMoreData(false);
            presenter.loadMessagePage(msgType, pageNum);
        }
    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so later resumes without a new tap do not fetch
        // again.
        if (needRefresh) {
            needRefresh = false;
            pageNum = 1;
            mRefreshLayout.setNoMoreData(false);

            presenter.loadMessagePage(msgType, pageNum);
        }
    }


}
