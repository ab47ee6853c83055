/*
 * Shows the answer card of a report as one row for each DatikaBean group. Each row shows the
 * group's name above a five-column grid of its questions, which DatiReportSubjectAdapter draws.
 * The practice mode, the mode and the click listener are passed to a row's inner adapter when the
 * row is bound, so setSubjectListener affects only rows bound after it is called.
 */
package com.zalronix.physician.tiku.dati;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zalronix.physician.R;
import com.zalronix.physician.bean.DatikaBean;
import com.zalronix.physician.bean.QuestionsBean;
import com.zalronix.physician.tiku.DatiReportSubjectAdapter;
import com.zalronix.physician.tiku.dati.subject.QuestionClickListener;

import java.util.List;

public class DatiReportAdapter extends RecyclerView.Adapter<DatiReportAdapter.DatikaViewHolder> {
    private List<DatikaBean> items;
    private Context context;
    private int practiceMode;

    private int mode;

    private QuestionClickListener subjectListener;

    public void setSubjectListener(QuestionClickListener subjectListener) {
        this.subjectListener = subjectListener;
    }

    public DatiReportAdapter(Context context, List<DatikaBean> items, int practiceMode, int mode) {
        this.context = context;
        this.items = items;
        this.practiceMode = practiceMode;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public DatikaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tiku_datika_jiexi_item, null);
        return new DatikaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DatikaViewHolder holder, int position) {
        DatikaBean bean = items.get(position);
        // This local items is the group's question list and hides the adapter's items field for
        // the rest of the method.
        List<QuestionsBean> items = bean.getQuestionList();
        holder.subjectTypeName.setText(bean.getName());
        // A new inner adapter is built on every bind, so a recycled row never keeps the previous
        // group's questions.
        DatiReportSubjectAdapter adapter = new DatiReportSubjectAdapter(context, items, practiceMode, mode);

        adapter.setListener(subjectListener);
        holder.subjectRecycler.setAdapter(adapter);
        holder.subjectRecycler.setItemAnimator(new DefaultItemAnimator());
        holder.subjectRecycler.setNestedScrollingEnabled(false);
    }

    /**
     * viewHolder
     */
    public class DatikaViewHolder extends RecyclerView.ViewHolder {
        TextView subjectTypeName;
        RecyclerView subjectRecycler;

        public DatikaViewHolder(View itemView) {
            super(itemView);
            subjectTypeName = itemView.findViewById(R.id.item_datika_subject_type_name);
            subjectRecycler = itemView.findViewById(R.id.item_datika_recyclerview);
            // The grid layout is set once for each holder, because holders are reused from one
            // bind to the next.
            subjectRecycler.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        }
    }
}
