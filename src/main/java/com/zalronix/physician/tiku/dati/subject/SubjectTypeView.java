/*
 * Renders one sub-question page: the numbered stem, the options, and a panel with the standard
 * answer, the user's answer, statistics and the explanation. The pager adapter creates or reuses
 * the view and calls bindData. bindData fills the stem, then either shows the read-only panel at
 * once or fills an option list whose adapters report a chosen answer through answerCallback. For
 * sub-question types 16, 17, 1 and 3, that callback joins the answers of all sibling
 * sub-questions, submits them through the hosting DaTiMainActivity's presenter and redraws the
 * page read-only. The callback reads fields stored by bindData, so bindData must run before any
 * option can be chosen.
 */
package com.zalronix.physician.tiku.dati.subject;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalronix.physician.R;
import com.zalronix.physician.bean.QuestionsBean;
import com.zalronix.physician.tiku.dati.DaTiMainActivity;
import com.zalronix.physician.tiku.dati.ZYDatiAdapter;
import com.zalronix.physician.utils.ImageLoader2;

import java.util.List;

@SuppressLint("ViewConstructor")
public class SubjectTypeView extends BaseSubjectView {

    RecyclerView tiganRecycler;
    RecyclerView choiceRecycler;

    View anwerTitleView;
    View answerContainer;
    View rightAnwerLayout;

    TextView rightAnswerView;
    TextView userAnswerView;
    View answerLayout;

    RecyclerView answerRecycler;
    private TextView submitView;

    private NestedScrollView scrollView;
    private TextView errorParsingView;
    private TextView allParsingView;

    private TextView doneView;

    private LinearLayout tipLayout;
    private LinearLayout explainLayout;
    private TextView tipView;
    private StringBuffer answerBuffer;
    /**
     * Built once in initView and handed to every option adapter created by fillChoiceList, so each
     * rebinding of a reused page shares the same callback.
     */
    private SubContentListener answerCallback;
    private String choiceAnswer;
    private String pageMode;
    private ImageLoader2 imageLoader;
    /**
     * Index of the sub-question whose answer was last submitted, set only inside answerCallback.
     */
    private int choicePosition;
    private TextView countView;
    /**
     * Set by bindData and again by answerCallback, so after a submission it points at the
     * sub-question just answered.
     */
    private QuestionsBean.SbjSubContentListBean currentSubContent;
    private int zuoTiMoShi;
    private QuestionsBean parentBean;
    private int sbjType;

    /**
     * Passed unchanged to the presenter with each submission, so it must be stored by bindData
     * before any answer arrives.
     */
    private String rid;


    private QuestionsBean clickedBean;
    /**
     * Keeps its value between callbacks; it is rebuilt only when the parent has at least one
     * sub-question.
     */
    private String lastAnswers;
    private ZYDatiAdapter.PracticeMode displayMode;


    public SubjectTypeView(Context context) {
        this(context, null);
    }

    public SubjectTypeView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SubjectTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates item_typeview into this view and looks up every child view once. All three
     * recyclers get a vertical linear layout and the default item animator.
     */
    @SuppressLint("NewApi")
    private void initView(Context context) {
        // The base class field is set before anything else, because the option adapters and the
        // activity cast in answerCallback both read it.
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_typeview, this);

        scrollView = findViewById(R.id.scrollView);
        tiganRecycler = findViewById(R.id.dati_item_tigan_recyclerview);
        choiceRecycler = findViewById(R.id.dati_item_choice_recyclerview);
        submitView = findViewById(R.id.dati_item_choice_submit_single);
        submitView.setText("提交答案");
        submitView.setEnabled(false);//初始化，默认为不可点击
        answerLayout = findViewById(R.id.dati_item_anwer_layout);
        answerContainer = findViewById(R.id.dati_item_anwer_layout);
        rightAnwerLayout = findViewById(R.id.dati_item_right_anwer_layout);
        rightAnswerView = findViewById(R.id.dati_item_right_anwer_textview);
        userAnswerView = findViewById(R.id.dati_item_user_anwer_textview);
        answerRecycler = findViewById(R.id.dati_item_answer_recyclerview);
        explainLayout = findViewById(R.id.ll_jiexi_list);
        errorParsingView = findViewById(R.id.dati_item_Error_parsing);
        allParsingView = findViewById(R.id.dati_item_All_parsing);
        doneView = findViewById(R.id.dati_item_do_it_over);

        // Nested scrolling is turned off on each inner list, so that drags go to the enclosing
        // NestedScrollView and the lists scroll with the page.
        tiganRecycler.setLayoutManager(new LinearLayoutManager(context));
        tiganRecycler.setItemAnimator(new DefaultItemAnimator());
        tiganRecycler.setNestedScrollingEnabled(false);

        choiceRecycler.setLayoutManager(new LinearLayoutManager(context));
        choiceRecycler.setItemAnimator(new DefaultItemAnimator());
        choiceRecycler.setNestedScrollingEnabled(false);

        answerRecycler.setLayoutManager(new LinearLayoutManager(context));
        answerRecycler.setItemAnimator(new DefaultItemAnimator());
        answerRecycler.setNestedScrollingEnabled(false);


        answerCallback = new SubContentListener() {
            @Override
            public void onSubContentAction(QuestionsBean questionsBean, QuestionsBean.SbjSubContentListBean sbjSubContentListBean, int bigAnswerPosition, String lastAnswer) {
                // Any other sub-question type is ignored here. getSbjType must hold an integer
                // text, or parsing throws.
                if (Integer.parseInt(sbjSubContentListBean.getSbjType()) == 16 || Integer.parseInt(sbjSubContentListBean.getSbjType()) == 17
                        || Integer.parseInt(sbjSubContentListBean.getSbjType()) == 1 || Integer.parseInt(sbjSubContentListBean.getSbjType()) == 3) {
                    //作答后提交该题下所有小题的答案，并显示答案解析
                    choicePosition = bigAnswerPosition;
                    // The tapped sub-question and its parent are kept in fields so that the
                    // joining loop below and showAnswerInfo read the same objects.
                    currentSubContent = sbjSubContentListBean;
                    clickedBean = questionsBean;
                    choiceAnswer = lastAnswer;
                    // The answers of every sub-question of the parent are joined into one string.
                    // Each entry is id:type:answer with the sub-question's own type, as
                    // AnswerManager.buildAnswerJson packs them.
                    List<QuestionsBean.SbjSubContentListBean> sbjSubContentList = clickedBean.getSbjSubContentList();
                    if (sbjSubContentList != null && sbjSubContentList.size() > 0) {
                        StringBuffer mStringBuffer = new StringBuffer();
                        for (int i = 0; i < sbjSubContentList.size(); i++) {
                            String answer = sbjSubContentList.get(i).getLastAnswer();
                            mStringBuffer.append(sbjSubContentList.get(i).getSbjId() + ":" + sbjSubContentList.get(i).getSbjType() + ":" + answer + ";");
                        }
                        // The trailing ";" is dropped. For example, ids 11 and 12, type "1" and
                        // answers "A" and "B" give "11:1:A;12:1:B".
                        lastAnswers = mStringBuffer.substring(0, mStringBuffer.length() - 1);
                    }
                    ((DaTiMainActivity) context).presenter.submitAnswer(sbjSubContentListBean.getSbjId(), sbjSubContentListBean.getSbjType(), lastAnswers, rid);
                    // Submission goes through the activity's presenter, so the context must be a
                    // DaTiMainActivity. The page is then redrawn read-only for the answered
                    // sub-question.
                    showAnswerInfo(currentSubContent, bigAnswerPosition);
                }
            }
        };
    }

    /**
     * Callers pass only a non-empty list, because the first option's text decides the layout. A
     * blank first text or a single space gives options three per row in a grid; any other text
     * gives a vertical list. editable sets whether options can be picked. A null list returns
     * early, so the recycler keeps its previous adapter.
     */
    private void fillChoiceList(RecyclerView recycler, int sbjType,
                                final List<QuestionsBean.SbjSubContentListBean.SbjChoiceBeanX> choiceBeans,
                                String answer, final int position, String lastAnswer, boolean editable, QuestionsBean.SbjSubContentListBean questionBeanSub, QuestionsBean parentBean) {
        if (choiceBeans == null) {
            return;
        }
        if (TextUtils.isEmpty(choiceBeans.get(0).getText()) || " ".equals(choiceBeans.get(0).getText())) {
            ZYChoiceContentThreeChoiceAdapter adapter = new ZYChoiceContentThreeChoiceAdapter(context, sbjType, imageLoader,
                    choiceBeans, answer, position, lastAnswer, pageMode, answerCallback, questionBeanSub, parentBean);
            adapter.setAnswerChangeListener(choiceClickListener);
            adapter.setSelectable(editable);
            recycler.setLayoutManager(new GridLayoutManager(context, 3));
            recycler.setAdapter(adapter);
        } else {
            ZYChoiceContentAdapter adapter = new ZYChoiceContentAdapter(context, sbjType, imageLoader, choiceBeans,
                    answer, position, lastAnswer, pageMode, answerCallback, questionBeanSub, parentBean);
            adapter.setAnswerChangeListener(choiceClickListener);
            adapter.setSelectable(editable);
            recycler.setAdapter(adapter);
        }

    }

    /**
     * A new adapter replaces any earlier explanation list on each call.
     */
    private void fillExplain(RecyclerView answerRecycler, List<QuestionsBean.SbjSubContentListBean.ExplainBean> explain) {

        ZYContentAnswerAdapter answerAdapter = new ZYContentAnswerAdapter(context, imageLoader, explain);
        answerRecycler.setAdapter(answerAdapter);
    }

    /**
     * index is the sub-question's 1-based number, given both as an int and as text; position 0
     * gives 1 and "1".
     */
    private void fillTiGan(RecyclerView tiganRecycler, int index, String index1,
                           int typeIndex, List<QuestionsBean.SbjSubContentListBean.SbjContentListBeanX> tiGan) {
        ZYContentTiGanAdapter tiGanAdapter = new ZYContentTiGanAdapter(context, index, index1, imageLoader, tiGan, typeIndex);
        tiganRecycler.setAdapter(tiGanAdapter);
    }

    /**
     * 以不可作答的方式显示选项、正确答案、用户答案和解析
     *
     * @param answerInfo 小题数据
     * @param position   小题下标
     */
    private void showAnswerInfo(QuestionsBean.SbjSubContentListBean answerInfo, int position) {
        // Options are rebuilt with editable false, so a submitted answer can no longer be changed.
        // A missing or empty option list hides the options instead.
        final List<QuestionsBean.SbjSubContentListBean.SbjChoiceBeanX> choiceBeans = answerInfo.getSbjChoice();
        if (choiceBeans != null && choiceBeans.size() > 0) {
            choiceRecycler.setVisibility(VISIBLE);
            fillChoiceList(choiceRecycler, Integer.parseInt(answerInfo.getSbjType()), choiceBeans,
                    answerInfo.getAnswer(), position, answerInfo.getLastAnswer(), false, answerInfo, parentBean);
        } else {
            choiceRecycler.setVisibility(GONE);
        }
        answerLayout.setVisibility(VISIBLE);
        // Unlike the analysis branch of bindData, both answers are shown here without the label
        // formats. An empty standard answer shows a placeholder text, and an empty user answer
        // shows "-".
        String string = answerInfo.getAnswer();
        if (TextUtils.isEmpty(string)) {
            string = "无标准答案";
        }
        rightAnswerView.setText(string);
        String anwser = answerInfo.getLastAnswer();
        if (TextUtils.isEmpty(anwser)) {
            anwser = "-";
        }
        userAnswerView.setText(anwser);
        // The statistics are shown as text with a suffix appended, so a rate of 85 is shown as
        // "85%".
        errorParsingView.setText(answerInfo.getQuanZhanZuoDa() + "次");
        allParsingView.setText(answerInfo.getQuanZhanRightRate() + "%");
        doneView.setText(answerInfo.getYiCuoXiang());
        List<QuestionsBean.SbjSubContentListBean.ExplainBean> explain = answerInfo.getExplain();
        if (explain != null && explain.size() > 0) {
            explainLayout.setVisibility(VISIBLE);
            fillExplain(answerRecycler, explain);
        } else {
            explainLayout.setVisibility(GONE);
        }
    }

    /**
     * Rebinds every field on each call, because pages are reused by ZYAnliViewAdapter. The
     * parameter zuoTiMoShi is only stored here.
     */
    @Override
    public void bindData(QuestionsBean question, QuestionsBean.SbjSubContentListBean subContent, int sbjType,
                         int position, String rightAnswerFormat, String userAnswerFormat, ImageLoader2 imageLoader,
                         ZYDatiAdapter.PracticeMode displayMode, String pageMode, String rid, int zuoTiMoShi, OptionSelectListener optionSelectListener, String showType, int anliPosition, boolean showAnswer) {
        this.imageLoader = imageLoader;
        this.displayMode = displayMode;
        this.zuoTiMoShi = zuoTiMoShi;
        this.rid = rid;
        this.pageMode = pageMode;
        this.sbjType = sbjType;
        this.parentBean = question;

        // With a null subContent only the fields above change, and every view keeps what it showed
        // for the previous binding.
        if (subContent != null) {
            currentSubContent = subContent;
            List<QuestionsBean.SbjSubContentListBean.SbjContentListBeanX> tiGans = subContent.getSbjContentList();
            List<QuestionsBean.SbjSubContentListBean.SbjChoiceBeanX> choiceBeans = subContent.getSbjChoice();

            List<QuestionsBean.SbjSubContentListBean.ExplainBean> explain = subContent.getExplain();

            tiganRecycler.setVisibility(VISIBLE);
            // Pages are numbered from their position, so position 2 is shown as question 3.
            fillTiGan(tiganRecycler, position + 1, position + 1 + "", sbjType, tiGans);

            //已作答过的题直接显示答案
            if (TextUtils.equals(pageMode, "0")) {
                // This check reads the parent question's last answer, not the sub-question's. When
                // it is set, the page goes straight to the read-only view and skips the option and
                // analysis steps below.
                if (!TextUtils.isEmpty(question.getLastAnswer())) {
                    showAnswerInfo(subContent, position);
                    return;
                }
            }

            //有选项的展示选项列表
            if (choiceBeans != null && choiceBeans.size() > 0) {
                choiceRecycler.setVisibility(VISIBLE);
                // Options can be picked in every display mode except MODE_JIEXI.
                fillChoiceList(choiceRecycler, Integer.parseInt(subContent.getSbjType()),
                        choiceBeans, subContent.getAnswer(), position, subContent.getLastAnswer(),
                        displayMode != ZYDatiAdapter.PracticeMode.MODE_JIEXI, subContent, parentBean);//选择区域，可写，可选择答案
            } else {
                choiceRecycler.setVisibility(GONE);
            }

            //解析模式直接显示答案，不可作答
            if (displayMode == ZYDatiAdapter.PracticeMode.MODE_JIEXI) {
                answerLayout.setVisibility(VISIBLE);
                String string = subContent.getAnswer();
                if (TextUtils.isEmpty(string)) {
                    string = "无标准答案";
                }
                // rightAnswerFormat and userAnswerFormat are used as format patterns, with the
                // answer text as the single argument.
                string = String.format(rightAnswerFormat, string);
                rightAnswerView.setText(string);

                String anwser = subContent.getLastAnswer();
                if (TextUtils.isEmpty(anwser)) {
                    anwser = "-";
                }
                // An empty last answer is formatted as "-", so the label still shows.
                anwser = String.format(userAnswerFormat, anwser);

                userAnswerView.setText(anwser);

                errorParsingView.setText(subContent.getQuanZhanZuoDa() + "次");
                allParsingView.setText(subContent.getQuanZhanRightRate() + "%");
                doneView.setText(subContent.getYiCuoXiang());

                if (explain != null && explain.size() > 0) {
                    explainLayout.setVisibility(VISIBLE);
                    fillExplain(answerRecycler, explain);
                } else {
                    explainLayout.setVisibility(GONE);
                }
            } else {
                // Outside analysis mode the panel is hidden, so a reused page does not keep
                // showing the previous page's answers.
                answerLayout.setVisibility(GONE);
            }
        }
    }

    @Override
    public void scrollToTop() {
        // The pager adapter calls this when a page is removed, so a page that is reused starts at
        // the top.
        scrollView.scrollTo(0, 0);
    }
}
