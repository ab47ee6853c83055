/*
 * Screen titled 易错考题 that lists chapters and their sections, and starts a question session when a
 * section is tapped. It binds an empty chapter list to YiCuoAdapter and asks the presenter for
 * chapter data in initData and again in every onResume. All presenter results arrive in
 * onDataLoaded, which branches on their type: a ZuJuanBean opens DaTiMainActivity with the paper
 * id, an EmptyListBean changes nothing, and anything else replaces the chapter list. A section tap
 * asks the presenter for a chapter range in mode 6.
 */
package com.zalronix.physician.tiku.yicuo;

import android.os.Bundle;

import butterknife.BindView;

import com.example.common.utils.StatusBarUtil;
import com.zalronix.physician.R;
import com.zalronix.physician.analytics.DeviceInfo;
import com.zalronix.physician.analytics.EventStore;
import com.zalronix.physician.analytics.TrackEvent;
import com.zalronix.physician.bean.ChaptersBean;
import com.zalronix.physician.bean.EmptyListBean;
import com.zalronix.physician.bean.ZuJuanBean;
import com.zalronix.physician.mvp.AppManager;
import com.zalronix.physician.mvp.BaseMvpActivity;
import com.zalronix.physician.tiku.TiKuContract;
import com.zalronix.physician.tiku.TiKuPresenter;
import com.zalronix.physician.tiku.dati.DaTiMainActivity;
import com.zalronix.physician.utils.DensityUtils;
import com.zalronix.physician.utils.weight.MyExpandaleListView;

import java.util.ArrayList;
import java.util.List;

public class YiCuoMainActivity extends BaseMvpActivity<TiKuPresenter> implements TiKuContract.View2 {

    @BindView(R.id.body)
    MyExpandaleListView body;
    private List<ChaptersBean> chapters;
    private YiCuoAdapter adapter;

    @Override
    protected void initData() {
        setTitle("易错考题");
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        chapters = new ArrayList<ChaptersBean>();
        presenter.loadFinishedCount("1", "1");
        // The adapter receives the same list instance, so the clear and addAll in onDataLoaded,
        // followed by a notify, are enough to refresh it.
        adapter = new YiCuoAdapter(context, chapters);
        body.setAdapter(adapter);
        adapter.setOnChildClickListener(new YiCuoAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(int groupPosition, int childPosition) {
                ChaptersBean.ChildBean childBean = chapters.get(groupPosition).getChild().get(childPosition);
                // Sends the chapter id, the section id and mode 6. The ZuJuanBean that comes back
                // is opened with the same mode value, 6, under "zuotimoshi".
                presenter.loadChapterRange(chapters.get(groupPosition).getId(), chapters.get(groupPosition).getChild().get(childPosition).getId(), 6);
            }
        });
    }


    @Override
    protected TiKuPresenter createPresenter() {
        return new TiKuPresenter();
    }

    @Override
    public void onDataLoaded(Object data) {
        if (data instanceof ZuJuanBean) {
            Bundle bundle = new Bundle();
            // The paper id is converted to an int with DensityUtils.toInteger before it is put in
            // the Bundle.
            bundle.putInt("paperId", DensityUtils.toInteger(((ZuJuanBean) data).getPaperId()));
            bundle.putInt("isReDo", 2);
            bundle.putInt("zuotimoshi", 6);
            bundle.putString("title", "易错考题");
            bundle.putString("rid", "");
            AppManager.getInstance().startActivity(context, DaTiMainActivity.class, bundle);
            EventStore.addEvent(new TrackEvent("A1001_tiku_error", "A1001_tiku_error", DeviceInfo.getDeviceId()));
        } else if (data instanceof EmptyListBean) {

        } else {
            chapters.clear();
            // Any result other than the two bean types is cast to List<ChaptersBean> without a
            // check.
            chapters.addAll((List<ChaptersBean>) data);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.tiku_moni_main_act;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the finished counts after the user returns from the
        // answer screen.
        presenter.loadFinishedCount("1", "1");
    }
}
