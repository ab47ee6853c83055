/*
 * Shows a list of BackTimeBean exam types as single text rows. The checked row gets dark text on a
 * light gray background, and the others get a different text color on white. Tapping a row passes
 * its position, exam id and exam name to ExamTypeClickListener. The adapter never changes
 * isChecked itself, so the caller updates the beans and notifies the adapter to move the
 * highlight.
 */
package com.zalronix.physician.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalronix.physician.R;
import com.zalronix.physician.bean.BackTimeBean;

import java.util.List;

public class WorClassTypeAdapter extends RecyclerView.Adapter<WorClassTypeAdapter.WorClassTypeHolder> {

    /**
     * The caller's list, kept as passed, whose isChecked flags decide every row's look on each
     * bind.
     */
    private List<BackTimeBean> examList;
    private Context context;
    public ExamTypeClickListener clickListener;

    public WorClassTypeAdapter(Context context, List<BackTimeBean> examList) {
        this.context = context;
        this.examList = examList;
    }


    @Override
    public void onBindViewHolder(@NonNull WorClassTypeHolder holder, final int position) {
        holder.examNameView.setText(examList.get(position).getExamName());
        // Both branches set both the text and background colors, so a recycled row never keeps the
        // previous item's highlight. The look follows isChecked alone, so any number of rows can
        // appear checked.
        if (examList.get(position).isChecked()) {
            holder.examNameView.setTextColor(context.getResources().getColor(R.color.tv_black_2e));
            holder.examNameView.setBackgroundColor(context.getResources().getColor(R.color.color_gray_f6f6f6));
        } else {
            holder.examNameView.setTextColor(context.getResources().getColor(R.color.text_black_4a));
            holder.examNameView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        holder.examNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id and name are read from the list when tapped, using the position captured
                // at bind time.
                String examId = examList.get(position).getExamId();
                String examName = examList.get(position).getExamName();
                clickListener.onExamSelected(position, examId, examName);
            }
        });
    }

    @NonNull
    @Override
    public WorClassTypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row is inflated from wor_item_calss_type without being attached, and RecyclerView
        // adds it to the parent.
        View view = LayoutInflater.from(context).inflate(R.layout.wor_item_calss_type, parent, false);
        return new WorClassTypeHolder(view);
    }

    /**
     * 设置item点击监听
     *
     * @param examTypeClickListener
     */
    public void setClickListener(ExamTypeClickListener examTypeClickListener) {
        this.clickListener = examTypeClickListener;
    }

    @Override
    public int getItemCount() {
        return examList.size();
    }

    public interface ExamTypeClickListener {
        /**
         * Receives the tapped row's position along with its exam id and name, so the caller does
         * not need to index the list again.
         */
        void onExamSelected(int position, String examId, String examName);
    }

    public class WorClassTypeHolder extends RecyclerView.ViewHolder {

        //考试类型名字
        TextView examNameView;

        public WorClassTypeHolder(View itemView) {
            super(itemView);
            examNameView = itemView.findViewById(R.id.tv_item_class_tpe_name);
        }
    }
}
