/*
 * Binds each ranking entry to a row of tiku_mokao_my_rank_item: exam time, nickname, rank, score
 * with a suffix, an avatar loaded by Glide, and a divider hidden on the last row. The adapter
 * keeps the list passed to it, so the caller changes rows by mutating that list and notifying the
 * adapter, as MyMoKaoRankFrg does.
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
import com.zalronix.physician.bean.MockTestMyAllRankBean;
import com.zalronix.physician.utils.ZiKuTextView;
import com.zalronix.physician.utils.weight.BaseRecyclerViewAdapter;
import com.zalronix.physician.utils.DensityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MoKaoMyRankAdapter extends BaseRecyclerViewAdapter<MockTestMyAllRankBean.OtherBean, MoKaoMyRankAdapter.Holder> {

    /**
     * Same list instance the caller owns; rows read it by position, and its size decides which row
     * is last.
     */
    private List<MockTestMyAllRankBean.OtherBean> data;
    private Context context;
    private OnItemClickListener listener;

    public MoKaoMyRankAdapter(Context context, List<MockTestMyAllRankBean.OtherBean> data) {
        super(context, data);
        this.data = data;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        super.onBindViewHolder(holder, position);
        MockTestMyAllRankBean.OtherBean otherBean = data.get(position);
        holder.timeView.setText(otherBean.getExamTime());
        holder.nameView.setText(otherBean.getNickName());
        // Concatenating an empty string makes a String, so setText treats the rank as text
        // whatever numeric type the getter returns.
        holder.rankView.setText(otherBean.getRank() + "");
        holder.scoreView.setText(otherBean.getExamScore() + "分");
        // With an empty image URL, the row is cleared back to its layout's grey circle.
        if (!TextUtils.isEmpty(otherBean.getImageUrl())) {
            // A failed load shows class_main_tou_xiang1; the stored value goes through
            // DensityUtils.getFullImageUrl before loading.
            Glide.with(context)
                    .load(DensityUtils.getFullImageUrl(otherBean.getImageUrl()))
                    .error(R.mipmap.class_main_tou_xiang1)
                    .into(holder.photoView);
        } else {
            // Rows are recycled, so without this clear a reused row could keep the previous
            // entry's avatar.
            Glide.with(context).clear(holder.photoView);
        }
        // Both branches set visibility because recycled rows keep their old state; for example,
        // with 5 rows only position 4 hides its divider.
        if (position == data.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        }else{
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new Holder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tiku_mokao_my_rank_item,
                viewGroup, false));
    }

    /**
     * Holds each inflated row's views, looked up once, so binding does no view searches.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView timeView;
        ZiKuTextView rankView;
        private TextView scoreView;
        CircleImageView photoView;
        View divider;

        public Holder(@NonNull View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tv_name);
            timeView = itemView.findViewById(R.id.tv_time);
            rankView = itemView.findViewById(R.id.tv_rank);
            scoreView = itemView.findViewById(R.id.tv_score);
            photoView = itemView.findViewById(R.id.ig_photo);
            divider = itemView.findViewById(R.id.line);
        }
    }
}
