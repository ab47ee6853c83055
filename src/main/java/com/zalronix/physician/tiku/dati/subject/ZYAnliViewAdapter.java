/*
 * ViewPager adapter that shows each sub-question of one parent question as a SubjectTypeView page.
 * destroyItem scrolls removed pages to the top and keeps them in a pool, and instantiateItem takes
 * a page from that pool before it creates a new one. Every page is rebound with the same
 * parent-level settings held here. The adapter is also each page's ItemActionListener:
 * onItemAction stores an answer on the sub-question and, for types 1 and 3, reports it to the
 * AnswerListener set through setAnliListener.
 */
package com.zalronix.physician.tiku.dati.subject;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.zalronix.physician.R;
import com.zalronix.physician.bean.QuestionsBean;
import com.zalronix.physician.tiku.dati.ZYDatiAdapter;
import com.zalronix.physician.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class ZYAnliViewAdapter extends PagerAdapter implements ItemActionListener {
    /**
     * Pool of removed pages. Pages are taken from the front and added at the back.
     */
    private ArrayList<SubjectTypeView> destoryedSubjectViews = new ArrayList<>();
    /**
     * The page the pager last marked as current; null until setPrimaryItem first runs.
     */
    private BaseSubjectView primaryView;
    /**
     * Copied onto a page only in instantiateItem, so setPaperType affects only pages bound after
     * the call.
     */
    private int paperType;
    private AnswerListener anliListener;

    private List<QuestionsBean.SbjSubContentListBean> subjects;
    private SubjectTypeView destoryedView;

    private Context context;
    private ZYDatiAdapter.PracticeMode displayMode = ZYDatiAdapter.PracticeMode.MODE_LIANXI;

    private int zuoTiMoShi;
    private String rid;
    private int sbjType;
    private final String showType;
    private String pageMode;
    private final QuestionsBean questionBean;

    private ImageLoader2 imageLoader;
    private String rightAnswerLabel;
    private String userAnswerLabel;
    private int anliPosition;
    private boolean showAnswer;

    public ZYAnliViewAdapter(QuestionsBean questionBean,
                             Context context,
                             List<QuestionsBean.SbjSubContentListBean> subjects,
                             int sbjType,
                             ZYDatiAdapter.PracticeMode displayMode,
                             String pageMode,
                             String rid,
                             int zuoTiMoShi,
                             String showType,
                             int anliPosition,
                             boolean showAnswer) {
        super();

        this.context = context;
        this.subjects = subjects;
        this.questionBean = questionBean;
        this.displayMode = displayMode;

        this.zuoTiMoShi = zuoTiMoShi;
        this.rid = rid;
        this.sbjType = sbjType;
        this.showType = showType;
        this.pageMode = pageMode;

        this.anliPosition = anliPosition;

        this.showAnswer = showAnswer;
        destoryedSubjectViews.clear();

        // One image loader is shared by all pages of this adapter.
        imageLoader = new ImageLoader2(this.context);

        // Both labels are loaded once here. SubjectTypeView uses them as format patterns for the
        // answers in analysis mode.
        rightAnswerLabel = this.context.getResources().getString(R.string.strRightAnswer);
        userAnswerLabel = this.context.getResources().getString(R.string.strUserAnswer);
    }

    /**
     * @param subIndex 每一个切片大题里面可能有多个小题，小题的下标
     */
    @Override
    public void onItemAction(int subIndex, String answer, String lastAnswerMode) {
        // An index outside the sub-question list is ignored.
        if (subIndex < 0 || subIndex >= subjects.size()) {
            return;
        }

        QuestionsBean.SbjSubContentListBean subContentListBean = subjects.get(subIndex);
        // The answer is stored even when it is empty, so clearing a choice also clears the stored
        // answer.
        subContentListBean.setLastAnswer(answer);

        // Mode "0" only stores the answer and reports nothing. In any other mode, an empty answer
        // also stops here.
        if (!lastAnswerMode.equals("0")) {
            if (TextUtils.isEmpty(answer)) {
                return;
            }
            // Only types 1 and 3 are reported. The sub-index is sent as text, so 2 is sent as "2".
            int type = Integer.parseInt(subContentListBean.getSbjType());
            if (type == 1 || type == 3) {
                if (anliListener != null) {
                    anliListener.onPositionChanged(subIndex);
                    // When showType is "0", the collection indexes are reported instead of the
                    // normal ones. showType must be non-null.
                    if (showType.equals("0")) {
                        anliListener.onAnswerSubmitted(questionBean.getShouCangBigIndex(), subContentListBean.getshouCangIndex(), subContentListBean.getAnliIndex(), subIndex + "");
                    } else {
                        anliListener.onAnswerSubmitted(questionBean.getBigIndex(), subContentListBean.getIndex(), subContentListBean.getAnliIndex(), subIndex + "");
                    }
                }
            }
        }
    }

    public BaseSubjectView getPrimaryView() {
        return primaryView;
    }

    @Override
    public int getCount() {
        return subjects == null ? 0 : subjects.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // position must be within the sub-question list, because get throws otherwise.
        QuestionsBean.SbjSubContentListBean anliInfo = subjects.get(position);

        SubjectTypeView view = null;
        // A pooled page is reused before a new one is built, so pages keep their inflated layout
        // across swipes.
        if (destoryedSubjectViews.size() > 0) {
            view = destoryedSubjectViews.remove(0);
        } else {
            view = new SubjectTypeView(context);
            view.setPaperType(paperType);
        }
        view.setPaperType(paperType);
        view.setOnSubjectChoiceClickListener(this);
        // The tag joins the ZYDatiAdapter class name and the position, so position 3 gives
        // "ZYDatiAdapter3".
        view.setTag(ZYDatiAdapter.class.getSimpleName() + position);
        // The page gets no option-select listener; answers reach this adapter through
        // onItemAction.
        view.bindData(questionBean, anliInfo, sbjType, position, rightAnswerLabel, userAnswerLabel,
                imageLoader, displayMode, pageMode, rid, zuoTiMoShi, null, showType, anliPosition, showAnswer);
        view.scrollTo(0, 0);
        container.addView(view);
        return view;
    }

    @Override
    public void setPrimaryItem(View container, int position, Object object) {
        primaryView = (BaseSubjectView) object;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is its own view, as instantiateItem returns the view itself.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        // Only SubjectTypeView pages are pooled. Each one is scrolled back to the top before it
        // waits for reuse.
        if (view instanceof SubjectTypeView) {
            destoryedView = (SubjectTypeView) view;
            destoryedView.scrollToTop();
            destoryedSubjectViews.add(destoryedView);
        }
        container.removeView(view);
    }

    public int getPaperType() {
        return paperType;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    public void setAnliListener(AnswerListener anliListener) {
        this.anliListener = anliListener;
    }
}
