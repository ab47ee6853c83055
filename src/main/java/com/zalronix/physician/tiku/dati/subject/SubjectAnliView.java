/*
 * Shows an anli question as a stem panel (topLayout, holding a RecyclerView of stem content) above
 * a ViewPager of sub-items built by ZYAnliViewAdapter. initView inflates the layout and hooks the
 * page listener, and bindData then stores the question, show type and OptionSelectListener and
 * builds both lists. It also registers this view as the adapter's AnswerListener and installs the
 * drag handle that resizes the stem panel. Page changes and answers submitted from the pager both
 * go out through the listener stored in bindData, so bindData must run before the user can swipe
 * or answer.
 */
package com.zalronix.physician.tiku.dati.subject;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalronix.physician.R;
import com.zalronix.physician.bean.QuestionsBean;
import com.zalronix.physician.tiku.dati.AnswerManager;
import com.zalronix.physician.tiku.dati.ZYDatiAdapter;
import com.zalronix.physician.utils.DensityUtils;
import com.zalronix.physician.utils.ImageLoader2;

import java.util.List;

@SuppressLint("ViewConstructor")
public class SubjectAnliView extends BaseSubjectView implements AnswerListener {

    /**
     * These views are looked up once in initView from the inflated layout, and the other methods
     * assume they are non-null.
     */
    ViewPager anliPager;
    View topLayout;
    View tiganScrollView;
    RecyclerView tiganRecycler;
    View moveLayout;

    private ImageLoader2 imageLoader;
    private ZYDatiAdapter.PracticeMode displayMode;
    /**
     * Set to 30dp in pixels in initView. The drag handler adds it to the pager height when it
     * works out the smallest height the stem panel may shrink to.
     */
    private int topOffset;

    /**
     * 案例的适配器
     */
    private ZYAnliViewAdapter anliAdapter;

    /**
     * 选择监听
     */
    private OptionSelectListener answerListener;
    private QuestionsBean question;

    private TextView totalNumText;
    private TextView currentNumText;
    private TextView titleText;
    private IndexChangeListener scrollToNextListener;
    private String showType;
    private boolean showAnalysis;
    private QuestionSelectListener choiceListener;


    public SubjectAnliView(Context context) {
        this(context, null);
    }

    public SubjectAnliView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SubjectAnliView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Resizes topLayout by the vertical finger movement on moveLayout. Only DOWN and MOVE change
     * anything, and the result is clamped between a computed minimum and this view's full height.
     * For example, with a 1000px view, topOffset 90 and a 600px pager, the minimum is
     * max(moveLayout height, 1000 - 690) = 310. Dragging 50px down from 400 gives 450, and a drag
     * that would reach 1100 is cut back to 1000.
     */
    private void setupDragResize(View moveLayout, final View topLayout) {
        moveLayout.setOnTouchListener(new OnTouchListener() {
            int startY; // 记录上一次的位置值

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    // UP, CANCEL and other actions are consumed without resizing, so the handle
                    // keeps receiving the rest of the gesture.
                    default:
                        return true;
                }
                // startY is reset after every handled event, so offsetY is the movement since the
                // previous event, not since the touch began.
                int offsetY = (int) event.getRawY() - startY;
                int minHeight = moveLayout.getHeight();
                int currentHeight = topLayout.getHeight();
                ViewGroup.LayoutParams params = topLayout.getLayoutParams();
                params.height = currentHeight + offsetY;
                int tempHeight = topOffset + anliPager.getHeight();
                // The minimum keeps the pager plus topOffset on screen, but never lets the panel
                // become shorter than the drag handle itself.
                int oneScreenH = Math.max(minHeight, SubjectAnliView.this.getHeight() - tempHeight);
                if (params.height < oneScreenH) {//最小高度
                    params.height = oneScreenH;
                } else if (params.height > SubjectAnliView.this.getHeight()) {
                    params.height = SubjectAnliView.this.getHeight();
                }
                topLayout.setLayoutParams(params);
                v.postInvalidate();
                // Moving the baseline here makes the next MOVE apply only its own increment and
                // not add up the whole drag again.
                startY = (int) event.getRawY();
                return true;
            }
        });
    }

    /**
     * Runs from the constructor, so every view field is set before bindData or any callback can
     * use it.
     */
    private void initView(Context context) {
        this.context = context;
        // Converts 30dp with the display density, for example 90px at density 3.
        topOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                context.getResources().getDisplayMetrics());
        LayoutInflater.from(this.context).inflate(R.layout.item_dati_anli_layout, this);
        anliPager = findViewById(R.id.anli_layout_viewpager);
        // onPageSelected reads question, showType and answerListener, which are set only in
        // bindData.
        anliPager.addOnPageChangeListener(pageChangeListener);
        topLayout = findViewById(R.id.subject_top_layout);
        tiganScrollView = findViewById(R.id.top_tigan_scrollview);
        tiganRecycler = findViewById(R.id.dati_item_tigan_recyclerview);
        moveLayout = findViewById(R.id.subject_move_layout);
        totalNumText = findViewById(R.id.tv_totalnum);
        currentNumText = findViewById(R.id.tv_currentnum);
        titleText = findViewById(R.id.tv_titlename);
        tiganRecycler.setLayoutManager(new LinearLayoutManager(this.context));
        tiganRecycler.setNestedScrollingEnabled(false);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {
            // Show type "0" reports the collection (shouCang) indexes; other show types report the
            // regular big and sub indexes.
            if (showType.equals("0")) {
                answerListener.onOptionSelected(question.getShouCangBigIndex(),
                        question.getSbjSubContentList().get(i).getshouCangIndex(),
                        question.getSbjSubContentList().get(i).getAnliIndex(), i + "");
            } else {
                answerListener.onOptionSelected(question.getBigIndex(),
                        question.getSbjSubContentList().get(i).getIndex(),
                        question.getSbjSubContentList().get(i).getAnliIndex(), i + "");
            }
            // The counter shows the selected sub-item's 1-based index (stored index 4 shows "5"),
            // whatever the show type.
            currentNumText.setText((question.getSbjSubContentList().get(i).getIndex() + 1) + "");

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    private void setupTiGanList(RecyclerView recyclerView, int tiHao, String sbjTypeName, int currentPosition, List<QuestionsBean.SbjContentListBean> sbjContentList) {
        recyclerView.setAdapter(new ZYTiGanAdapter(context, tiHao, sbjTypeName, imageLoader, sbjContentList, currentPosition));
    }

    /**
     * Advances the pager by exactly one page from its current item. The argument is not used.
     */
    @Override
    public void onPositionChanged(int i) {
        if (anliPager != null) {
            int currentItem = anliPager.getCurrentItem();
            anliPager.setCurrentItem(++currentItem);
        }
    }

    /**
     * With a null question the arguments are still stored, but no view is filled. The page
     * listener added in initView then has no question to read if a page changes.
     */
    @Override
    public void bindData(QuestionsBean question, QuestionsBean.SbjSubContentListBean subContent,
                         int sbjType, int position, String rightAnswerFormat,
                         String userAnswerFormat, ImageLoader2 imageLoader, ZYDatiAdapter.PracticeMode displayMode, String pageMode,
                         String rid, int zuoTiMoShi, OptionSelectListener optionSelectListener, String showType,
                         int anliPosition, boolean showAnswer) {
        this.imageLoader = imageLoader;
        this.displayMode = displayMode;
        this.showType = showType;
        this.answerListener = optionSelectListener;
        this.question = question;
        if (question != null) {
            List<QuestionsBean.SbjContentListBean> sbjContentList = question.getSbjContentList();
            List<QuestionsBean.SbjSubContentListBean> sbjSubContentList = question.getSbjSubContentList();
            tiganRecycler.setVisibility(View.VISIBLE);
            setupTiGanList(tiganRecycler, DensityUtils.toInteger(question.getTiHao()), question.getSbjTypeName(), sbjType, sbjContentList);
            anliAdapter = new ZYAnliViewAdapter(question, context, sbjSubContentList, sbjType, displayMode,
                    pageMode, rid, zuoTiMoShi, showType, anliPosition, showAnswer);
            // paperType is passed to the adapter before it is attached to the pager.
            anliAdapter.setPaperType(paperType);
            anliPager.setAdapter(anliAdapter);
            // Only with showAnswer set does the pager open at anliPosition; otherwise it stays on
            // page 0.
            if (showAnswer) {
                anliPager.setCurrentItem(anliPosition);
            }
            // From here on the adapter's AnswerListener callbacks reach this view. Answers are
            // relayed to answerListener, and paging requests move anliPager.
            anliAdapter.setAnliListener(this);
            // Every bind installs a fresh touch listener on moveLayout, which also starts a new
            // drag baseline.
            setupDragResize(moveLayout, topLayout);
            titleText.setText(this.question.getSbjTypeName());

            // Without sub-items the counter falls back to the question's own index plus one;
            // otherwise it uses the first sub-item's index plus one.
            if (sbjSubContentList == null) {
                currentNumText.setText((this.question.getIndex() + 1) + "");
            } else {
                currentNumText.setText((this.question.getSbjSubContentList().get(0).getIndex() + 1) + "");
            }
            // The total is written as "/" followed by AnswerManager's current position, for
            // example "/20".
            totalNumText.setText("/" + AnswerManager.getInstance().getCurrentPosition());
        }
    }


    public void setmOnAnliScrollToNextPageListener(IndexChangeListener scrollToNextPageListener) {
        this.scrollToNextListener = scrollToNextPageListener;
    }


    /**
     * Here "scroll to top" resets the stem panel's height to the height_150 dimension rather than
     * scrolling any view.
     */
    @Override
    public void scrollToTop() {
        ViewGroup.LayoutParams params = topLayout.getLayoutParams();
        params.height = (int) context.getResources().getDimension(R.dimen.height_150);
        topLayout.setLayoutParams(params);
    }

    /**
     * Relays the pager's answer unchanged, so answerListener must already have been set by
     * bindData.
     */
    @Override
    public void onAnswerSubmitted(int questionIndex, int shoucangIndex, int anliIndex, String answerValue) {
        answerListener.onOptionSelected(questionIndex, shoucangIndex, anliIndex, answerValue);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (anliAdapter != null) {
            // Page views are looked up by a tag made of ZYDatiAdapter's simple name plus the page
            // index, for example "ZYDatiAdapter2" for page 2.
            String fragmentTag = ZYDatiAdapter.class.getSimpleName() + anliPager.getCurrentItem();
            View view = anliPager.findViewWithTag(fragmentTag);
            if (view != null && view instanceof BaseSubjectView) {
                BaseSubjectView baseSubjectView = (BaseSubjectView) view;
            }
        }
    }

    /**
     * Jumps the pager straight to the given page, unlike onPositionChanged, which only steps
     * forward by one.
     */
    @Override
    public void setmAnliInext(int position) {
        if (anliPager != null) {
            anliPager.setCurrentItem(position);
        }

    }
}
