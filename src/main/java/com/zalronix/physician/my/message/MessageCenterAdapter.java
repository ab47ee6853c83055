/*
 * A RecyclerView adapter over the message list passed in by MessageCenterActivity. It keeps that
 * list by reference, so the activity edits it and then calls notifyDataSetChanged. Each row shows
 * the title, the first 10 characters of the creation time, the subtitle, and a read or unread tag
 * chosen by isYiDu. A tap on a row passes its position to the OnItemClickListener registered
 * through setOnItemClickListener.
 */
package com.zalronix.physician.my.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalronix.physician.R;
import com.zalronix.physician.bean.MessageListBean;

import java.util.List;

/**
 * 消息中心列表适配器
 */
public class MessageCenterAdapter extends RecyclerView.Adapter<MessageCenterAdapter.ZYMessageListViewHolder> {

    private Context context;
    /**
     * This is the caller's own list object. Changes made by the activity appear here after it
     * notifies the adapter.
     */
    private final List<MessageListBean.ZiXunListBean> messages;
    private OnItemClickListener listener;
    private static final int ITEM_VIEW_TYPE = 0;

    int selectedPosition=0;

    public MessageCenterAdapter(Context context,List<MessageListBean.ZiXunListBean> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public void onBindViewHolder(final ZYMessageListViewHolder holder, final int position) {
        holder.titleView.setText(messages.get(position).getBiaoTi());
        String time = messages.get(position).getCreateTime();
        // Longer timestamps are cut to their first 10 characters. For example, a 19-character
        // value keeps characters 0–9, and strings of 10 or fewer characters are shown unchanged.
        if (time.length() > 10) {
            time = time.substring(0, 10);
        }
        holder.timeView.setText(time);
        // subtitleView is bound to the item_message_center_time id in the view holder below.
        holder.subtitleView.setText(messages.get(position).getSubtitle());
        // Only isYiDu equal to 0 counts as unread, and any other value shows the grey read style.
        if(messages.get(position).getIsYiDu() == 0){//未读
            holder.statusView.setText("未读");
            holder.statusView.setTextColor(context.getResources().getColor(R.color.baseColor));
            holder.statusView.setBackgroundResource(R.drawable.bg_green_e5_rectangle_corner_10);
        }else{//已读
            holder.statusView.setText("已读");
            holder.statusView.setTextColor(context.getResources().getColor(R.color.tv_grey_ab));
            holder.statusView.setBackgroundResource(R.drawable.bg_gray_ab_rectangle_corner_10);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time. A listener must be registered before any
                // row is tapped, otherwise this call fails on null.
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public ZYMessageListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater mInflater = LayoutInflater.from(context);
        view = mInflater.inflate(R.layout.my_message_center_item, parent, false);

        return new ZYMessageListViewHolder(view);
    }

    /**
     * Stores the position and redraws every row.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, with no rows.
        return messages == null ? 0 : messages.size();
    }

    public class ZYMessageListViewHolder extends RecyclerView.ViewHolder {
        TextView subtitleView,statusView;
        TextView titleView;
        TextView timeView;

        /**
         * The four text views are looked up once per holder and reused when the holder is
         * recycled.
         */
        public ZYMessageListViewHolder(View itemView) {
            super(itemView);
            subtitleView = itemView.findViewById(R.id.item_message_center_time);
            statusView = itemView.findViewById(R.id.tvIsYiDu);
            titleView = itemView.findViewById(R.id.item_message_center_title);
            timeView = itemView.findViewById(R.id.tvTime);
        }
    }

        /**
     * 定义回调接口
     */
    public interface OnItemClickListener {
        /**
         * Callback for when an item has been selected.
         */
        void onItemClick(int position);

        /**
         * MessageCenterActivity's implementation of this callback is empty.
         */
        void onSelectionChanged(int count,List<MessageListBean.ZiXunListBean> selectedNoteIds);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
