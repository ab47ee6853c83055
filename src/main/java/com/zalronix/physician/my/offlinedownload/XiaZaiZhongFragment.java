/*
 * Lists the current user's downloads for the current exam whose status is 1, 2 or 3, and lets the
 * user start, stop or delete them. A CursorLoader queries the provider and hands each cursor to
 * DownloadAdapter, and serverIds is rebuilt from that cursor so select-all has a full set to
 * compare against. Row taps go through network checks to startDownload, which drives the binder of
 * the bound ZYDownloadService. A connectivity receiver restarts the service's current download
 * when Wi-Fi or mobile download is allowed. initViews binds the service, registers the receiver
 * and starts loader 0, and onDestroyView undoes each of these.
 */
package com.zalronix.physician.my.offlinedownload;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.zalronix.physician.App;
import com.zalronix.physician.R;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.mvc.BaseFragment;
import com.zalronix.physician.provider.ChooseClassContract;
import com.zalronix.physician.provider.ChooseClassData;
import com.zalronix.physician.provider.DownloadDao;
import com.zalronix.physician.service.NetBroadcastReceiver;
import com.zalronix.physician.service.ZYDownloadService;
import com.zalronix.physician.utils.NetworkUtils;
import com.zalronix.physician.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;

public class XiaZaiZhongFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    @BindView(R.id.rlv_list)
    ListView rlvList;
    @BindView(R.id.no_downloaddone_data_layout)
    RelativeLayout noData;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.check_all)
    CheckBox check_all;
    @BindView(R.id.tv_delete)
    TextView tv_delete;

    private DownloadAdapter adapter;
    /**
     * Latest cursor from the loader, shared with the adapter and read by the select-all listener
     * and the network receiver; closed in onDestroyView.
     */
    private Cursor cursor;
    /**
     * 广播接收，监听网络变化
     */
    private NetChangeReceiver netChangeReceiver;
    /**
     * Server ids of every row in the current cursor, in cursor order; the selection listener
     * compares the adapter's selection size against this list's size to decide whether select-all
     * is checked.
     */
    private ArrayList<Integer> serverIds = new ArrayList<>();
    /**
     * Snapshot of the adapter's selection, taken at the moment of a delete.
     */
    private ArrayList<Integer> selectedIds = new ArrayList<>();
    /**
     * Set asynchronously in onServiceConnected and null until then, so startDownload does nothing
     * if the user taps before the service connects.
     */
    private ZYDownloadService.DownloadBinder downloadBinder; // 下载服务绑定
    private ServiceConnection serviceConnection;
    private Context context;
    public static NetBroadcastReceiver.NetCallback netCallback;

    /**
     * Either the last id started from this screen or the id the service reports as active; the
     * network receiver uses it to resume that download.
     */
    private int currentServerId; // 当前正在下载的课件

    /**
     * Binds through the application context, and onDestroyView unbinds through the same context so
     * the pair matches.
     */
    private void bindDownloadService() {
        Intent intent = new Intent(context, ZYDownloadService.class);
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                downloadBinder = (ZYDownloadService.DownloadBinder) service;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
        context.getApplicationContext().bindService(intent, serviceConnection,
                Context.BIND_AUTO_CREATE);
    }

    /**
     * An .m3u8 path removes its whole parent directory, so for "…/abc/index.m3u8" the folder
     * "…/abc" is deleted. An empty localPath skips file deletion, but the database record is still
     * removed; localPath must not be null.
     */
    private void deleteDownloadedItem(ChooseClassData item) {
        if (item.localPath.length() > 0) {
            if (item.localPath.endsWith(".m3u8")) {
                FileUtils.deleteFile(new File(item.localPath).getParentFile()); // 删除文件夹
            } else {
                FileUtils.deleteFile(new File(item.localPath)); // 删除文件
            }
        }

        DownloadDao.deleteDownload(context, item.serverId, item.localPath);
    }

    /**
     * Works as a toggle driven by the stored status. Status 1 stops the download and writes status
     * 2; any other status starts it. The record for serverId must exist, because it is
     * dereferenced without a check.
     */
    private void startDownload(int serverId, boolean isCheckService) {
        // 下载中则暂停，否则开始下载该课件
        ChooseClassData chooseClassData = DownloadDao.getDownloadByServerId(context, serverId);
        String tstopUrl = chooseClassData.tstopUrl;
        if (downloadBinder != null) {
            if (chooseClassData.downloadStatus == 1) {
                downloadBinder.stopDownload(serverId);
                DownloadDao.updateDownloadStatus(context, serverId, 2);
            } else {
                // Row taps pass true so the service's active download is paused before a new one
                // starts; the network receiver passes false because it has already paused that
                // download itself.
                if (isCheckService) { // 需要先暂停当前正在下载的课件
                    currentServerId = downloadBinder.getCurrentServerId();
                    if (currentServerId > 0) {
                        downloadBinder.pauseDownload(currentServerId);
                    }
                }
                // The app-wide mobile-download flag is re-synced from the preference before every
                // start, so a changed setting takes effect on the next download.
                if (AppPrefs.getDownloadWifi()) {
                    App.getInstance().setAllowMobileDownload(true);
                } else {
                    App.getInstance().setAllowMobileDownload(false);
                }
                downloadBinder.startDownload(serverId);
                currentServerId = serverId;
            }
        }
    }

    private void registerNetReceiver() {
        // The null check keeps repeated calls from registering a second receiver;
        // unregisterNetReceiver resets the field so registration can happen again.
        if (netChangeReceiver == null) {
            IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            netChangeReceiver = new NetChangeReceiver();
            context.registerReceiver(netChangeReceiver, filter);
        }
    }

    private void unregisterNetReceiver() {
        if (netChangeReceiver != null) {
            context.unregisterReceiver(netChangeReceiver);
            netChangeReceiver = null;
        }
    }

    /**
     * For each selected id, the download is cancelled in the service before its files and record
     * are removed, so the service is not left writing into deleted paths. An empty selection shows
     * a toast and stays in edit mode. Otherwise edit mode ends through the host activity, which
     * must be a DownloadActivity.
     */
    public void deleteSelected() {
        if (adapter == null) return;
        selectedIds = adapter.getSelectedIds();
        if (selectedIds.size() == 0) {
            ToastUtils.showShort("没有选择课件!");
            return;
        }
        for (int i = 0; i < selectedIds.size(); i++) {
            ChooseClassData item = DownloadDao.getDownloadByServerId(context, selectedIds.get(i));
            if (downloadBinder != null) downloadBinder.cancelDownload(item.serverId);
            deleteDownloadedItem(item);
        }
        ((DownloadActivity) getActivity()).toggleEditMode();
        ll_bottom.setVisibility(View.GONE);
        adapter.setEditMode(false);
    }


    @OnClick({R.id.tv_delete, R.id.foot_list})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_delete: // 删除
                deleteSelected();
                break;
            case R.id.foot_list:
                // The footer selects every id in serverIds, which is the list as of the last load
                // or select-all toggle.
                adapter.setSelectedIds(serverIds , true);
                break;
        }
    }


    @Override
    protected void initViews(View view) {
        // Every other method reads this field, so initViews must run before any of them.
        context = getActivity();

        if (!NetworkUtils.isWifiConnected(context)) {
            ToastUtils.showShort("正在使用流量下载");
        }

        bindDownloadService();
        registerNetReceiver();


        adapter = new DownloadAdapter(context, null);
        rlvList.setAdapter(adapter);

        // Row taps are ignored in edit mode. A download proceeds only with a network and either
        // Wi-Fi or the preference that allows mobile downloads.
        rlvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!adapter.isEditMode()) {
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        Toast.makeText(context, "当前无网络", Toast.LENGTH_SHORT).show();
                    } else {
                        if (NetworkUtils.isWifiConnected(context) || AppPrefs.getDownloadWifi()) {
                            ChooseClassData item = (ChooseClassData) adapter.getItem(position);
                            startDownload(item.serverId, true);
                        } else {
                            Toast.makeText(context, "请前往设置页面允许4g下载", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        // Receives server ids directly from the adapter's per-item action and applies the same
        // network checks; unlike the row listener, it has no edit-mode check.
        adapter.setOnItemClickListener(new DownloadAdapter.OnItemActionListener() {

            @Override
            public void onItemClick(int serverId) {
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    Toast.makeText(context, "当前无网络", Toast.LENGTH_SHORT).show();
                } else {
                    if (NetworkUtils.isWifiConnected(context) || AppPrefs.getDownloadWifi()) {
                        startDownload(serverId, true);
                    } else {
                        Toast.makeText(context, "请前往设置页面允许4g下载", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

        // 设置全选监听器
        check_all.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // serverIds is rebuilt here because the listener can fire before or between loads.
            serverIds.clear();
            if (cursor != null && cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    int serverId = cursor.getInt(cursor.getColumnIndex("server_id"));
                    serverIds.add(serverId);
                }
            }

            // Unchecking while only part of the list is selected keeps the selection. For example,
            // with 3 rows and 2 selected, onSelectionChanged calls setChecked(false); 0 < 2 < 3,
            // so the two choices survive instead of being cleared.
            if (!isChecked && adapter.getSelectedIds().size() > 0 && adapter.getSelectedIds().size() < serverIds.size()) {

            } else {
                if (isChecked) {
                    adapter.setSelectedIds(serverIds, true);
                } else {
                    adapter.setSelectedIds(serverIds, false);
                }
                adapter.notifyDataSetChanged();
            }
        });
        // Loader id 0 is the same id that onDestroyView destroys.
        LoaderManager.getInstance(this).initLoader(0, null, this);

        // 选中项变化时同步全选按钮状态
        adapter.setOnSelectionChangedListener(new DownloadAdapter.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged() {
                // Checking the box here fires the select-all listener, which re-selects every id;
                // when everything is already selected, this has no visible effect.
                if (adapter.getSelectedIds().size() == serverIds.size()) {
                    check_all.setChecked(true);
                } else {
                    check_all.setChecked(false);
                }
            }
        });
    }


    /**
     * The selection string is built by concatenation: the user group id is quoted and the exam id
     * is not. Only statuses 1, 2 and 3 are shown.
     */
    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        return new CursorLoader(getContext(),
                ChooseClassContract.CONTENT_URI,
                null,
                "user='" + AppPrefs.getUserGroupId() + "' and exam_id=" + AppPrefs.getCurrentExamId() + " and (download_status=1 or download_status=2 or download_status=3)",
                null,
                null);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        cursor = data;
        serverIds.clear();
        if (cursor != null && cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                int serverId = cursor.getInt(cursor.getColumnIndex("server_id"));
                serverIds.add(serverId);
            }
        }
        // 判断数据状态
        if (data != null && data.getCount() == 0) {
            noData.setVisibility(View.VISIBLE);
            rlvList.setVisibility(View.GONE);
        } else {
            noData.setVisibility(View.GONE);
            rlvList.setVisibility(View.VISIBLE);
        }
        adapter.swapCursor(cursor);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        adapter.swapCursor(null);
    }

    /**
     * Resetting select-all to unchecked runs the select-all listener, which clears the selection
     * unless it is partial.
     */
    public void setEditMode(boolean edit) {
        if (adapter == null) return;
        adapter.setEditMode(edit);
        if (edit) {
            ll_bottom.setVisibility(View.VISIBLE);
        } else {
            ll_bottom.setVisibility(View.GONE);
        }
        check_all.setChecked(false);
    }

    /**
     * 监听网络变化的广播接收器
     */
    public class NetChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!NetworkUtils.isNetworkAvailable(XiaZaiZhongFragment.this.context)) {
                ToastUtils.showShort("当前网络信号较弱");
            } else {
                if (AppPrefs.getDownloadWifi()) {
                    App.getInstance().setAllowMobileDownload(true);
                } else {
                    App.getInstance().setAllowMobileDownload(false);
                }

                if (NetworkUtils.isWifiConnected(XiaZaiZhongFragment.this.context) || AppPrefs.getDownloadWifi()) {
                    // Wifi或允许流量下载时，继续下载
                    if (adapter != null && cursor != null && cursor.moveToFirst()) {
                        if (downloadBinder != null) {
                            currentServerId = downloadBinder.getCurrentServerId();
                        }
                        if (currentServerId > 0) {
                            downloadBinder.pauseDownload(currentServerId);
                            startDownload(currentServerId, false);
                        }

                        adapter.notifyDataSetChanged();
                    }
                } else if (adapter != null && cursor != null && cursor.moveToFirst()) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LoaderManager.getInstance(this).destroyLoader(0);
        if (adapter != null && adapter.getCursor() != null) {
            adapter.getCursor().close();
        }
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
        context.getApplicationContext().unbindService(serviceConnection);
        unregisterNetReceiver();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.download_xia_zai_zhong_fragment_layout;
    }

    @Override
    public void onDataLoaded(Object data) {

    }

    @Override
    protected void initData() {

    }

}
