/*
 * Binds each PK record to a row showing both players' avatar, name and result badge plus the
 * challenge time, and forwards row taps by position. The records list is the activity's own
 * instance, so the activity changes it and then notifies this adapter. The activity then uses the
 * tap position to index that same list.
 */
package com.zalronix.physician.shilian.jilu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalronix.physician.R;
import com.zalronix.physician.bean.PkCheckRecordBean;
import com.zalronix.physician.utils.DensityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CheckRecordAdapter extends RecyclerView.Adapter<CheckRecordAdapter.CheckRecordHolder> {

    private Context context;
    private List<PkCheckRecordBean> records;
    /**
     * Must be set before any row is tapped; the click handler calls it without checking for null.
     */
    public OnRecordClickListener listener;

    public CheckRecordAdapter(Context context, List<PkCheckRecordBean> records) {
        this.context = context;
        this.records = records;
    }

    @NonNull
    @Override
    public CheckRecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_check_record_layout,
                parent, false);
        return new CheckRecordHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final CheckRecordHolder holder, int position) {
        // The avatar path is turned into a full URL first; if loading fails, the default avatar
        // image is shown instead.
        Glide.with(context).load(DensityUtils.getFullImageUrl(records.get(position).getSenderAvatar())).
                error(R.mipmap.pk_record_touxiang).into(holder.senderAvatar);
        holder.senderName.setText(DensityUtils.formatName(records.get(position).getSenderNickName()));

        // Result codes are 0 for defeat, 1 for win and 2 for draw; any other sender value shows
        // the defeat badge.
        int winSender = records.get(position).getSenderIsWin();
        if (winSender == 0) {
            holder.senderResult.setBackgroundResource(R.mipmap.pk_record_defeat);
        } else if (winSender == 1) {
            holder.senderResult.setBackgroundResource(R.mipmap.pk_record_win);
        } else if (winSender == 2) {
            holder.senderResult.setBackgroundResource(R.mipmap.pk_record_draw);
        } else {
            holder.senderResult.setBackgroundResource(R.mipmap.pk_record_defeat);
        }

        // The time string is shown as delivered, with no formatting.
        holder.createTime.setText(records.get(position).getCreateTime());

        Glide.with(context).load(DensityUtils.getFullImageUrl(records.get(position).getReceiverAvatar())).
                error(R.mipmap.pk_record_touxiang).into(holder.receiverAvatar);
        holder.receiverName.setText(DensityUtils.formatName(records.get(position).getReceiverNickName()));

        // The receiver uses the same codes, but an unknown value here shows the win badge, so the
        // two sides map unknown codes differently.
        int winReceiver = records.get(position).getReceiverIsWin();
        if (winReceiver == 0) {
            holder.receiverResult.setBackgroundResource(R.mipmap.pk_record_defeat);
        } else if (winReceiver == 1) {
            holder.receiverResult.setBackgroundResource(R.mipmap.pk_record_win);
        } else if (winReceiver == 2) {
            holder.receiverResult.setBackgroundResource(R.mipmap.pk_record_draw);
        } else {
            holder.receiverResult.setBackgroundResource(R.mipmap.pk_record_win);
        }

        // A new click listener is attached on every bind, replacing the one from the row's
        // previous record, so the reported position is the one from this bind.
        holder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * Holds one row's views, looked up once when the row is inflated.
     */
    public class CheckRecordHolder extends RecyclerView.ViewHolder {

        CircleImageView senderAvatar;//头像1
        TextView senderName;//用户名1
        ImageView senderResult;//战果1
        TextView createTime;//发起挑战时间
        CircleImageView receiverAvatar;//头像2
        TextView receiverName;//用户名2
        ImageView receiverResult;//战果2
        RelativeLayout rowLayout;

        public CheckRecordHolder(View itemView) {
            super(itemView);
            senderAvatar = itemView.findViewById(R.id.recordTouXiang1);
            senderName = itemView.findViewById(R.id.recordName1);
            senderResult = itemView.findViewById(R.id.recordType1);
            createTime = itemView.findViewById(R.id.recordTime);
            receiverAvatar = itemView.findViewById(R.id.recordTouXiang2);
            receiverName = itemView.findViewById(R.id.recordName2);
            receiverResult = itemView.findViewById(R.id.recordType2);
            rowLayout = itemView.findViewById(R.id.rela);
        }
    }

    public void setListener(OnRecordClickListener listener) {
        this.listener = listener;
    }

    /**
     * The activity receives the adapter position and reads the record from its own list.
     */
    public interface OnRecordClickListener {
        void onItemClick(int position);
    }

}
