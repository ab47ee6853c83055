/*
 * Runs a timed one-on-one quiz match against another user or a robot opponent, with one question
 * per page and a 30-second countdown per question. initData reads the opponent and match ids from
 * the launching bundle, builds the timer and registers a local receiver for the opponent's socket
 * messages. The paper then arrives through onDataLoaded, which filters the questions and calls
 * setupPaper to fill the pager and, for a robot, pick its answers ahead of time. Each page turns 2
 * s after both answers exist or after the countdown ends, through the shared handler. After the
 * last page the answers are uploaded and a win, draw or loss is submitted. myRightNum,
 * otherRightNum, totalSpendTime and otherTimeSum build up across pages and decide that result.
 */
package com.zalronix.physician.shilian.pk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.example.common.utils.AppLogger;
import com.example.common.utils.StatusBarUtil;
import com.zalronix.physician.R;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.bean.MatchPkUserBean;
import com.zalronix.physician.bean.PaperQuestionListBean;
import com.zalronix.physician.bean.QuestionsBean;
import com.zalronix.physician.bean.SendSocketBean;
import com.zalronix.physician.bean.UpLoadExamAnswerHandlerBean;
import com.zalronix.physician.bean.UploadExamAnswersBean;
import com.zalronix.physician.bean.ZYCollectionDetails;
import com.zalronix.physician.mvp.AppManager;
import com.zalronix.physician.mvp.BaseMvpActivity;
import com.zalronix.physician.shilian.JWebSocketClient;
import com.zalronix.physician.shilian.PracticePresenter;
import com.zalronix.physician.shilian.RandomAnswerPicker;
import com.zalronix.physician.shilian.ShiLianContract;
import com.zalronix.physician.shilian.pk.details.PKDetailsActivity;
import com.zalronix.physician.tiku.dati.AnswerManager;
import com.zalronix.physician.tiku.dati.ZYDatiAdapter;
import com.zalronix.physician.tiku.dati.subject.AnswerListener;
import com.zalronix.physician.tiku.dati.subject.OptionSelectListener;
import com.zalronix.physician.utils.DensityUtils;
import com.zalronix.physician.utils.weight.ConfirmDialog;
import com.zalronix.physician.utils.weight.NoScrollViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Presenter results of every kind come back through onDataLoaded, and the adapter reports the
 * user's answers through onPositionChanged.
 */
public class PKDaTiActivity extends BaseMvpActivity<PracticePresenter> implements ShiLianContract.View2, AnswerListener {
    public static final String DEFAULT_IMAGE_NAME = "tiku.jpg";
    /*
        UI控件
     */
    @BindView(R.id.vp)
    NoScrollViewPager mDatiViewPager;
    @BindView(R.id.bar_left_ig)
    ImageView barLeftIg;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.tv_questions_currentnum)
    TextView tvQuestionsCurrentnum;
    @BindView(R.id.tv_questions_totalnum)
    TextView tvQuestionsTotalnum;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_titlename)
    TextView tvTitleName;
    @BindView(R.id.ig_my_photo)
    CircleImageView igMyPhoto;
    @BindView(R.id.tv_my_level)
    TextView tvMyLevel;
    @BindView(R.id.tv_my_num)
    TextView tvMyNum;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.ig_other_photo)
    CircleImageView igOtherPhoto;
    @BindView(R.id.tv_other_level)
    TextView tvOtherLevel;
    @BindView(R.id.tv_other_num)
    TextView tvOtherNum;
    /*
        接口回调
     */
    private OptionSelectListener subjectHelper;
    private ZYDatiAdapter datiAdapter;
    private List<QuestionsBean> questions = new ArrayList<>();
    private ZYDatiAdapter.PracticeMode displayMode = ZYDatiAdapter.PracticeMode.MODE_LIANXI;

    /*
        数据结构
     */
    private String sessionId;
    private int paperId;
    private int grade; //用户PK等级
    private String socketId;
    private String rid; //examRecordId
    private boolean enabled = true;
    private int isReDo;
    private int onlyError;
    private int withReport;
    private String examTypeCode = "1";
    private String pkTypeCode = "7";
    /**
     * Holds the correct answer of each kept question, in the same order as questions, and feeds
     * the robot answer picker.
     */
    private ArrayList<String> answerList;
    /**
     * Holds one robot answer per question, read by currentIndex; it is set only when isRobot is 1.
     */
    private ArrayList<String> otherAnswers;

    /*
        练习参数
     */
    private int currentIndex = 0;
    private int totalCount;
    private int examType;
    private int myRightNum = 0;
    /**
     * Raised either from robot answers or from answers parsed out of socket messages, depending on
     * isRobot.
     */
    private int otherRightNum = 0;
    private int spendSeconds = 0; //此题花费秒数
    private int totalSpendTime = 0; //总用时（秒）
    private ZYCollectionDetails.DataBean collectionData;
    private CountDownTimer countDownTimer;
    private Bundle bundleArgs;
    private PaperQuestionListBean paperList;
    private MatchPkUserBean otherUser;
    private boolean flag;

    /*
        Socket相关参数
     */
    private IntentFilter intentFilter;
    private PkSocketReceiver pkReceiver;
    private LocalBroadcastManager localBroadcastManager;
    private int isRobot;
    private int targetRightNum; //机器人目标答对数
    private int extraFlag;
    private int extraCount;
    private int extraIndex;
    private int answerFlag;
    private int questionLimit;
    private int otherTimeSum; //对面总秒数
    private long startTime;
    private LocalBroadcastManager broadcastManager;
    private Intent updateIntent;
    private int forceFailFlag = 0; //对方中途退出时置1

    /**
     * Dispatches on the runtime type of data: paper content, opponent status, the answer-upload
     * reply and the final result reply.
     */
    @Override
    public void onDataLoaded(Object data) {
        if (data instanceof PaperQuestionListBean) {
            paperList = (PaperQuestionListBean) data;
            totalCount = 0;
            int questionIndex = 0;
            answerList = new ArrayList<>();
            // Recorded when the paper arrives and sent later as the start timestamp of the answer
            // upload.
            startTime = System.currentTimeMillis();
            if (paperList.getQuestions() != null && paperList.getQuestions().size() > 0) {
                questions = new ArrayList<>();
                for (int i = 0; i < paperList.getQuestions().size(); i++) {
                    QuestionsBean question = paperList.getQuestions().get(i);
                    // Only questions with a non-empty sbjType get a page, an index and an entry in
                    // answerList, so totalCount counts only those. Integer.parseInt throws on a
                    // non-numeric type.
                    if (question.getSbjType() != null && !question.getSbjType().equals("")) {
                        int sbjType = Integer.parseInt(question.getSbjType());
                        // A single question of type above 5 aborts the whole setup, so the pager
                        // is never filled and the timer never starts.
                        if (sbjType > 5) {
                            ToastUtils.showShort("试题类型为空,组题失败");
                            return;
                        }
                        question.setBigIndex(questionIndex);
                        question.setIndex(totalCount++);
                        answerList.add(question.getAnswer());
                        questions.add(question);
                        questionIndex++;
                    }
                }
                // The filtered list replaces the paper's list, so adapter positions, setIndex
                // values and answerList indexes all line up.
                paperList.setQuestions(questions);
                setupPaper(paperList);
                AnswerManager.getInstance().setPaper(paperList);
            } else {
                ToastUtils.showShort("获取试卷内容失败");
                // With no questions there is nothing to play, so the socket receiver is removed
                // before the screen closes.
                localBroadcastManager.unregisterReceiver(pkReceiver);
                finish();
            }
        } else if (data instanceof SendSocketBean) {
            SendSocketBean sendSocketBean = (SendSocketBean) data;
            // Status "0" for a live opponent marks them as having quit. forceFailFlag makes the
            // user win when the answer upload returns; otherRightNum keeps the opponent's count.
            if (TextUtils.equals(sendSocketBean.getStatus(), "0")) {
                if (isRobot == 0) {
                    forceFailFlag = 1;
                    // Timer and queued page turns are stopped so that no later page turn can start
                    // a second upload.
                    JWebSocketClient.getInstance("").close();
                    countDownTimer.cancel();
                    handler.removeCallbacksAndMessages(null);
                    presenter.startPkMatch(paperId, rid, 7, DensityUtils.formatTimestamp(startTime),
                            DensityUtils.formatTimestamp(System.currentTimeMillis()),
                            totalSpendTime, AnswerManager.getInstance().buildAnswerJson(), 0,
                            currentIndex + 1);
                }
            }
        } else if (data instanceof UploadExamAnswersBean) {
            // The returned record id replaces rid and is passed to both result submits below.
            rid = ((UploadExamAnswersBean) data).getExamRecordId() + "";  //返存
            // Result codes are 1 for a win, 2 for a draw and 0 for a loss. A tie against a robot
            // counts as a win. A tie against a live player is a draw only if total times differ by
            // at most 3 s: 95 s vs 97 s is a draw, but 100 s vs 90 s is a loss. An opponent who
            // quit loses.
            int resultFlag = 0;
            if (forceFailFlag == 1 || myRightNum > otherRightNum) {
                resultFlag = 1;
            } else if (myRightNum == otherRightNum) {
                if (isRobot == 1) {
                    resultFlag = 1; //跟机器人
                } else {
                    if (Math.abs(totalSpendTime - otherTimeSum) <= 3) {
                        resultFlag = 2; //平局
                    }
                }
            }
            //提交PK结果
            //与机器人对战时还需提交机器人的结果
            if (isRobot == 1) {
                // The robot wins only when its target beats the user's count: target 8 against 6
                // right gives 1, target 6 against 6 gives 0.
                int robotResult = 0;
                if (targetRightNum > myRightNum) {
                    robotResult = 1; //机器人赢了
                }
                presenter.submitChallenge(paperId, rid, 7, totalSpendTime, targetRightNum, otherUser.getPkId(),
                        robotResult, totalCount, 0);
            }
            // The user's own result is always submitted; for a robot match it follows the robot's
            // submit.
            presenter.submitChuangGuan(paperId, rid, 7, totalSpendTime, myRightNum,
                    otherUser.getPkId(), resultFlag, 0, forceFailFlag, totalCount);
        } else if (data instanceof UpLoadExamAnswerHandlerBean) {
            //跳转PK结果页
            if (!exitedByUser) {
                // Skipped when the user left through the exit dialog, so no result page opens in
                // that case.
                UpLoadExamAnswerHandlerBean handlerBean = (UpLoadExamAnswerHandlerBean) data;
                Bundle bundle = new Bundle();
                bundle.putInt("pkId", otherUser.getPkId());
                bundle.putString("otherName", otherUser.getNickName());
                bundle.putInt("otherRight", otherRightNum);
                bundle.putInt("totalNum", totalCount);
                // Grade fields are added only when the reply marks an upgrade, so the result page
                // gets them only then.
                if (TextUtils.equals(handlerBean.getIsUpgrade(), "1")) {
                    bundle.putInt("grade", handlerBean.getGrade());
                    bundle.putString("gradeName", handlerBean.getGradeName());
                    bundle.putInt("subGrade", handlerBean.getSubGrade());
                }
                countDownTimer.cancel();
                handler.removeCallbacksAndMessages(null);
                localBroadcastManager.unregisterReceiver(pkReceiver);
                AppManager.getInstance().startActivity(context, PKDetailsActivity.class, bundle);
            }
            // Runs whether or not the result page opened, so this screen always closes once the
            // final reply arrives.
            localBroadcastManager.unregisterReceiver(pkReceiver);
            finish();
        }
    }

    /**
     * Called when the user picks an answer. It scores that answer, adds the seconds spent so far
     * and, once both sides have answered, queues the page turn.
     */
    @Override
    public void onPositionChanged(int position) {
        //当前题目
        QuestionsBean questionsBean = questions.get(currentIndex);
        // The user's answer counts only if it matches the stored answer exactly as text.
        if (TextUtils.equals(questionsBean.getLastAnswer(), questionsBean.getAnswer())) {
            myRightNum++;
            tvMyNum.setText("答对" + myRightNum + "道");
        }
        // spendSeconds is the value the timer last set, so answering at 24 s remaining records 6.
        questionsBean.setSpendTime(spendSeconds); //设置用时
        totalSpendTime += spendSeconds;

        // Against a robot its answer is revealed at the moment the user answers, so both answers
        // exist and the page turns right away.
        if (isRobot == 1) {
            questionsBean.setOtherAnswer(otherAnswers.get(currentIndex)); //机器人答案
            if (TextUtils.equals(questionsBean.getOtherAnswer(), questionsBean.getAnswer())) {
                otherRightNum++;
                tvOtherNum.setText("答对" + otherRightNum + "道");
            }
        }
        // Against a live player the page waits here until PkSocketReceiver delivers the opponent's
        // answer.
        if (TextUtils.isEmpty(questionsBean.getLastAnswer()) || TextUtils.isEmpty(questionsBean.getOtherAnswer())) {
            //等对方答案收到后再翻页
        } else { //我翻页
            scheduleNextPage();
            AppLogger.log("自己和别人都做完题+翻页");
        }
    }

    //组装试卷
    private void setupPaper(PaperQuestionListBean data) {
        // The adapter shares the questions list with this activity, and answers set on those beans
        // are what the scoring reads.
        datiAdapter = new ZYDatiAdapter(examTypeCode, subjectHelper, context, questions, displayMode, pkTypeCode, rid, examType, 0, false);
        datiAdapter.setAnswerChangeListener(this);
        mDatiViewPager.setAdapter(datiAdapter);
        mDatiViewPager.setCurrentItem(currentIndex);
        AnswerManager.getInstance().setCurrentPosition(totalCount);
        updateProgress(currentIndex, currentIndex);
        countDownTimer.start();//启动定时器
        // Robot target is the truncated share for its grade: with 10 questions grade 1 gives 4,
        // grade 2 gives 6, grades 3 to 5 give 8 and grade 6 gives 10. Any other grade leaves the
        // target at 0.
        if (1 == isRobot) {
            if (1 == grade) {
                targetRightNum = (int) (totalCount * 0.4);
            } else if (2 == grade) {
                targetRightNum = (int) (totalCount * 0.6);
            } else if ((3 == grade || 4 == grade || 5 == grade)) {
                targetRightNum = (int) (totalCount * 0.8);
            } else if (6 == grade) {
                targetRightNum = totalCount;
            }
            // The picker gets the target and the correct answers and returns the robot's answer
            // list used page by page.
            RandomAnswerPicker picker = new RandomAnswerPicker(targetRightNum, answerList);
            otherAnswers = picker.pickAnswers();
            AppLogger.log("随机生成的" + targetRightNum + "答案为" + otherAnswers.toString());
        }
    }

    //未到最后一题则翻到下一题并重新倒计时，否则提交答案
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Turns to the next page and restarts the countdown; on the last page it ends the
            // match instead.
            if (currentIndex < questions.size() - 1) {
                currentIndex = currentIndex + 1;
                if (mDatiViewPager != null) {
                    mDatiViewPager.setCurrentItem(currentIndex);
                    updateProgress(currentIndex, currentIndex);
                }
                // Restarting here is what gives each question its own 30 s; nothing else starts
                // the timer after the first page.
                countDownTimer.start(); //翻页后重新开始倒计时
                AppLogger.log("收到翻页申请，翻页，开启倒计时+翻页");
            } else {
                //关闭socket，停止倒计时器
                JWebSocketClient.getInstance("").close();
                countDownTimer.cancel();
                handler.removeCallbacksAndMessages(null);
                // Uploads all answers with the total time and a question count of currentIndex +
                // 1; the reply comes back to onDataLoaded.
                presenter.startPkMatch(paperId, rid, 7, DensityUtils.formatTimestamp(startTime),
                        DensityUtils.formatTimestamp(System.currentTimeMillis()),
                        totalSpendTime, AnswerManager.getInstance().buildAnswerJson(), 0,
                        currentIndex + 1);
            }
        }
    };

    private void scheduleNextPage() {
        // Every page turn uses what = 0 after 2 s, which lets the hasMessages(0) checks stop a
        // second turn being queued for the same page.
        handler.sendEmptyMessageDelayed(0, 2000);
    }

    /**
     * Asks before leaving because quitting mid-match is submitted as a loss.
     */
    private void showExitDialog() {
        if (questions == null) {
            return;
        }
        ConfirmDialog exitDialog = new ConfirmDialog(context);
        exitDialog.setMessage("挑战途中退出，会被自动判定失败哦")
                .setPositiveButton("直接退出", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Set before the submits so that the later result reply closes the screen
                        // without opening the result page.
                        exitedByUser = true;
                        exitDialog.dismiss();
                        countDownTimer.cancel();
                        handler.removeCallbacksAndMessages(null);
                        JWebSocketClient.getInstance("").close();
                        // On quitting, the robot is submitted as the winner with its target count.
                        if (isRobot == 1) {
                            presenter.submitChallenge(paperId, rid, 7, totalSpendTime, targetRightNum,
                                    otherUser.getPkId(), 1, totalCount, 1);
                        }
                        // The user's result is 0, a loss, with the answers counted so far.
                        presenter.submitChuangGuan(paperId, rid, 7, totalSpendTime, myRightNum,
                                otherUser.getPkId(), 0, isRobot, 0, totalCount);
                    }
                })
                .setNegativeButton("继续挑战", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitDialog.dismiss();
                    }
                }).show();
    }

    /**
     * Read only in the result-reply branch of onDataLoaded.
     */
    private boolean exitedByUser = false;

    /**
     * Shows the 1-based current number over totalCount and the current question's type name. At
     * index 3 of 10 it shows 4 and /  10.
     */
    private void updateProgress(int start, int position) {
        tvQuestionsTotalnum.setText("/  " + totalCount);
        // Both callers pass currentIndex, which stays below questions.size(), so the else branch
        // is not reached by them.
        if (start < questions.size()) {
            tvQuestionsCurrentnum.setText((position + 1) + "");
            tvTitleName.setText(questions.get(position).getSbjTypeName());
        } else {
            tvQuestionsCurrentnum.setText(position + "");
            tvTitleName.setText(questions.get(position - 1).getSbjTypeName());
        }
    }

    /**
     * Left empty; scoring is done in onPositionChanged instead.
     */
    @Override
    public void onAnswerSubmitted(int index, int flag, int viewType, String SbjAnswers) {
    }

    @Override
    protected void initData() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        // Without this bundle no opponent is set, and later calls on otherUser would fail.
        bundleArgs = getIntent().getBundleExtra("yishi_bundle");
        mDatiViewPager.setNoScroll(true);
        barTitle.setText("PK试炼");
        broadcastManager = LocalBroadcastManager.getInstance(context);
        updateIntent = new Intent("com.message.pk");
        if (bundleArgs != null) {
            otherUser = (MatchPkUserBean) bundleArgs.getSerializable("other");
            // The paper id comes from the matched opponent, so both players get the same paper.
            paperId = otherUser.getPaperId();
            grade = bundleArgs.getInt("grade");

            socketId = bundleArgs.getString("socketId");
            rid = bundleArgs.getString("rid");
            isReDo = bundleArgs.getInt("isReDo");
            onlyError = bundleArgs.getInt("onlyError");
            withReport = bundleArgs.getInt("withReport");

            if (!TextUtils.isEmpty(otherUser.getImageUrl())) {
                String imageUrl = DensityUtils.getFullImageUrl(otherUser.getImageUrl());
                Glide.with(context)
                        .load(imageUrl)
                        .error(R.mipmap.shilian_userhead).into(igOtherPhoto);
            }
            tvOtherLevel.setText(DensityUtils.formatName(otherUser.getNickName()));
            if (!TextUtils.isEmpty(AppPrefs.getHeadUrl())) {
                String headUrl = DensityUtils.getFullImageUrl(AppPrefs.getHeadUrl());
                Glide.with(context)
                        .load(headUrl)
                        .error(R.mipmap.shilian_userhead).into(igMyPhoto);
            }
            tvMyLevel.setText(DensityUtils.formatName(AppPrefs.getNickName()));
            // 1 switches scoring to pre-picked robot answers; any other value waits for socket
            // answers.
            isRobot = otherUser.getIsRobot();
        }
        //每隔一秒倒数一次
        countDownTimer = new CountDownTimer(30000, 1000) {

            // Runs once a second and updates the shown seconds and spendSeconds for the current
            // question.
            @Override
            public void onTick(long millisUntilFinished) {
                time.setText(millisUntilFinished / 1000 + "");
                AppLogger.log("倒计时开启" + (millisUntilFinished / 1000));
                // Elapsed seconds for this question: 27400 ms left gives 27, so spendSeconds is 3.
                spendSeconds = 30 - ((int) millisUntilFinished / 1000);
                // The display turns red for the last 10 seconds.
                if ((int) millisUntilFinished / 1000 <= 10) {
                    time.setTextColor(getResources().getColor(R.color.red));
                } else {
                    time.setTextColor(getResources().getColor(R.color.baseColor));
                }
            }

            @Override
            public void onFinish() {
                // The time is up: counts the time and the robot answer if still needed, tells
                // listeners the page ended and queues the turn.
                QuestionsBean questionsBean = questions.get(currentIndex);
                // A timeout adds the full 30 s unless the user already answered, when the time was added.
                if (TextUtils.isEmpty(questionsBean.getLastAnswer())) {
                    totalSpendTime += 30;
                }
                if (isRobot == 1) {
                    questionsBean.setOtherAnswer(otherAnswers.get(currentIndex)); //机器人答案
                    if (TextUtils.equals(questionsBean.getOtherAnswer(), questionsBean.getAnswer())) {
                        otherRightNum++;
                        tvOtherNum.setText("答对" + otherRightNum + "道");
                    }
                }
                //广播倒计时结束时的试题
                updateIntent.putExtra("position", currentIndex);
                // Sends the ended page's position and question on the com.message.pk local
                // broadcast.
                updateIntent.putExtra("questionsBean", questionsBean);
                broadcastManager.sendBroadcast(updateIntent);
                // A timeout schedules a page turn even when neither answer exists, unless one is queued.
                if (!handler.hasMessages(0)) {
                    // Queued only if onPositionChanged or the socket receiver has not already
                    // queued it, so a page turns once.
                    scheduleNextPage();
                }
                // Cancelled here; the handler's page turn starts it again for the next question.
                countDownTimer.cancel();
                AppLogger.log("倒计时结束+翻页");
            }
        };

        // The only presenter request made at start; setupPaper, which starts the timer, runs only
        // after a PaperQuestionListBean reaches onDataLoaded.
        presenter.submitPkResult(paperId, 0, 0, 7, "", 0);
        // 注册广播
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
        // com.pk broadcasts carry the opponent's socket messages to PkSocketReceiver.
        intentFilter = new IntentFilter("com.pk");
        pkReceiver = new PkSocketReceiver();
        localBroadcastManager.registerReceiver(pkReceiver, intentFilter);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same exit confirmation as the title-bar icon.
        showExitDialog();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer and queued page turns so that neither touches views or sends uploads
        // after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(pkReceiver);
        }
        super.onDestroy();
    }

    @OnClick(R.id.bar_left_ig)
    public void onViewClicked(View view) {
        // Only the title-bar back icon is bound here.
        switch (view.getId()) {
            case R.id.bar_left_ig:
                showExitDialog();
                break;
        }
    }

    @Override
    protected PracticePresenter createPresenter() {
        return new PracticePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shilian_pk_dati_act;
    }

    //自定义广播接收器
    private class PkSocketReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Parses an opponent message from the socket and applies it to the current question.
            String message = intent.getStringExtra("message");
            AppLogger.log("我接收到了socket发送的消息" + message);
            try {
                QuestionsBean questionsBean = questions.get(currentIndex);//当前问题
                JSONObject json = new JSONObject(message);
                String content = json.optString("content");
                if (content.contains("time")) {
                    // Content such as time:12,answer:B adds 12 to otherTimeSum and sets B as the
                    // opponent answer; any other split count leaves the answer empty.
                    String[] answerSplit = content.split(",");
                    String otherAnswer = "";
                    if (answerSplit.length == 2) {
                        String timePart = answerSplit[0];
                        otherTimeSum += DensityUtils.toInteger(timePart.replace("time:", ""));
                        otherAnswer = answerSplit[1].replace("answer:", "");
                        questionsBean.setOtherAnswer(otherAnswer);
                    }
                    // An unparsed message leaves otherAnswer empty, so it adds to the count only
                    // when the stored answer is also empty.
                    if (TextUtils.equals(otherAnswer, questionsBean.getAnswer())) {
                        otherRightNum++;
                        tvOtherNum.setText("答对" + otherRightNum + "道");
                    }
                    // The page turns only when the user has also answered and no turn is already
                    // queued; otherwise onPositionChanged or onFinish turns it.
                    if (TextUtils.isEmpty(questionsBean.getLastAnswer()) || TextUtils.isEmpty(questionsBean.getOtherAnswer())) {
                    } else if (!handler.hasMessages(0)) { //别人翻页
                        updateIntent.putExtra("position", currentIndex);
                        updateIntent.putExtra("questionsBean", questionsBean);
                        AppLogger.log("我发送了需要更新界面的消息+socket");
                        broadcastManager.sendBroadcast(updateIntent);
                        scheduleNextPage();
                        AppLogger.log("别人做完题+翻页");
                    }
                }
            } catch (Exception e) {
                // A bad JSON message or any other exception is logged and that message is dropped.
                AppLogger.log("json 解析出错");
            }
        }
    }
}
