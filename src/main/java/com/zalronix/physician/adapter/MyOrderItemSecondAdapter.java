/*
 * Lists the package names of one order inside the nested RecyclerView that MyOrderItemAdapter
 * builds for each order row. Each row sets only myOrderSecondText from getPackageName(). No click
 * handling is set here, so taps are handled by the touch listener the outer adapter puts on this
 * RecyclerView.
 */
package com.zalronix.physician.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalronix.physician.R;
import com.zalronix.physician.bean.MyOrderItemBean;

import java.util.List;

public class MyOrderItemSecondAdapter extends RecyclerView.Adapter<MyOrderItemSecondAdapter.MyOrderItemSecondHolder> {
    private Context context;
    private List<MyOrderItemBean.packageListBean> packageList;

    public MyOrderItemSecondAdapter(Context context, List<MyOrderItemBean.packageListBean> packageList) {
        this.context = context;
        // The list is kept by reference. MyOrderItemAdapter creates this adapter only for a
        // non-null, non-empty list, which getItemCount relies on.
        this.packageList = packageList;
    }


    @Override
    public void onBindViewHolder(@NonNull MyOrderItemSecondHolder holder, final int position) {
        holder.packageNameView.setText(packageList.get(position).getPackageName());
    }

    @NonNull
    @Override
    public MyOrderItemSecondHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_my_order_item_second_layout, parent, false);
        return new MyOrderItemSecondHolder(view);
    }

    @Override
    public int getItemCount() {
        return packageList.size();
    }


    public class MyOrderItemSecondHolder extends RecyclerView.ViewHolder {
        TextView packageNameView;
        public MyOrderItemSecondHolder(View itemView) {
            super(itemView);
            packageNameView = itemView.findViewById(R.id.myOrderSecondText);
        }
    }
}
