/*
 * Renders each MoKaoDetailBean as a row with its name, participant count and average score, a
 * status tag, the user's own score when present, and an exam button. The button label depends on
 * the row status and on examCode. Clicks on the report, exam and rank areas are forwarded by
 * position to the OnDetailActionListener the activity sets, and that listener must be set before
 * any row is clicked. The exam click also passes the button's current label, which the receiver
 * uses to decide what to start.
 */
package com.zalronix.physician.tiku.mokao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalronix.physician.R;
import com.zalronix.physician.bean.MoKaoDetailBean;
import com.zalronix.physician.utils.weight.BaseRecyclerViewAdapter;

import java.util.List;

public class MoKaoDetailAdapter extends BaseRecyclerViewAdapter<MoKaoDetailBean, MoKaoDetailAdapter.Holder> {
    private Context context;
    /**
     * This is the same list object the activity owns and refills, and rows are read from it
     * directly by position.
     */
    private List<MoKaoDetailBean> beans;
    private OnDetailActionListener listener;
    /**
     * Fixed at construction and consulted only for rows with status 0.
     */
    private int examCode;

    public MoKaoDetailAdapter(Context context, List beans,int examCode) {
        super(context, beans);
        this.beans = beans;
        this.context = context;
        this.examCode=examCode;
    }

    public class Holder extends RecyclerView.ViewHolder {
        private TextView nameView, scoreView, numView, stateView,examText;
        private RelativeLayout rankLayout, reportLayout, examLayout;

        public Holder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            scoreView = itemView.findViewById(R.id.tv_score);
            numView = itemView.findViewById(R.id.tv_num);
            stateView = itemView.findViewById(R.id.tv_state);
            examLayout = itemView.findViewById(R.id.rl_kaoshi);
            rankLayout = itemView.findViewById(R.id.rl_rank);
            reportLayout = itemView.findViewById(R.id.rl_baogao);
            examText=itemView.findViewById(R.id.tv_kaoshi);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final MoKaoDetailBean bean = beans.get(position);
        holder.nameView.setText(bean.getPaperName());
        holder.numView.setText("已有"+bean.getPeopleCount()+"人参加考试，平均成绩"+bean.getAvgScore()+"分");

        // For status 0, examCode 1 gives "开始考试" and 2 gives "未开始", while any other value,
        // including 0, gives "考试结束".
        if(bean.getStatus()==0){//未参加
            holder.stateView.setText("未参加");
            holder.stateView.setTextColor(context.getResources().getColor(R.color.tv_grey_ab));
            holder.stateView.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_ab_rectangle_corner_10));
            // Each status branch sets the score visibility explicitly, so a recycled holder never
            // keeps a score shown for an earlier row.
            holder.scoreView.setVisibility(View.GONE);
                if(1==examCode){
                    holder.examText.setText("开始考试");
                }else if(2==examCode){
                    holder.examText.setText("未开始");
                }else{
                    holder.examText.setText("考试结束");
                }

        }else if(1==bean.getStatus()){//已参加
            // Status 1 shows the user's own score and always labels the exam button "考试结束",
            // whatever examCode is.
            holder.stateView.setText("已参加");
            holder.stateView.setTextColor(context.getResources().getColor(R.color.baseColor));
            holder.stateView.setBackground(context.getResources().getDrawable(R.drawable.bg_ee_rectangle_corner_10));
            holder.scoreView.setVisibility(View.VISIBLE);
            holder.scoreView.setText("本人成绩："+bean.getExamScore()+"分");
            holder.examText.setText("考试结束");
        }else if(2==bean.getStatus()){//继续作答
            holder.stateView.setText("继续做题");
            holder.stateView.setTextColor(context.getResources().getColor(R.color.baseColor));
            holder.stateView.setBackground(context.getResources().getDrawable(R.drawable.bg_ee_rectangle_corner_10));
            holder.scoreView.setVisibility(View.GONE);
            holder.examText.setText("继续考试");
        }


        // Listeners are re-attached on every bind, so a recycled holder reports the position it
        // now shows.
        holder.reportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReportClick(position);
            }
        });

        holder.examLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is read at click time, so it reflects the most recent bind, and the
                // activity matches it against literal strings.
                listener.onExamClick(position,holder.examText.getText().toString());
            }
        });

        holder.rankLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRankClick(position);
            }
        });
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tiku_mokao_detail_item, parent, false);
        return new MoKaoDetailAdapter.Holder(view);
    }
    public interface OnDetailActionListener {
        void onReportClick (int position);
        void onExamClick(int position,String msg);
        void onRankClick(int position);
    }

    public void setOnDetailActionListener(OnDetailActionListener listener) {
        this.listener = listener;
    }
}
