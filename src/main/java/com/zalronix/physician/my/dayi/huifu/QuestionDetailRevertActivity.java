/*
 * Shows the replies to one question in a pull-to-refresh list. initData reads the "isMine" flag
 * and the "QId" id from the launching intent, sets up the list, and then calls onRefresh.
 * onRefresh asks the presenter for the own-question detail with tag 1, or for the other-user
 * detail with tag 2. The presenter returns its result through onDataLoaded, which stops the
 * refresh animation and replaces the adapter rows with the reply list. Tapping the
 * tv_item_online_asked child of a row opens ZhuiWenActivity for the question, and its result can
 * trigger the same reload.
 */
package com.zalronix.physician.my.dayi.huifu;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.common.utils.StatusBarUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalronix.physician.R;
import com.zalronix.physician.bean.OnlineQuestionDetailInfo;
import com.zalronix.physician.bean.OnlineSupportQuestionInfo;
import com.zalronix.physician.mvp.BaseMvpActivity;
import com.zalronix.physician.my.dayi.OnlineSupportAdapter;
import com.zalronix.physician.my.dayi.zhuiwen.ZhuiWenActivity;
import com.zalronix.physician.utils.NetworkUtils;

import java.util.List;

public class QuestionDetailRevertActivity extends BaseMvpActivity<QuestionDetailRevertPresenter> implements QuestionDetailRevertContract.RevertViewContract, OnRefreshLoadMoreListener {

    @BindView(R.id.rlv_public)
    RecyclerView rlvPublic;
    @BindView(R.id.srl_public)
    SmartRefreshLayout smartRefreshLayout;
    OnlineSupportAdapter adapter;
    private RelativeLayout rootLayout;
    /**
     * Set only in onDataLoaded, so it is null until the first detail arrives; the click handler
     * reads its first entry.
     */
    private List<OnlineSupportQuestionInfo> replyList;//问答列表
    /**
     * Starts as true, which is kept when the intent carries no "isMine" extra; it picks the
     * presenter call in onRefresh and is passed to the adapter.
     */
    private boolean isMine = true;
    /**
     * Is 0 when the intent has no "QId" extra; onRefresh sends it to the presenter as a decimal
     * string.
     */
    private int questionId;

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {

        setTitle("问题详情");
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));

        smartRefreshLayout.setEnableHeaderTranslationContent(true);
        smartRefreshLayout.setEnableFooterTranslationContent(true);
        // Loading more is switched off, which matches the empty onLoadMore; only a pull-down
        // reaches onRefresh.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableOverScrollBounce(true);
        smartRefreshLayout.setEnableOverScrollDrag(true);
        smartRefreshLayout.setOnRefreshListener(this);
        // The combined listener also covers refresh, so both registrations route a pull-down to
        // this activity's onRefresh.
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        smartRefreshLayout.setEnableAutoLoadMore(false);

        // The current field value is the default, so a missing extra keeps true.
        isMine = getIntent().getBooleanExtra("isMine", isMine);
        questionId = getIntent().getIntExtra("QId", 0);

        // Starts with no data; rows arrive only through setNewData in onDataLoaded.
        adapter = new OnlineSupportAdapter(null, true, isMine);
        rlvPublic.setLayoutManager(new LinearLayoutManager(this));
        rlvPublic.setItemAnimator(new DefaultItemAnimator());
        rlvPublic.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_item_online_asked) {
                    Intent intent = new Intent(context, ZhuiWenActivity.class);
                    // The id comes from the first entry of replyList, not from the questionId
                    // field, whichever row was tapped.
                    intent.putExtra("QId", replyList.get(0).getQuestionId());
                    // Request code 1; a posted follow-up (result 2) reloads the replies in
                    // onActivityResult below.
                    startActivityForResult(intent, 1);

                }
            }
        });
        // With no connection no request is sent. The adapter is already attached, so a pull to
        // refresh once online fills it.
        if (NetworkUtils.isNetworkAvailable(this)) {
            //有网
        } else {
            Toast.makeText(this, R.string.play_no_connect, Toast.LENGTH_SHORT).show();
            return;
        }
        // The first load takes the same path as a pull-down; onRefresh ignores its argument, so
        // the layout is passed only to fit the listener signature.
        onRefresh(smartRefreshLayout);
    }

    /**
     * 绑定presenter
     *
     * @return 返回创建的presenter
     */
    @Override
    protected QuestionDetailRevertPresenter createPresenter() {
        return new QuestionDetailRevertPresenter();
    }

    /**
     * 返回视图contentView的id
     *
     * @return contentView
     */
    @Override
    protected int getLayoutId() {
        return R.layout.public_recycler_view_refresh;
    }

    /**
     * 当数据加载完毕，此方法被回调
     *
     * @param data 加载的数据
     */
    @Override
    public void onDataLoaded(Object data) {
        //结束刷新
        if (smartRefreshLayout != null) {
            // Both indicators stop before the data is checked, so the spinner also ends for
            // results that are then ignored.
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
        // Any other object, such as the EmptyListBean the presenter sends for a null or empty
        // payload, becomes null here and leaves the list as it was.
        OnlineQuestionDetailInfo detailInfo = data instanceof OnlineQuestionDetailInfo ? (OnlineQuestionDetailInfo) data : null;
        if (detailInfo != null) {
            // The tag is the one onRefresh passed to the presenter: 1 for an own question, 2 for
            // another user's. Both show the replies the same way, and any other tag is ignored.
            switch (detailInfo.getTag()) {
                case 1://我的提问详情
                case 2://他人提问详情
                    replyList = detailInfo.getReplyList();
                    adapter.setNewData(replyList);
                    break;
            }
        }
    }

    /**
     * Left empty because load more is disabled in initData.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // For example, with isMine false and questionId 57, this sends loadGroupQuestionDetail(2,
        // "57").
        if (isMine) {
            presenter.loadMyQuestionDetail(1, String.valueOf(questionId));
        } else {
            presenter.loadGroupQuestionDetail(2, String.valueOf(questionId));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this pair reloads; any other result, including a cancelled one, leaves the list
        // unchanged.
        if (requestCode == 1 && resultCode == 2) {
            onRefresh(smartRefreshLayout);
        }
    }

}
