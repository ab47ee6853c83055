/*
 * Binds ranking entries into RecyclerView rows, each showing a nickname, a rank, a score with a 分
 * suffix, an avatar and a divider. rankList is the same list handed to the base adapter. A caller
 * that changes that list in place and then notifies the adapter therefore sees the change here.
 */
package com.zalronix.physician.tiku.mokao;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalronix.physician.R;
import com.zalronix.physician.bean.MoKaoAllRankBean;
import com.zalronix.physician.utils.ZiKuTextView;
import com.zalronix.physician.utils.weight.BaseRecyclerViewAdapter;
import com.zalronix.physician.utils.DensityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AllMoKaoRankAdapter extends BaseRecyclerViewAdapter<MoKaoAllRankBean, AllMoKaoRankAdapter.Holder> {

    private Context context;
    private List<MoKaoAllRankBean> rankList;
    private OnItemClickListener clickListener;

    public AllMoKaoRankAdapter(Context context,  List<MoKaoAllRankBean> data) {
        super(context, data);
        this.rankList = data;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        super.onBindViewHolder(holder, position);

        MoKaoAllRankBean allRankBean = rankList.get(position);
        holder.nameView.setText(allRankBean.getNickName());
        holder.rankView.setText(allRankBean.getRank() + "");
        holder.scoreView.setText(allRankBean.getExamScore() + "分");
        // A non-empty image path is expanded to a full URL and loaded, with a fallback avatar on
        // error. An empty or null path shows the default avatar instead.
        if (!TextUtils.isEmpty(allRankBean.getImageUrl())) {
            Glide.with(context)
                    .load(DensityUtils.getFullImageUrl(allRankBean.getImageUrl()))
                    .error(R.mipmap.class_main_tou_xiang1)
                    .into(holder.photoView);
        } else {
            // Clearing first cancels any load started while this recycled row showed another
            // entry, so that image cannot land over the default avatar.
            Glide.with(context).clear(holder.photoView);
            holder.photoView.setImageResource(R.mipmap.pk_record_touxiang);
        }
        // The divider separates rows, so only the last row hides it. With 5 entries, position 4
        // hides it and positions 0 to 3 show it. Both branches set visibility because rows are
        // recycled.
        if (position == rankList.size() - 1) {//如果是最后一个
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent without attaching lets the row layout's parameters apply, and
        // RecyclerView then attaches the view itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tiku_mokao_all_rank_item, parent, false));
    }

    /**
     * Looks up the row's views once per inflated row, so binding does no further searches.
     */
    public class Holder extends RecyclerView.ViewHolder {

        private TextView nameView;
        ZiKuTextView rankView;
        private TextView scoreView;
        CircleImageView photoView;
        View dividerView;

        public Holder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            rankView = itemView.findViewById(R.id.tv_rank);
            scoreView = itemView.findViewById(R.id.tv_score);
            photoView = itemView.findViewById(R.id.ig_photo);
            dividerView = itemView.findViewById(R.id.line);
        }
    }
}
