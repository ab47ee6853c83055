/*
 * Renders the contest list. Each MoKaoListBean row shows its name, time range and registration
 * count, an underlined detail link, and an action label chosen from the registration flag and a
 * time status returned by CommonUtils.compareWithNow. Detail-link clicks and whole-row clicks go
 * by position to the OnListItemListener, and the row click also carries the status computed at
 * bind time. The last row gets its own margins, and every other row restores the holder's original
 * layout params.
 */
package com.zalronix.physician.tiku.mokao;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalronix.physician.R;
import com.zalronix.physician.bean.MoKaoListBean;
import com.zalronix.physician.utils.CommonUtils;
import com.zalronix.physician.utils.DensityUtils;
import com.zalronix.physician.utils.weight.BaseRecyclerViewAdapter;

import java.util.List;

public class MoKaoListAdapter extends BaseRecyclerViewAdapter<MoKaoListBean, MoKaoListAdapter.Holder> {
    private Context context;
    private List<MoKaoListBean> beans;
    private OnListItemListener listener;

    public MoKaoListAdapter(Context context, List beans) {
        super(context, beans);
        this.beans = beans;
        this.context = context;
    }

    public class Holder extends RecyclerView.ViewHolder {
        private TextView nameView, timeView, infoView, numView, stateView;
        private RelativeLayout bodyLayout;
        /**
         * Original params from the inflated layout, kept so that a recycled holder which last
         * showed the bottom row can be restored.
         */
        private ViewGroup.LayoutParams bodyParams;

        public Holder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            timeView = itemView.findViewById(R.id.tv_time);
            numView = itemView.findViewById(R.id.tv_num);
            infoView = itemView.findViewById(R.id.tv_info);
            stateView = itemView.findViewById(R.id.tv_state);
            bodyLayout = itemView.findViewById(R.id.body);
            bodyParams = bodyLayout.getLayoutParams();
        }
    }


    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // The bottom row gets new params with 15dp converted to pixels on all four sides.
        if (position == beans.size() - 1) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(DensityUtils.dp2px(mContext, 15), DensityUtils.dp2px(mContext, 15), DensityUtils.dp2px(mContext, 15), DensityUtils.dp2px(mContext, 15));
            holder.bodyLayout.setLayoutParams(params);
        } else if (holder.bodyLayout.getLayoutParams() != holder.bodyParams) {
            holder.bodyLayout.setLayoutParams(holder.bodyParams);
        }
        final MoKaoListBean bean = beans.get(position);
        holder.nameView.setText(bean.getPaperName());
        holder.timeView.setText(bean.getExamTime() + "--" + bean.getEndExamTime());
        holder.numView.setText("已有" + bean.getRegisteredCount() + "人报名");
        // setFlags replaces all paint flags, which also clears anti-aliasing, so the next line
        // turns it back on.
        holder.infoView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        holder.infoView.getPaint().setAntiAlias(true);//抗锯齿
        holder.infoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDetailClick(position);
            }
        });

        // status is final so the row click listener can capture it. For example, an unregistered
        // row with status 2 shows "立即报名 " and a registered row with status 2 shows "已报名 ", while
        // status 3 and status 1 give the same label either way.
        final int status = CommonUtils.compareWithNow(bean.getExamTime(), bean.getEndExamTime());
        // If isRegistered is neither 0 nor 1, or status is not 1, 2 or 3, the label keeps whatever
        // text the view already had, which may come from a recycled row.
        if (bean.getIsRegistered() == 0) {//未报名
            if (2 == status) {
                holder.stateView.setText("立即报名 ");
            } else if (3 == status) {
                holder.stateView.setText("查看详情 ");
            } else if (1 == status) {
                holder.stateView.setText("进入考试 ");
            }
        } else if (1 == bean.getIsRegistered()) {//已报名
            if (2 == status) {
                holder.stateView.setText("已报名 ");
            } else if (3 == status) {
                holder.stateView.setText("查看详情 ");
            } else if (1 == status) {
                holder.stateView.setText("进入考试 ");
            }
        }

        holder.bodyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the status computed at bind time, not one recomputed at click time.
                listener.onActionClick(position, status);
            }
        });
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tiku_mokao_main_item, parent, false);
        return new Holder(view);
    }

    public interface OnListItemListener {
        void onDetailClick(int position);

        void onActionClick(int position, int status);
    }

    public void setOnListItemListener(OnListItemListener listener) {
        this.listener = listener;
    }
}
