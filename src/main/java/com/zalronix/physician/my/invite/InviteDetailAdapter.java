/*
 * Adapts a list of InviteDetail to RecyclerView rows showing the nickname, the reward type and the
 * gold as a plus-prefixed amount in 星星. Each holder looks up its three text views once, so binding
 * only sets text.
 */
package com.zalronix.physician.my.invite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalronix.physician.R;
import com.zalronix.physician.bean.InviteDetail;

import java.util.List;

public class InviteDetailAdapter extends RecyclerView.Adapter<InviteDetailAdapter.MyHolder> {

    private Context context;
    /**
     * Held by reference, so additions the activity makes in place appear once it calls
     * notifyDataSetChanged; the list must not be null, since getItemCount reads its size.
     */
    private List<InviteDetail> details;

    public InviteDetailAdapter(Context context, List<InviteDetail> details) {
        this.context = context;
        this.details = details;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.nameView.setText(details.get(position).getNickName());
        holder.typeView.setText(details.get(position).getTypeName());
        // For example, a gold value of 5 is shown as "+5星星".
        holder.goldView.setText("+" + details.get(position).getGold() + "星星");
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.my_invite_detail_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView nameView, goldView, typeView;

        public MyHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name);
            goldView = (TextView) itemView.findViewById(R.id.gold_num);
            typeView = (TextView) itemView.findViewById(R.id.tv_type);
        }
    }
}
