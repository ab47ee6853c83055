/*
 * Shows one leaderboard tab: a podium for the top three entries, a scrolling list for the rest,
 * and the user's own row with counts ending in "道". initData sets up the RecyclerView with an
 * adapter backed by rankList and asks the presenter to load with argument 1. The result arrives in
 * onDataLoaded. That method fills the user's row from getMy and splits getAll into podium slots
 * for indices 0 to 2 and list entries from index 3. rankList is shared with the adapter, so
 * entries added to it appear after notifyDataSetChanged.
 */
package com.zalronix.physician.shilian.leaderboard;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zalronix.physician.R;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.bean.HonorRankBean;
import com.zalronix.physician.mvp.BaseMvpFragment;
import com.zalronix.physician.shilian.ShiLianContract;
import com.zalronix.physician.shilian.PracticePresenter;
import com.zalronix.physician.utils.DensityUtils;
import com.zalronix.physician.utils.ZiKuTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 荣耀排行榜  刷题排行榜
 */
public class LeaderBoardFrg1 extends BaseMvpFragment<PracticePresenter> implements ShiLianContract.View2 {

    @BindView(R.id.iv2)
    CircleImageView iv2;
    @BindView(R.id.llRank2)
    LinearLayout llRank2;
    @BindView(R.id.iv1)
    CircleImageView iv1;
    @BindView(R.id.llRank1)
    LinearLayout llRank1;
    @BindView(R.id.iv3)
    CircleImageView iv3;
    @BindView(R.id.llRank3)
    LinearLayout llRank3;
    @BindView(R.id.rlThree)
    LinearLayout rlThree;
    @BindView(R.id.tvRank2)
    TextView tvRank2;
    @BindView(R.id.tvSubjectCount2)
    TextView tvSubjectCount2;
    @BindView(R.id.tvRank1)
    TextView tvRank1;
    @BindView(R.id.tvSubjectCount1)
    TextView tvSubjectCount1;
    @BindView(R.id.tvRank3)
    TextView tvRank3;
    @BindView(R.id.tvSubjectCount3)
    TextView tvSubjectCount3;
    @BindView(R.id.llRank)
    LinearLayout llRank;
    @BindView(R.id.head)
    RelativeLayout head;
    @BindView(R.id.rvAllRank)
    RecyclerView rvAllRank;
    @BindView(R.id.tv_rank)
    ZiKuTextView tvRank;
    @BindView(R.id.ig_photo)
    CircleImageView igPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.rlMyRank)
    RelativeLayout rlMyRank;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    private int rankType;
    private FrgAdapter1 adapter;
    /**
     * Created in initData and handed to FrgAdapter1, which reads this same instance; only entries
     * after the top three go in here.
     */
    private List<HonorRankBean.AllBean> rankList;

    @Override
    protected int getLayoutId() {
        return R.layout.shilian_leader_rank1;
    }

    @Override
    protected PracticePresenter createPresenter() {
        return new PracticePresenter();
    }

    @Override
    protected void initData() {
        rankList = new ArrayList<>();
        // Vertical and not reversed, so the list runs top to bottom in the order received.
        LinearLayoutManager llmanager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvAllRank.setLayoutManager(llmanager);
        adapter = new FrgAdapter1(getActivity(), rankList);
        rvAllRank.setAdapter(adapter);
        // Sent only after the list and adapter exist, so onDataLoaded always has both to fill.
        presenter.loadGrade(1);
    }

    @Override
    public void onDataLoaded(Object data) {
        // Any other result type is ignored.
        if (data instanceof HonorRankBean) {
            HonorRankBean honorRankBean = (HonorRankBean) data;
            // The response must carry a my entry, since it is used without a null check.
            HonorRankBean.MyBean my = honorRankBean.getMy();
            tvRank.setText(my.getRank() + "");
            tvName.setText(my.getNickName());
            // If data has a fraction, the int cast truncates it, e.g. 12.7 shows as "12道".
            tvScore.setText((int) my.getData() + "道");
            if (!TextUtils.isEmpty(my.getImageUrl())) {
                RequestBuilder<Drawable> requestBuilder = Glide.with(getActivity()).load
                        (DensityUtils.getFullImageUrl(my.getImageUrl()))
                        .error(R.mipmap.pk_record_touxiang);
                requestBuilder.into(igPhoto);
            } else {
                // Without an image path in the response, the head URL stored in AppPrefs is loaded
                // instead; both branches fall back to the default avatar on error.
                RequestBuilder<Drawable> requestBuilder1 = Glide.with(getActivity()).load
                        (DensityUtils.getFullImageUrl(AppPrefs.getHeadUrl()))
                        .error(R.mipmap.pk_record_touxiang);
                requestBuilder1.into(igPhoto);
            }
            List<HonorRankBean.AllBean> all = honorRankBean.getAll();
            // The user's row is already filled at this point; an absent or empty list only skips
            // the podium and the list.
            if (all == null || all.size() == 0) {
                return;
            }
            if (all.size() > 0) {
                // Entry 0 fills the first podium slot: avatar iv1, name in tvRank1 and count in
                // tvSubjectCount1.
                HonorRankBean.AllBean allBean = all.get(0);
                // No placeholder is set for an empty path, so the slot keeps the image its layout
                // gives it.
                if (!TextUtils.isEmpty(allBean.getImageUrl())) {
                    RequestBuilder<Drawable> requestBuilder = Glide.with(getActivity()).load
                            (DensityUtils.getFullImageUrl(allBean.getImageUrl()))
                            .error(R.mipmap.pk_record_touxiang);
                    requestBuilder.into(iv1);
                }
                tvRank1.setText(allBean.getNickName());
                tvSubjectCount1.setText(allBean.getData() + "道");
            }
            // Each slot is filled only if that many entries exist; with two entries the third slot
            // keeps its layout content.
            if (all.size() > 1) {
                HonorRankBean.AllBean allBean = all.get(1);
                if (!TextUtils.isEmpty(allBean.getImageUrl())) {
                    RequestBuilder<Drawable> requestBuilder = Glide.with(getActivity()).load
                            (DensityUtils.getFullImageUrl(allBean.getImageUrl()))
                            .error(R.mipmap.pk_record_touxiang);
                    requestBuilder.into(iv2);
                }
                tvRank2.setText(allBean.getNickName());
                tvSubjectCount2.setText(allBean.getData() + "道");
            }
            if (all.size() > 2) {
                HonorRankBean.AllBean allBean = all.get(2);
                if (!TextUtils.isEmpty(allBean.getImageUrl())) {
                    RequestBuilder<Drawable> requestBuilder = Glide.with(getActivity()).load
                            (DensityUtils.getFullImageUrl(allBean.getImageUrl()))
                            .error(R.mipmap.pk_record_touxiang);
                    requestBuilder.into(iv3);
                }
                tvRank3.setText(allBean.getNickName());
                tvSubjectCount3.setText(allBean.getData() + "道");
            }
            // Entries from index 3 on go to the list. For example, with 5 entries, indices 3 and 4
            // are appended and ll_title is shown. With 3 or fewer entries, the list and title are
            // left as they were.
            if (all.size() > 3) {
                llTitle.setVisibility(View.VISIBLE);
                for (int i = 3; i < all.size(); i++) {
                    rankList.add(all.get(i));
                }
                // Needed because rankList was changed directly and not through the adapter.
                adapter.notifyDataSetChanged();
            }
        }
    }

}
