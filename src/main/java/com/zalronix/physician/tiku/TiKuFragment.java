/*
 * Runs the question-bank home tab. Results delivered to onDataLoaded are dispatched by their
 * runtime type: an exam list fills backTimes and sets the title and countdown, a chapter list
 * refills the expandable list, an ad list rebuilds the banner, and a ZuJuanBean opens the
 * answering screen. After each exam list the finished count is requested. Choosing a chapter child
 * or another exam in the popup sends further presenter requests. The fragment also times how long
 * the tab stays visible and records the seconds as a tracking event when the tab is hidden or
 * paused.
 */
package com.zalronix.physician.tiku;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.common.utils.AppLogger;
import com.example.common.utils.StatusBarUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.zalronix.physician.MainActivity;
import com.zalronix.physician.R;
import com.zalronix.physician.analytics.DeviceInfo;
import com.zalronix.physician.analytics.EventStore;
import com.zalronix.physician.analytics.TrackEvent;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.bean.AdsBean;
import com.zalronix.physician.bean.BackTimeBean;
import com.zalronix.physician.bean.ChaptersBean;
import com.zalronix.physician.bean.EmptyBean;
import com.zalronix.physician.bean.EmptyListBean;
import com.zalronix.physician.bean.ZuJuanBean;
import com.zalronix.physician.customview.ClassTypePopup;
import com.zalronix.physician.kecheng.kechengdetail.KeChengDetailActivity;
import com.zalronix.physician.mvp.AppManager;
import com.zalronix.physician.mvp.BaseMvpFragment;
import com.zalronix.physician.tiku.chapter.ChapterAdapter;
import com.zalronix.physician.tiku.dati.DaTiMainActivity;
import com.zalronix.physician.tiku.linian.LiNianZhenTiActivity;
import com.zalronix.physician.tiku.mokao.MoKaoMainActivity;
import com.zalronix.physician.tiku.moni.MoNiMainActivity;
import com.zalronix.physician.tiku.yicuo.YiCuoMainActivity;
import com.zalronix.physician.tiku.zixun.HotConsultActivity;
import com.zalronix.physician.utils.DensityUtils;
import com.zalronix.physician.utils.RoundedCornersTransform;
import com.zalronix.physician.utils.ViewUtils;
import com.zalronix.physician.utils.WebNavigator;
import com.zalronix.physician.utils.nicedialog.BaseNiceDialog;
import com.zalronix.physician.utils.weight.MyExpandaleListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 题库
 */
public class TiKuFragment extends BaseMvpFragment<TiKuPresenter> implements TiKuContract.View2 {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_mokao)
    TextView tvMokao;
    @BindView(R.id.tv_shiti)
    TextView tvShiti;
    @BindView(R.id.tv_zhenti)
    TextView tvZhenti;
    @BindView(R.id.tv_yicuo)
    TextView tvYicuo;
    @BindView(R.id.tv_baogao)
    TextView tvBaogao;
    @BindView(R.id.tv_zixun)
    TextView tvZixun;
    @BindView(R.id.el_tiku)
    MyExpandaleListView elTiku;
    @BindView(R.id.smart)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Created in initData; showPopup refuses to open it while it is still null.
     */
    ClassTypePopup popupMenu;
    /**
     * Exam entries from the latest exam-list result. This same list object is handed to the popup
     * in initData, so it is only cleared and refilled, never reassigned.
     */
    private List<BackTimeBean> backTimes;
    private ChapterAdapter chapterAdapter;
    private List<ChaptersBean> chapters;
    private List<String> adImages;
    /**
     * Assigned only when a type "0" banner is clicked; until it holds a link, clicks on ads that
     * are not type "2" do not call loadTableData.
     */
    private String adLink;
    private String title;
    private BaseNiceDialog dialog;

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * 显示考试切换菜单
     */
    private void showPopup(View view) {
        // popupMenu is built in initData, so a click before that shows a please-wait toast instead
        // of the menu.
        if (popupMenu == null) {
            ToastUtils.showShort("数据获取中，请稍后再试");
            return;
        }
        popupMenu.setFocusable(true);
        popupMenu.setTouchable(true);
        popupMenu.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupMenu.setOutsideTouchable(true);
        popupMenu.update();
        // The x offset comes from element 1 of the list that ViewUtils.getViewLocation returns for
        // the title view; the y offset is 0.
        popupMenu.showAsDropDown(view, ViewUtils.getViewLocation(tvTitle).get(1), 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tiku_main;
    }

    @Override
    protected TiKuPresenter createPresenter() {
        return new TiKuPresenter();
    }

    @Override
    public void onDataLoaded(Object data) {
        if (data instanceof ZuJuanBean) {// 跳转到答题界面，做点题
            Bundle bundle = new Bundle();
            // The paper id arrives as a bean field and is converted to an int with
            // DensityUtils.toInteger before it goes into the bundle.
            bundle.putInt("paperId", DensityUtils.toInteger(((ZuJuanBean) data).getPaperId()));
            bundle.putInt("isReDo", 2);
            bundle.putInt("zuotimoshi", 2);
            bundle.putString("title", "考点练习");
            bundle.putString("rid", "");
            AppManager.getInstance().startActivity(getActivity(), DaTiMainActivity.class, bundle);

        } else if (data instanceof EmptyBean || data instanceof EmptyListBean) {
            //没有数据
        } else {
            // Any other result is treated as a list whose first element picks the handler: exam
            // entries, chapters or ads.
            List<Object> datas = (List<Object>) data;
            if (datas.get(0) instanceof BackTimeBean) {
                if (datas != null && datas.size() > 0) {
                    backTimes.clear();
                    backTimes.addAll((List<BackTimeBean>) data);
                    // With no exam saved in AppPrefs, the first entry becomes the current exam and
                    // is written back. Otherwise the saved name stays as the title, and only the
                    // countdown comes from the first entry.
                    if (TextUtils.isEmpty(AppPrefs.getCurrentExamId()) && TextUtils.isEmpty(AppPrefs.getCurrentExamName())) {
                        if (datas.size() > 0) {
                            String days = backTimes.get(0).getDays();
                            // A days value of "0" shows the reason text instead of a countdown, or
                            // hides the line when there is no reason; any other value, such as
                            // "12", shows 距离考试 12 天.
                            if (TextUtils.equals(days, "0")) {
                                if (!TextUtils.isEmpty(backTimes.get(0).getReason())) {
                                    tvTime.setVisibility(View.VISIBLE);
                                    tvTime.setText(backTimes.get(0).getReason());
                                } else {
                                    tvTime.setVisibility(View.GONE);
                                }
                            } else {
                                tvTime.setVisibility(View.VISIBLE);
                                tvTime.setText("距离考试 " + days + " 天");
                            }
                            tvTitle.setText(backTimes.get(0).getExamName());
                            AppPrefs.setCurrentExamId(backTimes.get(0).getExamId());
                            AppPrefs.setCurrentExamName(backTimes.get(0).getExamName());
                        }
                    } else {
                        String days = backTimes.get(0).getDays();
                        if (TextUtils.equals(days, "0")) {
                            if (!TextUtils.isEmpty(backTimes.get(0).getReason())) {
                                tvTime.setVisibility(View.VISIBLE);
                                tvTime.setText(backTimes.get(0).getReason());
                            } else {
                                tvTime.setVisibility(View.GONE);
                            }
                        } else {
                            tvTime.setVisibility(View.VISIBLE);
                            tvTime.setText("距离考试 " + days + " 天");
                        }
                        tvTitle.setText(AppPrefs.getCurrentExamName());
                    }
                    // Sent after every exam-list result, with the same arguments that the popup
                    // selection uses.
                    presenter.loadFinishedCount("1", "0");
                }
            } else if (datas.get(0) instanceof ChaptersBean) {
                // Cleared and refilled in place because chapterAdapter was built around this list
                // object.
                chapters.clear();
                chapters.addAll((List<ChaptersBean>) data);
                chapterAdapter.notifyDataSetChanged();
            } else if (datas.get(0) instanceof AdsBean) {
                // Only each ad's image is kept for the banner; a click looks the ad up again in
                // datas at the same position.
                adImages.clear();
                for (int i = 0; i < datas.size(); i++) {
                    adImages.add(((AdsBean) datas.get(i)).getNewImage());//得到图片
                }
                banner.setImages(adImages);
                // One RequestOptions with a RoundedCornersTransform of 30 is shared by every image
                // the loader draws, and each path goes through DensityUtils.getFullImageUrl before
                // Glide loads it.
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCornersTransform(30));
                banner.setImageLoader(new com.youth.banner.loader.ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        Glide.with(context).load(DensityUtils.getFullImageUrl((String) path)).apply(options).into(imageView);
                    }
                });
                //轮播图片停留时间（毫秒值）
                banner.setDelayTime(3000);
                //开始轮播
                banner.start();
                banner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        AdsBean adsBean = (AdsBean) datas.get(position);
                        // loadTableData runs on every type "2" click. Other types trigger it only
                        // once an earlier type "0" click has stored a non-empty adLink, because
                        // adLink is assigned further down, after this check.
                        if (TextUtils.equals(adsBean.getAdType(), "2")) {
                            presenter.loadTableData(adsBean.getTableId());
                        } else {
                            if (!TextUtils.isEmpty(adLink)) {
                                presenter.loadTableData(adsBean.getTableId());
                            }
                        }
                        // Type "0" opens its link in the web view and stores it in adLink. Type
                        // "2" opens the course detail screen with the table id, and with the
                        // target id as PackageId. Any other type opens its link without touching
                        // adLink; an empty link opens nothing.
                        if (TextUtils.equals(adsBean.getAdType(), "0")) {
                            String title = adsBean.getNewTitle();
                            adLink = adsBean.getNewSrc();
                            String tableId = adsBean.getTableId();
                            if (!TextUtils.isEmpty(adLink)) {
                                WebNavigator.openWeb(getActivity(), title, adLink, tableId);
                            }
                        } else if (TextUtils.equals(adsBean.getAdType(), "2")) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("TableId", adsBean.getTableId());
                            bundle.putInt("PackageId", DensityUtils.toInteger(adsBean.getTargetId()));
                            AppManager.getInstance().startActivity(getActivity(), KeChengDetailActivity.class, bundle);
                        } else {
                            String title = adsBean.getNewTitle();
                            String link = adsBean.getNewSrc();
                            String tableId = adsBean.getTableId();
                            if (!TextUtils.isEmpty(link)) {
                                WebNavigator.openWeb(getActivity(), title, link, tableId);
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void initData() {
        StatusBarUtil.setLightMode(getActivity());
        AppLogger.log("TiKuFragment加载");
        // The three lists are created before the adapter and popup, so both receive the objects
        // that onDataLoaded later refills.
        backTimes = new ArrayList<>();
        chapters = new ArrayList<>();
        adImages = new ArrayList<>();
        chapterAdapter = new ChapterAdapter(getActivity(), chapters);
        elTiku.setAdapter(chapterAdapter);
        chapterAdapter.setListener(new ChapterAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(int groupPosition, int childPosition) {
                // The group position picks the chapter and the child position picks its
                // sub-chapter; both ids go to loadChapterRange together with a fixed 2.
                presenter.loadChapterRange(chapters.get(groupPosition).getId(), chapters.get(groupPosition).getChild().get(childPosition).getId(), 2);
                //进入答题页面
            }
        });
        // Only pull-to-refresh stays on; over-scroll bounce, over-scroll drag and both load-more
        // modes are turned off.
        smartRefreshLayout.setEnableOverScrollBounce(false);
        smartRefreshLayout.setEnableOverScrollDrag(false);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableAutoLoadMore(false);
        presenter.loadExamList();
        // saveSitePosition(1024, 1) is sent together with every exam-list load, both here and on
        // refresh.
        presenter.saveSitePosition(1024, 1);
        popupMenu = new ClassTypePopup(getActivity(), backTimes);
        popupMenu.setListener(new ClassTypePopup.ClassTypeSelectListener() {
            @Override
            public void onClassTypeSelected(int position) {
                // The title is read back from AppPrefs rather than derived from position. The host
                // is cast to MainActivity, so this listener needs the fragment to sit inside that
                // activity. Chapters are emptied at once and stay empty until the next chapter
                // result arrives.
                tvTitle.setText(AppPrefs.getCurrentExamName());
                ((MainActivity) getActivity()).setExamChanged(true);
                presenter.loadFinishedCount("1", "0");
                chapters.clear();
                chapterAdapter.notifyDataSetChanged();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadExamList();
                presenter.saveSitePosition(1024, 1);
                // finishRefresh is called right after the requests are sent, so the refresh
                // indicator closes without waiting for their results.
                refreshLayout.finishRefresh();
            }
        });
    }

    @OnClick({R.id.tv_title, R.id.tv_mokao, R.id.tv_shiti, R.id.tv_zhenti, R.id.tv_yicuo, R.id.tv_baogao, R.id.tv_zixun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title:
                showPopup(tvTitle);
                break;
            case R.id.tv_mokao:
                // The mock, error-book, report and news entries record a tracking event with the
                // device id before navigating; the simulated-test and past-paper entries do not.
                EventStore.addEvent(new TrackEvent("A1001_tiku_mock", "A1001_tiku_mock", DeviceInfo.getDeviceId()));
                AppManager.getInstance().startActivity(getActivity(), MoKaoMainActivity.class, null);
                break;
            case R.id.tv_shiti:
                AppManager.getInstance().startActivity(getActivity(), MoNiMainActivity.class, null);
                break;
            case R.id.tv_zhenti:
                AppManager.getInstance().startActivity(getActivity(), LiNianZhenTiActivity.class, null);
                break;
            case R.id.tv_yicuo:
                EventStore.addEvent(new TrackEvent("A1001_tiku_error", "A1001_tiku_error", DeviceInfo.getDeviceId()));
                AppManager.getInstance().startActivity(getActivity(), YiCuoMainActivity.class, null);
                break;
            case R.id.tv_baogao:
                EventStore.addEvent(new TrackEvent("A1001_tiku_report", "A1001_tiku_report", DeviceInfo.getDeviceId()));
                // Joins the api_host string resource with the user group id and current exam id
                // from AppPrefs and a fixed appId, then opens the page in the web view titled
                // 学习报告.
                String url = getString(R.string.api_host) + "yaoshi/app/studyreport.html?userGroupId=" + AppPrefs.getUserGroupId() + "&examId=" + AppPrefs.getCurrentExamId() + "&appId=47";
                WebNavigator.openWeb(getActivity(), "学习报告", url, "xuexibaogao");
                break;
            case R.id.tv_zixun:
                EventStore.addEvent(new TrackEvent("A1001_tiku_news", "A1001_tiku_news", DeviceInfo.getDeviceId()));
                AppManager.getInstance().startActivity(getActivity(), HotConsultActivity.class, null);
                break;
        }
    }

    /**
     * 页面是否可见
     */

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Exceptions from switching the status bar to light mode are swallowed, so the visibility
        // and timing bookkeeping below still runs.
        try {
            if (isVisibleToUser) {
                StatusBarUtil.setLightMode(getActivity());
            }
        } catch (Exception e) {

        }

        this.visibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            startTime = System.currentTimeMillis();
        } else {
            // A startTime of 0 means no span is open. An open span is reported in whole seconds:
            // shown at 10 000 ms and hidden at 25 500 ms gives 15 500 / 1000 = 15. It is then
            // reset, so onPause cannot report it again.
            if (startTime != 0) {
                EventStore.addEvent(new TrackEvent(
                        (int) (System.currentTimeMillis() - startTime) / 1000,
                        "A1001_tiku_page",
                        "A1001_tiku_page",
                        DeviceInfo.getDeviceId()));
                startTime = 0;
            }
        }
    }

    /**
     * 页面是否可见
     */
    private boolean visibleToUser;
    /**
     * Start of the current visible span in epoch milliseconds, or 0 when no span is open;
     * setUserVisibleHint, onPause and onResume all share it.
     */
    private long startTime;

    @Override
    public void onPause() {
        super.onPause();
        // 关闭页面,如果仍然可见
        if (visibleToUser && startTime != 0) {
            EventStore.addEvent(new TrackEvent(
                    (int) (System.currentTimeMillis() - startTime) / 1000,
                    "A1001_tiku_page",
                    "A1001_tiku_page",
                    DeviceInfo.getDeviceId()));
            startTime = 0;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopens the span that onPause closed and keeps any value already set; a later
        // setUserVisibleHint(true) overwrites it with the current time.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
    }
}
