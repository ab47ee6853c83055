/*
 * Adapts a list of AwardDetail to RecyclerView rows, each showing the award's type name and its
 * gold as a plus-prefixed amount in 星星.
 */
package com.zalronix.physician.my.invite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalronix.physician.R;
import com.zalronix.physician.bean.AwardDetail;

import java.util.List;

public class InviteAwardDetailAdapter extends RecyclerView.Adapter<InviteAwardDetailAdapter.MyHolder> {

    private Context context;
    /**
     * Kept by reference, not copied; getItemCount reads its size, so the list must be non-null,
     * and changes to it appear only after the adapter is notified.
     */
    private List<AwardDetail> awards;

    public InviteAwardDetailAdapter(Context context, List<AwardDetail> awards) {
        this.context = context;
        this.awards = awards;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.typeNameView.setText(awards.get(position).getTypeName());
        // For example, a getGold() value of 20 is shown as "+20星星".
        holder.goldView.setText("+" + awards.get(position).getGold() + "星星");
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, because RecyclerView attaches rows itself.
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.my_invite_dialog_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return awards.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView typeNameView, goldView;

        public MyHolder(View itemView) {
            super(itemView);
            typeNameView = (TextView) itemView.findViewById(R.id.tv_left1);
            goldView = (TextView) itemView.findViewById(R.id.tv_right1);
        }
    }
}
