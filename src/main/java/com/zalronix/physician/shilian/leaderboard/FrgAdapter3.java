/*
 * Turns HonorRankBean.AllBean entries into RecyclerView rows from shilian_rank3_item. Each row
 * shows the nickname, the rank, a percentage score, a grade line and an avatar. onCreateViewHolder
 * inflates a row, and Holder finds its six views once. onBindViewHolder reads the entry at the
 * given position from the list passed to the constructor, which the adapter keeps by reference so
 * the caller can add to it and then notify.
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

public class FrgAdapter3 extends BaseRecyclerViewAdapter<HonorRankBean.AllBean, FrgAdapter3.Holder> {

    /**
     * Same list the caller holds; the position indexes into it, and its size marks the last row.
     */
    private List<HonorRankBean.AllBean> dataList;
    private OnItemClickListener listener;
    private Context context;

    public FrgAdapter3(Context context, List<HonorRankBean.AllBean> dataList) {
        super(context, dataList);
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        super.onBindViewHolder(holder, position);
        HonorRankBean.AllBean item = dataList.get(position);
        holder.nameView.setText(item.getNickName());
        holder.rankView.setText(item.getRank() + "");
        // The data value gets a percent sign, e.g. 87 is shown as "87%".
        holder.scoreView.setText(item.getData() + "%");
        // Grade name, grade number and "星" are joined without spaces, e.g. grade 3 puts "3星" right
        // after the name. A null grade name would print as "null".
        holder.levelView.setText(item.getGradeName() + item.getGrade() + "星");
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            // A non-empty path is expanded to a full URL before loading, with the default avatar
            // shown on error.
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(DensityUtils.getFullImageUrl(item.getImageUrl())).error(R.mipmap.pk_record_touxiang);
            requestBuilder.into(holder.avatarView);
        } else {
            // Drops any Glide load still pending from the row's previous item before the default
            // avatar is set.
            Glide.with(context).clear(holder.avatarView);
            holder.avatarView.setImageResource(R.mipmap.pk_record_touxiang);
        }
        // Only the last row hides its divider; the else branch undoes that on recycled rows.
        if (position == dataList.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.shilian_rank3_item, viewGroup, false);
        return new Holder(v);
    }

    public class Holder extends RecyclerView.ViewHolder {
        private TextView nameView;
        /**
         * Filled from tv_level, so the row layout must provide that id.
         */
        private TextView levelView;
        ZiKuTextView rankView;
        private TextView scoreView;
        CircleImageView avatarView;
        View divider;


        public Holder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            levelView = itemView.findViewById(R.id.tv_level);
            rankView = itemView.findViewById(R.id.tv_rank);
            scoreView = itemView.findViewById(R.id.tv_score);
            avatarView = itemView.findViewById(R.id.ig_photo);
            divider = itemView.findViewById(R.id.line);
        }
    }
}
