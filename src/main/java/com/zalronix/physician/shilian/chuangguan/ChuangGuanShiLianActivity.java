/*
 * Shows the challenge levels as a three-column grid and starts a practice paper when an unlocked
 * level is tapped. Level data is requested on every resume and arrives in onDataLoaded, which
 * refills the list shared with the adapter. A tap stores the tapped cell's label and asks the
 * presenter to start a session; the ZuJuanBean reply then opens the answering screen with that
 * label as the level point.
 */
package com.zalronix.physician.shilian.chuangguan;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.common.utils.StatusBarUtil;
import com.zalronix.physician.R;
import com.zalronix.physician.bean.ChuangGuanShiLianListBean;
import com.zalronix.physician.bean.EmptyListBean;
import com.zalronix.physician.bean.ZuJuanBean;
import com.zalronix.physician.mvp.AppManager;
import com.zalronix.physician.mvp.BaseMvpActivity;
import com.zalronix.physician.shilian.PracticePresenter;
import com.zalronix.physician.shilian.ShiLianContract;
import com.zalronix.physician.tiku.dati.DaTiMainActivity;
import com.zalronix.physician.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ChuangGuanShiLianActivity extends BaseMvpActivity<PracticePresenter> implements ShiLianContract.View2 {

    @BindView(R.id.body)
    RecyclerView body;

    /**
     * Same list instance the adapter holds, so it is refilled in place and never replaced.
     */
    private List<ChuangGuanShiLianListBean> levelList;
    private ChuangGuanShiLianAdapter adapter;

    /**
     * Stays null, and grade stays 0, when the intent carries no yishi_bundle; the null level is
     * still passed to the presenter.
     */
    private String breakthroughLevel;
    private String breakthroughPoint;
    private int grade;
    private Bundle yishiBundle;

    @Override
    protected void initData() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        setTitle("闯关试炼场");

        yishiBundle = getIntent().getBundleExtra("yishi_bundle");
        if (null != yishiBundle) {
            breakthroughLevel = yishiBundle.getString("BreakthroughLevel");
            grade = yishiBundle.getInt("grade");
        }

        levelList = new ArrayList<>();

        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        body.setLayoutManager(layoutManager);
        adapter = new ChuangGuanShiLianAdapter(context, levelList);
        body.setAdapter(adapter);
        adapter.setListener(new ChuangGuanShiLianAdapter.OnLevelClickListener() {

            @Override
            public void onItemClick(int position, String number) {
                // The label text is kept rather than the position because the two differ in
                // reversed rows, and onDataLoaded parses this text as the point number.
                breakthroughPoint = number;
                presenter.startPk(7, "0", 0, breakthroughLevel, grade);
            }

        });
    }

    @Override
    protected PracticePresenter createPresenter() {
        return new PracticePresenter();
    }

    @Override
    public void onDataLoaded(Object data) {
        // Three reply kinds share this callback: a ZuJuanBean means a session was created, an
        // EmptyListBean leaves the grid as it was, and anything else is taken as the level list.
        if (data instanceof ZuJuanBean) {
            Bundle bundle = new Bundle();
            bundle.putInt("paperId", DensityUtils.toInteger(((ZuJuanBean) data).getPaperId()));
            bundle.putInt("isReDo", 0);
            // Mode 7 is the same value this screen passes as the first argument to startPk.
            bundle.putInt("zuotimoshi", 7);
            bundle.putString("title", "试炼之地");
            bundle.putString("rid", "");
            bundle.putString("BreakthroughLevel", breakthroughLevel);
            bundle.putInt("BreakthroughPoint", Integer.parseInt(breakthroughPoint));
            AppManager.getInstance().startActivity(this, DaTiMainActivity.class, bundle);
        } else if (data instanceof EmptyListBean) {

        } else {
            List<ChuangGuanShiLianListBean> list = (List<ChuangGuanShiLianListBean>) data;
            levelList.clear();
            levelList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chuang_guan_shi_lian_layout;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means the stars and locks in the grid pick up whatever changed
        // while another screen was in front.
        presenter.loadMessage(breakthroughLevel);
    }

}
