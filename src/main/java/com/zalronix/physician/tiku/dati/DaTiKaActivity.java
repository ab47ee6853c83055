/*
 * Shows the answer-sheet screen. It reads flags from the "yishi_bundle" extra, fetches the sheet
 * list from the AnswerManager singleton and shows it through either a report adapter or an
 * editable adapter. Tapping a question sends its indices back to the caller with result code 101
 * and closes this screen. The submit button closes the screen and opens DaTiReportActivity with
 * the same bundle. When AnswerManager reports a positive answered count, a confirmation dialog is
 * shown first.
 */
package com.zalronix.physician.tiku.dati;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.common.utils.StatusBarUtil;
import com.zalronix.physician.R;
import com.zalronix.physician.bean.DatikaBean;
import com.zalronix.physician.bean.QuestionsBean;
import com.zalronix.physician.mvp.AppManager;
import com.zalronix.physician.mvp.BaseMvpActivity;
import com.zalronix.physician.tiku.TiKuContract;
import com.zalronix.physician.tiku.TiKuPresenter;
import com.zalronix.physician.tiku.dati.subject.QuestionClickListener;
import com.zalronix.physician.utils.weight.ConfirmDialog;

import java.util.List;

public class DaTiKaActivity extends BaseMvpActivity<TiKuPresenter> implements TiKuContract.View2 {

    @BindView(R.id.body)
    RecyclerView body;
    @BindView(R.id.tv_zuoti)
    TextView tvZuoti;
    @BindView(R.id.tv_tijiao)
    TextView tvTijiao;
    @BindView(R.id.ll_buttom)
    LinearLayout llButtom;

    private int questionIndex;
    private int examType;
    private boolean wrongOnly;
    private int answeredCount;
    private int analysisFlag; // 1 解析
    /**
     * Kept so the submit path can pass the same extras on to the report screen.
     */
    private Bundle yishiBundle;
    private String wrongFlag;
    /**
     * Shared by both adapters. The caller receives the question index, small index and child
     * position under the extras keys below, and finish follows setResult so the result is
     * delivered as the screen closes.
     */
    private QuestionClickListener subjectListener = new QuestionClickListener() {
        @Override
        public void onQuestionClicked(QuestionsBean currentQuestion, int questionIndex, int smallIndex, int childposition) {
            Intent intent = new Intent();
            intent.putExtra("position", questionIndex);
            intent.putExtra("key_smallpostion", smallIndex);
            intent.putExtra("anlipostion", childposition);

            DaTiKaActivity.this.setResult(101, intent);
            finish();
        }
    };



    @Override
    protected void initData() {
        setTitle("答题卡");
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        body.setLayoutManager(new LinearLayoutManager(this));
        Bundle bundle = getIntent().getBundleExtra("yishi_bundle");
        yishiBundle=bundle;
        // With no bundle, analysisFlag stays 0 and wrongFlag stays null, which leads to the
        // editable sheet below.
        if (bundle != null) {
            analysisFlag = bundle.getInt("jiexi");
            wrongFlag = bundle.getString("mWrong");
        }

        // The argument is true only when examType is 3 and wrongOnly is set.
        List<DatikaBean> datikaList = AnswerManager.getInstance().getDatikaList(examType == 3 && wrongOnly);
        // The report view, with the bottom bar hidden, is used when analysisFlag is 1 or wrongFlag
        // is exactly "0". TextUtils.equals gives false for a null wrongFlag rather than throwing.
        if (analysisFlag == 1 || TextUtils.equals("0", wrongFlag)) {
            llButtom.setVisibility(View.GONE);
            DatiReportAdapter datiReportAdapter = new DatiReportAdapter(this, datikaList, questionIndex, answeredCount);
            datiReportAdapter.setSubjectListener(subjectListener);
            body.setAdapter(datiReportAdapter);
        } else {
            llButtom.setVisibility(View.VISIBLE);
            DatikaAdapter datikaAdapter = new DatikaAdapter(this, datikaList, questionIndex);
            datikaAdapter.setSubjectClickListener(subjectListener);
            body.setAdapter(datikaAdapter);
        }
    }

    @Override
    protected TiKuPresenter createPresenter() {
        return new TiKuPresenter();
    }

    @Override
    public void onDataLoaded(Object data) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.tiku_datika_act;
    }


    @OnClick({R.id.tv_zuoti, R.id.tv_tijiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_zuoti:
                // Closes the sheet without calling setResult, so the caller gets no extras back.
                finish();
                break;
            case R.id.tv_tijiao:
                // Both branches end by closing this screen and starting the report screen with
                // yishiBundle. A positive count only adds a confirm dialog in between, and
                // cancelling that dialog leaves this screen open.
                if (AnswerManager.getInstance().getAnsweredCount() > 0) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(context);
                    confirmDialog
                            .setMessage("还有题未作答，确认交卷吗？")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    confirmDialog.dismiss();
                                    finish();
                                    AppManager.getInstance().startActivity(DaTiKaActivity.this.context, DaTiReportActivity.class, yishiBundle);
                                }
                            })
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    confirmDialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    finish();
                    AppManager.getInstance().startActivity(DaTiKaActivity.this.context, DaTiReportActivity.class, yishiBundle);
                }
                break;
        }
    }
}
