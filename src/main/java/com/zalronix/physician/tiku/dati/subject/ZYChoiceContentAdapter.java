/*
 * Lists the options of one sub-question inside a question and records the pick, with the same bind
 * and tap flow as ZYChoiceAdapter. The options come from a SbjSubContentListBean. A tap in page
 * mode "0" reports the question, that sub-content entry, the index and the new answer to a
 * SubContentListener. Review mode has no page-specific branch: every non-selectable bind layers
 * the gray default, the user's pick and the right answer, in that order. Answers match by
 * substring, so "BD" marks both B and D.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalronix.physician.R;
import com.zalronix.physician.bean.QuestionsBean;
import com.zalronix.physician.utils.ImageLoader2;

import java.util.List;

public class ZYChoiceContentAdapter extends RecyclerView.Adapter<ZYChoiceContentAdapter.ChoiceViewHolder> {

    /**
     * Labels tried in order when stripping a leading marker from option text; only the first match
     * is removed.
     */
    String[] optionLabels = {"A", "B", "C", "D", "E"};
    private LayoutInflater inflater;

    /**
     * Optional. While it is null, taps still update selectedAnswer but neither report is sent.
     */
    private ItemActionListener answerChangeListener;
    /**
     * Receives the question and its sub-content entry together, unlike the question-level listener
     * in ZYChoiceAdapter.
     */
    private final SubContentListener submitListener;
    private List<QuestionsBean.SbjSubContentListBean.SbjChoiceBeanX> choices;
    private ImageLoader2 imageLoader;
    private Context context;
    private int questionIndex;//当前题的index，用于回传
    private String selectedAnswer;//已选择的答案，用于显示selection和判断哪个被选中
    private String rightAnswer;//正确答案
    private boolean selectable = true;//是否可以选择
    /**
     * Reuses the listener interface declared in ZYChoiceAdapter, so both adapters report the
     * tapped position the same way.
     */
    private ZYChoiceAdapter.OnItemSelectListener itemSelectListener;
    private final String pageMode;
    private int sbjType;
    /**
     * The sub-question these options belong to; passed back to submitListener along with question.
     */
    private final QuestionsBean.SbjSubContentListBean subContent;
    private final QuestionsBean question;

    public ZYChoiceContentAdapter(Context context, int sbjType, ImageLoader2 imageLoader,
                                  List<QuestionsBean.SbjSubContentListBean.SbjChoiceBeanX> choices,
                                  String rightAnswer, int questionIndex, String selectedAnswer,
                                  String pageMode, SubContentListener submitListener,
                                  QuestionsBean.SbjSubContentListBean subContent, QuestionsBean question) {
        this.context = context;
        this.subContent = subContent;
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


    @Override
    public void onBindViewHolder(@NonNull ChoiceViewHolder holder, int position) {
        QuestionsBean.SbjSubContentListBean.SbjChoiceBeanX choice = choices.get(position);
        String label = choice.getLabel();
        String text = choice.getText();
        // Labels other than A to E leave the icon as it was, so a recycled row can keep an earlier
        // letter.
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
            // A label marker is removed only at the start of the text. For example, "C.发热"
            // becomes "发热", while an "A." inside the body is kept.
            String currentLabel = optionLabels[i];
            // Accepts the ASCII period or the full-width period after the letter. The option text
            // must be non-null here.
            if (text.startsWith(currentLabel + ".") || text.startsWith(currentLabel + "．")) {
                // Cuts the letter and one period character, e.g. "D．乏力" becomes "乏力".
                text = text.substring(currentLabel.length() + 1);
                break;
            }
        }
        // Each "<HH>" becomes a line break before the text is shown.
        text = text.replace("<HH>", "\n");
        holder.contentText.setText(text);
        holder.contentText.setVisibility(View.VISIBLE);
        // Text is always shown and the image hidden, resetting whatever a recycled row displayed.
        holder.contentImage.setVisibility(View.GONE);
        // While selectable, only the current pick is marked, by substring match on its label.
        if (selectable) {
            if (sbjType == 1 ||
                    sbjType == 3) {
                holder.optionBackground.setBackgroundResource(R.drawable.bg_gray_ab_rectangle_corner_5);
                holder.choiceLayout.setBackgroundResource(R.drawable.bg_ee_rectangle_corner_10);
                if (!TextUtils.isEmpty(selectedAnswer) &&
                        selectedAnswer.contains(label)) {
                    holder.choiceLayout.setBackgroundResource(R.drawable.bg_basecolor_15aph_rectangle_corner_10);
                    holder.optionBackground.setBackgroundResource(R.drawable.bg_basecolor_rectangle_corner_5);
                }
            }
        } else {
            // Only sbjType 1 and 3 get backgrounds; for other types a recycled row keeps the
            // backgrounds from its previous bind.
            if (sbjType == 1 ||
                    sbjType == 3) {
                // Later matches overwrite earlier ones: gray default, then the user's pick, then
                // the right answer.
                holder.optionBackground.setBackgroundResource(R.drawable.bg_gray_ab_rectangle_corner_5);
                holder.choiceLayout.setBackgroundResource(R.drawable.bg_ee_rectangle_corner_10);
                if (!TextUtils.isEmpty(selectedAnswer) &&
                        selectedAnswer.contains(label)) {
                    holder.optionBackground.setBackgroundResource(R.drawable.bg_f85_rectangle_corner_5);
                    holder.choiceLayout.setBackgroundResource(R.drawable.bg_f85_15aph_rectangle_corner_10);
                }
                // Applied last so the right answer wins: with selectedAnswer "A" and rightAnswer
                // "B", A ends on f85 and B on 52c; with both "B", B ends on 52c.
                if (!TextUtils.isEmpty(rightAnswer) &&
                        rightAnswer.contains(label)) {
                    holder.optionBackground.setBackgroundResource(R.drawable.bg_52c_rectangle_corner_5);
                    holder.choiceLayout.setBackgroundResource(R.drawable.bg_52c_15aph_rectangle_corner_10);
                }
            }

        }
        // The click listener reads this tag to find the tapped position; it is rewritten on every
        // bind.
        holder.itemView.setTag(position);
    }

    @NonNull
    @Override
    public ChoiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View result = inflater.inflate(R.layout.item_dati_choice_layout, null);
        return new ZYChoiceContentAdapter.ChoiceViewHolder(result);
    }

    public class ChoiceViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        RelativeLayout optionBackground;
        RelativeLayout choiceLayout;
        TextView contentText;
        ImageView contentImage;

        public ChoiceViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.ig_xuanxiang);
            optionBackground = view.findViewById(R.id.rl_xuanxiang);
            choiceLayout = view.findViewById(R.id.rl_choice);
            contentText = view.findViewById(R.id.item_choice_content_textview);
            contentImage = view.findViewById(R.id.item_choice_content_imageview);
            // Every row shares one listener, which is an instance field set before any holder is
            // built.
            view.setOnClickListener(choiceClickListener);
        }
    }

    /**
     * A tap toggles the option into selectedAnswer, redraws every row, then calls
     * itemSelectListener, answerChangeListener and, in page mode "0", submitListener, in that
     * order.
     */
    private View.OnClickListener choiceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (selectable) {
                int index = (int) v.getTag();
                // OptionUtils builds the new answer string from the old one, the tapped position
                // and sbjType.
                selectedAnswer = OptionUtils.toggleOption(selectedAnswer,
                        index, sbjType);
                // Rebinds all rows so each one is redrawn against the new selectedAnswer.
                notifyDataSetChanged();
                if (itemSelectListener != null) {
                    itemSelectListener.onSelected(index);
                }
                if (answerChangeListener != null) {
                    answerChangeListener.onItemAction(questionIndex, selectedAnswer, pageMode);
                }
                // Only page mode "0" also reports to submitListener, and only when
                // answerChangeListener is set.
                if (pageMode.equals("0")) {
                    if (answerChangeListener != null) {
                        // Reports the outer question and this sub-content entry together with the
                        // index and the new answer.
                        submitListener.onSubContentAction(question, subContent, questionIndex, selectedAnswer);
                    }
                }
            }
        }
    };

    /**
     * Only stores the flag; no notify call is made here, so rows change look on their next bind.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setItemSelectListener(ZYChoiceAdapter.OnItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    /**
     * Passing null stops both the answer-change report and the submitListener report.
     */
    public void setAnswerChangeListener(ItemActionListener answerChangeListener) {
        this.answerChangeListener = answerChangeListener;
    }

}
