/*
 * Shows one choice question: a stem list, a choice list and an answer panel with statistics and
 * explanations. bindData fills the lists and chooses, from pageMode and displayMode, whether the
 * choices can be tapped and whether the answer panel is shown. Choices report to answerListener,
 * created in initView, and it handles only sbjType 1 or 3. It records the selection and submits it
 * through the hosting Activity's presenter, PKDaTiActivity in pageMode "7" and DaTiMainActivity
 * otherwise. In pageMode "7" a local broadcast receiver for "com.message.pk" redraws the choices
 * when a broadcast names the question in currentBean. onAttachedToWindow and onDetachedFromWindow
 * keep that receiver's registration tied to whether the view is on screen.
 */
package com.zalronix.physician.tiku.dati.subject;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalronix.physician.R;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.bean.QuestionsBean;
import com.zalronix.physician.shilian.pk.PKDaTiActivity;
import com.zalronix.physician.tiku.dati.DaTiMainActivity;
import com.zalronix.physician.tiku.dati.ZYDatiAdapter;
import com.zalronix.physician.utils.DensityUtils;
import com.zalronix.physician.utils.ImageLoader2;

import java.util.List;

@SuppressLint("ViewConstructor")
public class SubjectChoiceView extends BaseSubjectView {

    /**
     * These are all set in initView from item_dati_layout, and the setup methods assume they
     * exist.
     */
    RecyclerView tiganRecycler;
    RecyclerView choiceRecycler;
    RecyclerView answerRecycler;
    NestedScrollView scrollView;
    View rightAnswerLayout;
    TextView rightAnswerText;
    TextView userAnswerText;
    View answerContainer;
    LinearLayout explainContainer;

    private TextView errorParsingText;
    private TextView allParsingText;
    private TextView doItOverText;
    private int zuoTiMoShi;
    private int unusedIndex;
    private TextView titleText;
    /**
     * 图片的加载
     */
    private ImageLoader2 imageLoader;
    /**
     * 界面模式
     */
    private ZYDatiAdapter.PracticeMode displayMode;
    private LinearLayout explainLayout;
    private View answerLayout;

    private String pageMode;
    /**
     * One listener serves the whole view and is passed into every ZYChoiceAdapter that
     * setupChoiceList creates.
     */
    private QuestionSelectListener answerListener;
    private String selectedAnswer;
    /**
     * Updated by bindData and by each handled selection. PkMessageReceiver compares its sbjId with
     * incoming broadcasts.
     */
    private QuestionsBean currentBean;
    private int currentPosition;
    private String rid;
    /**
     * These stay null unless a bind has run with pageMode "7". The attach and detach hooks use
     * that null check to skip work.
     */
    private LocalBroadcastManager localBroadcastManager;
    private IntentFilter intentFilter;
    private BroadcastReceiver pkReceiver;

    public SubjectChoiceView(Context context) {
        this(context, null);
    }

    public SubjectChoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SubjectChoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @SuppressLint("NewApi")
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_dati_layout, this);
        scrollView =  findViewById(R.id.scrollView);
        tiganRecycler = findViewById(R.id.dati_item_tigan_recyclerview);
        choiceRecycler = findViewById(R.id.dati_item_choice_recyclerview);
        answerRecycler = findViewById(R.id.dati_item_answer_recyclerview);
        explainContainer = findViewById(R.id.ll_jiexi_list);
        answerContainer = findViewById(R.id.dati_item_anwer_layout);
        // answerLayout and answerContainer are found by the same id, so they refer to the same
        // view.
        answerLayout = findViewById(R.id.dati_item_anwer_layout);
        rightAnswerLayout = findViewById(R.id.dati_item_right_anwer_layout);
        rightAnswerText = findViewById(R.id.dati_item_right_anwer_textview);
        userAnswerText = findViewById(R.id.dati_item_user_anwer_textview);
        errorParsingText = findViewById(R.id.dati_item_Error_parsing);
        allParsingText = findViewById(R.id.dati_item_All_parsing);
        doItOverText = findViewById(R.id.dati_item_do_it_over);

        tiganRecycler.setLayoutManager(new LinearLayoutManager(this.context));
        tiganRecycler.setItemAnimator(new DefaultItemAnimator());
        tiganRecycler.setNestedScrollingEnabled(false);

        choiceRecycler.setLayoutManager(new LinearLayoutManager(this.context));
        choiceRecycler.setItemAnimator(new DefaultItemAnimator());
        choiceRecycler.setNestedScrollingEnabled(false);

        answerRecycler.setLayoutManager(new LinearLayoutManager(this.context));
        answerRecycler.setItemAnimator(new DefaultItemAnimator());
        answerRecycler.setNestedScrollingEnabled(false);
        answerListener = new QuestionSelectListener() {
            @Override
            public void onQuestionSelected(QuestionsBean question, int currentPosition, String selectedAnswer) {
                // Selections for any sbjType other than 1 or 3 are ignored. A non-numeric sbjType
                // makes Integer.parseInt throw NumberFormatException.
                if (Integer.parseInt(question.getSbjType()) == 1 || Integer.parseInt(question.getSbjType()) == 3) {
                    SubjectChoiceView.this.currentPosition = currentPosition;
                    currentBean = question;
                    SubjectChoiceView.this.selectedAnswer = selectedAnswer;
                    question.setLastAnswer(selectedAnswer);
                    // In PK mode the choices are redrawn right away as non-selectable, showing the
                    // answer just recorded, and no result panel is opened here.
                    if (TextUtils.equals("7", pageMode)) {
                        List<QuestionsBean.SbjChoiceBean> sbjChoice = question.getSbjChoice();
                        setupChoiceList(choiceRecycler, DensityUtils.toInteger(question.getSbjType()), sbjChoice, question.getAnswer(), currentPosition, question.getLastAnswer(), false, question);
                        // The payload joins spent time and answer, for example "time:12,answer:B",
                        // and is sent with the stored websocket id. The cast requires the hosting
                        // context to be a PKDaTiActivity.
                        String answer = "time:" + question.getSpendTime() + ",answer:" + selectedAnswer;
                        ((PKDaTiActivity) context).presenter.submitAnswer(answer, false, AppPrefs.getWebsocketId());
                    }else{
                        ((DaTiMainActivity) context).presenter.submitAnswer(question.getSbjId(), question.getSbjType(), selectedAnswer, rid);
                    // Outside PK mode the answer is first submitted with the question id, type and
                    // rid to a DaTiMainActivity host; only then is the result panel shown.
                    showAnswerResult(question, currentPosition);
            }
                }
            }
        };


    }

    private void setupAnswerList(RecyclerView recyclerView, List<QuestionsBean.AnswerList> answerList) {
        recyclerView.setAdapter(new ZYAnswerAdapter(context, imageLoader, answerList));
    }

    /**
     * Every call builds a new adapter, which replaces the old choice state. Passing selectable
     * false locks the choices so they only display the answer.
     */
    private void setupChoiceList(RecyclerView recyclerView, int sbjType, List<QuestionsBean.SbjChoiceBean> sbjChoice, String answer, int currentPosition, String selectedAnswer, boolean selectable, QuestionsBean bean) {
        ZYChoiceAdapter choiceAdapter = new ZYChoiceAdapter(context, sbjType, imageLoader, sbjChoice, answer, currentPosition, selectedAnswer, pageMode, answerListener, bean);
        choiceAdapter.setAnswerChangeListener(choiceClickListener);
        choiceAdapter.setSelectable(selectable);
        recyclerView.setAdapter(choiceAdapter);
    }

    private void setupExplainList(RecyclerView recyclerView, List<QuestionsBean.ExplainListBean> explainList) {
        recyclerView.setAdapter(new ZYExplainAdapter(context, imageLoader, explainList));
    }

    private void setupTiGanList(RecyclerView recyclerView, int tiHao, String sbjTypeName, int currentPosition, List<QuestionsBean.SbjContentListBean> sbjContentList) {
        recyclerView.setAdapter(new ZYTiGanAdapter(context, tiHao, sbjTypeName, imageLoader, sbjContentList, currentPosition));
    }

    /**
     * Reveals the result after an answer: it redraws the choices locked and fills the panel.
     * Unlike the MODE_JIEXI path in bindData, it uses no format patterns. For example, a
     * wrong-answer count of 12 shows "12次" and a rate of 85 shows "85%".
     */
    private void showAnswerResult(QuestionsBean question, int position) {
        List<QuestionsBean.SbjChoiceBean> sbjChoice = question.getSbjChoice();
        List<QuestionsBean.ExplainListBean> explainList = question.getExplainList();

        setupChoiceList(choiceRecycler, DensityUtils.toInteger(question.getSbjType()), sbjChoice, question.getAnswer(), position, question.getLastAnswer(), false, question);

        String answer = question.getAnswer();
        // An empty standard answer shows a fixed placeholder text in its place.
        rightAnswerText.setText(TextUtils.isEmpty(answer) ? "无标准答案" : answer);
        answerContainer.setVisibility(View.VISIBLE);
        errorParsingText.setText(question.getQuanZhanZuoDa() + "次");
        allParsingText.setText(question.getQuanZhanRightRate() + "%");
        doItOverText.setText(question.getYiCuoXiang());
        String lastAnswer = question.getLastAnswer();
        // An empty last answer is shown as "-".
        String a = TextUtils.isEmpty(lastAnswer) ? "-" : lastAnswer;
        userAnswerText.setText(String.format(a));
        // The explanations are drawn in answerRecycler, but it is explainContainer that is shown
        // or hidden.
        if (explainList != null && explainList.size() > 0) {
            explainContainer.setVisibility(View.VISIBLE);
            setupExplainList(answerRecycler, explainList);

        } else {
            explainContainer.setVisibility(View.GONE);
        }
    }

    /**
     * With a null question only the settings are stored and the views keep their previous content.
     */
    @Override
    public void bindData(QuestionsBean question, QuestionsBean.SbjSubContentListBean subContent,
                         int sbjType, int position, String rightAnswerFormat,
                         String userAnswerFormat, ImageLoader2 imageLoader,
                         ZYDatiAdapter.PracticeMode displayMode, String pageMode, String rid,
                         int zuoTiMoShi, OptionSelectListener optionSelectListener, String showType,
                         int anliPosition, boolean showAnswer) {
        this.imageLoader = imageLoader;
        this.displayMode = displayMode;
        this.zuoTiMoShi = zuoTiMoShi;
        this.rid = rid;
        this.pageMode = pageMode;
        if (question != null) {
            if (TextUtils.equals("7", pageMode)) {
                // Set up at most once per view instance. After PkMessageReceiver unregisters,
                // the manager is non-null, so a later bind does not register again.
                if (localBroadcastManager == null) {
                    localBroadcastManager = LocalBroadcastManager.getInstance(context);
                    intentFilter = new IntentFilter("com.message.pk");
                    pkReceiver = new PkMessageReceiver();
                    localBroadcastManager.registerReceiver(pkReceiver, intentFilter);
                }
            }
            // currentBean is set before any list is built, so a PK broadcast that arrives later
            // can be matched to this question.
            currentBean = question;
            List<QuestionsBean.SbjContentListBean> sbjContentList = question.getSbjContentList();
            List<QuestionsBean.SbjChoiceBean> sbjChoice = question.getSbjChoice();
            List<QuestionsBean.ExplainListBean> explainList = question.getExplainList();

            tiganRecycler.setVisibility(View.VISIBLE);
            setupTiGanList(tiganRecycler, DensityUtils.toInteger(question.getTiHao()), question.getSbjTypeName(), sbjType, sbjContentList);

            if (sbjChoice != null && sbjChoice.size() > 0) {
                choiceRecycler.setVisibility(View.VISIBLE);
                // The choices can be tapped in every display mode except MODE_JIEXI, where they
                // only display the answer.
                setupChoiceList(choiceRecycler, DensityUtils.toInteger(question.getSbjType()), sbjChoice, question.getAnswer(), position, question.getLastAnswer(), displayMode != ZYDatiAdapter.PracticeMode.MODE_JIEXI, question);
            } else {
                choiceRecycler.setVisibility(View.GONE);
            }
            // In mode "0" an already answered question shows its result at once, using
            // the page position.
            if (TextUtils.equals(pageMode, "0") && !TextUtils.isEmpty(question.getLastAnswer())) {
                showAnswerResult(question, position);
            }
            else  if (displayMode == ZYDatiAdapter.PracticeMode.MODE_JIEXI) {
                answerContainer.setVisibility(View.VISIBLE);

                String answer = question.getAnswer();
                // rightAnswerFormat is a format pattern that takes the answer as its single
                // argument; userAnswerFormat below does the same with the user's answer.
                rightAnswerText.setText(String.format((rightAnswerFormat), TextUtils.isEmpty(answer) ? "无标准答案" : answer));
                errorParsingText.setText(question.getQuanZhanZuoDa() + "次");
                allParsingText.setText(question.getQuanZhanRightRate() + "%");
                doItOverText.setText(question.getYiCuoXiang());
                String lastAnswer = question.getLastAnswer();
                String a = TextUtils.isEmpty(lastAnswer) ? "-" : lastAnswer;
                userAnswerText.setText(String.format((userAnswerFormat), a));
                // With no explanations, explainContainer is hidden.
                if (explainList != null && explainList.size() > 0) {
                    explainContainer.setVisibility(View.VISIBLE);
                    setupExplainList(answerRecycler, explainList);
                } else {
                    explainContainer.setVisibility(View.GONE);
                }

            } else {
                // In other modes, including an unanswered question in mode "0", the answer panel
                // stays hidden until a selection calls showAnswerResult.
                answerContainer.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public void scrollToTop() {
        // Scrolls the outer NestedScrollView back to its top-left corner. The inner lists have
        // nested scrolling turned off, so they move with it.
        scrollView.scrollTo(0, 0);
    }

    /**
     * Unregistering before registering again keeps LocalBroadcastManager from holding two entries
     * for the same receiver, which would deliver each broadcast twice.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (localBroadcastManager != null && pkReceiver != null) {
            localBroadcastManager.unregisterReceiver(pkReceiver);
            localBroadcastManager.registerReceiver(pkReceiver, intentFilter);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // After a position-9 broadcast pkReceiver is null, so this does nothing.
        if (localBroadcastManager != null && pkReceiver != null) {
            localBroadcastManager.unregisterReceiver(pkReceiver);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Works only in PK mode. It relies on currentBean, which bindData set before the receiver
     * could be registered.
     */
    private class PkMessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "position" extra counts as 0, and the "questionsBean" extra is expected to
            // hold a serialized QuestionsBean.
            int position = intent.getIntExtra("position", 0);
            QuestionsBean questionsBean = (QuestionsBean) intent.getSerializableExtra("questionsBean");
            // Broadcasts for other questions are ignored. A match is decided by sbjId alone.
            if (TextUtils.equals(currentBean.getSbjId(), questionsBean.getSbjId())) {
                // Position 9 ends listening for good: the receiver is unregistered and cleared, so
                // the attach and detach hooks skip it afterwards. The choices are still redrawn
                // for this last broadcast.
                if(position==9){
                    localBroadcastManager.unregisterReceiver(pkReceiver);
                    pkReceiver = null;
                }
                List<QuestionsBean.SbjChoiceBean> sbjChoice = questionsBean.getSbjChoice();
                // The choices are redrawn locked, from the broadcast's question and position
                // rather than from currentBean.
                setupChoiceList(choiceRecycler, DensityUtils.toInteger(questionsBean.getSbjType()), sbjChoice, questionsBean.getAnswer(), position, questionsBean.getLastAnswer(), false, questionsBean);
            }
        }
    }

}
