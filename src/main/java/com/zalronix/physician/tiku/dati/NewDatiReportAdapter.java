/*
 * Shows result sections as collapsible rows. Each row has a title, a right/total count, and a
 * five-column grid of questions backed by DatiReportSubjectAdapter, which receives paperType and
 * reportType. Each bind resets the row to collapsed. Tapping the title toggles the grid and swaps
 * the arrow icon, so open/closed state lives only in the views and not in the data. The click
 * listener is passed to each inner adapter at bind time, so it should be set before rows bind.
 */
package com.zalronix.physician.tiku.dati;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zalronix.physician.R;
import com.zalronix.physician.bean.DatikaBean;
import com.zalronix.physician.bean.QuestionsBean;
import com.zalronix.physician.tiku.DatiReportSubjectAdapter;
import com.zalronix.physician.tiku.dati.subject.QuestionClickListener;

import java.util.List;

public class NewDatiReportAdapter extends RecyclerView.Adapter<NewDatiReportAdapter.DatikaViewHolder> {
    private Context context;
    private List<DatikaBean> items;
    private int paperType;
    /**
     * Passed unchanged to each row's DatiReportSubjectAdapter along with paperType.
     */
    private int reportType;
    private String reportTag;
    /**
     * Read only when a row binds. A later change reaches a row only after it binds again.
     */
    private QuestionClickListener subjectClickListener;

    public NewDatiReportAdapter(Context context, List<DatikaBean> items, int paperType, int reportType) {
        this.context = context;
        this.items = items;
        this.paperType = paperType;
        this.reportType = reportType;
    }

    public NewDatiReportAdapter(Context context, List<DatikaBean> items, int paperType, int reportType, String tag) {
        this.context = context;
        this.items = items;
        this.paperType = paperType;
        this.reportType = reportType;
        this.reportTag = tag;
    }

    @Override
    public void onBindViewHolder(DatikaViewHolder holder, int position) {
        DatikaBean datikaBean = items.get(position);
        List<QuestionsBean> questionList = datikaBean.getQuestionList();
        holder.titleView.setText(datikaBean.getName());
        // A new inner adapter per bind, so a reused holder never shows the previous section's
        // questions.
        DatiReportSubjectAdapter adapter = new DatiReportSubjectAdapter(context, questionList, paperType, reportType);
        adapter.setListener(subjectClickListener);
        holder.recyclerView.setAdapter(adapter);
        holder.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling off leaves all scrolling to the outer list.
        holder.recyclerView.setNestedScrollingEnabled(false);

        // Every bind starts collapsed with the down icon. This keeps a reused holder from carrying
        // an expanded grid into another section, and a row scrolled away and rebound comes back
        // closed.
        holder.recyclerView.setVisibility(View.GONE);
        holder.pointIcon.setBackground(context.getResources().getDrawable(R.mipmap.tiku_down));
        // Re-attached on each bind. The handler captures this holder, so a tap always toggles the
        // views the row currently uses.
        holder.titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than VISIBLE (GONE here, or INVISIBLE) counts as closed and
                // opens the grid with the up icon.
                if (holder.recyclerView.getVisibility() == View.VISIBLE) {
                    holder.recyclerView.setVisibility(View.GONE);
                    holder.pointIcon.setBackground(context.getResources().getDrawable(R.mipmap.tiku_down));
                } else {
                    holder.recyclerView.setVisibility(View.VISIBLE);
                    holder.pointIcon.setBackground(context.getResources().getDrawable(R.mipmap.tiku_up));
                }
            }
        });

        // The label is followed by right and total counts. A section with 7 right out of 10 shows
        // "正确/总题数 7/10".
        holder.countView.setText("正确/总题数 " + datikaBean.getRinghtNum() + "/" + datikaBean.getTotalNum());
    }

    @Override
    public DatikaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row root's layout params are not resolved against
        // the RecyclerView.
        View view = LayoutInflater.from(this.context).inflate(R.layout.tiku_datika_jiexi_item_new, null);
        return new DatikaViewHolder(view);
    }

    public void setSubjectClickListener(QuestionClickListener listener) {
        this.subjectClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return items == null ? 0 : items.size();
    }

    public class DatikaViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        RecyclerView recyclerView;
        ImageView pointIcon;
        TextView countView;
        RelativeLayout itemLayout;
        RelativeLayout titleLayout;

        public DatikaViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_datika_subject_type_name);
            recyclerView = itemView.findViewById(R.id.item_datika_recyclerview);
            // The grid's layout manager is set once per holder: vertical, five cells per line.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(5, OrientationHelper.VERTICAL));
            pointIcon = itemView.findViewById(R.id.ig_point);
            countView = itemView.findViewById(R.id.tv_num);
            itemLayout = itemView.findViewById(R.id.rl_item);
            titleLayout = itemView.findViewById(R.id.rl_title);
        }
    }
}
