/*
 * Renders news items in a RecyclerView over the list the activity owns. Each bind loads the cover
 * through Glide, falling back to a bundled image, and sets the view count, the title and a date
 * cut to its first 10 characters. A tap passes the item's title and URL to the listener.
 */
package com.zalronix.physician.tiku.zixun;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalronix.physician.R;
import com.zalronix.physician.bean.NewsListBean;
import com.zalronix.physician.utils.weight.RoundImageView;
import com.zalronix.physician.utils.DensityUtils;

import java.util.ArrayList;

public class HotConsultAdapter extends RecyclerView.Adapter<HotConsultAdapter.HotConsultHolder> {

    private Context context;
    private ArrayList<NewsListBean> newsList;

    /**
     * onClick calls this without a null check, so it needs to be set before items can be tapped.
     */
    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(String title, String url);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public HotConsultAdapter(Context context, ArrayList<NewsListBean> newsList) {
        this.context = context;
        this.newsList = newsList;
    }

    @NonNull
    @Override
    public HotConsultHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_hot_consult_layout, parent, false);
        return new HotConsultHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull HotConsultHolder holder, int position) {
        final NewsListBean news = newsList.get(position);
        // A non-empty cover path is expanded by getFullImageUrl, and the default image is shown if
        // that load fails. An empty path loads the default image directly.
        if (!TextUtils.isEmpty(news.getFengMianTu())) {
            String pic = DensityUtils.getFullImageUrl(news.getFengMianTu());
            Glide.with(context).load(pic).error(R.mipmap.hot_consult_image).into(holder.imageView);
        } else {
            Glide.with(context).load(R.mipmap.hot_consult_image).into(holder.imageView);
        }
        holder.browseView.setText("浏览：" + news.getViewCount());
        holder.titleView.setText(news.getBiaoTi());
        // Longer values keep only their first 10 characters. For example, a 19-character timestamp
        // shows its first 10.
        if (news.getModifyDate().length() > 10) {
            holder.timeView.setText(news.getModifyDate().substring(0, 10));
        } else {
            holder.timeView.setText(news.getModifyDate());
        }
        //点击跳转详情
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(news.getBiaoTi(), news.getUrl());
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return newsList == null ? 0 : newsList.size();
    }



    /**
     * Holds one row's views, looked up once per inflated item.
     */
    public class HotConsultHolder extends RecyclerView.ViewHolder {
        RelativeLayout root;
        TextView titleView;
        RoundImageView imageView;
        TextView browseView;
        TextView timeView;

        public HotConsultHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.hotRela);//根布局
            titleView = itemView.findViewById(R.id.hotTitle);//标题
            imageView = itemView.findViewById(R.id.hitImage);//图片
            browseView = itemView.findViewById(R.id.hotBrowse);//浏览
            timeView = itemView.findViewById(R.id.hotTime);//时间
        }
    }
}
