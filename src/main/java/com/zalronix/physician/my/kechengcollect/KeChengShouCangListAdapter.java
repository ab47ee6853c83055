/*
 * Shows each collected course as a row with its lesson name, its total duration and the last play
 * position, and both times are formatted by TimeFormatter. The adapter reads the list it was
 * constructed with and keeps no copy, so the owner changes that list and then calls
 * notifyDataSetChanged. Tapping a row passes the position it was bound at to the
 * ItemClickListener. The listener is called without a null check, so it has to be set before rows
 * can be tapped.
 */
package com.zalronix.physician.my.kechengcollect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalronix.physician.R;
import com.zalronix.physician.bean.KeChengDownloadBean;
import com.zalronix.physician.utils.TimeFormatter;

import java.util.List;

public class KeChengShouCangListAdapter extends RecyclerView.Adapter<KeChengShouCangListAdapter.KeChengShouCangListHolder> {
    private Context context;
    public ItemClickListener itemClickListener;
    /**
     * This is the list passed in by the caller, so it changes whenever the caller changes it.
     */
    private List<KeChengDownloadBean.RowsBean> items;

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull KeChengShouCangListHolder holder, int position) {
        holder.titleText.setText(items.get(position).getLessonName());
        //时长
        String time = TimeFormatter.formatDuration(items.get(position).getZongShiChang());
        holder.timeText.setText("时长:"+time);
        // 上次播放位置
        String listenTime = TimeFormatter.formatDuration(items.get(position).getPlayPosition());
        holder.listenText.setText("上次听到:"+listenTime);
        // 点击事件
        holder.relaRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured when the row is bound, so it is correct as long as the
                // list is refreshed with notifyDataSetChanged after each change.
                itemClickListener.onItemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public KeChengShouCangListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent for its layout parameters but is not attached,
        // because the RecyclerView adds it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_kecheng_shoucang_list_layout,parent,false);
        return new KeChengShouCangListHolder(view);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public KeChengShouCangListAdapter(Context context, List<KeChengDownloadBean.RowsBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Looks up the row's views once when the holder is created, so binding only has to set text
     * and the click listener.
     */
    public class KeChengShouCangListHolder extends RecyclerView.ViewHolder {
        RelativeLayout relaRoot;
        TextView titleText,timeText,listenText;
        public KeChengShouCangListHolder(View itemView) {
            super(itemView);
            relaRoot = itemView.findViewById(R.id.shouCangRela);
            titleText = itemView.findViewById(R.id.shouCangTitle);
            timeText = itemView.findViewById(R.id.shouCangTime);
            listenText = itemView.findViewById(R.id.shouCangListen);
        }
    }
}
