/*
 * Binds MyKeChengListBean rows into a RecyclerView, each showing the class type name, the lesson
 * count followed by "节", and a divider hidden on the last row. A row tap reports its position to
 * the listener set through setOnItemClickListener. The list is held by reference and also passed
 * to BaseRecyclerViewAdapter, so the activity's in-place refills appear after
 * notifyDataSetChanged.
 */
package com.zalronix.physician.kecheng.mykecheng;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalronix.physician.R;
import com.zalronix.physician.bean.MyKeChengListBean;
import com.zalronix.physician.utils.weight.BaseRecyclerViewAdapter;

import java.util.List;

public class MyKeChengListAdapter extends BaseRecyclerViewAdapter<MyKeChengListBean, MyKeChengListAdapter.Holder> {

    private OnItemClickListener onItemClickListener;
    /**
     * The same list object the activity refills, not a copy.
     */
    private List<MyKeChengListBean> items;
    private Context context;

    public MyKeChengListAdapter(Context context, List<MyKeChengListBean> items) {
        super(context, items);
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        super.onBindViewHolder(holder, position);

        MyKeChengListBean bean = items.get(position);

        // With 3 items, positions 0 and 1 show the divider and position 2 hides it; both branches
        // run because holders are recycled.
        if (position == items.size() - 1) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        holder.nameView.setText(bean.getClassTypeName());
        holder.numView.setText(bean.getLessonCount() + "节");
        // The position is captured at bind time, and rebinding the holder replaces this listener
        // with one for its new position.
        holder.bodyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before any row is tapped, since it is called here
                // without a null check.
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with the parent for layout parameters but not attached; RecyclerView attaches
        // it itself.
        return new Holder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.kecheng_my_list_item, viewGroup, false));
    }

    public class Holder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView numView;
        private RelativeLayout bodyLayout;
        private View lineView;

        public Holder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            numView = itemView.findViewById(R.id.tv_num);
            bodyLayout = itemView.findViewById(R.id.body);
            lineView = itemView.findViewById(R.id.line);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
