/*
 * Shows the list of mock exams, reloads it on each resume and on pull-to-refresh, and sends each
 * row's action either to a paper-result request or to MoKaoDetailActivity with the paper id and
 * action code. The presenter answers through onDataLoaded, which tells replies apart by type. An
 * EmptyListBean shows the empty state, a MoKaoRegisterBean triggers a reload and logs a signup
 * event, and anything else becomes the new list. Time on the page is measured from initData. The
 * page-stay event is recorded on the first navigation into a paper, or else in onDestroy, and
 * startTime at 0 marks it as already recorded.
 */
package com.zalronix.physician.tiku.mokao;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.common.utils.StatusBarUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalronix.physician.R;
import com.zalronix.physician.analytics.DeviceInfo;
import com.zalronix.physician.analytics.EventStore;
import com.zalronix.physician.analytics.TrackEvent;
import com.zalronix.physician.bean.EmptyListBean;
import com.zalronix.physician.bean.MoKaoListBean;
import com.zalronix.physician.bean.MoKaoRegisterBean;
import com.zalronix.physician.customview.MultipleStatusView;
import com.zalronix.physician.mvp.AppManager;
import com.zalronix.physician.mvp.BaseMvpActivity;
import com.zalronix.physician.my.setting.SettingActivity;
import com.zalronix.physician.tiku.TiKuContract;
import com.zalronix.physician.tiku.TiKuPresenter;
import com.zalronix.physician.utils.nicedialog.BaseNiceDialog;
import com.zalronix.physician.utils.nicedialog.NiceDialog;
import com.zalronix.physician.utils.nicedialog.ViewConvertListener;
import com.zalronix.physician.utils.nicedialog.ViewHolder2;

import java.util.ArrayList;
import java.util.List;

public class MoKaoMainActivity extends BaseMvpActivity<TiKuPresenter> implements TiKuContract.View2 {

    @BindView(R.id.body)
    RecyclerView body;
    private MoKaoListAdapter adapter;
    /**
     * Backing list handed to the adapter in initData. onDataLoaded clears and refills this same
     * instance, so replacing it with a new list would leave the adapter showing the old rows.
     */
    private List<MoKaoListBean> list;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Epoch milliseconds taken when initData ran. It is reset to 0 once the page-stay event is
     * recorded, so later navigations and onDestroy skip recording it again.
     */
    private long startTime;

    @Override
    protected int getLayoutId() {
        return R.layout.tiku_mokao_main_act;
    }

    @Override
    protected void initData() {

        setTitle("模考大赛");

        startTime = System.currentTimeMillis();

        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        list = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        body.setLayoutManager(layoutManager);
        adapter = new MoKaoListAdapter(context, list);
        body.setAdapter(adapter);

        // Only pull-to-refresh drives reloads; automatic load-more at the end of the list is
        // turned off.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadExamInfo();
                // The refresh indicator closes at once rather than when the reload answers; the
                // rows change later, in onDataLoaded.
                refreshLayout.finishRefresh();

            }
        });


        adapter.setOnListItemListener(new MoKaoListAdapter.OnListItemListener() {
            @Override
            public void onDetailClick(int position) {
                // Builds a dialog from tiku_mokao_info whose confirm button dismisses it and whose
                // text ends in a link to SettingActivity.
                NiceDialog.init()
                        .setLayoutId(R.layout.tiku_mokao_info)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            protected void convertView(ViewHolder2 holder, final BaseNiceDialog dialog) {
                                holder.getView(R.id.tvYes).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                TextView tv = holder.getView(R.id.tv);
                                // The span range is the last eight characters of the layout's
                                // text, so the text needs at least eight characters or setSpan
                                // throws IndexOutOfBoundsException; for example, a length of 20
                                // gives the range 12 to 20.
                                int length = tv.getText().toString().length();
                                SpannableStringBuilder builder = new SpannableStringBuilder(tv.getText().toString());
                                ClickableSpan clickableSpan = new ClickableSpan() {
                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        AppManager.getInstance().startActivity(context, SettingActivity.class, null);
                                    }

                                    @Override
                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        // 不使用默认的下划线和链接颜色
                                    }
                                };
                                builder.setSpan(clickableSpan, length - 8, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                // The link's colour comes from this span, because the clickable
                                // span's updateDrawState leaves the paint untouched.
                                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.baseColor)), length - 8, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                builder.setSpan(clickableSpan, length - 8, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                // Without LinkMovementMethod the TextView would not pass taps on
                                // to the ClickableSpan.
                                tv.setMovementMethod(LinkMovementMethod.getInstance());
                                tv.setText(builder);
                            }
                        })
                        .setOutCancel(false)
                        .setMargin(50)
                        .setDimAmount(0)
                        .show(getSupportFragmentManager());
            }

            @Override
            public void onActionClick(int position, int code) {
                // The isRegistered value picks the branch and code picks the action. With 0, code
                // 2 requests the paper result and any other code opens the detail screen. With 1,
                // code 2 only shows a toast and any other code opens the detail screen. Any other
                // isRegistered value does nothing.
                MoKaoListBean reportInfo = list.get(position);
                Bundle bundle = new Bundle();
                if (reportInfo.getIsRegistered() == 0) {//未注册
                    if (2 == code) {
                        // No page-stay or test event is recorded on this path.
                        presenter.loadPaperResult(reportInfo.getPaperId());
                    } else {
                        bundle.putInt("paperId", reportInfo.getPaperId());
                        bundle.putInt("code", code);
                        AppManager.getInstance().startActivity(context, MoKaoDetailActivity.class, bundle);

                        // Duration is whole seconds since initData: for example, 12500 ms gives
                        // 12. It is recorded only on the first navigation, after which startTime
                        // is cleared.
                        if (startTime != 0) {
                            //埋点--模考大赛页面事件
                            TrackEvent trackEvent = new TrackEvent(
                                    (int) (System.currentTimeMillis() - startTime) / 1000, "A1002_mock_page"
                                    , "A1002_mock_page", DeviceInfo.getDeviceId());
                            EventStore.addEvent(trackEvent);
                            startTime = 0;
                        }
                        //埋点--模考大赛考试事件
                        TrackEvent trackEvent2 = new TrackEvent("A1002_mock_test"
                                , "A1002_mock_test", DeviceInfo.getDeviceId());
                        // The test event is recorded on every navigation into a paper, unlike the
                        // page-stay event.
                        EventStore.addEvent(trackEvent2);
                    }
                } else if (1 == reportInfo.getIsRegistered()) {//已经注册
                    if (code == 2) {
                        // Code 2 here shows a toast only, with no navigation and no events.
                        ToastUtils.showShort("模考大赛暂未开始");
                    } else {
                        if (startTime != 0) {
                            //埋点--模考大赛页面事件
                            TrackEvent trackEvent = new TrackEvent(
                                    (int) (System.currentTimeMillis() - startTime) / 1000, "A1002_mock_page"
                                    , "A1002_mock_page", DeviceInfo.getDeviceId());
                            EventStore.addEvent(trackEvent);
                            startTime = 0;
                        }
                        //埋点--模考大赛考试事件
                        TrackEvent trackEvent2 = new TrackEvent("A1002_mock_test"
                                , "A1002_mock_test", DeviceInfo.getDeviceId());
                        EventStore.addEvent(trackEvent2);

                        // This passes the same extras as the isRegistered 0 branch, but here the
                        // events are recorded before the detail screen starts.
                        bundle.putInt("code", code);
                        bundle.putInt("paperId", reportInfo.getPaperId());
                        AppManager.getInstance().startActivity(context, MoKaoDetailActivity.class, bundle);
                    }
                }
            }
        });
    }

    @Override
    protected TiKuPresenter createPresenter() {
        return new TiKuPresenter();
    }

    @Override
    public void onDataLoaded(Object data) {
        // Replies are told apart by runtime type. Anything that is neither bean must be a List of
        // MoKaoListBean, and a reply that is not a List throws ClassCastException in the last
        // branch.
        if (data instanceof EmptyListBean) {
            multipleStatusView.showEmpty();
        } else if (data instanceof MoKaoRegisterBean) {//注册
            MoKaoRegisterBean registerBean = (MoKaoRegisterBean) data;
            // After registration the exam list is requested again through the presenter, and a
            // signup event is recorded.
            presenter.loadExamInfo();

            //埋点--模考大赛注册事件
            TrackEvent trackEvent2 = new TrackEvent("A1002_mock_signup"
                    , "A1002_mock_signup", DeviceInfo.getDeviceId());
            EventStore.addEvent(trackEvent2);
        } else {
            // The contents are replaced in place because the adapter holds this same list; an
            // empty reply list still switches to the content view.
            list.clear();
            List<MoKaoListBean> newList = (List<MoKaoListBean>) data;
            list.addAll(newList);
            adapter.notifyDataSetChanged();
            multipleStatusView.showContent();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Page time is recorded here only if no navigation already did so; startTime is not
        // cleared on this path.
        if (startTime != 0) {
            //埋点--模考大赛页面事件
            TrackEvent trackEvent = new TrackEvent(
                    (int) (System.currentTimeMillis() - startTime) / 1000, "A1002_mock_page"
                    , "A1002_mock_page", DeviceInfo.getDeviceId());
            EventStore.addEvent(trackEvent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including when the user comes back from the detail or settings
        // screen.
        presenter.loadExamInfo();
    }
}
