/*
 * Shows each StarDetailBean as a row with its name, creation time and signed gold amount, reading
 * by position from the list passed in.
 */
package com.zalronix.physician.my.star;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalronix.physician.R;
import com.zalronix.physician.bean.StarDetailBean;

import java.util.List;

public class StarDetailAdapter extends RecyclerView.Adapter<StarDetailAdapter.MyHolder> {

    private Context context;
    private List<StarDetailBean> details;

    public StarDetailAdapter( Context context,List<StarDetailBean> details) {
        this.context =context;
        this.details = details;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        StarDetailBean starDetailBean = details.get(position);
        holder.nameText.setText(starDetailBean.getDetailsName());
        holder.timeText.setText(starDetailBean.getCreateTime());
        // Negative amounts already carry their minus sign, so only zero and positive values get a
        // "+" prefix: 5 shows "+5", 0 shows "+0" and -3 shows "-3".
        if(starDetailBean.getGold()<0){
            holder.goldText.setText(""+starDetailBean.getGold());
        }else{
            holder.goldText.setText("+"+starDetailBean.getGold());
        }
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for its layout params but not attached, so RecyclerView
        // attaches it.
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.my_star_details_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return details.size();
    }
    public class MyHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private TextView timeText;
        private TextView goldText;

        public MyHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tv1);
            timeText = view.findViewById(R.id.tv2);
            goldText = view.findViewById(R.id.tv3);
        }
    }
}
