/*
 * Renders each question as a numbered grid cell. A cell is marked selected when the question
 * already has a stored answer. A click forwards the question and its indexes to a
 * QuestionClickListener. Question types 16 and 17 pass the question's index and anliIndex along
 * with bigIndex; every other type passes zeros for both. The listener is read when the click
 * happens, so a listener set after binding still receives clicks.
 */
package com.zalronix.physician.tiku.dati;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalronix.physician.R;
import com.zalronix.physician.bean.QuestionsBean;
import com.zalronix.physician.tiku.dati.subject.QuestionClickListener;

import java.util.List;

public class DatikaSubjectAdapter extends RecyclerView.Adapter<DatikaSubjectAdapter.DatikaSubjectViewHolder> {
    private Context context;
    private List<QuestionsBean> questions;
    private int paperType;
    /**
     * While this is null, cell clicks do nothing.
     */
    private QuestionClickListener subjectClickListener;

    public DatikaSubjectAdapter(Context context, List<QuestionsBean> questions, int paperType) {
        this.context = context;
        this.questions = questions;
        this.paperType = paperType;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(DatikaSubjectViewHolder holder, int position) {
        final QuestionsBean question = questions.get(position);
        // The label comes from the question's own index, not the adapter position: index 4 shows
        // "5".
        holder.numberText.setText("" + (question.getIndex() + 1));
        // Integer.parseInt throws NumberFormatException if sbjType is null or not numeric, so
        // every question bound here needs a numeric type string.
        final int subjectType = Integer.parseInt(question.getSbjType());
        String lastAnswer = question.getLastAnswer();
        // Holders are reused, so selected is set both ways on every bind. A null or empty last
        // answer clears a mark left by another question.
        holder.numberText.setSelected(!TextUtils.isEmpty(lastAnswer));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DatikaSubjectAdapter.this.subjectClickListener != null) {
                    if (paperType == 2) {
                        // For sbjType 16 or 17 the call carries bigIndex, index and anliIndex. For
                        // example, type 5 with bigIndex 2 sends (question, 2, 0, 0).
                        if (subjectType == 16 || subjectType == 17) {
                            DatikaSubjectAdapter.this.subjectClickListener.onQuestionClicked(question, question.getBigIndex(), question.getIndex(), question.getAnliIndex());
                        } else {
                            DatikaSubjectAdapter.this.subjectClickListener.onQuestionClicked(question, question.getBigIndex(), 0, 0);
                        }
                    } else {
                        if (subjectType == 16 || subjectType == 17) {
                            DatikaSubjectAdapter.this.subjectClickListener.onQuestionClicked(question, question.getBigIndex(), question.getIndex(), question.getAnliIndex());
                        } else {
                            DatikaSubjectAdapter.this.subjectClickListener.onQuestionClicked(question, question.getBigIndex(), 0, 0);
                        }
                    }
                }
            }
        });
    }

    @Override
    public DatikaSubjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the cell root's layout params are not resolved against
        // the grid.
        View view = LayoutInflater.from(context).inflate(R.layout.item_datika_subject_layout, null);
        return new DatikaSubjectViewHolder(view);
    }

    public void setSubjectClickListener(QuestionClickListener listener) {
        this.subjectClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A section with a null question list shows an empty grid.
        return questions == null ? 0 : questions.size();
    }

    public class DatikaSubjectViewHolder extends RecyclerView.ViewHolder {
        TextView numberText;

        public DatikaSubjectViewHolder(View itemView) {
            super(itemView);
            numberText = itemView.findViewById(R.id.item_datika_subject_subjectid);
        }
    }
}
