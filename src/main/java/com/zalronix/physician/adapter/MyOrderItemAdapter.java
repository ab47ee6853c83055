/*
 * Binds MyOrderItemBean orders into rows. Each row shows the directory name, order id, creation
 * date and cash, plus a status button whose label and background depend on getState(). A nested
 * RecyclerView lists the order's packages through MyOrderItemSecondAdapter. Taps on the row and
 * touch releases on the nested list both go to OrderClickListener with the position and state, so
 * the caller can branch on state without reading the list again. The listener is set through
 * setClickListener.
 */
package com.zalronix.physician.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalronix.physician.R;
import com.zalronix.physician.bean.MyOrderItemBean;

import java.util.List;

public class MyOrderItemAdapter extends RecyclerView.Adapter<MyOrderItemAdapter.MyOrderItemHolder> {
    private Context context;
    /**
     * This is the caller's list object, kept as passed, so items are read from it each time a row
     * binds.
     */
    List<MyOrderItemBean> orderList;
    public OrderClickListener clickListener;

    public MyOrderItemAdapter(Context context, List<MyOrderItemBean> orderList) {
        this.context = context;
        this.orderList = orderList;
    }


    @Override
    public void onBindViewHolder(@NonNull MyOrderItemHolder holder, final int position) {
        holder.orderTypeView.setText(orderList.get(position).getDirectoryName());
        holder.orderNumView.setText("订单编号：" + orderList.get(position).getOrderId());
        holder.orderTimeView.setText("下单时间：" + orderList.get(position).getCreateDate());
        holder.orderMoneyView.setText("￥" + orderList.get(position).getCash());
        // Only state 1 gets the green button and its label, and every other value gets the red
        // one. The state is captured as final so both listeners below report the value it had at
        // bind time.
        final int state = orderList.get(position).getState();
        if (state == 1) {
            holder.orderStateView.setText("立即学习");
            holder.studyButtonLayout.setBackgroundResource(R.drawable.my_order_study_green_bg);
        } else {
            holder.orderStateView.setText("立即付款");
            holder.studyButtonLayout.setBackgroundResource(R.drawable.my_order_study_red_bg);
        }
        holder.orderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(position,state);
            }
        });
        // A nested adapter and a LinearLayoutManager are created on every bind. A null or empty
        // package list sets the adapter to null so a recycled row does not keep the previous
        // order's package names.
        if (orderList.get(position).getPackageList() != null && orderList.get(position).getPackageList().size() > 0) {
            MyOrderItemSecondAdapter myOrderItemSecondAdapter = new MyOrderItemSecondAdapter(context, orderList.get(position).getPackageList());
            holder.packageRecycler.setLayoutManager(new LinearLayoutManager(context));
            holder.packageRecycler.setAdapter(myOrderItemSecondAdapter);

        } else {
            holder.packageRecycler.setAdapter(null);
        }
        // An ACTION_UP on the nested list sends the same callback as a row tap, so taps on package
        // names lead to the same handling. Any release counts, including one that ends a drag.
        // Returning false lets packageRecycler still process the event itself.
        holder.packageRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                        clickListener.onItemClick(position,state);
                        break;
                }
                return false;
            }
        });
    }

    @NonNull
    @Override
    public MyOrderItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each order row is inflated from adapter_my_order_item_layout without being attached, and
        // RecyclerView adds it to the parent.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_my_order_item_layout, parent, false);
        return new MyOrderItemHolder(view);
    }

    /**
     * 设置item点击监听
     *
     * @param orderClickListener
     */
    public void setClickListener(OrderClickListener orderClickListener) {
        this.clickListener = orderClickListener;
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    /**
     * position is the adapter position at bind time. state is the getState() value captured then,
     * where 1 is the case that gets the green button.
     */
    public interface OrderClickListener {
        void onItemClick(int position, int state);
    }

    /**
     * Holds the row's views, including the nested packageRecycler that gets its adapter in
     * onBindViewHolder.
     */
    public class MyOrderItemHolder extends RecyclerView.ViewHolder {
        LinearLayout orderLayout;
        TextView orderTypeView;
        TextView orderNumView;
        RecyclerView packageRecycler;
        TextView orderTimeView;
        TextView orderMoneyView;
        TextView orderStateView;
        RelativeLayout studyButtonLayout;

        public MyOrderItemHolder(View itemView) {
            super(itemView);
            orderLayout = itemView.findViewById(R.id.myOrderLinear);
            orderTypeView = itemView.findViewById(R.id.myOrderType);
            orderNumView = itemView.findViewById(R.id.myOrderNum);
            packageRecycler = itemView.findViewById(R.id.myOrderRecycler);
            orderTimeView = itemView.findViewById(R.id.myOrderTime);
            orderMoneyView = itemView.findViewById(R.id.myOrderMoney);
            orderStateView = itemView.findViewById(R.id.tvOrderType);
            studyButtonLayout = itemView.findViewById(R.id.myOrderStudy);
        }
    }
}
