/*
 * Shows a vertical list of class types read from local download storage for the class ids passed
 * in, and opens DownloadKeJianActivity for the tapped row. Everything happens in initViews. The
 * intent bundle supplies the title and the id filter, DownloadDao supplies the rows, and the same
 * list backs both the adapter and the click handler.
 */
package com.zalronix.physician.my.offlinedownload;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.common.utils.StatusBarUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalronix.physician.R;
import com.zalronix.physician.customview.MultipleStatusView;
import com.zalronix.physician.mvc.BaseActivity;
import com.zalronix.physician.provider.ChooseClassData;
import com.zalronix.physician.provider.DownloadDao;

import java.util.List;

public class DownloadClassTypeNameActivity extends BaseActivity {


    private String fourColumnName;
    private String classIds;
    @BindView(R.id.body)
    RecyclerView body;
    private DownloadClassTypeNameAdapter adapter;
    private Bundle argsBundle;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.classSmart)
    SmartRefreshLayout classSmart;
    @Override
    protected void initViews() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        Intent intent = getIntent();
        // Arguments arrive in a bundle under "yishi_bundle". Without it the title bar is not set,
        // and classIds stays null when passed to the DAO.
        argsBundle = intent.getBundleExtra("yishi_bundle");
        if (argsBundle != null) {
            fourColumnName = argsBundle.getString("FourColumnName");
            classIds = argsBundle.getString("ClassIds");
            initTitleBar(fourColumnName);

        }
        // The DAO call returns the list directly, so the query has finished before the adapter is
        // built.
        List<ChooseClassData> items = DownloadDao.getClassTypeList(DownloadClassTypeNameActivity.this,classIds);
        final LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        body.setLayoutManager(manager);
        adapter = new DownloadClassTypeNameAdapter(context, items);
        body.setAdapter(adapter);
        adapter.setOnItemClickListener(new DownloadClassTypeNameAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the same items list the adapter was given, so the extras
                // describe the tapped row. ClassIds here carries that row's classId, not the
                // incoming id string.
                Intent intent = new Intent(DownloadClassTypeNameActivity.this, DownloadKeJianActivity.class);
                intent.putExtra("ClassTypeName", items.get(position).classTypeName);
                intent.putExtra("ClassIds", items.get(position).classId);
                startActivity(intent);
            }
        });
    }


    @Override
    protected void initData() {

    }

    @Override
    public void onDataLoaded(Object data) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.kecheng_my_list_act;
    }
}
