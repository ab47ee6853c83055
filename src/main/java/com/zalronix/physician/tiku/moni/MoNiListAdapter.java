/*
 * Binds a list of MoNiListBean to plain rows that show each entry's directory name. The list is
 * held by reference and also given to BaseRecyclerViewAdapter, so both see what the caller puts in
 * it. Row views come from the tiku_moni_main_item layout, and the holder finds its views there
 * once.
 */
package com.zalronix.physician.tiku.moni;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalronix.physician.R;
import com.zalronix.physician.bean.MoNiListBean;
import com.zalronix.physician.utils.weight.BaseRecyclerViewAdapter;

import java.util.List;

public class MoNiListAdapter extends BaseRecyclerViewAdapter<MoNiListBean, MoNiListAdapter.Holder> {
    private Context context;
    private List<MoNiListBean> items;
    private OnItemClickListener itemClickListener;

    /**
     * The raw List is kept here and passed to the superclass, so both read the caller's current
     * contents.
     */
    public MoNiListAdapter(Context context, List items) {
        super(context, items);
        this.items = items;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tiku_moni_main_item, parent,
                false);
        return new Holder(view);
    }

    public class Holder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView countView;
        private RelativeLayout bodyLayout;

        public Holder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            countView = itemView.findViewById(R.id.tv_num);
            bodyLayout = itemView.findViewById(R.id.body);
        }
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // The item is read by position from the shared list, so the position must be below
        // items.size().
        MoNiListBean bean = items.get(position);
        holder.nameView.setText(bean.getDirectoryName());
    }
}
