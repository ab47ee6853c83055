/*
 * Turns a list of HonorRankBean.AllBean leaderboard entries into RecyclerView rows built from the
 * tiku_mokao_all_rank_item layout. onCreateViewHolder inflates a row, and Holder looks up its
 * views once. onBindViewHolder then fills the nickname, the rank, a score ending in "道", the
 * avatar and the divider from the entry at that position. The list given to the constructor is
 * kept by reference, so the owner adds entries to it and calls notifyDataSetChanged to show them.
 */
package com.zalronix.physician.shilian.leaderboard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zalronix.physician.R;
import com.zalronix.physician.bean.HonorRankBean;
import com.zalronix.physician.utils.DensityUtils;
import com.zalronix.physician.utils.ZiKuTextView;
import com.zalronix.physician.utils.weight.BaseRecyclerViewAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 荣耀排行榜  排行榜详细条目适配器
 */
public class FrgAdapter1 extends BaseRecyclerViewAdapter<HonorRankBean.AllBean, FrgAdapter1.Holder> {

    /**
     * Same instance the caller passed in and still changes; the position indexes straight into it,
     * and its size decides which row is last.
     */
    private List<HonorRankBean.AllBean> dataList;
    private OnItemClickListener listener;
    private Context context;

    public FrgAdapter1(Context context, List<HonorRankBean.AllBean> dataList) {
        super(context, dataList);
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        super.onBindViewHolder(holder, position);
        HonorRankBean.AllBean item = dataList.get(position);
        holder.nameView.setText(item.getNickName());
        // Appending an empty string turns the rank into text, e.g. rank 12 shows as "12".
        holder.rankView.setText(item.getRank() + "");
        // The data value is followed by the unit "道", e.g. 350 is shown as "350道".
        holder.scoreView.setText(item.getData() + "道");
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            // The path is expanded to a full URL first, and a failed load shows the default
            // avatar.
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(DensityUtils.getFullImageUrl(item.getImageUrl())).error(R.mipmap.pk_record_touxiang);
            requestBuilder.into(holder.avatarView);
        } else {
            // A recycled row may still carry a Glide request from its previous item; clearing it
            // keeps that load from replacing the default avatar set next.
            Glide.with(context).clear(holder.avatarView);
            holder.avatarView.setImageResource(R.mipmap.pk_record_touxiang);
        }
        // Only the last row hides its divider. The else branch is needed because recycled rows
        // keep the visibility set for an earlier position.
        if (position == dataList.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself, while the parent's layout
        // params still apply.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tiku_mokao_all_rank_item, viewGroup, false);
        return new Holder(v);
    }

    /**
     * Holds the row's views so binding does not search the view tree for every item.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private TextView nameView;
        ZiKuTextView rankView;
        private TextView scoreView;
        CircleImageView avatarView;
        View divider;

        public Holder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            rankView = itemView.findViewById(R.id.tv_rank);
            scoreView = itemView.findViewById(R.id.tv_score);
            avatarView = itemView.findViewById(R.id.ig_photo);
            divider = itemView.findViewById(R.id.line);
        }
    }
}
