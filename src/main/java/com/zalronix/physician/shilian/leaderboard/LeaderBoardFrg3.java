/*
 * Shows a win-rate leaderboard loaded with grade argument 3, following the same flow as
 * LeaderBoardFrg2 but with a different layout and text. initData creates rankList and the
 * FrgAdapter3 before calling presenter.loadGrade(3). onDataLoaded fills the user's row from
 * getMy(), the three podium slots from the first entries of getAll(), and appends the rest to
 * rankList. Grades display as grade name, grade number and 星, and each data value is shown as a
 * percentage, prefixed with 胜率 on the podium.
 */
package com.zalronix.physician.shilian.leaderboard;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zalronix.physician.R;
import com.zalronix.physician.bean.HonorRankBean;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.mvp.BaseMvpFragment;
import com.zalronix.physician.shilian.ShiLianContract;
import com.zalronix.physician.shilian.PracticePresenter;
import com.zalronix.physician.utils.ZiKuTextView;
import com.zalronix.physician.utils.DensityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class LeaderBoardFrg3 extends BaseMvpFragment<PracticePresenter> implements ShiLianContract.View2 {
    /**
     * Views ending in 1, 2 and 3, including tv1 to tv3, make up the podium and take positions 0, 1
     * and 2 of getAll().
     */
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
    /**
     * Lists the entries from the fourth onward through FrgAdapter3.
     */
    @BindView(R.id.rvAllRank)
    RecyclerView rvAllRank;
    /**
     * tvRank, igPhoto, tvName, tvScore and tvLevel show the current user's row from getMy().
     */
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
    private FrgAdapter3 adapter;
    /**
     * This is the list given to the adapter in initData. onDataLoaded appends to it and then
     * notifies the adapter.
     */
    private List<HonorRankBean.AllBean> rankList;//总榜排名
    /**
     * tv1 to tv3 hold each podium entry's percentage line.
     */
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv_level)
    TextView tvLevel;

    @Override
    protected int getLayoutId() {
        // Every @BindView id in this class, including tv1 to tv3 and tv_level, must be present in
        // this layout.
        return R.layout.shilian_rank3;
    }

    @Override
    public void onDataLoaded(Object o) {
        if (o instanceof HonorRankBean) {
            HonorRankBean rankBean = (HonorRankBean) o;
            HonorRankBean.MyBean my = rankBean.getMy();
            // The empty-string concatenation passes text to setText rather than an int, which
            // would be read as a resource id.
            tvRank.setText(my.getRank() + "");
            tvName.setText(my.getNickName());
            tvLevel.setText(my.getGradeName());
            // The user's data value is followed by %; for example, 62 shows as 62%.
            tvScore.setText(my.getData() + "%");
            // This second setText replaces the grade name alone with the name followed by the
            // grade and 星, so grade 3 reads as the name then 3星.
            tvLevel.setText(my.getGradeName() + my.getGrade() + "星");
            // An empty own image URL falls back to the AppPrefs head URL, and pk_record_touxiang
            // is shown if the load fails.
            if (!TextUtils.isEmpty(my.getImageUrl())) {
                Glide.with(getActivity()).load(DensityUtils.getFullImageUrl(my.getImageUrl())).error(R.mipmap.pk_record_touxiang).into(igPhoto);
            } else {
                Glide.with(getActivity()).load(DensityUtils.getFullImageUrl(AppPrefs.getHeadUrl())).error(R.mipmap.pk_record_touxiang).into(igPhoto);
            }
            List<HonorRankBean.AllBean> all = rankBean.getAll();
            // A null or empty list returns after the user's row is set, so the podium and list
            // keep their previous contents.
            if (all == null || all.size() == 0) {
                return;
            }
            if (all.size() > 0) {
                HonorRankBean.AllBean allBean = all.get(0);
                // Podium images have no fallback URL, so an empty one leaves the image view
                // unchanged.
                if (!TextUtils.isEmpty(allBean.getImageUrl())) {
                    Glide.with(getActivity()).load(DensityUtils.getFullImageUrl(allBean.getImageUrl())).error(R.mipmap.pk_record_touxiang).into(iv1);
                }
                tvRank1.setText(allBean.getNickName());
                // Each podium entry gets two lines: the grade text, and 胜率 plus data plus %, as in
                // 胜率62%.
                tvSubjectCount1.setText(allBean.getGradeName() + allBean.getGrade() + "星");
                tv1.setText("胜率" + allBean.getData() + "%");
            }
            if (all.size() > 1) {
                HonorRankBean.AllBean allBean = all.get(1);
                if (!TextUtils.isEmpty(allBean.getImageUrl())) {
                    Glide.with(getActivity()).load(DensityUtils.getFullImageUrl(allBean.getImageUrl())).error(R.mipmap.pk_record_touxiang).into(iv2);
                }
                tvRank2.setText(allBean.getNickName());
                tvSubjectCount2.setText(allBean.getGradeName() + allBean.getGrade() + "星");
                tv2.setText("胜率" + allBean.getData() + "%");
            }
            if (all.size() > 2) {
                HonorRankBean.AllBean allBean = all.get(2);
                if (!TextUtils.isEmpty(allBean.getImageUrl())) {
                    Glide.with(getActivity()).load(DensityUtils.getFullImageUrl(allBean.getImageUrl())).error(R.mipmap.pk_record_touxiang).into(iv3);
                }
                tvRank3.setText(allBean.getNickName());
                tvSubjectCount3.setText(allBean.getGradeName() + allBean.getGrade() + "星");
                tv3.setText("胜率" + allBean.getData() + "%");
            }
            // Entries past the podium are appended: with five entries, indices 3 and 4 become two
            // list rows.
            if (all.size() > 3) {
                llTitle.setVisibility(View.VISIBLE);
                for (int i = 3; i < all.size(); i++) {
                    rankList.add(all.get(i));
                }
                adapter.notifyDataSetChanged();

            }
        }
    }

    @Override
    protected void initData() {
        // rankList and adapter are created before loadGrade because onDataLoaded writes to both.
        rankList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvAllRank.setLayoutManager(linearLayoutManager);
        adapter = new FrgAdapter3(getActivity(), rankList);
        rvAllRank.setAdapter(adapter);
        // 3 selects this board's data; LeaderBoardFrg2 passes 2.
        presenter.loadGrade(3);
    }

    @Override
    protected PracticePresenter createPresenter() {
        // Supplies the PracticePresenter that initData calls loadGrade on.
        return new PracticePresenter();
    }
}
