/*
 * Binds exam-paper record rows into a RecyclerView. Each row shows the paper name, the time and a
 * completion label, the count field is left blank, and the last row hides its divider. The adapter
 * reads the list object the fragment passes in, and the fragment changes that list and calls
 * notifyDataSetChanged. Row taps go to one OnItemClickListener along with the bound position.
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

public class RecordShiJuanAdapter extends BaseRecyclerViewAdapter<TiKuRecordBean.DataBean, RecordShiJuanAdapter.Holder> {

    /**
     * This is the same object given to the constructor and to the base class, so the fragment's
     * edits show up on the next bind.
     */
    private List<TiKuRecordBean.DataBean> data;
    private Context context;
    private OnItemClickListener listener;


    /**
     * Takes a raw List. Elements are read as TiKuRecordBean.DataBean when bound, so any other
     * element type throws ClassCastException there.
     */
    public RecordShiJuanAdapter(Context context, List data) {
        super(context, data);
        this.data = data;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        super.onBindViewHolder(holder, position);
        TiKuRecordBean.DataBean bean = data.get(position);
        // The divider is hidden only on the last row. The else branch restores it because a
        // recycled holder may still carry GONE.
        if (position == data.size() - 1){
            holder.lineView.setVisibility(View.GONE);
        }else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        holder.nameView.setText(bean.getPaperName());
        holder.timeView.setText(bean.getDateTime());
        // The count text is cleared on every bind, so no row shows a question count.
        holder.numView.setText("");
        // An IsCompleted of 0 gives 未做完 in grey; any other value gives 查看报告 in dark text.
        if (bean.getIsCompleted() == 0) {
            holder.stateView.setText("未做完");
            holder.stateView.setTextColor(context.getResources().getColor(R.color.tv_grey_76));
        } else {
            holder.stateView.setText("查看报告");
            holder.stateView.setTextColor(context.getResources().getColor(R.color.tv_black_2e));
        }
        // Each bind makes a listener that captures this position and calls the listener field,
        // which must be set before a row can be tapped.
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
        // Uses the paper-record item layout, which needs the ids looked up in Holder.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_record_shijuan_item, parent, false));
    }

    public class Holder extends RecyclerView.ViewHolder {

        private TextView nameView, timeView, numView, stateView;
        View bodyView;
        View lineView;
        public Holder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            timeView = itemView.findViewById(R.id.time);
            numView = itemView.findViewById(R.id.num);
            stateView = itemView.findViewById(R.id.state);
            bodyView = itemView.findViewById(R.id.body);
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
