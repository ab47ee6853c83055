/*
 * Turns HonorRankBean.AllBean entries into RecyclerView rows built from tiku_mokao_all_rank_item2.
 * The score line shows a difficulty name taken from the entry's level, then the data value, then
 * "关". onCreateViewHolder inflates a row, and Holder finds its views once. onBindViewHolder fills
 * the name, rank, score, avatar and divider for the entry at that position. The constructor's list
 * is kept by reference, so the owner changes it and then notifies the adapter.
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
public class FrgAdapter2 extends BaseRecyclerViewAdapter<HonorRankBean.AllBean, FrgAdapter2.Holder> {

    /**
     * Shared with the caller; binding reads it by position and checks its size to find the last
     * row.
     */
    private List<HonorRankBean.AllBean> dataList;
    private Context context;
    private OnItemClickListener listener;

    public FrgAdapter2(Context context, List<HonorRankBean.AllBean> dataList) {
        super(context, dataList);
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        super.onBindViewHolder(holder, position);
        HonorRankBean.AllBean item = dataList.get(position);
        holder.nameView.setText(item.getNickName());
        // The empty-string append converts the rank to its text form.
        holder.rankView.setText(item.getRank() + "");
        // e.g. level 2 with data 15 gives "困难15关"; the level name comes from getLevelName.
        holder.scoreView.setText(getLevelName(item.getLevel()) + item.getData() + "关");
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            // The image path is expanded to a full URL, and a failed load falls back to the
            // default avatar.
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(DensityUtils.getFullImageUrl(item.getImageUrl())).error(R.mipmap.pk_record_touxiang);
            requestBuilder.into(holder.avatarView);
        } else {
            // Clears any pending Glide load left on the recycled row, so it cannot later replace
            // the default avatar.
            Glide.with(context).clear(holder.avatarView);
            holder.avatarView.setImageResource(R.mipmap.pk_record_touxiang);
        }
        // The divider is hidden only on the last row; the else branch restores it on rows that
        // were last before being recycled.
        if (position == dataList.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tiku_mokao_all_rank_item2, viewGroup, false);
        return new Holder(v);
    }

    /**
     * Levels 1 and 2 have their own names; every other value, including 0 or a negative one, falls
     * through to "炼狱".
     */
    private String getLevelName(int level) {
        if (1 == level) {
            return "简单";
        }
        if (2 == level) {
            return "困难";
        }
        return "炼狱";
    }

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
