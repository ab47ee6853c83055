/*
 * Binds practice-record rows into a RecyclerView. Each row shows the paper name, the time, a
 * question count, a completion label and a mode badge, and the last row hides its divider. The
 * adapter reads the same list object the fragment passes in, so the fragment changes that list and
 * then calls notifyDataSetChanged. Row taps go to a single OnItemClickListener along with the
 * bound position.
 */
package com.zalronix.physician.my.tikurecord;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalronix.physician.R;
import com.zalronix.physician.bean.TiKuRecordBean;
import com.zalronix.physician.utils.weight.BaseRecyclerViewAdapter;

import java.util.List;

public class RecordLianXiAdapter extends BaseRecyclerViewAdapter<TiKuRecordBean.DataBean, RecordLianXiAdapter.Holder> {
    /**
     * This is the same list object given to the constructor and to the base class, so outside
     * changes show up on the next bind.
     */
    private List<TiKuRecordBean.DataBean> data;
    private Context context;
    private OnItemClickListener listener;


    /**
     * Takes a raw List. Elements are read as TiKuRecordBean.DataBean at bind time, so an element
     * of any other type throws ClassCastException there.
     */
    public RecordLianXiAdapter(Context context, List data) {
        super(context, data);
        this.data = data;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        super.onBindViewHolder(holder, position);
        TiKuRecordBean.DataBean bean = data.get(position);
        // Only the last row hides its divider. The else branch is needed because holders are
        // recycled and may still carry GONE from an earlier last row.
        if (position == data.size() - 1) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        holder.nameView.setText(bean.getPaperName());
        holder.timeView.setText(bean.getDateTime());
        // A ShitiNumber of 20 shows 共20道.
        holder.numView.setText("共" + bean.getShitiNumber() + "道");

        // An IsCompleted of 0 gives 未做完 in grey; any other value gives 查看报告 in dark text.
        if (bean.getIsCompleted() == 0) {
            holder.stateView.setText("未做完");
            holder.stateView.setTextColor(context.getResources().getColor(R.color.tv_grey_76));
        } else {
            holder.stateView.setText("查看报告");
            holder.stateView.setTextColor(context.getResources().getColor(R.color.tv_black_2e));
        }
        // A MoShi of 2 gets the first badge and 易错考题. Every other value, including 1 and 3, gets
        // the second badge and 考点练习.
        if (2 == bean.getMoShi()) {
            holder.modeView.setBackgroundResource(R.mipmap.my_record_lianxi_bg1);
            holder.modeView.setText("易错考题");
        } else {
            holder.modeView.setBackgroundResource(R.mipmap.my_record_lianxi_bg2);
            holder.modeView.setText("考点练习");
        }
        // A fresh listener is made on each bind and captures this position. It calls the listener
        // field, so that field must be set before a row can be tapped.
        holder.bodyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });

    }

    @androidx.annotation.NonNull
    @Override
    public Holder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, because RecyclerView attaches item views itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_record_lianxi_item, parent, false));
    }

    public class Holder extends RecyclerView.ViewHolder {

        private TextView nameView, timeView, numView, stateView;

        View bodyView;

        TextView modeView;
        View lineView;

        public Holder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            bodyView = itemView.findViewById(R.id.body);
            nameView = itemView.findViewById(R.id.name);
            timeView = itemView.findViewById(R.id.time);
            numView = itemView.findViewById(R.id.num);
            stateView = itemView.findViewById(R.id.state);
            // The mode badge uses the view with id tv_ig.
            modeView = itemView.findViewById(R.id.tv_ig);
            lineView = itemView.findViewById(R.id.line);

        }

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
