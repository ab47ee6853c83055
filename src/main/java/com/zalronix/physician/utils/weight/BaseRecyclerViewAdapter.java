package com.zalronix.physician.utils.weight;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Base for list adapters over one list of items. The list is kept by reference, so the caller's
 * later changes to it show after a notify call. Subclasses make and fill their own rows.
 */
public abstract class BaseRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    protected List<T> mList;

    public BaseRecyclerViewAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * Binds nothing itself; subclasses call it first and then fill the row and set its clicks.
     */
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Reports a tap on the row at the given position.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
