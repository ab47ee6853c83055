/*
 * Shows a list of sections, each row holding the section's name above a nested five-column grid of
 * that section's questions. Each bind builds a new DatikaSubjectAdapter for the row's question
 * list. It hands that adapter the click listener held here at that moment. setSubjectClickListener
 * should therefore be called before rows bind, or rows must be rebound, for cells to report
 * clicks.
 */
package com.zalronix.physician.tiku.dati;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zalronix.physician.R;
import com.zalronix.physician.bean.DatikaBean;
import com.zalronix.physician.bean.QuestionsBean;
import com.zalronix.physician.tiku.dati.subject.QuestionClickListener;

import java.util.List;

public class DatikaAdapter extends RecyclerView.Adapter<DatikaAdapter.DatikaViewHolder> {
    private Context context;
    private List<DatikaBean> items;
    private int paperType;
    /**
     * Copied into each inner adapter during onBindViewHolder. Replacing it later does not affect
     * rows that are already bound until they bind again.
     */
    private QuestionClickListener subjectClickListener;

    public DatikaAdapter(Context context, List<DatikaBean> items, int paperType) {
        this.context = context;
        this.items = items;
        this.paperType = paperType;
    }

    @Override
    public void onBindViewHolder(DatikaViewHolder holder, int position) {
        DatikaBean datikaBean = items.get(position);
        List<QuestionsBean> questionList = datikaBean.getQuestionList();
        holder.titleView.setText(datikaBean.getName());
        // A fresh inner adapter on every bind keeps a reused holder from showing the previous
        // row's questions.
        DatikaSubjectAdapter adapter = new DatikaSubjectAdapter(context, questionList, paperType);
        adapter.setSubjectClickListener(this.subjectClickListener);
        holder.recyclerView.setAdapter(adapter);
        holder.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // With nested scrolling off, the inner grid does not scroll on its own, and the outer list
        // handles all scrolling.
        holder.recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public DatikaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row root's layout params are not resolved against
        // the RecyclerView.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_datika, null);
        return new DatikaViewHolder(view);
    }


    public void setSubjectClickListener(QuestionClickListener listener) {
        this.subjectClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return items == null ? 0 : items.size();
    }

    public class DatikaViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        RecyclerView recyclerView;

        public DatikaViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_datika_subject_type_name);
            recyclerView = itemView.findViewById(R.id.item_datika_recyclerview);
            // The layout manager is set once per holder, not per bind, giving a vertical grid of
            // five cells per line.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(5, OrientationHelper.VERTICAL));
        }
    }
}
