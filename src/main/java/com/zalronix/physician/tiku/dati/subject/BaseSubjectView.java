/*
 * Abstract RelativeLayout base for one question view in a practice screen. It holds state that
 * subclasses fill in and read: type, index, id, paper type, a choice listener, a container, an
 * image view and the context. Subclasses implement bindData, which receives a question with all
 * its display settings, and scrollToTop. setmAnliInext and onDataChanged are empty hooks a
 * subclass may override.
 */
package com.zalronix.physician.tiku.dati.subject;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalronix.physician.bean.QuestionsBean;
import com.zalronix.physician.tiku.dati.ZYDatiAdapter;
import com.zalronix.physician.utils.ImageLoader2;

public abstract class BaseSubjectView extends RelativeLayout {
    protected int subjectType;
    protected int index;
    protected ViewGroup container;
    protected ItemActionListener choiceClickListener;
    protected String subjectId;
    protected ImageView contentImage;
    /**
     * None of the constructors here assign this, so a subclass must set it itself before using it.
     */
    protected Context context;
    protected int paperType;

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setOnSubjectChoiceClickListener(ItemActionListener itemActionListener) {
        choiceClickListener = itemActionListener;
    }

    public BaseSubjectView(Context context) {
        super(context);
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    public BaseSubjectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseSubjectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Does nothing in this class; only an overriding subclass gives the number a meaning.
     */
    public void setmAnliInext(int i) {

    }

    public void onDataChanged(QuestionsBean bean, int mode, String answer) {

    }

    /**
     * Called per question to fill the view; each subclass decides which of these many parameters
     * it actually reads.
     */
    public abstract void bindData(QuestionsBean question, QuestionsBean.SbjSubContentListBean subContent
            , int sbjType, int position, String rightAnswerFormat, String userAnswerFormat
            , ImageLoader2 imageLoader, ZYDatiAdapter.PracticeMode displayMode, String pageMode, String rid
            , int zuoTiMoShi, OptionSelectListener optionSelectListener, String showType, int anliPosition
            , boolean showAnswer);

    public abstract void scrollToTop();

}
