/*
 * Shows the classes of completed downloads for the current exam in an expandable list, loaded from
 * DownloadDao.getClassList. Tapping a child opens DownloadClassTypeNameActivity with request code
 * 100, passing that child's name and class ids. The data is reloaded on resume and whenever the
 * page becomes visible, with each group collapsed before the list is replaced.
 */
package com.zalronix.physician.my.offlinedownload;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zalronix.physician.R;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.bean.MyClassBean;
import com.zalronix.physician.customview.MultipleStatusView;
import com.zalronix.physician.mvc.BaseFragment;
import com.zalronix.physician.mvp.AppManager;
import com.zalronix.physician.provider.DownloadDao;
import com.zalronix.physician.utils.weight.MyExpandaleListView;

import java.util.List;

public class YiWanChengFragment extends BaseFragment {
    @BindView(R.id.public_bar_rel)
    RelativeLayout publicBarRel;
    @BindView(R.id.body)
    MyExpandaleListView body;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    private List<MyClassBean> myClassList;
    private ClassListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_download_yi_wan_cheng_layout;
    }

    @Override
    protected void initViews(View view) {
        // The shared title bar in this layout is hidden.
        publicBarRel.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // The exam id is stored as a string and parsed here; a non-numeric value throws
        // NumberFormatException.
        String currentExamId = AppPrefs.getCurrentExamId();
        myClassList = DownloadDao.getClassList(getActivity(), Integer.parseInt(currentExamId));
        adapter = new ClassListAdapter(getActivity(), myClassList);
        body.setAdapter(adapter);
        adapter.setOnChildClickListener(new ClassListAdapter.OnChildClickListener() {

            @Override
            public void onChildClick(int groupPosition, int childPosition) {
                // Child positions index into myClassList, so this relies on the list matching what
                // the adapter currently displays.
                Bundle bundle = new Bundle();
                bundle.putString("FourColumnName", myClassList.get(groupPosition).getFourColumnList().get(childPosition).getFourColumnName());
                bundle.putString("ClassIds", myClassList.get(groupPosition).getFourColumnList().get(childPosition).getClassIds());
                AppManager.getInstance().startActivityForResult2(getActivity(), DownloadClassTypeNameActivity.class, bundle, 100);
            }

        });

        //加载状态
        if (myClassList != null && myClassList.size() > 0) {
            multipleStatusView.showContent();
        } else {
            multipleStatusView.showEmpty();
        }
    }

    @Override
    public void onDataLoaded(Object data) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume always counts as visible, so data is refreshed every time the page returns to the
        // foreground.
        refreshData(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // refreshData runs before super; it needs the adapter, so calls that happen before
        // initData do nothing.
        refreshData(isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Runs only when visible and after initData has created the adapter. When the new list is
     * empty, the empty view is shown but the adapter keeps its previous groups.
     */
    private void refreshData(boolean visible) {
        if(visible){
            if (adapter != null) {
                String currentExamId = AppPrefs.getCurrentExamId();
                if (myClassList != null && myClassList.size() > 0) {
                    // 先展开再收起，重置各分组的展开状态
                    for (int position = 0; position < myClassList.size(); position++) {
                        body.expandGroup(position);
                        body.collapseGroup(position);
                    }
                }
                myClassList = DownloadDao.getClassList(getActivity(), Integer.parseInt(currentExamId));
                if (myClassList != null && myClassList.size() > 0) {
                    multipleStatusView.showContent();
                    adapter.setGroups(myClassList);
                } else {
                    multipleStatusView.showEmpty();
                }
            }
        }
    }
}
