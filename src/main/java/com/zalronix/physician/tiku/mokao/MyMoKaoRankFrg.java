/*
 * Shows one user's ranking for a paper: a top entry, an optional current-user entry and a list of
 * other entries, all filled from one MockTestMyAllRankBean. initData reads paperId from the
 * arguments, asks the presenter for the paper analysis and sets up the list. The presenter answers
 * through onDataLoaded, which ignores any other reply type. The rows live in otherList, which the
 * adapter shares, so updates refill that list and notify the adapter.
 */
package com.zalronix.physician.tiku.mokao;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zalronix.physician.R;
import com.zalronix.physician.bean.MockTestMyAllRankBean;
import com.zalronix.physician.customview.MultipleStatusView;
import com.zalronix.physician.mvp.BaseMvpFragment;
import com.zalronix.physician.tiku.TiKuContract;
import com.zalronix.physician.tiku.TiKuPresenter;
import com.zalronix.physician.utils.DensityUtils;
import com.zalronix.physician.utils.ZiKuTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MyMoKaoRankFrg extends BaseMvpFragment<TiKuPresenter> implements TiKuContract.View2 {
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_my_rank)
    ZiKuTextView tvMyRank;
    @BindView(R.id.ig_my_photo)
    CircleImageView igMyPhoto;
    @BindView(R.id.tv_my_name)
    TextView tvMyName;
    @BindView(R.id.tv_my_score)
    TextView tvMyScore;
    @BindView(R.id.tv_this_time)
    TextView tvThisTime;
    @BindView(R.id.tv_this_rank)
    ZiKuTextView tvThisRank;
    @BindView(R.id.ig_this_photo)
    CircleImageView igThisPhoto;
    @BindView(R.id.tv_this_name)
    TextView tvThisName;
    @BindView(R.id.tv_this_score)
    TextView tvThisScore;
    @BindView(R.id.body)
    RecyclerView body;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.ll_current)
    LinearLayout llCurrent;
    private List<MockTestMyAllRankBean.OtherBean> otherList;
    private MoKaoMyRankAdapter adapter;
    /**
     * Paper whose ranking is shown. It comes from the "paperId" argument, which the system keeps
     * when it recreates the fragment.
     */
    private int paperId;

    /**
     * Lets the system recreate the fragment; paperId then comes from the arguments it keeps.
     */
    public MyMoKaoRankFrg() {
    }

    /**
     * Puts the id into a fresh arguments Bundle, which initData reads back.
     */
    public MyMoKaoRankFrg(int paperId) {
        Bundle args = new Bundle();
        args.putInt("paperId", paperId);
        setArguments(args);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.tiku_mokao_myrank;
    }

    @Override
    protected void initData() {
        // getArguments is null when the no-argument constructor was used without arguments, and
        // this line then throws NullPointerException.
        paperId = getArguments().getInt("paperId");
        // onDataLoaded uses otherList and adapter, which are created below, so the reply must
        // arrive after initData returns.
        presenter.loadPaperAnalysis(paperId);

        otherList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        body.setLayoutManager(layoutManager);
        adapter = new MoKaoMyRankAdapter(getActivity(), otherList);
        body.setAdapter(adapter);
    }

    @Override
    protected TiKuPresenter createPresenter() {
        return new TiKuPresenter();
    }

    @Override
    public void onDataLoaded(Object data) {
        if (data instanceof MockTestMyAllRankBean) {
            MockTestMyAllRankBean rankBean = (MockTestMyAllRankBean) data;
            MockTestMyAllRankBean.TopBean topBean = rankBean.getTop();
            // A missing top entry leaves these views as the layout defines them.
            if (topBean != null) {
                tvMyRank.setText(topBean.getRank() + "");
                // With an empty URL no load is started, so the view keeps whatever image it
                // already shows.
                if (!TextUtils.isEmpty(topBean.getImageUrl())) {
                    Glide.with(getActivity())
                            .load(DensityUtils.getFullImageUrl(topBean.getImageUrl()))
                            .error(R.mipmap.class_main_tou_xiang1)
                            .into(igMyPhoto);
                }
                tvMyName.setText(topBean.getNickName());
                tvMyScore.setText(topBean.getExamScore() + "分");
                tvTime.setText(topBean.getExamTime());
            }
            MockTestMyAllRankBean.CurrentBean currentBean = rankBean.getCurrent();
            if (currentBean != null) {//当前登录人的数据
                // Visibility is set for every reply, so a later reply without a current entry
                // hides this block again.
                llCurrent.setVisibility(View.VISIBLE);
                tvThisRank.setText(currentBean.getRank() + "");
                if (!TextUtils.isEmpty(currentBean.getImageUrl())) {
                    Glide.with(getActivity())
                            .load(DensityUtils.getFullImageUrl(currentBean.getImageUrl()))
                            .error(R.mipmap.class_main_tou_xiang1)
                            .into(igThisPhoto);
                }
                tvThisName.setText(currentBean.getNickName());
                tvThisScore.setText(currentBean.getExamScore() + "分");
                tvThisTime.setText(currentBean.getExamTime());
            } else {
                llCurrent.setVisibility(View.GONE);
            }
            List<MockTestMyAllRankBean.OtherBean> newOtherList = rankBean.getOther();
            // A null or empty list changes nothing: the previous rows stay and the status view is
            // not switched. For example, a reply with 0 other entries after one with 3 still shows
            // those 3.
            if (newOtherList != null && newOtherList.size() > 0) {
                otherList.clear();
                otherList.addAll(newOtherList);
                adapter.notifyDataSetChanged();
                multipleStatusView.showContent();
            }
        }
    }
}
