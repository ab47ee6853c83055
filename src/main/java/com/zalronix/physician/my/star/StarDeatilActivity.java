/*
 * Lists star transaction details in three tabs. Radio buttons rb1 to rb3 map to types 0, 1 and 2,
 * and each selection empties the list, bolds the chosen tab and asks the presenter for that type.
 * onDataLoaded appends each list result to details and refreshes the adapter, or hides the header
 * row on an EmptyListBean. The star total at the top comes from the "num" entry of the launching
 * bundle.
 */
package com.zalronix.physician.my.star;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.common.utils.StatusBarUtil;
import com.zalronix.physician.R;
import com.zalronix.physician.bean.EmptyListBean;
import com.zalronix.physician.bean.StarDetailBean;
import com.zalronix.physician.mvp.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

public class StarDeatilActivity extends BaseMvpActivity<StarPresenter> implements StarContract.View {


    @BindView(R.id.total_gold_num)
    TextView totalGoldNum;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;
    @BindView(R.id.body)
    RecyclerView body;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    private int totalGold;

    /**
     * Type sent to loadByType. It stays 0 until a tab change, so the first load asks for type 0.
     */
    int tabIndex;
    private List<StarDetailBean> details;
    private StarDetailAdapter adapter;

    @SuppressLint("NewApi")
    private void selectTab(int checkedId) {
        switch (checkedId) {
            case R.id.rb1:
                if (rb1.isChecked()) {
                    tabIndex = 0;
                    rb1.setTextAppearance(R.style.txt_bold);
                    rb2.setTextAppearance(R.style.txt_normal);
                    rb3.setTextAppearance(R.style.txt_normal);
                    presenter.loadByType(tabIndex);
                }
                break;
            case R.id.rb2:
                if (rb2.isChecked()) {
                    tabIndex = 1;

                    rb1.setTextAppearance(R.style.txt_normal);
                    rb2.setTextAppearance(R.style.txt_bold);
                    rb3.setTextAppearance(R.style.txt_normal);
                    presenter.loadByType(tabIndex);
                }
                break;
            case R.id.rb3:
                if (rb3.isChecked()) {
                    tabIndex = 2;

                    rb1.setTextAppearance(R.style.txt_normal);
                    rb2.setTextAppearance(R.style.txt_normal);
                    rb3.setTextAppearance(R.style.txt_bold);
                    presenter.loadByType(tabIndex);
                }
                break;
            default:
                break;
        }
    }
    @Override
    protected void initData() {
        setTitle("星星明细");
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        Bundle yueshi_bundle = getIntent().getBundleExtra("yishi_bundle");
        // Without the bundle, the total view keeps its layout text.
        if(yueshi_bundle!=null){
            totalGold = yueshi_bundle.getInt("num");
            totalGoldNum.setText(""+totalGold);
        }


        // The first tab is checked before the listener exists, so no change callback fires here;
        // the load at the end of initData covers the first tab.
        rg.check(R.id.rb1);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Clearing before selectTab empties the screen at once and keeps the new tab's
                // results from being appended after the old ones.
                details.clear();
                adapter.notifyDataSetChanged();
                selectTab(checkedId);
            }
        });
        // The list and adapter are created after the listener is set, but before any user tap can
        // reach it.
        details = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL,false);
        body.setLayoutManager(layoutManager);
        adapter=new StarDetailAdapter( context,details);
        body.setAdapter(adapter);
        presenter.loadByType(tabIndex);

    }

    @Override
    protected StarPresenter createPresenter() {
        return new StarPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_star_detail_act;
    }

    @Override
    public void onDataLoaded(Object data) {
        // Any result other than EmptyListBean is treated as a List of StarDetailBean and appended
        // rather than replacing the current rows.
        if(data instanceof EmptyListBean){
            llTitle.setVisibility(View.GONE);
        }else{
            llTitle.setVisibility(View.VISIBLE);
            details.addAll((List<StarDetailBean>)data);
            adapter.notifyDataSetChanged();
        }
    }
}
