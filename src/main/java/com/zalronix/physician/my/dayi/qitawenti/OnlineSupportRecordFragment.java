/*
 * Lists questions in a pull-to-refresh list with empty and content states: the user's own
 * questions or other users', chosen by the "isMine" argument. initData reads the argument, sets up
 * the refresh layout and adapter, and asks the presenter for the list with tag 0 or 1. When a
 * network is available it also calls onRefresh, which sends the same request. onDataLoaded gets
 * either an EmptyListBean or an OnlineSupportInfo carrying that tag; it switches the status view
 * and gives questionList to the adapter. Tapping a row's child view opens
 * QuestionDetailRevertActivity with the question id, the isMine flag and the list.
 */
package com.zalronix.physician.my.dayi.qitawenti;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalronix.physician.R;
import com.zalronix.physician.bean.EmptyListBean;
import com.zalronix.physician.bean.OnlineSupportInfo;
import com.zalronix.physician.bean.OnlineSupportQuestionInfo;
import com.zalronix.physician.customview.MultipleStatusView;
import com.zalronix.physician.mvp.BaseMvpFragment;
import com.zalronix.physician.my.dayi.OnlineSupportAdapter;
import com.zalronix.physician.my.dayi.huifu.QuestionDetailRevertActivity;
import com.zalronix.physician.utils.NetworkUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OnlineSupportRecordFragment extends BaseMvpFragment<OnlineSupportRecordPresenter>
        implements OnlineSupportRecordContract.ListViewContract, OnRefreshLoadMoreListener {

    @BindView(R.id.rlv_online_support)
    RecyclerView rlvOnlineSupport;
    @BindView(R.id.srl_online_support)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    OnlineSupportAdapter adapter;
    /**
     * The rows last given to the adapter; the click handler indexes it by adapter position.
     */
    List<OnlineSupportQuestionInfo> questionList;

    private SimpleAdapter listAdapter;
    /**
     * The last non-empty result; the click handler reads the nick name and head image from it.
     */
    private OnlineSupportInfo supportInfo;//在线帮扶的数据

    /**
     * When the argument is missing, initData keeps this default of true.
     */
    boolean isMine = true;//区分是我的提问，还是他人提问

    /**
     * initData reads the "isMine" key from these arguments without a null check, so a bundle must
     * be passed.
     */
    public static OnlineSupportRecordFragment newInstance(Bundle args) {
        OnlineSupportRecordFragment fragment = new OnlineSupportRecordFragment();
        fragment.setArguments(args);
        return fragment;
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
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
        // The presenter sends this for a null payload or an empty ArrayList; the adapter rows are
        // not touched in this case.
        if (data instanceof EmptyListBean) {
            multipleStatusView.showEmpty();
        } else {
            // The tag is the one passed to the presenter: 0 from loadMyQuestions and 1 from
            // loadOtherQuestions.
            OnlineSupportInfo info = (OnlineSupportInfo) data;
            switch (info.getTag()) {
                case 0://我的提问
                    supportInfo = info;
                    if (supportInfo == null) {
                        multipleStatusView.showEmpty();

                    } else if (supportInfo.getQuestionList().size() == 0) {
                        multipleStatusView.showEmpty();

                    } else {
                        multipleStatusView.showContent();
                        // The outer result's user group id, nick name and head image are copied
                        // onto each entry in place. The entries are then collected into a new
                        // ArrayList.
                        questionList = new ArrayList<>();
                        for (int i = 0; i < supportInfo.getQuestionList().size(); i++) {
                            OnlineSupportQuestionInfo supportQuestionInfo = supportInfo.getQuestionList().get(i);
                            supportQuestionInfo.setUserGroupId(supportInfo.getUserGroupId());
                            supportQuestionInfo.setUserNickName(supportInfo.getUserNickName());
                            supportQuestionInfo.setUserHeadImage(supportInfo.getUserHeadImage());
                            questionList.add(supportQuestionInfo);
                        }
                    }
                    break;

                case 1://他人提问
                    supportInfo = info;
                    if (supportInfo == null) {
                        multipleStatusView.showEmpty();
                    } else if (supportInfo.getQuestionList().size() == 0) {
                        multipleStatusView.showEmpty();

                    } else {
                        multipleStatusView.showContent();
                        // For other users' questions the server's list is shown as is, with no
                        // author fields copied onto it.
                        questionList = supportInfo.getQuestionList();
                    }
                    break;
            }
            // When the new result has an empty question list, questionList is not reassigned, so
            // the previous rows go back to the adapter while the status view shows empty.
            adapter.setNewData(questionList);

        }

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // For example, isMine false sends loadOtherQuestions(1), and the result comes back with
        // tag 1.
        if (isMine) {
            presenter.loadMyQuestions(0);
        } else {
            presenter.loadOtherQuestions( 1);
        }
    }

    /**
     * 绑定presenter
     *
     * @return 返回创建的presenter
     */
    @Override
    protected OnlineSupportRecordPresenter createPresenter() {
        return new OnlineSupportRecordPresenter();
    }

    /**
     * 返回视图contentView的id
     *
     * @return contentView
     */
    @Override
    protected int getLayoutId() {
        return R.layout.online_fragment_record;
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // The current field value is the default, so a missing key keeps true.
        isMine = getArguments().getBoolean("isMine", isMine);

        // No overscroll and no load more; the combined listener below only leaves a pull-down to
        // trigger onRefresh.
        smartRefreshLayout.setEnableOverScrollBounce(false);
        smartRefreshLayout.setEnableOverScrollDrag(false);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        smartRefreshLayout.setEnableAutoLoadMore(false);

        adapter = new OnlineSupportAdapter(null, false, isMine);
        rlvOnlineSupport.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlvOnlineSupport.setItemAnimator(new DefaultItemAnimator());
        rlvOnlineSupport.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes questionList, which matches the rows only while the adapter
                // still holds the list last set in onDataLoaded.
                OnlineSupportQuestionInfo questionInfo = questionList.get(position);
                Intent intent = new Intent(getActivity(), QuestionDetailRevertActivity.class);

                Bundle bundle = new Bundle();
                bundle.putBoolean("isMine", isMine);
                // The cast succeeds only if the list's runtime class implements Serializable, as
                // the ArrayList built in case 0 does. Of these extras,
                // QuestionDetailRevertActivity reads only "isMine" and "QId".
                bundle.putSerializable("questionBeen", (Serializable) questionList);
                bundle.putInt("QId", questionInfo.getQuestionId());
                bundle.putString("isType", "1");
                bundle.putString("userName", supportInfo.getUserNickName());
                bundle.putString("userImage", supportInfo.getUserHeadImage());
                intent.putExtras(bundle);

                startActivity(intent);
            }
        });


        // This request is sent whether or not a network is available. The check below only decides
        // between repeating it through onRefresh and showing a toast.
        if (isMine) {
            presenter.loadMyQuestions( 0);
        } else {
            presenter.loadOtherQuestions( 1);
        }

        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            //有网
        } else {
            Toast.makeText(getActivity(), R.string.play_no_connect, Toast.LENGTH_SHORT).show();
            return;
        }
        onRefresh(smartRefreshLayout);

    }
}
