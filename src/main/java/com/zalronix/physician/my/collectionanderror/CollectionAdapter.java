/*
 * Renders each paper as a row showing its name and a count followed by 道. The count is the error
 * number when type is 2 and the favourites number otherwise. A tap on a row's body view reports
 * its position to a single listener set from outside. The list is held by reference, so the caller
 * changes it and then notifies this adapter.
 */
package com.zalronix.physician.my.collectionanderror;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalronix.physician.R;
import com.zalronix.physician.bean.CollectionErrorBean;

import java.util.List;

/**
 * @Description : 收藏和错题的Adapter
 */
public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.MyHolder> {

    private Context context;
    private List<CollectionErrorBean.DataBean> dataList;
    /**
     * Fixed for the adapter's lifetime. It must match the type the activity uses, so the shown
     * count and the tap handling agree.
     */
    private int type;

    public CollectionAdapter(Context context, List<CollectionErrorBean.DataBean> dataList, int type) {
        this.context = context;
        this.dataList = dataList;
        this.type = type;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.my_collection_item, parent, false);
        return new MyHolder(rootView);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.nameView.setText(dataList.get(position).getPaperName());
        if (type == 2) {
            holder.numView.setText(dataList.get(position).getErrorNmuber() + "道");
        } else {
            holder.numView.setText(dataList.get(position).getShouCangNumber() + "道");
        }

        holder.bodyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before rows can be tapped. The position passed is the
                // one captured when the row was bound.
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private TextView numView;
        private View bodyView;

        public MyHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name);
            numView = (TextView) itemView.findViewById(R.id.num);
            // bodyView is the tappable area of the row; it is looked up by the item layout's body
            // id.
            bodyView = itemView.findViewById(R.id.body);
        }
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
