/*
 * Supplies one ViewPager page per question and picks the page view class from the question's
 * sbjType. Choice and case views are pooled when pages are destroyed and reused when new pages are
 * created. Every page is bound with the shared labels, image loader, mode and listener values held
 * here. Pages report answers back through onItemAction, which stores the answer on the question
 * and, for types 1 and 3, notifies the AnswerListener. The ViewPager's setPrimaryItem calls keep
 * primaryView pointing at the page currently shown.
 */
package com.zalronix.physician.tiku.dati;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.example.common.utils.AppLogger;
import com.zalronix.physician.R;
import com.zalronix.physician.bean.QuestionsBean;
import com.zalronix.physician.tiku.dati.subject.AnswerListener;
import com.zalronix.physician.tiku.dati.subject.BaseSubjectView;
import com.zalronix.physician.tiku.dati.subject.ItemActionListener;
import com.zalronix.physician.tiku.dati.subject.OptionSelectListener;
import com.zalronix.physician.tiku.dati.subject.SubjectAnLiFenXiView;
import com.zalronix.physician.tiku.dati.subject.SubjectAnliView;
import com.zalronix.physician.tiku.dati.subject.SubjectChoiceView;
import com.zalronix.physician.utils.DensityUtils;
import com.zalronix.physician.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class ZYDatiAdapter extends PagerAdapter implements ItemActionListener {
    public enum PracticeMode {
        MODE_LIANXI,
        MODE_KAOSHI,
        MODE_JIEXI,
    }

    private Context context;
    private List<QuestionsBean> questions;
    private AnswerListener answerChangeListener;
    private ImageLoader2 imageLoader;
    /**
     * Pool of detached choice views. destroyItem appends to it, and instantiateItem takes from the
     * front.
     */
    private ArrayList<SubjectChoiceView> recycledChoiceViews = new ArrayList<>();
    /**
     * Pool of detached case views, handled the same way as the choice pool.
     */
    private ArrayList<SubjectAnliView> recycledAnliViews = new ArrayList<>();
    /**
     * Null until the ViewPager first calls setPrimaryItem.
     */
    private BaseSubjectView primaryView;
    private String userAnswerLabel;
    private PracticeMode practiceMode = PracticeMode.MODE_LIANXI;
    /**
     * Stays 0 until setPaperType is called. It is applied only when a view is newly constructed,
     * so pooled views keep the paper type they were built with. Call setPaperType before pages are
     * created.
     */
    private int paperType;
    private String title;
    private final int zuoTiMoShi;
    private final String rid;
    private final String showType;
    private SubjectChoiceView currentChoiceView;
    private final OptionSelectListener optionSelectListener;
    private final String pageMode;
    private int anliPosition;
    /**
     * Read by instantiateItem and cleared there after the first page is bound. Pages created
     * later, including a revisit of that first position, receive false.
     */
    private boolean firstLoad;

    private String rightAnswerLabel;

    /**
     * anliPosition is passed to every page. firstLoad reaches only the first page created.
     */
    public ZYDatiAdapter(
            String showType,
            OptionSelectListener optionSelectListener,
            Context context,
            List<QuestionsBean> questions,
            PracticeMode mode,
            String pageMode,
            String rid,
            int zuoTiMoShi,
            int anliPosition,
            boolean firstLoad) {
        this.context = context;
        this.questions = questions;
        this.practiceMode = mode;
        this.zuoTiMoShi = zuoTiMoShi;
        this.rid = rid;
        this.showType = showType;
        this.optionSelectListener = optionSelectListener;
        this.pageMode = pageMode;
        this.anliPosition = anliPosition;
        this.firstLoad = firstLoad;
        recycledChoiceViews.clear();
        recycledAnliViews.clear();
        imageLoader = new ImageLoader2(this.context);
        // Both labels are resolved once here and passed to every page bind.
        rightAnswerLabel = this.context.getResources().getString(R.string.strRightAnswer);
        userAnswerLabel = this.context.getResources().getString(R.string.strUserAnswer);
    }

    @Override
    public void onItemAction(int index, String optionLabel, String flag) {
        // Out-of-range indexes are ignored. With 10 questions, index 10 or -1 returns without
        // touching any question.
        if (index < 0 || index >= questions.size()) {
            return;
        }
        QuestionsBean question = questions.get(index);
        // The answer is stored before the flag check, so a "0" flag or an empty label still
        // overwrites the last answer. flag must not be null, because equals is called on it.
        question.setLastAnswer(optionLabel);
        if (flag.equals("0") || TextUtils.isEmpty(optionLabel)) {
            return;
        }
        // Unlike instantiateItem, this uses Integer.parseInt, which throws on a null or
        // non-numeric sbjType.
        final int sbjType = Integer.parseInt(question.getSbjType());
        switch (sbjType) {
            // Only types 1 and 3 notify the listener with the answered index. A type 2 answer is
            // stored, but nobody is notified.
            case 1:
            case 3:
                if (answerChangeListener != null) {
                    answerChangeListener.onPositionChanged(index);
                }
                break;
        }
    }

    /**
     * Returns null before the ViewPager has set a primary page.
     */
    public BaseSubjectView getPrimaryView() {
        return primaryView;
    }

    public int getPaperType() {
        return paperType;
    }

    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
        // PagerAdapter's default getItemPosition reports every page as unchanged, so pages already
        // built keep their bound question until they are destroyed and created again.
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View sv = (View) object;
        // For a position past the current list, there is no question to reset, but the view is
        // still pooled and removed.
        if (position < questions.size()) {
            // The question's sub-content position is reset to 0 when its page leaves. For a
            // position past the current list, there is no question to reset.
            questions.get(position).setSbjSubContentPostion(0);
        }
        if (sv instanceof SubjectChoiceView) {
            currentChoiceView = (SubjectChoiceView) sv;
            // The view is scrolled to the top before pooling, so whichever question reuses it
            // starts at the top.
            currentChoiceView.scrollToTop();
            recycledChoiceViews.add(currentChoiceView);
        } else if (sv instanceof SubjectAnliView) {
            ((SubjectAnliView) sv).scrollToTop();
            recycledAnliViews.add(((SubjectAnliView) sv));
        }
        container.removeView((View) object);
        AppLogger.log("destroyItem" + position);
    }

    public void setAnswerChangeListener(AnswerListener answerChangeListener) {
        this.answerChangeListener = answerChangeListener;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    @Override
    public int getCount() {
        return questions == null ? 0 : questions.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        QuestionsBean question = questions.get(position);

        BaseSubjectView layout;
        // The type picks the view class. Types 1–4 get a choice view, 10 gets
        // SubjectAnLiFenXiView, anything else above 4 gets SubjectAnliView, and anything at or
        // below 0 falls back to a choice view. For example, 3 gives a choice view, 7 a case view,
        // 10 an analysis view and 0 a choice view.
        final int type = DensityUtils.toInteger(question.getSbjType());
        if (type > 0 && type < 5) {
            if (recycledChoiceViews.size() > 0) {
                // The oldest pooled view is reused first. Its previous content is replaced by the
                // bindData call below.
                layout = recycledChoiceViews.remove(0);
            } else {
                layout = new SubjectChoiceView(context);
                layout.setPaperType(paperType);
            }
        } else if (type == 10) {
            // Always newly constructed here rather than taken from a pool.
            layout = new SubjectAnLiFenXiView(context);
            layout.setPaperType(paperType);
        } else if (type > 4) {
            if (recycledAnliViews.size() > 0) {
                layout = recycledAnliViews.remove(0);
            } else {
                layout = new SubjectAnliView(context);
                layout.setPaperType(paperType);
            }
        } else {
            if (recycledChoiceViews.size() > 0) {
                layout = recycledChoiceViews.remove(0);
            } else {
                layout = new SubjectChoiceView(context);
                layout.setPaperType(paperType);
            }
        }
        // Set on every page, pooled ones included, so each page reports answers to this adapter.
        layout.setOnSubjectChoiceClickListener(this);
        // The tag is the class simple name plus the position, so position 3 is tagged
        // "ZYDatiAdapter3".
        layout.setTag(ZYDatiAdapter.class.getSimpleName() + position);
        layout.bindData(question, null, type, position, rightAnswerLabel, userAnswerLabel, imageLoader, practiceMode, pageMode, rid, zuoTiMoShi, optionSelectListener, showType, anliPosition, firstLoad);
        //页面复用后，重置滚动值
        layout.scrollTo(0, 0);
        container.addView(layout);
        firstLoad = false;
        AppLogger.log("instantiateItem" + position);
        return layout;
    }

    @Override
    public void setPrimaryItem(View container, int position, Object object) {
        // The cast holds because instantiateItem only ever returns BaseSubjectView instances.
        primaryView = (BaseSubjectView) object;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity is the match.
        return view == object;
    }
}
