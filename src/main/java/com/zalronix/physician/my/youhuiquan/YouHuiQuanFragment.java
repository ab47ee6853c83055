/*
 * Lists one status of coupons from a coupon bean packed into its arguments. When entered from the
 * right screen, it also lets the user pick an unused coupon and return it as the activity result.
 * newInstance stores the status, bean, entry type and amount as arguments. The getters read them
 * back on each call. initViews picks the list that matches the status: with no bean it shows only
 * an empty view and returns, and with an empty list it shows the empty view and still sets an
 * adapter. A tap checks the order amount against the coupon's minimum spend. On success it sets
 * result 222 and finishes the host activity; otherwise it shows a toast.
 */
package com.zalronix.physician.my.youhuiquan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.zalronix.physician.R;
import com.zalronix.physician.bean.YouHuiQuanBean;
import com.zalronix.physician.customview.MultipleStatusView;
import com.zalronix.physician.mvc.BaseFragment;
import com.zalronix.physician.utils.CommonUtils;
import com.zalronix.physician.utils.weight.recyclerview.adapter.OnItemClickListener;

import java.util.ArrayList;

public class YouHuiQuanFragment extends BaseFragment {

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.rvYouHui)
    RecyclerView recyclerView;

    private YouHuiQAdapter adapter;

    private ArrayList<YouHuiQuanBean.YouHuiQData> dataList;

    /**
     * Looked up only after showEmpty, which is handed the layout that contains empty_view_tv.
     */
    TextView emptyText;

    /**
     * 0, 1 or 2, parsed from the status string in newInstance.
     */
    private int getStatus() {
        return getArguments().getInt("key");
    }

    private void showEmptyView() {
        multipleStatusView.showEmpty(R.layout.my_youhuiquan_empty_data);
        //查找emptyView控件
        emptyText = multipleStatusView.findViewById(R.id.empty_view_tv);
        // Any status outside 0 to 2 leaves the empty layout's default text.
        switch (getStatus()) {
            case 0:
                emptyText.setText("您还没有优惠券～");
                break;
            case 1:
                emptyText.setText("暂无已使用优惠券哦～");
                break;
            case 2:
                emptyText.setText("啊呦，优惠券都没有过期哟");
                break;
        }
    }

    private YouHuiQuanBean getBean() {
        return (YouHuiQuanBean) getArguments().getSerializable("bean");
    }

    private String getFullMoney() {
        return getArguments().getString("fullMoney");
    }

    // 从哪个入口进入
    private int getType() {
        return getArguments().getInt("type");
    }

    /**
     * @param status 0 未使用 1 已使用 2 已过期
     */
    public static YouHuiQuanFragment newInstance(String status, YouHuiQuanBean youHuiQuanBean, int type, String fullMoney) {
        Bundle args = new Bundle();
        YouHuiQuanFragment fragment = new YouHuiQuanFragment();
        // Integer.valueOf throws NumberFormatException for non-numeric status text. Callers pass
        // "0", "1" or "2".
        args.putInt("key", Integer.valueOf(status));
        args.putSerializable("bean", youHuiQuanBean);
        args.putInt("type", type);
        args.putString("fullMoney", fullMoney);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews(View view) {
        dataList = new ArrayList<>();
        //空布局
        if (getBean() == null) {
            showEmptyView();
            return;
        }
        // Status 0 reads getWeiShiYong, 1 reads getYiShiYong, and any other value reads
        // getYiGuoQi.
        if (getStatus() == 0) {
            if (!CommonUtils.isCollectionNotEmpty(getBean().getWeiShiYong())) {
                showEmptyView();
            } else {
                dataList.addAll(getBean().getWeiShiYong());
            }
        } else if (getStatus() == 1) {
            if (!CommonUtils.isCollectionNotEmpty(getBean().getYiShiYong())) {
                showEmptyView();
            } else {
                dataList.addAll(getBean().getYiShiYong());
            }
        } else {
            if (!CommonUtils.isCollectionNotEmpty(getBean().getYiGuoQi())) {
                showEmptyView();
            } else {
                dataList.addAll(getBean().getYiGuoQi());
            }
        }

        // The status also serves as the adapter's tabType and selects the row styling.
        adapter = new YouHuiQAdapter(getActivity(), dataList, R.layout.my_youhuiquan_frg_item, getStatus());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int pos) {
                //使用优惠券
                if (getType() == 1 && getStatus() == 0) {
                    // The comparison is strict. With fullMoney "100", a coupon needing "100" is
                    // refused with a toast, while with "150" it is accepted. Both strings must
                    // parse as numbers or parseDouble throws.
                    if (Double.parseDouble(getFullMoney()) > Double.parseDouble(dataList.get(pos).getManKeYong())) {
                        Intent intent = new Intent();
                        intent.putExtra("yhqID", dataList.get(pos).getYouHuiJuanId());
                        intent.putExtra("yhqMoney", dataList.get(pos).getJian());
                        // The caller receives code 222 with extras yhqID and yhqMoney. finish
                        // closes the whole coupon activity, not just this page.
                        getActivity().setResult(222, intent);
                        getActivity().finish();
                    } else {
                        ToastUtils.showShort("该优惠券不可用");
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_youhuiquan_frg;
    }

    @Override
    public void onDataLoaded(Object object) {

    }
}
