/*
 * Shows the answer options of one choice question as a RecyclerView list and records the user's
 * pick. Each bind draws a letter icon and the option text with its leading "A." style marker
 * removed. It then sets a background state from selectable, pageMode, sbjType and the answer
 * strings. A tap toggles the tapped position into selectedAnswer through OptionUtils, rebinds
 * every row, then reports the new answer to up to three listeners. Answers are matched by
 * substring, so an answer string such as "AC" highlights both A and C.
 */
package com.zalronix.physician.tiku.dati.subject;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalronix.physician.R;
import com.zalronix.physician.bean.QuestionsBean;
import com.zalronix.physician.utils.ImageLoader2;

import java.util.List;

/**
 * 在线做题选择题界面 选择适配器
 */
public class ZYChoiceAdapter extends RecyclerView.Adapter<ZYChoiceAdapter.ChoiceViewHolder> {

    /**
     * Labels tried in this order when stripping a leading marker from option text; the loop stops
     * at the first match, so at most one marker is removed.
     */
    String[] optionLabels = {"A", "B", "C", "D", "E"};
    private LayoutInflater inflater;

    /**
     * Optional. While it is null, taps still change selectedAnswer, but nothing is reported
     * through it or to submitListener.
     */
    private ItemActionListener answerChangeListener;
    private final QuestionSelectListener submitListener;
    /**
     * A null list makes getItemCount return 0, so onBindViewHolder is never reached.
     */
    private List<QuestionsBean.SbjChoiceBean> choices;
    private ImageLoader2 imageLoader;
    private Context context;
    private int questionIndex;//当前题的index，用于回传
    /**
     * Replaced on each tap with the result of OptionUtils.toggleOption, and read again by
     * onBindViewHolder on the rebind that follows.
     */
    private String selectedAnswer;//已选择的答案，用于显示selection和判断哪个被选中
    private String rightAnswer;//正确答案
    /**
     * Switches onBindViewHolder between the selection look and the answer-review look, and also
     * gates every tap in choiceClickListener.
     */
    private boolean selectable = true;//是否可以选择
    private OnItemSelectListener itemSelectListener;
    /**
     * Compared with "0" and "7"; the click path calls equals on it, so it must be non-null once
     * taps are allowed.
     */
    private final String pageMode;
    /**
     * Only the values 1 and 3 get backgrounds in onBindViewHolder; the value is also passed to
     * OptionUtils.toggleOption.
     */
    private int sbjType;
    /**
     * Read for getOtherAnswer in page mode "7" and passed whole to submitListener after a tap.
     */
    private final QuestionsBean question;

    public ZYChoiceAdapter(Context context, int sbjType, ImageLoader2 imageLoader, List<QuestionsBean.SbjChoiceBean> choices,
                           String rightAnswer, int questionIndex, String selectedAnswer, String pageMode, QuestionSelectListener submitListener,
                           QuestionsBean question) {
        this.context = context;
        this.question = question;
        this.sbjType = sbjType;
        this.pageMode = pageMode;
        this.submitListener = submitListener;
        inflater = LayoutInflater.from(context);
        this.imageLoader = imageLoader;
        this.choices = choices;
        this.rightAnswer = rightAnswer;
        this.questionIndex = questionIndex;
        this.selectedAnswer = selectedAnswer;
    }

    @Override
    public int getItemCount() {
        return choices == null ? 0 : choices.size();
    }

    /**
     * Binds one option in three steps: the icon by label, the cleaned text, then the background
     * state. Backgrounds are set only for sbjType 1 and 3. For any other type a recycled row
     * keeps the backgrounds from its previous bind.
     */
    @Override
    public void onBindViewHolder(ChoiceViewHolder holder, int position) {

        QuestionsBean.SbjChoiceBean choice = choices.get(position);
        String label = choice.getLabel();
        String text = choice.getText();

        // Labels other than A to E leave the icon untouched, so a recycled row can keep the letter
        // of the option it showed before.
        if (TextUtils.equals("A", label)) {
            holder.icon.setBackground(context.getResources().getDrawable(R.mipmap.icon_a));
        } else if (TextUtils.equals("B", label)) {
            holder.icon.setBackground(context.getResources().getDrawable(R.mipmap.icon_b));
        } else if (TextUtils.equals("C", label)) {
            holder.icon.setBackground(context.getResources().getDrawable(R.mipmap.icon_c));
        } else if (TextUtils.equals("D", label)) {
            holder.icon.setBackground(context.getResources().getDrawable(R.mipmap.icon_d));
        } else if (TextUtils.equals("E", label)) {
            holder.icon.setBackground(context.getResources().getDrawable(R.mipmap.icon_e));
        }

        // 去掉选项文本中的 "A." / "A．" 等前缀
        for (int i = 0; i < optionLabels.length; i++) {
            // A label marker is removed only at the start of the text. For example, "A.心悸"
            // becomes "心悸", while "见B.项" is kept.
            String currentLabel = optionLabels[i];
            // Both the ASCII period and the full-width period count as a marker. The option text
            // must be non-null here.
            if (text.startsWith(currentLabel + ".") || text.startsWith(currentLabel + "．")) {
                // Drops the letter and its one-character period, e.g. "B．头痛" becomes "头痛".
                text = text.substring(currentLabel.length() + 1);
                break;
            }
        }
        // Each "<HH>" becomes a line break, so "甲<HH>乙" is shown on two lines.
        text = text.replace("<HH>", "\n");
        holder.contentText.setText(text);
        // The text view is always shown and the image view always hidden, so a recycled row
        // renders as text only whatever it showed before.
        holder.contentText.setVisibility(View.VISIBLE);
        holder.contentImage.setVisibility(View.GONE);

        // While selectable, only the user's current pick is drawn; the right answer and the other
        // answer are not shown.
        if (selectable) {
            if (sbjType == 1 ||
                    sbjType == 3) {
                holder.optionBackground.setBackgroundResource(R.drawable.bg_gray_ab_rectangle_corner_5);
                holder.choiceLayout.setBackgroundResource(R.drawable.bg_ee_rectangle_corner_10);
                // Matching is by substring: with selectedAnswer "AC", the rows labelled A and C
                // both get the base-color pair.
                if (!TextUtils.isEmpty(selectedAnswer) &&
                        selectedAnswer.contains(label)) {
                    holder.choiceLayout.setBackgroundResource(R.drawable.bg_basecolor_15aph_rectangle_corner_10);
                    holder.optionBackground.setBackgroundResource(R.drawable.bg_basecolor_rectangle_corner_5);
                }
            }
        } else {
            // Review mode. Page mode "7" adds a layer from question.getOtherAnswer between the
            // user's pick and the right answer.
            if (TextUtils.equals("7", pageMode)) {
                if (sbjType == 1 ||
                        sbjType == 3) {
                    // Each later match overwrites the earlier one, so the last matching step
                    // decides a row's look: gray default, then selectedAnswer, then the other
                    // answer, then rightAnswer.
                    holder.optionBackground.setBackgroundResource(R.drawable.bg_gray_ab_rectangle_corner_5);
                    holder.choiceLayout.setBackgroundResource(R.drawable.bg_ee_rectangle_corner_10);
                    if (!TextUtils.isEmpty(selectedAnswer) &&
                            selectedAnswer.contains(label)) {
                        holder.choiceLayout.setBackgroundResource(R.drawable.bg_f85_15aph_rectangle_corner_10);
                        holder.optionBackground.setBackgroundResource(R.drawable.bg_f85_rectangle_corner_5);
                    }

                    if (!TextUtils.isEmpty(question.getOtherAnswer()) &&
                            question.getOtherAnswer().contains(label)) {
                        holder.optionBackground.setBackgroundResource(R.drawable.bg_f85_rectangle_corner_5);
                        holder.choiceLayout.setBackgroundResource(R.drawable.bg_f85_15aph_rectangle_corner_10);
                    }
                    // Applied last so that the right answer wins. With selectedAnswer "B" and
                    // rightAnswer "C", B keeps the f85 pair and C gets the 52c pair; with both
                    // "C", C ends on 52c.
                    if (!TextUtils.isEmpty(rightAnswer) && rightAnswer.contains(label)) {
                        holder.optionBackground.setBackgroundResource(R.drawable.bg_52c_rectangle_corner_5);
                        holder.choiceLayout.setBackgroundResource(R.drawable.bg_52c_15aph_rectangle_corner_10);
                    }
                }
            } else {
                // This follows the same order as the page mode "7" branch, minus the other-answer
                // step.
                if (sbjType == 1 ||
                        sbjType == 3) {
                    holder.optionBackground.setBackgroundResource(R.drawable.bg_gray_ab_rectangle_corner_5);
                    holder.choiceLayout.setBackgroundResource(R.drawable.bg_ee_rectangle_corner_10);
                    if (!TextUtils.isEmpty(selectedAnswer) &&
                            selectedAnswer.contains(label)) {
                        holder.optionBackground.setBackgroundResource(R.drawable.bg_f85_rectangle_corner_5);
                        holder.choiceLayout.setBackgroundResource(R.drawable.bg_f85_15aph_rectangle_corner_10);
                    }
                    if (!TextUtils.isEmpty(rightAnswer) && rightAnswer.contains(label)) {
                        holder.optionBackground.setBackgroundResource(R.drawable.bg_52c_rectangle_corner_5);
                        holder.choiceLayout.setBackgroundResource(R.drawable.bg_52c_15aph_rectangle_corner_10);
                    }
                }
            }


        }
        // choiceClickListener reads this tag to learn which option was tapped. The tag is
        // rewritten on each bind, and notifyDataSetChanged after a tap rebinds every row.
        holder.itemView.setTag(position);
    }

    @Override
    public ChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View result = inflater.inflate(R.layout.item_dati_choice_layout, null);
        return new ChoiceViewHolder(result);
    }

    /**
     * One listener is shared by every row. As an instance field it is set before the constructor
     * body runs, so it exists before any view holder is created.
     */
    private View.OnClickListener choiceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (selectable) {
                int index = (int) v.getTag();
                // The new answer string depends on sbjType through OptionUtils and replaces the
                // old value.
                selectedAnswer = OptionUtils.toggleOption(selectedAnswer,
                        index, sbjType);
                // Rebinds all rows so each one is redrawn against the new selectedAnswer.
                notifyDataSetChanged();
                // Callbacks run in a fixed order: itemSelectListener with the position, then
                // answerChangeListener with the question index and answer, then submitListener.
                if (itemSelectListener != null) {
                    itemSelectListener.onSelected(index);
                }
                if (answerChangeListener != null) {
                    answerChangeListener.onItemAction(questionIndex, selectedAnswer, pageMode);
                }
                // Only page modes "0" and "7" also report the selection to submitListener, and only
                // when answerChangeListener is set.
                if (pageMode.equals("0") || pageMode.equals("7")) {
                    if (answerChangeListener != null) {
                        submitListener.onQuestionSelected(question, questionIndex, selectedAnswer);
                    }
                }
            }
        }
    };

    /**
     * Holds the views of item_dati_choice_layout and puts the shared click listener on the row
     * root, whose tag carries the bound position.
     */
    public class ChoiceViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        RelativeLayout choiceLayout;
        RelativeLayout optionBackground;
        TextView contentText;
        ImageView contentImage;
        public ChoiceViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.ig_xuanxiang);
            optionBackground = view.findViewById(R.id.rl_xuanxiang);
            choiceLayout = view.findViewById(R.id.rl_choice);
            contentText = view.findViewById(R.id.item_choice_content_textview);
            contentImage = view.findViewById(R.id.item_choice_content_imageview);
            view.setOnClickListener(choiceClickListener);
        }
    }

    /**
     * Only stores the flag. No notify call is made here, so rows change look on their next bind.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setItemSelectListener(OnItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    /**
     * Receives the tapped adapter position, before answerChangeListener is called.
     */
    public interface OnItemSelectListener {
        /**
         * on item selected
         *
         * @param index index
         */
        void onSelected(int index);
    }

    /**
     * Passing null stops both the answer-change report and the submitListener report, while taps
     * still update selectedAnswer.
     */
    public void setAnswerChangeListener(ItemActionListener answerChangeListener) {
        this.answerChangeListener = answerChangeListener;
    }
}
