/*
 * Shows the ranking for one paper: a podium for the first three entries, a list for the rest, and
 * a row for the user's own rank. initData reads paperId, starts two presenter requests keyed by
 * it, and creates rankList along with the adapter that shares it. onDataLoaded branches on the
 * runtime type of each result. EmptyBean hides the own-rank row, MockTestMyRankBean fills it, and
 * EmptyListBean changes nothing. Any other object is treated as the full ranking list.
 */
package com.zalronix.physician.tiku.mokao;

import android.os.Bundle;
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
import com.zalronix.physician.bean.EmptyBean;
import com.zalronix.physician.bean.EmptyListBean;
import com.zalronix.physician.bean.MoKaoAllRankBean;
import com.zalronix.physician.bean.MockTestMyRankBean;
import com.zalronix.physician.mvp.BaseMvpFragment;
import com.zalronix.physician.tiku.TiKuContract;
import com.zalronix.physician.tiku.TiKuPresenter;
import com.zalronix.physician.utils.DensityUtils;
import com.zalronix.physician.utils.ZiKuTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Ranking screen for one paper. The top three go in the header, later entries in rvAllRank, and
 * the user's own rank in rlMyRank.
 */
public class AllMoKaoRankFrg extends BaseMvpFragment<TiKuPresenter> implements TiKuContract.View2 {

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
  private int paperId;
    /**
     * Holds only the entries from fourth place on. It is the same list the adapter shows, so it is
     * filled in place.
     */
    private List<MoKaoAllRankBean> rankList;
    private AllMoKaoRankAdapter adapter;


    /**
     * paperId goes into the "paperId" argument, which the system keeps when it recreates the
     * fragment; initData reads it from there and passes it to both presenter requests.
     */
    public AllMoKaoRankFrg() {
    }

    public AllMoKaoRankFrg(int paperId) {
        Bundle args = new Bundle();
        args.putInt("paperId", paperId);
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
      return R.layout.tiku_mokao_allrank;
    }
    @Override
    public void onDataLoaded(Object object) {
      if (object instanceof EmptyBean) {
          rlMyRank.setVisibility(View.GONE);
      } else if (object instanceof MockTestMyRankBean) {
          rlMyRank.setVisibility(View.VISIBLE);
          MockTestMyRankBean myRankBean = (MockTestMyRankBean) object;
          tvRank.setText(myRankBean.getRank() + "");
          tvName.setText(myRankBean.getNickName());
          tvScore.setText(myRankBean.getExamScore() + "分");
          // Without an image path, the own-rank avatar keeps whatever the layout already set.
          if (!TextUtils.isEmpty(myRankBean.getImageUrl())) {
              Glide.with(getActivity())
                      .load(DensityUtils.getFullImageUrl(myRankBean.getImageUrl()))
                      .error(R.mipmap.class_main_tou_xiang1)
                      .into(igPhoto);
          }
      } else if (object instanceof EmptyListBean) {
          //空列表不做处理
      } else {
        // This is an unchecked cast. Entries are used in the order received, so index 0 fills the
        // first podium slot, index 1 the second and index 2 the third.
        List<MoKaoAllRankBean> data = (List<MoKaoAllRankBean>) object;
          // Each slot is guarded by size. A list of two fills slots 1 and 2 and leaves slot 3 as
          // the layout defines it. tvRankN receives the nickname and tvSubjectCountN the score
          // text.
          if(data.size()>0){
              MoKaoAllRankBean rankBean0 = data.get(0);
              if (!TextUtils.isEmpty(rankBean0.getImageUrl())) {
                  Glide.with(getActivity())
                          .load(DensityUtils.getFullImageUrl(rankBean0.getImageUrl()))
                          .error(R.mipmap.class_main_tou_xiang1)
                          .into(iv1);
              }
              tvRank1.setText(rankBean0.getNickName());
              tvSubjectCount1.setText("得分： " + rankBean0.getExamScore() + "分");
          }
        if(data.size()>1){
            MoKaoAllRankBean rankBean1 = data.get(1);
            if (!TextUtils.isEmpty(rankBean1.getImageUrl())) {
                Glide.with(getActivity())
                        .load(DensityUtils.getFullImageUrl(rankBean1.getImageUrl()))
                        .error(R.mipmap.class_main_tou_xiang1)
                        .into(iv2);
            }
            tvRank2.setText(rankBean1.getNickName());
            tvSubjectCount2.setText("得分： " + rankBean1.getExamScore() + "分");
        }
        if(data.size()>2){
            MoKaoAllRankBean rankBean2 = data.get(2);
            if (!TextUtils.isEmpty(rankBean2.getImageUrl())) {
                Glide.with(getActivity())
                        .load(DensityUtils.getFullImageUrl(rankBean2.getImageUrl()))
                        .error(R.mipmap.class_main_tou_xiang1)
                        .into(iv3);
            }
            tvRank3.setText(rankBean2.getNickName());
            tvSubjectCount3.setText("得分： " + rankBean2.getExamScore() + "分");
        }
        // Entries past the third are appended to rankList. With 10 entries, indices 3 to 9 add 7
        // rows, and the list title becomes visible.
        if (data.size() > 3) {
          llTitle.setVisibility(View.VISIBLE);
          for (int i = 3; i < data.size(); i++) {
              rankList.add(data.get(i));
          }
          adapter.notifyDataSetChanged();
        }
      }
    }

    @Override
    protected void initData() {
      // Relies on the arguments bundle set by the paperId constructor. A missing key reads as 0.
      paperId = getArguments().getInt("paperId");
      presenter.loadPaperDetail(paperId);
      presenter.loadQuestionPage(paperId, 1);
        rankList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvAllRank.setLayoutManager(manager);
        // The adapter keeps this list, which onDataLoaded appends to before notifying the adapter.
        adapter = new AllMoKaoRankAdapter(getActivity(), rankList);
        rvAllRank.setAdapter(adapter);
    }

    @Override
    protected TiKuPresenter createPresenter() {
      return new TiKuPresenter();
    }
}
