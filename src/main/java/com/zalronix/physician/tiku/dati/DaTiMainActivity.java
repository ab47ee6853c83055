/*
 * Runs one question-answering session in a ViewPager. initData reads the "yishi_bundle" extras,
 * picks analysis, exam or practice mode and asks the presenter for questions by one of three
 * routes. onDataLoaded numbers the questions, builds the ZYDatiAdapter, starts the timer and
 * stores the paper in the AnswerManager singleton, which the page listener later updates with
 * per-question time. Exit, submit and the answer card all pause the timer through saveSpendTime
 * before passing progress on. Answer-card, camera and gallery results come back through
 * onActivityResult, and picked images are compressed and sent as a local "com.content" broadcast
 * tagged with the current question's sbjId.
 */
package com.zalronix.physician.tiku.dati;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.example.common.utils.AppLogger;
import com.example.common.utils.StatusBarUtil;
import com.zalronix.physician.R;
import com.zalronix.physician.bean.EmptyBean;
import com.zalronix.physician.bean.EmptyListBean;
import com.zalronix.physician.bean.OnlyResultBean;
import com.zalronix.physician.bean.PaperQuestionListBean;
import com.zalronix.physician.bean.QuestionsBean;
import com.zalronix.physician.bean.TiMuShouCangBean;
import com.zalronix.physician.bean.UploadExamAnswersBean;
import com.zalronix.physician.bean.UploadFileBean;
import com.zalronix.physician.bean.ZYCollectionDetails;
import com.zalronix.physician.bean.ZYErrorSubject;
import com.zalronix.physician.customview.BottomPopupWindow;
import com.zalronix.physician.customview.QuestionMenuPopup;
import com.zalronix.physician.api.TempFileHelper;
import com.zalronix.physician.mvp.AppManager;
import com.zalronix.physician.mvp.BaseMvpActivity;
import com.zalronix.physician.tiku.TiKuPresenter;
import com.zalronix.physician.tiku.TiKuContract;
import com.zalronix.physician.tiku.dati.subject.AnswerListener;
import com.zalronix.physician.tiku.dati.subject.BaseSubjectView;
import com.zalronix.physician.tiku.dati.subject.OptionSelectListener;
import com.zalronix.physician.tiku.dati.subject.SubjectAnliView;
import com.zalronix.physician.tiku.dati.subject.TextPairListener;
import com.zalronix.physician.utils.DensityUtils;
import com.zalronix.physician.utils.ImageUtils;
import com.zalronix.physician.utils.NetworkUtils;
import com.zalronix.physician.utils.TimeView;
import com.zalronix.physician.utils.weight.ConfirmDialog;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements TiKuContract.View2 so that every presenter response arrives in onDataLoaded, where it
 * is dispatched by type. Implements AnswerListener so the adapter can move the pager on through
 * onPositionChanged.
 */
public class DaTiMainActivity extends BaseMvpActivity<TiKuPresenter> implements TiKuContract.View2, AnswerListener {

    public static final String TEMP_IMAGE_NAME = "tiku.jpg";
    @BindView(R.id.bar_left_ig)
    ImageView barLeftIg;
    @BindView(R.id.bar_right_ig)
    ImageView barRightIg;
    @BindView(R.id.bar_title)
    TextView barTitle;

    @BindView(R.id.tv_shoucang)
    TextView tvShoucang;
    @BindView(R.id.tv_questions_totalnum)
    TextView tvQuestionsTotalnum;
    @BindView(R.id.tv_titlename)
    TextView tvTitleName;
    @BindView(R.id.tv_questions_currentnum)
    TextView tvQuestionsCurrentnum;
    @BindView(R.id.tv_jiaojuan)
    TextView tvJiaojuan;
    @BindView(R.id.tv_datika)
    TextView tvDatika;

    @BindView(R.id.vp)
    ViewPager mDatiViewPager;
    /**
     * Counts up in practice modes and down in mode 4. Its elapsedTime field is the per-question
     * counter that is reset on page changes, while getSpendTime gives the session total.
     */
    @BindView(R.id.tv_time)
    TimeView mTimeView;
    @BindView(R.id.ig_shoucang)
    ImageView igShoucang;


    private String mTitle;
    private Bundle mIntentBundle;

    private Bitmap mBitmap;
    private String mImagePath;

    private ZYDatiAdapter mDatiAdapter;
    /**
     * Starts empty and is replaced by the paper's question list once loading succeeds. Page
     * positions in the pager index into this list.
     */
    private List<QuestionsBean> mQuestions = new ArrayList<>();

    private int mTotalIndex;
    /**
     * Read from the extra "zuotimoshi". Value 4 is the timed exam with a countdown, and the value
     * also picks the default title.
     */
    private int mPracticeMode;
    private ZYDatiAdapter.PracticeMode mDatiMode = ZYDatiAdapter.PracticeMode.MODE_LIANXI;

    //是否分析
    private int mIsAnalysis = 0;
    /**
     * "0" marks wrong-question review. In that mode questions come from loadChapterQuestions,
     * earlier answers are cleared, the delete bar replaces the submit bar, and back exits without
     * a dialog.
     */
    private String mErrorFlag;
    private int mIsReDo;
    private int mOnlyError;
    private boolean mShowAnswer;
    private int mPaperId;
    private OptionSelectListener mSubjectListener;
    private String mLevelText;
    private int mCurrentSbjIndex;
    //是否可以自动进入答题卡
    private boolean mCanAutoSubmit = true;
    private TextPairListener mSubjectCallback;
    private int mPaperIndex;
    private List<ZYErrorSubject.DataBean.SbjListBean> mErrorSubjects;
    private TextView mTitleView;
    private TextView mSubTitleView;
    private PaperQuestionListBean mPaperBean;
    /**
     * Passed to the adapter. When it is "0", the header numbers questions by getshouCangIndex
     * instead of getIndex.
     */
    private String mShowType = "1";
    private String mShouCangFlag = "0";
    /**
     * Defaults to "1" and becomes "0" when the extra "error" is "0". It goes to the adapter and to
     * the answer card as "mWrong".
     */
    private String mWrongFlag = "1";
    private String mBreakthroughLevel;  //突破下的难度
    private int breakthroughPoint;   //获取查询的未掌握的当前知识点Id;
    private String mRemoveSbjId;    //   移除的对象
    private int mCurrentPosition;    //  当前位置
    private int mRemovedIndex;           // 移除的index
    private LocalBroadcastManager mBroadcastManager;
    private int mPendingCount;
    private boolean mIsLoaded;
    private int mAdapterFlag;
    private boolean mPageSettled;
    /**
     * When it is 3, page changes do not store per-question time.
     */
    private int mPaperType;

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_tijiao)
    RelativeLayout rlTijiao;
    @BindView(R.id.rl_delete)
    RelativeLayout rlDelete;

    private int mFlagA;
    /**
     * Total count of numbered items, where each sub-question of a group counts separately. It is
     * shown as "/  N" in the header and passed on as "index".
     */
    private int mSbjCount;
    private ZYCollectionDetails.DataBean mCollectionDetail;


    /**
     * Set when a paper loads. It is the start timestamp of a saved attempt and the base for its
     * elapsed seconds.
     */
    private long mStartTime;
    private int mWithReport;
    private String mRid;
    //限时
    private Float mTimeLimit;
    /**
     * Time already spent according to the paper. Both the countdown and the count-up resume from
     * it.
     */
    private int mSpendTime;
    private BottomPopupWindow mTimePopup;


    /**
     * The listener keeps two flags across callbacks: dragging is true while the user holds the
     * pager, and lastPage tells whether the settled page is the last one.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {

        boolean dragging;
        boolean lastPage;

        @Override
        public void onPageScrollStateChanged(int state) {
            dragging = state == ViewPager.SCROLL_STATE_DRAGGING;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            if (position == 0) {//首次定位完成
                mPageSettled = true;
                if (!mPageSettled) {//初次定位完毕
                    mPageSettled = false;
                    PaperQuestionListBean paperBean = AnswerManager.getInstance().getPaper();
                    if (paperBean != null) {
                        paperBean.getQuestions().get(position).setYongShiTime(Integer.toString(mTimeView.getElapsedTime(0)));//更新每一题的做题时间
                        mTimeView.elapsedTime = 0;
                    }
                }

                // Only refreshed here while position is 0. onPageSelected keeps it current for
                // other pages.
                lastPage = position == mDatiAdapter.getCount() - 1;

            }
            if (mDatiMode != ZYDatiAdapter.PracticeMode.MODE_JIEXI) {
                // Outside analysis mode, a drag on the last page that moves it by 0 pixels means
                // the user is pulling past the end. For example, with 20 pages, dragging left on
                // index 19 opens the answer card once. That question's elapsed time is stored
                // first and the per-question timer restarts.
                if (mCanAutoSubmit && lastPage && dragging && positionOffsetPixels == 0) {
                    mCanAutoSubmit = false;
                    if (mFlagA != 1) {
                        PaperQuestionListBean paperBean = AnswerManager.getInstance().getPaper();
                        if (paperBean != null) {
                            List<QuestionsBean> mQuestions = paperBean.getQuestions();
                            if (mQuestions != null && mQuestions.size() > 0)
                                mQuestions.get(position).setYongShiTime(Integer.toString(mTimeView.getElapsedTime(0)));
                        }
                        mTimeView.elapsedTime = 0;
                        //进入答题卡界面
                        openDaTiKa();
                    }

                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Read before mCurrentPosition is overwritten, so the time just counted is credited to
            // the page that was left.
            int lastPosition = mCurrentPosition;
            mCurrentPosition = position;
            // When a page is selected, the time counted so far is stored on the question that
            // was left, and the per-question timer restarts at zero. Paper type 3 skips this.
            if (mPaperType != 3) {
                if (lastPosition != position) {
                    PaperQuestionListBean paperBean = AnswerManager.getInstance().getPaper();
                    if (paperBean != null) {
                        List<QuestionsBean> mQuestions = paperBean.getQuestions();
                        if (mQuestions != null && lastPosition < mQuestions.size()) {
                            mQuestions.get(lastPosition).setYongShiTime(Integer.toString(mTimeView.getElapsedTime(0)));
                            mTimeView.elapsedTime = 0;
                        }
                    }
                }
            }
            // The header number depends on the question type. Types up to 5 use the question's own
            // index. Types 16, 17 and 10 use the sub-question currently shown
            // (getSbjSubContentPostion) and fall back to the question index when there is no
            // sub-list. Example: sub-questions numbered 4–6 with sub-position 1 show "6". Other
            // types leave the header unchanged.
            if (mQuestions != null && mQuestions.size() > 0) {


                QuestionsBean questionsBean = mQuestions.get(position);
                int sbjTypeId = Integer.parseInt(questionsBean.getSbjType());
                int subContentPosition = questionsBean.getSbjSubContentPostion(); //每个小题的状态
                if (sbjTypeId <= 5) {
                    if (mShowType.equals("0")) {
                        updateTitleAndStatus(position, questionsBean.getshouCangIndex());
                    } else {
                        updateTitleAndStatus(position, questionsBean.getIndex());
                    }
                } else if (sbjTypeId == 16 || sbjTypeId == 17 || sbjTypeId == 10) {//案例分析
                    List<QuestionsBean.SbjSubContentListBean> anliList = questionsBean.getSbjSubContentList();
                    if (anliList != null && anliList.size() > 0) {
                        if (mShowType.equals("0")) {
                            updateTitleAndStatus(position, anliList.get(subContentPosition).getshouCangIndex());
                        } else {
                            updateTitleAndStatus(position, anliList.get(subContentPosition).getIndex());
                        }
                    } else {
                        updateTitleAndStatus(position, questionsBean.getIndex());
                    }
                }
            }
            if (mDatiAdapter != null) {
                String tag = ZYDatiAdapter.class.getSimpleName() + mDatiViewPager.getCurrentItem();
                View view = mDatiViewPager.findViewWithTag(tag);
                if (view != null && view instanceof BaseSubjectView) {
                    String tiHao = ((BaseSubjectView) view).getIndex() + "";

                }
            }
            mDatiAdapter.getPrimaryView();
            // Lets onPageScrolled know whether the user is now on the last page.
            lastPage = position == mDatiAdapter.getCount() - 1;

        }
    };

    /**
     * Asks for confirmation before submitting. The message depends on
     * AnswerManager.getAnsweredCount(). On confirm, jumpToReport(0) closes this screen and opens
     * the report.
     */
    private void showSubmitDialog() {
        if (AnswerManager.getInstance().getAnsweredCount() > 0) {
            final ConfirmDialog dialog = new ConfirmDialog(context);
            dialog.setMessage("还有题未作答，确认交卷吗？")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            finish();
                            jumpToReport(0);
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            }).show();
        } else {
            final ConfirmDialog dialog = new ConfirmDialog(context);
            dialog.setMessage("确认交卷吗？")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            jumpToReport(0);
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    /**
     * Shows a full-width popup at the bottom of the window, anchored to the pager and offset 100
     * pixels from the bottom edge.
     */
    private void showTimePopup() {
        mTimePopup = new BottomPopupWindow(DaTiMainActivity.this);
        mTimePopup.setWidth(getWindowManager().getDefaultDisplay().getWidth());
        mTimePopup.showAtLocation(mDatiViewPager, Gravity.BOTTOM, 0, 100);
    }

    /**
     * Called from the countdown's onWarning with a fixed message, whatever value of left is
     * passed.
     */
    private void showTimeWarning() {
        ToastUtils.showShort("离考试结束还有20分钟咯~");
    }

    /**
     * Works only while the current page is inside mQuestions. saveSpendTime runs first, so the
     * card sees the current total time. The card is started with request code 100; a result code
     * of 101 from it carries a page to jump to, which onActivityResult handles.
     */
    private void openDaTiKa() {

        int currentItem = mDatiViewPager.getCurrentItem();


        if (mQuestions != null && currentItem < mQuestions.size()) {
            QuestionsBean questionsBean = mQuestions.get(currentItem);

            saveSpendTime();            //本地保存当前做答时间

            Bundle bundle = new Bundle();
            bundle.putInt("paperId", mPaperId);
            bundle.putInt("zuotimoshi", mPracticeMode);
            bundle.putString("rid", mRid);
            // The current question's number ("yizuo") goes along so the card knows where the user
            // stopped.
            bundle.putInt("yizuo", DensityUtils.toInteger(questionsBean.getTiHao()));
            bundle.putString("form", "zuoti");
            bundle.putInt("index", mSbjCount);
            bundle.putInt("isReDo", mIsReDo);
            bundle.putLong("startTime", mStartTime);
            bundle.putInt("jiexi", mIsAnalysis);
            bundle.putInt("baocun", 0);
            bundle.putString("mWrong", mWrongFlag);// mWrong =0 要进入错题模式
            // The answer card hands this bundle on to the report when it submits, so it carries
            // the same time and breakthrough values as jumpToReport's.
            bundle.putLong("KaoShiTime", DensityUtils.toLong(mTimeView.getSpendTime() + ""));
            bundle.putString("BreakthroughLevel", mBreakthroughLevel);
            bundle.putInt("BreakthroughPoint", breakthroughPoint);
            AppManager.getInstance().startActivityForResult2(context, DaTiKaActivity.class, bundle, 100);
        }

    }

    /**
     * Builds the same bundle as openDaTiKa, plus the "baocun" flag. This activity is finished
     * before the report starts, so backing out of the report does not return here. When the
     * current page is out of range, it only finishes.
     */
    private void jumpToReport(int baocun) {
        int currentItem = mDatiViewPager.getCurrentItem();

        if (mQuestions != null && currentItem < mQuestions.size()) {

            QuestionsBean questionsBean = mQuestions.get(currentItem);
            saveSpendTime();            //本地保存当前做答时间
            Bundle bundle = new Bundle();
            bundle.putInt("baocun", baocun);
            bundle.putInt("paperId", mPaperId);
            bundle.putInt("zuotimoshi", mPracticeMode);
            bundle.putString("rid", mRid);
            bundle.putInt("yizuo", DensityUtils.toInteger(questionsBean.getTiHao()));
            bundle.putString("form", "zuoti");
            bundle.putInt("index", mSbjCount);
            bundle.putInt("isReDo", mIsReDo);
            bundle.putLong("startTime", mStartTime);
            bundle.putLong("KaoShiTime", DensityUtils.toLong(mTimeView.getSpendTime() + ""));
            bundle.putString("BreakthroughLevel", mBreakthroughLevel);
            bundle.putInt("BreakthroughPoint", breakthroughPoint);
            finish();
            AppManager.getInstance().startActivityForResult2(context, DaTiReportActivity.class, bundle, 100);

        } else {
            finish();
        }
    }

    /**
     * position only decides the text. Inside the list the header shows index+1, and outside it
     * shows index as given. Type, title and collection state always come from mCurrentPosition.
     * For example, setupAdapter passes 0 and 12 questions done, giving "13". Types 16 and 17 hide
     * the title row.
     */
    private void updateTitleAndStatus(int position, int index) {
        if (TextUtils.equals(mQuestions.get(mCurrentPosition).getSbjType(), "16") || TextUtils.equals(mQuestions.get(mCurrentPosition).getSbjType(), "17")) {
            rlTitle.setVisibility(View.GONE);
        } else {
            rlTitle.setVisibility(View.VISIBLE);
        }

        tvQuestionsTotalnum.setText("/  " + mSbjCount);
        tvTitleName.setText(mQuestions.get(mCurrentPosition).getSbjTypeName());
        if (position < mQuestions.size()) {
            tvQuestionsCurrentnum.setText((index + 1) + "");
            // A shouCangId above 0 means the question is collected; 0, or text that parses to 0,
            // means it is not.
            if (DensityUtils.toInteger(mQuestions.get(mCurrentPosition).getShouCangId()) > 0) {
                tvShoucang.setText("已收藏");
                tvShoucang.setTextColor(getResources().getColor(R.color.baseColor));
                igShoucang.setBackgroundResource(R.mipmap.icon_shoucang2);
            } else {
                tvShoucang.setText("收藏");
                tvShoucang.setTextColor(getResources().getColor(R.color.tv_black_2e));
                igShoucang.setBackgroundResource(R.mipmap.icon_shoucang1);
            }
        } else {
            tvQuestionsCurrentnum.setText(index + "");

            //判断是否收藏
            if (DensityUtils.toInteger(mQuestions.get(mCurrentPosition).getShouCangId()) > 0) {
                tvShoucang.setText("已收藏");
                tvShoucang.setTextColor(getResources().getColor(R.color.baseColor));
                igShoucang.setBackgroundResource(R.mipmap.icon_shoucang2);
            } else {
                tvShoucang.setText("收藏");
                tvShoucang.setTextColor(getResources().getColor(R.color.tv_black_2e));
                igShoucang.setBackgroundResource(R.mipmap.icon_shoucang1);
            }
        }
    }


    /**
     * 收藏操作
     */
    private void collectCurrentSubject() {
        QuestionsBean paperSubject = mQuestions.get(mCurrentPosition);
        if (DensityUtils.toInteger(paperSubject.getShouCangId()) == 0) {
            presenter.reportError(mPracticeMode, mPaperId, paperSubject.getSbjId());
        } else {
            presenter.toggleCollect(DensityUtils.toInteger(paperSubject.getShouCangId()));
        }
    }

    /**
     * The bounds pass fills options but does not affect the result, because the sample size is
     * fixed at 2. Each dimension is halved, so a 4000×3000 file decodes to 2000×1500, a quarter of
     * the pixels.
     */
    private Bitmap decodeSampledBitmap(String filePath) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        options.inSampleSize = 2;
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Expects mQuestions to be numbered and mSbjCount set by onDataLoaded. It also restarts the
     * timer, so it runs once per loaded paper.
     */
    private void setupAdapter(PaperQuestionListBean qPaper) {
        mDatiAdapter = new ZYDatiAdapter(mShowType, mSubjectListener, context, mQuestions, mDatiMode, mWrongFlag, mRid, mPracticeMode, 0, mShowAnswer);
        mDatiAdapter.setPaperType(mAdapterFlag);
        mDatiAdapter.setAnswerChangeListener(this);
        mDatiViewPager.setAdapter(mDatiAdapter);
        // Analysis mode starts at the page the report asks for (extra "position", 0 when not
        // given), a case group at its sub-question ("anlipostion"). Otherwise the view resumes at
        // the number of questions already done: 12 done opens page index 12, the 13th page.
        if (mIsAnalysis == 1) {
            mDatiViewPager.setCurrentItem(mIntentBundle.getInt("position"));
            // The sub-question is selected as the answer card's reply does, once the page is laid out.
            mDatiViewPager.post(new Runnable() {
                @Override
                public void run() {
                    selectAnli(mDatiViewPager.getCurrentItem(), mIntentBundle.getInt("anlipostion"));
                }
            });
        } else {
            // Resumes at the number of questions already done. The parsed count is used as a page
            // index, which assumes pages and numbers line up one to one.
            mDatiViewPager.setCurrentItem(DensityUtils.toInteger(qPaper.getYiZuoTiMuShu()));

        }

        // Receives the total count, not a page index.
        AnswerManager.getInstance().setCurrentPosition(mSbjCount);
        // The header numbers the page shown: in analysis mode that of its question or of the
        // case group's sub-question.
        int shownNumber = DensityUtils.toInteger(qPaper.getYiZuoTiMuShu());
        if (mIsAnalysis == 1) {
            QuestionsBean shown = mQuestions.get(mDatiViewPager.getCurrentItem());
            List<QuestionsBean.SbjSubContentListBean> subs = shown.getSbjSubContentList();
            shownNumber = subs != null && subs.size() > 0 ? subs.get(mIntentBundle.getInt("anlipostion")).getIndex() : shown.getIndex();
        }
        updateTitleAndStatus(0, shownNumber);

        // Both values come from the paper as strings and are parsed through DensityUtils.
        mSpendTime = DensityUtils.toInteger(qPaper.getSpendTime());
        mTimeLimit = DensityUtils.toFloat(qPaper.getTimeLimit());

        // Mode 4 counts down from the limit, minus the time already spent, and submits to the
        // report when it ends. Every other mode counts up from mSpendTime.
        if (mPracticeMode == 4) {
            //开始倒计时
            mTimeView.startCountdownWithMinutes(mTimeLimit, mSpendTime, 4);
            mTimeView.setOnFinishListener(new TimeView.OnFinishListener() {
                @Override
                public void onWarning(int left) {
                    showTimeWarning();
                }

                @Override
                public void onFinish() {
                    jumpToReport(0);
                }
            });

        } else {
            //开启正计时
            mTimeView.startCountUp(mSpendTime);
        }
    }

    /**
     * 保存做题时间
     */
    private void saveSpendTime() {
        if (mTimeView != null) {
            if (mPracticeMode != 4) {
                //暂停计时
                mTimeView.haltCountUp();

                int spendTime = mTimeView.getSpendTimes();
                AnswerManager.getInstance().setSpendTime(spendTime);
            } else {
                mTimeView.stopCountdown();
                //用时
                int spendTime = mTimeView.getSpendTime();
                AnswerManager.getInstance().setSpendTime(spendTime);
            }
        }
    }


    /**
     * An empty list means loading failed, so the activity just closes. Exam mode offers only
     * "save", while other modes offer direct exit or save-and-exit. Saving sends start and end
     * timestamps, elapsed seconds (95,400 ms gives 95) and AnswerManager's answer JSON.
     * onDataLoaded closes the screen when an UploadExamAnswersBean comes back.
     */
    private void showExitDialog() {

        if (mQuestions == null || mQuestions.size() == 0) {//加载失败
            finish();
            return;
        }
        if (mPracticeMode == 4) {//考试模式
            final ConfirmDialog dialog = new ConfirmDialog(context);
            dialog.setMessage("考试期间退出将会为您自动保存做题进度哦~")
                    .setPositiveButton(getResources().getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            long endTime = System.currentTimeMillis();
                            int currentItem = mDatiViewPager.getCurrentItem();
                            if (mQuestions != null && currentItem < mQuestions.size()) {
                                QuestionsBean questionsBean = mQuestions.get(currentItem);

                                presenter.saveAnswers(mPaperId, mRid, mPracticeMode, DensityUtils.formatTimestamp(mStartTime), DensityUtils.formatTimestamp(endTime), (int) (endTime -mStartTime) /1000, AnswerManager.getInstance().buildAnswerJson(), 1,DensityUtils.toInteger(questionsBean.getTiHao()));

                            }
                        }
                    })
                    .setPositiveTextColor(getResources().getColor(R.color.baseColor))
                    .show();
        } else {//非考试模式
            final ConfirmDialog dialog = new ConfirmDialog(context);
            dialog.setMessage("还有题未作答，是否保存退出？")
                    .setPositiveButton("直接退出", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .setNegativeButton("保存退出", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            long endTime = System.currentTimeMillis();
                            int currentItem = mDatiViewPager.getCurrentItem();
                            if (mQuestions != null && currentItem < mQuestions.size()) {
                                QuestionsBean questionsBean = mQuestions.get(currentItem);
                                presenter.saveAnswers(mPaperId, mRid, mPracticeMode, DensityUtils.formatTimestamp(mStartTime), DensityUtils.formatTimestamp(endTime), (int) (endTime -mStartTime) /1000, AnswerManager.getInstance().buildAnswerJson(), 1,DensityUtils.toInteger(questionsBean.getTiHao()));
                            }
                        }
                    }).show();
        }
    }

    @Override
    public void onAnswerSubmitted(int qid, int questionIndex, int anliIndex, String answerStr) {

    }

    /**
     * Ignores newPosition and works from the pager. It advances one page, or opens the answer card
     * when already on the last page.
     */
    @Override
    public void onPositionChanged(int newPosition) {
        if (mDatiViewPager != null) {
            int currentItem = mDatiViewPager.getCurrentItem();
            if (currentItem == mDatiAdapter.getCount() - 1) {
                openDaTiKa();
            } else {
                mDatiViewPager.setCurrentItem(currentItem + 1);
            }
        }
    }

    /**
     * The bundle is read first because the mode, the bars and the load route all depend on it.
     */
    @Override
    protected void initData() {
        StatusBarUtil.setStatusBarColor(DaTiMainActivity.this, getResources().getColor(R.color.white));
        mIntentBundle = getIntent().getBundleExtra("yishi_bundle");
        mDatiViewPager.addOnPageChangeListener(mPageChangeListener);

        if (mIntentBundle != null) {
            mTitle = mIntentBundle.getString("title");
            mPaperId = mIntentBundle.getInt("paperId");
            mPracticeMode = mIntentBundle.getInt("zuotimoshi");
            // When no title is given, it is chosen by mode. Any mode other than 1–5 and 7, for
            // example 6, gets the last title.
            if (TextUtils.isEmpty(mTitle)) {
                if (1 == mPracticeMode) {
                    mTitle = "智能组卷";
                } else if (2 == mPracticeMode) {
                    mTitle = "考点练习";
                } else if (3 == mPracticeMode) {
                    mTitle = "历年真题";
                } else if (4 == mPracticeMode) {
                    mTitle = "模考大赛";
                } else if (5 == mPracticeMode) {
                    mTitle = "模拟试题";
                } else if (7 == mPracticeMode) {
                    mTitle = "试炼之地";
                } else {
                    mTitle = "易错考题";
                }

            }
            barTitle.setText(mTitle);
            mRid = mIntentBundle.getString("rid");
            mIsReDo = mIntentBundle.getInt("isReDo");
            mOnlyError = mIntentBundle.getInt("onlyError");
            mWithReport = mIntentBundle.getInt("withReport");
            mIsAnalysis = mIntentBundle.getInt("jiexi");
            mErrorFlag = mIntentBundle.getString("error");
            mBreakthroughLevel = mIntentBundle.getString("BreakthroughLevel");
            breakthroughPoint = mIntentBundle.getInt("BreakthroughPoint");   //要掌握的知识点Id ;
            if (TextUtils.equals("0", mIntentBundle.getString("error"))) {
                mWrongFlag = "0";
            }
        }
        // The submit bar shows by default. Analysis mode hides it, wrong-question review swaps it
        // for the delete bar, and mode 4 also shows the timer.
        rlDelete.setVisibility(View.GONE);
        rlTijiao.setVisibility(View.VISIBLE);
        if (mIsAnalysis == 1) {// 判断是否解析
            mDatiMode = ZYDatiAdapter.PracticeMode.MODE_JIEXI;
            rlTijiao.setVisibility(View.GONE);
        } else {
            if (TextUtils.equals("0", mErrorFlag)) {
                rlTijiao.setVisibility(View.GONE);
                rlDelete.setVisibility(View.VISIBLE);
            }
            if (mPracticeMode == 4) {//模考大赛进入
                mTimeView.setVisibility(View.VISIBLE);
                mDatiMode = ZYDatiAdapter.PracticeMode.MODE_KAOSHI;
            } else {
                mDatiMode = ZYDatiAdapter.PracticeMode.MODE_LIANXI;
            }

        }
        // There are three load routes. Error flag "0" loads chapter questions. Extra "collection"
        // equal to "0" loads chapter papers. Anything else starts or resumes an exam. The middle
        // branch reads mIntentBundle directly, so it needs the extra to be present.
        if (TextUtils.equals("0", mErrorFlag)) {
            presenter.loadChapterQuestions(mPaperId);

        } else {
            if (TextUtils.equals("0", mIntentBundle.getString("collection"))) {
                presenter.loadChapterPapers(mPaperId);
            } else {
                presenter.startExam(mPaperId, mIsReDo, mOnlyError, mPracticeMode, mRid, mWithReport);
            }

        }

        // 点击选择后回调这个接口
        mSubjectListener = new OptionSelectListener() {
            @Override
            public void onOptionSelected(int questionIndex, int anliItem, int smallPositon, String num) {
                mCurrentSbjIndex = questionIndex;
                mShouCangFlag = num;
                mQuestions.get(questionIndex).setSbjSubContentPostion(Integer.parseInt(num));
                updateTitleAndStatus(mCurrentSbjIndex, anliItem);
            }
        };
    }


    /**
     * Dispatches on the response type. A paper starts the session, a collection bean or EmptyBean
     * updates the collection state, OnlyResultBean removes a question, UploadExamAnswersBean
     * closes the screen, and any other object is treated as a list of uploaded files.
     */
    @Override
    public void onDataLoaded(Object data) {
        if (data instanceof PaperQuestionListBean) {
            mPaperBean = ((PaperQuestionListBean) data);
            // Numbering runs in list order. Single questions and type 10 take one number each, and
            // every sub-question of a group takes its own. For example, with single, single, a
            // group of 3 and then single, the subs get 2,3,4, the group keeps 4 (the last sub's),
            // the final single gets 5, and mSbjCount ends at 6.
            mSbjCount = 0;
            if (mPaperBean.getQuestions() != null && mPaperBean.getQuestions().size() > 0) {
                mQuestions = mPaperBean.getQuestions();
                for (int i = 0; i < mPaperBean.getQuestions().size(); i++) {
                    QuestionsBean questionsBean = mPaperBean.getQuestions().get(i);
                    // An empty type stops the load with a toast before the adapter is built.
                    if (questionsBean.getSbjType() == null || questionsBean.getSbjType().equals("")) {
                        ToastUtils.showShort("试题类型为空,组题失败");
                        return;
                    }
                    int sbjTypeId = Integer.parseInt(questionsBean.getSbjType());

                    if (sbjTypeId <= 5 || sbjTypeId == 10) {
                        questionsBean.setBigIndex(i);
                        questionsBean.setIndex(mSbjCount);
                        // Wrong-question review clears earlier answers so questions start blank.
                        if (TextUtils.equals("0", mErrorFlag)) {
                            questionsBean.setLastAnswer("");
                        }
                        mSbjCount++;
                    } else if (sbjTypeId > 5) {
                        List<QuestionsBean.SbjSubContentListBean> sbjSubContentList = questionsBean.getSbjSubContentList();
                        if (sbjSubContentList != null && sbjSubContentList.size() > 0) {
                            for (int j = 0; j < sbjSubContentList.size(); j++) {
                                sbjSubContentList.get(j).setBigIndex(i);
                                sbjSubContentList.get(j).setIndex(mSbjCount);
                                sbjSubContentList.get(j).setAnliIndex(j);
                                questionsBean.setBigIndex(i);
                                questionsBean.setIndex(mSbjCount);
                                if (TextUtils.equals("0", mErrorFlag)) {
                                    questionsBean.setLastAnswer("");
                                    sbjSubContentList.get(j).setLastAnswer("");
                                }
                                mSbjCount++;
                            }
                        } else {
                            questionsBean.setBigIndex(i);
                            questionsBean.setIndex(mSbjCount);
                            mSbjCount++;
                        }

                    }
                }
                setupAdapter(mPaperBean);
                mStartTime = System.currentTimeMillis();

                // Stored after setupAdapter, so the page listener reads this paper when it writes
                // per-question time.
                AnswerManager.getInstance().setPaper(mPaperBean);
            } else {
                ToastUtils.showShort("获取试卷内容失败");
                finish();
            }

        } else if (data instanceof TiMuShouCangBean) {
            tvShoucang.setText("已收藏");
            ToastUtils.showShort("收藏成功~");
            tvShoucang.setTextColor(getResources().getColor(R.color.baseColor));
            igShoucang.setBackgroundResource(R.mipmap.icon_shoucang2);
            mQuestions.get(mCurrentPosition).setShouCangId(((TiMuShouCangBean) data).getShouCangId() + "");
        } else if (data instanceof EmptyBean) {
            tvShoucang.setText("收藏");
            tvShoucang.setTextColor(getResources().getColor(R.color.tv_black_2e));
            igShoucang.setBackgroundResource(R.mipmap.icon_shoucang1);
            mQuestions.get(mCurrentPosition).setShouCangId("0");
        } else if (data instanceof OnlyResultBean) {

            for (int i = 0; i < mQuestions.size(); i++) {
                if (mRemoveSbjId == mQuestions.get(i).getSbjId()) {
                    mQuestions.remove(i);
                    mRemovedIndex = i;
                    break;
                }
            }
            mSbjCount = 0;
            for (int i = 0; i < mQuestions.size(); i++) {
                QuestionsBean questionsBean = mQuestions.get(i);
                if (questionsBean.getSbjType() == null || questionsBean.getSbjType().equals("")) {
                    ToastUtils.showShort("试题类型为空,组题失败");
                    return;
                }
                int sbjTypeId = Integer.parseInt(questionsBean.getSbjType());

                if (sbjTypeId <= 5 || sbjTypeId == 10) {
                    questionsBean.setBigIndex(i);
                    questionsBean.setIndex(mSbjCount);
                    mSbjCount++;
                } else if (sbjTypeId > 5) {
                    List<QuestionsBean.SbjSubContentListBean> sbjSubContentList = questionsBean.getSbjSubContentList();
                    if (sbjSubContentList != null && sbjSubContentList.size() > 0) {
                        for (int j = 0; j < sbjSubContentList.size(); j++) {
                            sbjSubContentList.get(j).setBigIndex(i);
                            sbjSubContentList.get(j).setIndex(mSbjCount);
                            sbjSubContentList.get(j).setAnliIndex(j);
                            questionsBean.setBigIndex(i);
                            questionsBean.setIndex(mSbjCount);
                            mSbjCount++;
                        }
                    } else {
                        questionsBean.setBigIndex(i);
                        questionsBean.setIndex(mSbjCount);
                        mSbjCount++;
                    }

                }
            }

            mDatiAdapter = new ZYDatiAdapter(mShowType, mSubjectListener, context, mQuestions, mDatiMode, mWrongFlag, mRid, mPracticeMode, 0, mShowAnswer);
            mDatiAdapter.setPaperType(mAdapterFlag);
            mDatiAdapter.setAnswerChangeListener(this);
            mDatiViewPager.setAdapter(mDatiAdapter);
            // Example with 5 questions: removing index 4 leaves size 4, so index 3 is shown.
            // Removing index 2 shows page 2, which now holds the next question. When the last
            // question goes, both are 0 and the screen closes.
            if (mRemovedIndex == mQuestions.size()) {
                mCurrentPosition = mRemovedIndex - 1;
                if (mRemovedIndex == 0) {
                    // 已无题目，直接退出
                    finish();
                    return;
                }
                updateTitleAndStatus(0, mRemovedIndex - 1);
                mDatiViewPager.setCurrentItem(mRemovedIndex - 1);
            } else {
                mCurrentPosition = mRemovedIndex;
                mDatiViewPager.setCurrentItem(mRemovedIndex);
                updateTitleAndStatus(0, mRemovedIndex);
            }

            AnswerManager.getInstance().setPaper(mPaperBean);
        } else if (data instanceof UploadExamAnswersBean) {//提交答案
            finish();
        } else if (data instanceof EmptyListBean) {


        } else {
            //表示图片回显广播：上传后的图片地址
            List<String> strings = new ArrayList<>();
            for (UploadFileBean file : (List<UploadFileBean>) data) {
                strings.add(file.getUrl());
            }
            mBroadcastManager = LocalBroadcastManager.getInstance(context);
            Intent intent = new Intent("com.content");
            intent.putExtra("id", mQuestions.get(mDatiViewPager.getCurrentItem()).getSbjId());

            intent.putExtra("imageList", (Serializable) strings);
            mBroadcastManager.sendBroadcast(intent);
            AppLogger.log("我发送了关于图片信息的广播");
            ToastUtils.showShort("已提交");
        }
    }

    /** Selects sub-question anliPosition of the case group on page position, once that page is laid out. */
    private void selectAnli(int position, int anliPosition) {
        View view = mDatiViewPager.findViewWithTag(ZYDatiAdapter.class.getSimpleName() + position);
        if (view instanceof SubjectAnliView) {
            ((SubjectAnliView) view).setmAnliInext(anliPosition);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 101 comes from the answer card with a page and a sub-question position, and
        // that page is selected.
        if (resultCode == 101) {
            int position = data.getIntExtra("position", 0);
            data.getIntExtra("key_smallpostion", 0);
            int anliPosition = data.getIntExtra("anlipostion", 0);

            mDatiViewPager.setCurrentItem(position);
            if (mDatiAdapter != null) {
                selectAnli(position, anliPosition);
            }

        } else if (requestCode == 102) {
            String tempPath = null;
            if (!TextUtils.isEmpty(TempFileHelper.getPhotoName())) {
                String tempPhotoPath = NetworkUtils.getImageDir() + File.separator + TempFileHelper.getPhotoName();
                tempPath = ImageUtils.compressImage(tempPhotoPath);
                // The stored name is cleared after use, so a later camera result does not pick up
                // the same photo again.
                TempFileHelper.savePhotoName("");
            }
            if (!TextUtils.isEmpty(tempPath)) {

                String compressedPath = ImageUtils.compressImage(tempPath);
                mBroadcastManager = LocalBroadcastManager.getInstance(context);
                Intent intent = new Intent("com.content");
                intent.putExtra("id", mQuestions.get(mDatiViewPager.getCurrentItem()).getSbjId());
                intent.putExtra("image", compressedPath);
                mBroadcastManager.sendBroadcast(intent);
                AppLogger.log("我发送了关于图片信息的广播");
            }
        } else if (requestCode == 103) {
            //相册
            String selectedImage = null;
            Uri uri = data != null ? data.getData() : null;
            if (uri != null) {
                ContentResolver resolver = context.getContentResolver();
                String[] projection = {MediaStore.Images.Media.DATA};
                Cursor cursor = resolver.query(uri, projection, null, null, null);
                // On SDK above 18, a media document path containing ":" is treated as "prefix:id".
                // The part after the colon becomes the media _ID for a second query, so
                // "/document/image:42" queries id "42".
                if (Build.VERSION.SDK_INT > 18) {
                    selectedImage = uri.getPath();
                    if (!TextUtils.isEmpty(selectedImage) && selectedImage.contains(":")
                            && "com.android.providers.media.documents".equals(uri.getAuthority())) {
                        String id = selectedImage.split(":")[1];
                        selectedImage = null;
                        if (cursor != null) {
                            cursor.close();
                        }
                        cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                projection, MediaStore.Images.Media._ID + "=?",
                                new String[]{id}, null);
                    }
                }
                // The DATA column of the first row gives the file path. On SDK above 18, when the
                // first query finds no row, the uri's raw path stays as the result.
                if (cursor != null && cursor.moveToFirst()) {
                    selectedImage = cursor.getString(cursor.getColumnIndex(projection[0]));
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
            if (selectedImage != null) {
                String filePath = ImageUtils.compressImage(selectedImage);
                mBroadcastManager = LocalBroadcastManager.getInstance(context);
                Intent intent = new Intent("com.content");
                intent.putExtra("id", mQuestions.get(mDatiViewPager.getCurrentItem()).getSbjId());
                intent.putExtra("image", filePath);
                mBroadcastManager.sendBroadcast(intent);
                AppLogger.log("我发送了关于图片信息的广播");
            }

        }
    }

    /**
     * Uses the same rule as the back arrow: analysis and wrong-question review close at once, and
     * other modes ask through showExitDialog.
     */
    @Override
    public void onBackPressed() {
        if (mIsAnalysis == 1 || TextUtils.equals("0", mErrorFlag)) {
            finish();
        } else {
            showExitDialog();
        }
    }

    @OnClick({R.id.bar_left_ig, R.id.bar_right_ig, R.id.tv_shoucang, R.id.rl_delete, R.id.ll_shoucang, R.id.tv_jiaojuan, R.id.tv_datika})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_left_ig:
                if (mIsAnalysis == 1 || TextUtils.equals("0", mErrorFlag)) {
                    finish();
                } else {
                    showExitDialog();
                }
                break;
            case R.id.bar_right_ig:
                // The error entry calls loadPaperSubject for the current question, and the share
                // entry opens the bottom popup. The menu is shown only on API 19 and above.
                final QuestionMenuPopup menu = new QuestionMenuPopup(this);

                menu.setListener(new QuestionMenuPopup.MenuActionListener() {
                    @Override
                    public void onErrorClicked() {
                        menu.dismiss();

                        presenter.loadPaperSubject(mPaperId, mQuestions.get(mDatiViewPager.getCurrentItem()).getSbjId());

                    }

                    @Override
                    public void onShareClicked() {
                        menu.dismiss();
                        showTimePopup();
                    }
                });
                if (Build.VERSION.SDK_INT >= 19) {
                    menu.showAsDropDown(barRightIg);
                }
                break;
            case R.id.ll_shoucang:
                collectCurrentSubject();
                break;
            // After confirmation, the current question's id is recorded and loadSubjectDetail is
            // called. The OnlyResultBean reply then removes that question from the pager.
            case R.id.rl_delete:
                final ConfirmDialog dialog = new ConfirmDialog(context);
                dialog.setMessage("是否将本道题从错题中移除?")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                mRemoveSbjId = mQuestions.get(mDatiViewPager.getCurrentItem()).getSbjId();
                                presenter.loadSubjectDetail(mRemoveSbjId);

                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }).show();
                break;
            case R.id.tv_jiaojuan:
                showSubmitDialog();
                break;

            case R.id.tv_datika:
                openDaTiKa();
                break;
            default:
                break;
        }
    }

    @Override
    protected TiKuPresenter createPresenter() {
        return new TiKuPresenter();
    }


    public void setSubjectCallback(TextPairListener callback) {
        mSubjectCallback = callback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tiku_dati_main_act;
    }
}
