/*
 * Shows the result report after a paper is answered or reopened. It either uploads the answers
 * held by AnswerManager first, or asks the presenter for the paper's result straight away. Every
 * presenter result arrives in onDataLoaded and is told apart by its type, which chains the calls:
 * an upload result triggers startExam, the paper result fills the score area and the question card
 * and, in practice mode 7, triggers submitExam, and the handler result opens the upgrade and/or
 * unlock dialogs. The paper is kept both in paperBean and in the AnswerManager singleton, which
 * also builds the answer JSON and the card list. Taps on the card and on the all and error buttons
 * open DaTiMainActivity in analysis mode through openAnalysis.
 */
package com.zalronix.physician.tiku.dati;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.example.common.utils.StatusBarUtil;
import com.zalronix.physician.R;
import com.zalronix.physician.bean.DatikaBean;
import com.zalronix.physician.bean.PaperQuestionListBean;
import com.zalronix.physician.bean.QuestionsBean;
import com.zalronix.physician.bean.UpLoadExamAnswerHandlerBean;
import com.zalronix.physician.bean.UploadExamAnswersBean;
import com.zalronix.physician.customview.BottomPopupWindow;
import com.zalronix.physician.mvp.AppManager;
import com.zalronix.physician.mvp.BaseMvpActivity;
import com.zalronix.physician.tiku.TiKuContract;
import com.zalronix.physician.tiku.TiKuPresenter;
import com.zalronix.physician.tiku.dati.subject.QuestionClickListener;
import com.zalronix.physician.utils.DensityUtils;
import com.zalronix.physician.utils.ZiKuTextView;
import com.zalronix.physician.utils.nicedialog.BaseNiceDialog;
import com.zalronix.physician.utils.nicedialog.NiceDialog;
import com.zalronix.physician.utils.nicedialog.ViewConvertListener;
import com.zalronix.physician.utils.nicedialog.ViewHolder2;

import java.util.List;

public class DaTiReportActivity extends BaseMvpActivity<TiKuPresenter> implements TiKuContract.View2 {

    @BindView(R.id.bar_left_ig)
    ImageView barLeftIg;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.bar_right_ig)
    ImageView barRightIg;
    @BindView(R.id.public_bar_rel)
    RelativeLayout publicBarRel;
    @BindView(R.id.tv_content_title)
    TextView tvContentTitle;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv_score)
    ZiKuTextView tvScore;
    @BindView(R.id.tv_chuangguan1)
    TextView tvChuangguan1;
    @BindView(R.id.tv_chaungguan2)
    TextView tvChaungguan2;
    @BindView(R.id.tv_chaungguan3)
    TextView tvChaungguan3;
    @BindView(R.id.ll_shilian)
    LinearLayout llShilian;
    @BindView(R.id.tv_zuoti1)
    TextView tvZuoti1;
    @BindView(R.id.tv_zuoti2)
    TextView tvZuoti2;
    @BindView(R.id.tv_zuoti3)
    TextView tvZuoti3;
    @BindView(R.id.ll_zuoti)
    LinearLayout llZuoti;
    @BindView(R.id.body)
    RecyclerView body;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.ll_buttom)
    LinearLayout llButtom;
    @BindView(R.id.rl_pingfen)
    RelativeLayout rl_pingfen;
    @BindView(R.id.rl_shilian)
    RelativeLayout rlShilian;
    @BindView(R.id.rl_tiku)
    RelativeLayout rlTuku;
    @BindView(R.id.ig_star1)
    ImageView star1;
    @BindView(R.id.ig_star2)
    ImageView star2;
    @BindView(R.id.ig_star3)
    ImageView star3;

    /**
     * Taken from AnswerManager before an upload, then replaced by the paper the presenter returns;
     * the error button checks it for null because a tap can come before any paper has loaded.
     */
    private PaperQuestionListBean paperBean;

    /**
     * This field and the four after it are read from the launching bundle under the keys baocun,
     * paperId, zuotimoshi, rid and yizuo; they keep 0 or null when no bundle is passed.
     */
    private int saveFlag;
    /**
     * Overwritten with the id parsed from the loaded paper, so submitExam and openAnalysis use the
     * server's value rather than the one passed in.
     */
    private int paperId;
    private int practiceMode;
    /**
     * Overwritten with the examRecordId returned after an upload, so startExam, submitExam and
     * openAnalysis all refer to the newly saved record.
     */
    private String recordId;
    private int answeredFlag;

    /**
     * Chooses the path in initData: "zuoti" uploads the answers first; any other value, including
     * null, asks for the result directly.
     */
    private String form;
    private int index;
    private int isReDo;
    /**
     * Millis from the bundle, formatted by DensityUtils as the start of the upload; the end stamp
     * is the time when initData runs.
     */
    private long startTime;

    /**
     * Star count as text; it is read only in practice mode 7 and parsed to an int for submitExam.
     */
    private String star;

    private List<QuestionsBean> questions;
    /**
     * Read from the KaoShiTime key and used only as an argument to submitExam.
     */
    private long examTime;
    // 当前突破等级
    private String breakthroughLevel;
    // 当前等级层级
    private int breakthroughPoint;

    @Override
    protected int getLayoutId() {
        return R.layout.tiku_report_act;
    }

    @Override
    protected void initData() {
        StatusBarUtil.setStatusBar(this);
        // Without a bundle every field keeps its default, so the else branch calls startExam with
        // paperId 0 and a null recordId.
        Bundle bundle = getIntent().getBundleExtra("yishi_bundle");
        AppManager.getInstance().finishDaTiActivity();
        if (bundle != null) {
            saveFlag = bundle.getInt("baocun");
            paperId = bundle.getInt("paperId");
            practiceMode = bundle.getInt("zuotimoshi");
            recordId = bundle.getString("rid");
            answeredFlag = bundle.getInt("yizuo");
            form = bundle.getString("form");
            index = bundle.getInt("index");
            startTime = bundle.getLong("startTime");
            isReDo = bundle.getInt("isReDo");
            examTime = bundle.getLong("KaoShiTime");
            breakthroughLevel = bundle.getString("BreakthroughLevel");
            breakthroughPoint = bundle.getInt("BreakthroughPoint");
        }

        // End stamp for the upload. The spent time comes separately from the stored paper, so the
        // two stamps and the duration come from different sources.
        long timeMillis = System.currentTimeMillis();
        if (TextUtils.equals("zuoti", form)) {
            paperBean = AnswerManager.getInstance().getPaper();
            // The reply to this upload comes back as an UploadExamAnswersBean, whose branch in
            // onDataLoaded then calls startExam with the new record id.
            presenter.saveAnswers(paperId, recordId, practiceMode,
                    DensityUtils.formatTimestamp(startTime), DensityUtils.formatTimestamp(timeMillis),
                    DensityUtils.toLong(paperBean.getSpendTime()),
                    AnswerManager.getInstance().buildAnswerJson(),
                    saveFlag, answeredFlag);
        } else {
            // Without an upload, the record id from the bundle is used as it is.
            presenter.startExam(paperId, isReDo, 0, practiceMode, recordId, 1);
        }

    }

    @Override
    protected TiKuPresenter createPresenter() {
        return new TiKuPresenter();
    }

    @Override
    public void onDataLoaded(Object data) {
        if (data instanceof UploadExamAnswersBean) {
            UploadExamAnswersBean bean = (UploadExamAnswersBean) data;
            // The int id is turned into text because recordId is a String in every presenter call
            // and in the analysis bundle.
            int examRecordId = bean.getExamRecordId();
            this.recordId = examRecordId + "";
            presenter.startExam(paperId, isReDo, 0, practiceMode, recordId, 1);
        } else if (data instanceof PaperQuestionListBean) {              // 开始考试    重新开始考试
            paperBean = (PaperQuestionListBean) data;

            String tempId = paperBean.getPaperId();
            // The paper id arrives as a String and is parsed to an int, the type that submitExam
            // and openAnalysis take.
            paperId = DensityUtils.toInteger(tempId);
            tvChuangguan1.setText(paperBean.getRightRage());            // 正确率
            tvChaungguan2.setText(paperBean.getWinRate());              // 胜率
            tvChaungguan3.setText(paperBean.getYongshiTime());          // 用时
            questions = paperBean.getQuestions();
            // Example: a rate of "72" gives per 72. That is not below 60 but is below 75, so the
            // second background is chosen; 85 and above get the fourth.
            int per = DensityUtils.toInteger(paperBean.getRightRage());
            if (per < 60) {
                rl_pingfen.setBackground(context.getResources().getDrawable(R.mipmap.tiku_report_content_bg1));
            } else if (per < 75) {
                rl_pingfen.setBackground(context.getResources().getDrawable(R.mipmap.tiku_report_content_bg2));
            } else if (per < 85) {
                rl_pingfen.setBackground(context.getResources().getDrawable(R.mipmap.tiku_report_content_bg3));
            } else {
                rl_pingfen.setBackground(context.getResources().getDrawable(R.mipmap.tiku_report_content_bg4));
            }

            // Mode 7 shows the star block and hides the score block; every other mode does the
            // reverse and fills in the score.
            if (practiceMode == 7) {                                       // 实练
                rlShilian.setVisibility(View.VISIBLE);
                rlTuku.setVisibility(View.GONE);
                star = paperBean.getStar();
                // A star value outside "1" to "3", or null, changes no star view, so the stars
                // keep the visibility set in the layout.
                if (TextUtils.equals("1", star)) {
                    star1.setVisibility(View.VISIBLE);
                    star2.setVisibility(View.INVISIBLE);
                    star3.setVisibility(View.INVISIBLE);
                } else if (TextUtils.equals("2", star)) {
                    star1.setVisibility(View.VISIBLE);
                    star2.setVisibility(View.VISIBLE);
                    star3.setVisibility(View.INVISIBLE);
                } else if (TextUtils.equals("3", star)) {
                    star1.setVisibility(View.VISIBLE);
                    star2.setVisibility(View.VISIBLE);
                    star3.setVisibility(View.VISIBLE);
                }

            } else {
                rlShilian.setVisibility(View.GONE);
                rlTuku.setVisibility(View.VISIBLE);
                tvScore.setText(paperBean.getDeFen());
            }

            // Stored before getDatikaList, which takes no paper argument, so the card list is
            // built from the state of the shared manager.
            AnswerManager.getInstance().setPaper(paperBean);
            List<DatikaBean> datikaList = AnswerManager.getInstance().getDatikaList(false);
            NewDatiReportAdapter adapter = new NewDatiReportAdapter(DaTiReportActivity.this,
                    datikaList, 0, 0, "report");
            // A tapped cell opens the analysis at its question's page and, in a case group, its
            // sub-question.
            adapter.setSubjectClickListener(new QuestionClickListener() {
                @Override
                public void onQuestionClicked(QuestionsBean bean, int bigIndex, int index, int anliIndex) {
                    openAnalysis(0, bigIndex, anliIndex);
                }
            });
            body.setLayoutManager(new LinearLayoutManager(context));
            body.setAdapter(adapter);
            // In mode 7 star has just been read above, so its parsed count is sent together with
            // the level fields from the bundle.
            if (practiceMode == 7) {    // 考试交卷
                presenter.submitExam(paperId, recordId, practiceMode, examTime, breakthroughLevel, breakthroughPoint, DensityUtils.toInteger(star));
            }
        } else if (data instanceof UpLoadExamAnswerHandlerBean) {
            UpLoadExamAnswerHandlerBean handlerBean = (UpLoadExamAnswerHandlerBean) data;
            // On an upgrade the unlock dialog can only follow after the upgrade dialog's close
            // image is tapped. Without an upgrade it appears directly, but only when the next
            // level number is above 1.
            if (TextUtils.equals(handlerBean.getIsUpgrade(), "1")) {               //  升级提示
                showUpgradeDialog(handlerBean);
            } else {
                // 获取下一等级信息
                int nextLevel = handlerBean.getNextBreakThroughLevel();
                String nextLevelName = handlerBean.getNextBreakThroughLevelName();
                if (nextLevel > 1) {
                    showUnlockDialog(nextLevelName);
                }
            }
        }

    }

    /**
     * The four ids are given debounced listeners in the binding class, and each of them calls this
     * method.
     */
    @OnClick({R.id.bar_left_ig, R.id.bar_right_ig, R.id.tv_all, R.id.tv_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_left_ig:                  // 返回
                finish();
                break;
            case R.id.bar_right_ig:                 // 查看更多
                showBottomPopup();
                break;
            case R.id.tv_all:
                // Unlike the error button this has no null check and opens the analysis with
                // whatever paperId and recordId are current.
                openAnalysis(0, 0, 0);
                break;
            case R.id.tv_error:
                if (paperBean == null) {
                    return;
                }
                // The rate is compared as exact text, so only "100" counts as having no wrong
                // answers; in that case a toast is shown and no analysis screen opens.
                if (TextUtils.equals("100", paperBean.getRightRage())) {
                    ToastUtils.showShort("您太棒了，没有错题");
                    return;
                }
                openAnalysis(1, 0, 0);
                break;
        }
    }

    private void showBottomPopup() {
        // The popup spans the full display width and sits at the bottom of llButtom's window, with
        // its y offset lifting it 100 px above the bottom edge.
        BottomPopupWindow popup = new BottomPopupWindow(DaTiReportActivity.this);
        popup.setWidth(getWindowManager().getDefaultDisplay().getWidth());
        popup.showAtLocation(llButtom, Gravity.BOTTOM, 0, 100);
    }

    /**
     * 解锁
     */
    private void showUnlockDialog(final String unLockLevel) {
        // Touches outside do not dismiss it; only btUnlock does.
        NiceDialog.init().setLayoutId(R.layout.dialog_shi_lian_unlock_layout).
                setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder2 holder, final BaseNiceDialog dialog) {
                        TextView tvUnlock = holder.getView(R.id.unlockContext);
                        tvUnlock.setText("恭喜完成奖励任务，已解锁" + unLockLevel);
                        holder.setOnClickListener(R.id.btUnlock, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                }).setWidth(ViewGroup.LayoutParams.MATCH_PARENT).setOutCancel(false)
                .show(getSupportFragmentManager());
    }

    /**
     * 升级
     */
    private void showUpgradeDialog(final UpLoadExamAnswerHandlerBean bean) {
        // It cannot be closed by touching outside; its only close path is the fish image, which
        // may then lead on to the unlock dialog.
        NiceDialog.init().setLayoutId(R.layout.dialog_shi_lian_upgrade_layout).
                setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder2 holder, final BaseNiceDialog dialog) {
                        ImageView upgradeImage = holder.getView(R.id.upgradeImage);
                        TextView upgradeName = holder.getView(R.id.upgradeName);
                        ImageView upgradeStar1 = holder.getView(R.id.upgradeStar1);
                        ImageView upgradeStar2 = holder.getView(R.id.upgradeStar2);
                        ImageView upgradeStar3 = holder.getView(R.id.upgradeStar3);
                        ImageView upgradeFish = holder.getView(R.id.upgradeFish);
                        // Grades 1 to 6 each pick their own badge image, title and title colour;
                        // any other grade, zero included, looks the same as grade 1.
                        int grade = bean.getGrade();
                        int subGrade = bean.getSubGrade();
                        if (grade == 1) {       // 学徒
                            upgradeImage.setImageResource(R.drawable.shi_lian_upgrade_xuetu);
                            upgradeName.setText("学徒医士");
                            upgradeName.setTextColor(Color.parseColor("#D8D8D8"));
                        } else if (grade == 2) { // 助理
                            upgradeImage.setImageResource(R.drawable.shi_lian_upgrade_zhuli);
                            upgradeName.setText("助理医师");
                            upgradeName.setTextColor(Color.parseColor("#c99990"));
                        } else if (grade == 3) { // 初级
                            upgradeImage.setImageResource(R.drawable.shi_lian_upgrade_chuji);
                            upgradeName.setText("初级医师");
                            upgradeName.setTextColor(Color.parseColor("#7d9cdb"));
                        } else if (grade == 4) { // 中级
                            upgradeImage.setImageResource(R.drawable.shi_lian_upgrade_zhongji);
                            upgradeName.setText("中级医师");
                            upgradeName.setTextColor(Color.parseColor("#e3940f"));
                        } else if (grade == 5) { // 高级
                            upgradeImage.setImageResource(R.drawable.shi_lian_upgrade_gaoji);
                            upgradeName.setText("高级医师");
                            upgradeName.setTextColor(Color.parseColor("#2570cf"));
                        } else if (grade == 6) { // 主任医师
                            upgradeImage.setImageResource(R.drawable.shi_lian_upgrade_zhuren);
                            upgradeName.setText("主任医师");
                            upgradeName.setTextColor(Color.parseColor("#fde2ff"));
                        } else {
                            upgradeImage.setImageResource(R.drawable.shi_lian_upgrade_xuetu);
                            upgradeName.setText("学徒医士");
                            upgradeName.setTextColor(Color.parseColor("#D8D8D8"));
                        }
                        // Grows the badge from nothing to full size on both axes over 1.5 s. With
                        // no pivot given it grows from the top-left corner, and fillAfter keeps it
                        // at full size once the animation ends.
                        ScaleAnimation animation = new ScaleAnimation(0, 1.0f, 0, 1.0f);
                        animation.setDuration(1500);
                        animation.setRepeatCount(0);
                        animation.setFillAfter(true);               //  设置 是否恢复
                        upgradeImage.startAnimation(animation);

                        // subGrade 1 to 3 shows that many stars and hides the rest; any other
                        // value shows one star, as for subGrade 1.
                        if (subGrade == 1) {        // 1颗✨
                            upgradeStar1.setVisibility(View.VISIBLE);
                            upgradeStar2.setVisibility(View.GONE);
                            upgradeStar3.setVisibility(View.GONE);
                        } else if (subGrade == 2) { // 2颗✨
                            upgradeStar1.setVisibility(View.VISIBLE);
                            upgradeStar2.setVisibility(View.VISIBLE);
                            upgradeStar3.setVisibility(View.GONE);
                        } else if (subGrade == 3) { // 3颗✨
                            upgradeStar1.setVisibility(View.VISIBLE);
                            upgradeStar2.setVisibility(View.VISIBLE);
                            upgradeStar3.setVisibility(View.VISIBLE);
                        } else { // 1颗✨
                            upgradeStar1.setVisibility(View.VISIBLE);
                            upgradeStar2.setVisibility(View.GONE);
                            upgradeStar3.setVisibility(View.GONE);
                        }
                        upgradeFish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This dialog is dismissed before the unlock dialog may be shown,
                                // and the unlock dialog follows the same nextLevel > 1 rule as the
                                // path without an upgrade.
                                dialog.dismiss();
                                // 获取下一等级信息
                                int nextLevel = bean.getNextBreakThroughLevel();
                                String nextLevelName = bean.getNextBreakThroughLevelName();
                                if (nextLevel > 1) {
                                    showUnlockDialog(nextLevelName);
                                }
                            }
                        });
                    }
                })
                .setOutCancel(false)
                .show(getSupportFragmentManager());
    }

    /**
     * onlyError is 0 for all questions and 1 for wrong answers only; position is the page to open
     * at and anliPosition its case group's sub-question. The analysis always opens with IsReDo 0
     * and jiexi 1.
     */
    private void openAnalysis(int onlyError, int position, int anliPosition) {
        // Each call opens the analysis for the current paperId and recordId, so after an upload
        // these already hold the values set in onDataLoaded.
        Bundle bundle = new Bundle();
        bundle.putInt("paperId", paperId);
        bundle.putString("rid", recordId);
        bundle.putInt("onlyError", onlyError);
        bundle.putInt("IsReDo", 0);
        bundle.putInt("zuotimoshi", practiceMode);
        bundle.putInt("jiexi", 1);
        bundle.putInt("position", position);
        bundle.putInt("anlipostion", anliPosition);
        AppManager.getInstance().startActivity(context, DaTiMainActivity.class, bundle);
    }

}
