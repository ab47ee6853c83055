/*
 * Binds a list of question beans to the numbered cells of an answer sheet and colours each cell by
 * whether and how it was answered. onBindViewHolder first sets the cell's selected state and then
 * picks one of three backgrounds (normal, right or wrong). The choice depends on viewMode, the
 * question's type code and an exact string comparison of lastAnswer with answer. A click on a cell
 * goes to the QuestionClickListener given through setListener. The question list is kept as given
 * and read on every bind, so callers must notify the adapter after changing it.
 */
package com.zalronix.physician.tiku;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalronix.physician.R;
import com.zalronix.physician.bean.QuestionsBean;
import com.zalronix.physician.tiku.dati.subject.QuestionClickListener;

import java.util.List;

public class DatiReportSubjectAdapter extends RecyclerView.Adapter<DatiReportSubjectAdapter.DatiReportSubjectViewHolder> {
    /**
     * Null until setListener is called; clicks are ignored while it is null.
     */
    private QuestionClickListener listener;
    private List<QuestionsBean> questions;
    private Context context;
    /**
     * Read only in the click handler, where it is compared with 2.
     */
    private int source;
    private int viewMode;//试题的的浏览模式 0 答题 1 浏览

    public DatiReportSubjectAdapter(Context context, List<QuestionsBean> questions, int source, int viewMode) {
        this.context = context;
        this.questions = questions;
        this.source = source;
        this.viewMode = viewMode;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull DatiReportSubjectAdapter.DatiReportSubjectViewHolder holder, int position) {
        QuestionsBean questionsBean = questions.get(position);
        // getIndex() + 1 is added as an int before the empty string turns it into text, so a
        // zero-based index of 0 shows as "1".
        holder.subjectText.setText(questionsBean.getIndex() + 1 + "");
        // Throws NumberFormatException if the type code is not a plain integer; the parsed value
        // is reused for the type-5 check and in the click handler.
        int sbjType = Integer.parseInt(questionsBean.getSbjType());
        String answer = questionsBean.getAnswer();//答案
        String lastAnswer = questionsBean.getLastAnswer();//自己选择的答案
        // For types 16, 17, 2 and 4 in browse mode, the selected state tracks whether the answer
        // has been viewed; in every other case it tracks whether the user gave any answer.
        if (questionsBean.getSbjType().equals("16") || questionsBean.getSbjType().equals("17") || questionsBean.getSbjType().equals("2") || questionsBean.getSbjType().equals("4")) {
            if (viewMode == 1) {
                //浏览模式，是否查看答案
                if (questionsBean.isHasViewAnswer()) {
                    holder.subjectText.setSelected(true);
                } else {
                    holder.subjectText.setSelected(false);
                }
            } else {
                //答题模式
                holder.subjectText.setSelected(!TextUtils.isEmpty(lastAnswer));
            }
        } else {
            holder.subjectText.setSelected(!TextUtils.isEmpty(lastAnswer));
        }
        // An empty lastAnswer always gives the normal background. Otherwise type 5 is always shown
        // as right, and other types are right only when lastAnswer equals answer exactly as
        // strings; for example, answer "AB" with lastAnswer "BA" shows as wrong.
        if (viewMode == 1) {
            //1为浏览
            if (questionsBean.getSbjType().equals("16") || questionsBean.getSbjType().equals("17") || questionsBean.getSbjType().equals("2") || questionsBean.getSbjType().equals("4")) {
                // In browse mode these four types keep the normal background until their answer
                // has been viewed, even if the user answered.
                if (questionsBean.isHasViewAnswer()) {
                    if (!TextUtils.isEmpty(lastAnswer)) {
                        //回答正确
                        if (lastAnswer.equals(answer)) {
                            holder.subjectText.setBackgroundResource(R.drawable.item_dati_choice_right_bg);
                        } else {
                            holder.subjectText.setBackgroundResource(R.drawable.item_dati_choice_wrong_bg);
                        }
                    } else {
                        holder.subjectText.setBackgroundResource(R.drawable.item_dati_choice_normal_bg);
                    }
                } else {
                    holder.subjectText.setBackgroundResource(R.drawable.item_dati_choice_normal_bg);
                }

            } else {
                //浏览模式的其他题
                if (!TextUtils.isEmpty(lastAnswer)) {
                    if (sbjType == 5) {
                        holder.subjectText.setBackgroundResource(R.drawable.item_dati_choice_right_bg);
                    } else {
                        //回答正确
                        if (lastAnswer.equals(answer)) {
                            holder.subjectText.setBackgroundResource(R.drawable.item_dati_choice_right_bg);
                        } else {
                            holder.subjectText.setBackgroundResource(R.drawable.item_dati_choice_wrong_bg);
                        }
                    }
                } else {
                    holder.subjectText.setBackgroundResource(R.drawable.item_dati_choice_normal_bg);
                }
            }
        } else {
            //答题模式
            if (!TextUtils.isEmpty(lastAnswer)) {
                if (sbjType == 5) {
                    holder.subjectText.setBackgroundResource(R.drawable.item_dati_choice_right_bg);
                } else {
                    if (lastAnswer.equals(answer)) {
                        //回答正确
                        holder.subjectText.setBackgroundResource(R.drawable.item_dati_choice_right_bg);
                    } else {
                        holder.subjectText.setBackgroundResource(R.drawable.item_dati_choice_wrong_bg);
                    }
                }
            } else {
                holder.subjectText.setBackgroundResource(R.drawable.item_dati_choice_normal_bg);
            }
        }
        // The listener field is read when the click happens, not at bind time, so a listener set
        // after binding still gets clicks on rows already shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    if (source == 2) {
                        // Types 16 and 17 pass the question's own index and anli index along with
                        // its big index; every other type passes 0 for both.
                        if (sbjType == 16 || sbjType == 17) {
                            listener.onQuestionClicked(questionsBean, questionsBean.getBigIndex(), questionsBean.getIndex(), questionsBean.getAnliIndex());
                        } else {
                            listener.onQuestionClicked(questionsBean, questionsBean.getBigIndex(), 0, 0);
                        }
                    } else {
                        if (sbjType == 16 || sbjType == 17) {
                            listener.onQuestionClicked(questionsBean, questionsBean.getBigIndex(), questionsBean.getIndex(), questionsBean.getAnliIndex());
                        } else {
                            listener.onQuestionClicked(questionsBean, questionsBean.getBigIndex(), 0, 0);
                        }
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public DatiReportSubjectAdapter.DatiReportSubjectViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tiku_datika_jiexi_subject_item, null);
        return new DatiReportSubjectViewHolder(view);
    }

    public void setListener(QuestionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return questions == null ? 0 : questions.size();
    }

    public class DatiReportSubjectViewHolder extends RecyclerView.ViewHolder {
        TextView subjectText;

        public DatiReportSubjectViewHolder(@NonNull View itemView) {
            super(itemView);
            subjectText = itemView.findViewById(R.id.item_datika_subject_subjectid);
        }
    }

}
