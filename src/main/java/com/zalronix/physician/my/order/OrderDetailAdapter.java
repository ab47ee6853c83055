/*
 * Shows each OrderDetailBean as a RecyclerView row with an image, the package name and the paid
 * amount. The adapter keeps the caller's list by reference, so changes to it need the adapter's
 * notify calls. getItemCount calls size() directly, so the list must not be null.
 */
package com.zalronix.physician.my.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalronix.physician.R;
import com.zalronix.physician.bean.OrderDetailBean;
import com.zalronix.physician.utils.DensityUtils;

import java.util.List;

public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.OrderDetailHolder> {

    private Context context;
    private List<OrderDetailBean> orderList;

    public OrderDetailAdapter(Context context, List<OrderDetailBean> orderList) {
        this.context = context;
        this.orderList = orderList;
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull OrderDetailHolder orderDetailHolder, int i) {
        // getImageUrl() is a path on the api_host server. Loading and failure both show the app logo.
        Glide.with(context)
                .load(DensityUtils.getFullImageUrl(orderList.get(i).getImageUrl()))
                .placeholder(R.mipmap.app_logo)
                .error(R.mipmap.app_logo)
                .into(orderDetailHolder.imageView);

        // Appending "" turns non-string values into text; a null field shows as "null".
        orderDetailHolder.nameView.setText(orderList.get(i).getPackageName() + "");
        orderDetailHolder.priceView.setText(orderList.get(i).getPayCash() + "");
    }

    @NonNull
    @Override
    public OrderDetailHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating against the parent without attaching keeps the row's layout params and lets
        // RecyclerView add the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_order_detail_layout, viewGroup, false);
        return new OrderDetailHolder(view);
    }

    /**
     * Looks up the row's image, name and price views once, so binding only sets their content.
     */
    public class OrderDetailHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView nameView;
        TextView priceView;

        public OrderDetailHolder(@NonNull View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.orderImage);
            nameView = (TextView) itemView.findViewById(R.id.orderName);
            priceView = (TextView) itemView.findViewById(R.id.orderPrice);
        }
    }
}
