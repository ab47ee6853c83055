/*
 * Runs downloads keyed by each row's tstopUrl and allows only one to run at a time, keeping the
 * database download rows in step with task states. Clients call DownloadBinder with a serverId to
 * start, pause, stop, cancel or query a download. Each call loads the row through DownloadDao,
 * then finds or creates its DownloadTask in the static downloadTasks map and keeps the row in
 * downloadRecords. taskListener writes state changes and byte counts back to the row and, when a
 * download completes, drops it and starts the next row. The connectivity receiver and
 * refreshNetworkState set the shared downloadAllowed flag and restart queued rows when it is true.
 */
package com.zalronix.physician.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.example.common.utils.AppLogger;
import com.zalronix.physician.App;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.provider.ChooseClassData;
import com.zalronix.physician.provider.DownloadDao;
import com.zalronix.physician.utils.NetworkUtils;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ZYDownloadService extends Service {
    private final String tag = "ZYDownloadService";
    /**
     * This map is static, so its tasks are not tied to one service instance; it is keyed by the
     * row's tstopUrl and read by getProgress, countRunningTasks and the start loops.
     */
    public static ConcurrentHashMap<String, DownloadTask> downloadTasks = new ConcurrentHashMap<>();//下载任务
    /**
     * Maps each task URL to its database row; taskListener resolves callbacks to a serverId
     * through it, so a URL with no entry here gets broadcasts but no database updates.
     */
    public static ConcurrentHashMap<String, ChooseClassData> downloadRecords = new ConcurrentHashMap<>();//全部下载任务缓存
    private long unusedTimestamp;

    private Context context;
    private NetworkInfo networkInfo;
    /**
     * Starts true and becomes false on the first start command that carries a non-null intent;
     * only isServiceRunning reads it.
     */
    private boolean serviceRunning = true;//后台下载运行标记
    /**
     * Decides whether startDownload runs a task or leaves it waiting. It is written by
     * startDownload, startAllDownloads, refreshNetworkState and the connectivity receiver.
     */
    private boolean downloadAllowed = false;//下载条件
    private ConnectivityManager connectivityManager;//网络管理对象

    /**
     * Created together with the service. onCreate, startDownloads and startNextTask call its
     * methods directly, not only through bound clients.
     */
    private DownloadBinder binder = new DownloadBinder();

    /**
     * 下载视频绑定类
     *
     */
    public class DownloadBinder extends Binder {
        /**
         * 获取下载视频的进度
         */
        public int getProgress(int id) {
            // Returns 0 when the row is missing or its URL is empty, and 100 when the URL has no
            // cached task. Otherwise it returns the task's raw state value, which is not a
            // percentage.
            ChooseClassData tstop = DownloadDao.getDownloadByServerId(context, id);
            if (tstop == null) {
                return 0;
            }
            String url = tstop.tstopUrl;
            int progress = 0;
            if (url.length() > 0) {
                DownloadTask task = downloadTasks.get(url);
                if (task != null) {
                    progress = task.getState();
                    return progress;
                } else {
                    return 100;//缓存无此任务,则置为下载完成
                }
            }
            return progress;
        }

        /**
         * 获取当前项目的任务serverId
         */
        public Integer getCurrentServerId() {
            // Returns the server_id of the first downloading row, or 0 when there is no download
            // path, no cursor or no row. The cursor is closed on both branches.
            int serverId = 0;
            // A null download path means there is nowhere to store files, so the database is not
            // queried.
            String path = NetworkUtils.getDownloadPath();
            if (path != null) {
                Cursor query = DownloadDao.queryDownloading(context);
                if (query != null && query.moveToFirst()) {
                    serverId = query.getInt(query.getColumnIndex("server_id"));
                    if (query != null) {
                        query.close();
                    }
                    return serverId;
                } else {
                    if (query != null) {
                        query.close();
                    }
                }
            }
            return serverId;
        }

        /**
         * 开始下载连接
         *
         * @param serverId serverId
         */
        public void startDownload(int serverId) {
            // The mobile-download setting can only switch downloadAllowed on here; if the setting
            // is off, the value left by the network checks stays in force.
            if (App.getInstance().isAllowMobileDownload()) {
                downloadAllowed = true;
            }
            ChooseClassData tstop = DownloadDao.getDownloadByServerId(context, serverId);
            if (tstop == null) {
                return;
            }
            String tstopUrl = tstop.tstopUrl;
            // A row without a URL cannot key the task map, so it is skipped before any database
            // write.
            if (TextUtils.isEmpty(tstopUrl)) {
                return;
            }

            if (tstopUrl.length() > 0) {
                DownloadTask task = downloadTasks.get(tstopUrl);
                if (task == null) {
                    // 任务不存在或失效，则重新加入任务
                    File downloadDir = NetworkUtils.getDownloadDir(context, tstop.localPath, String.valueOf(tstop.serverId));
                    if (downloadDir == null) {
                        return;
                    }
                    // Rewrites the row's localPath to output.m3u8 inside that directory.
                    DownloadDao.updateLocalPath(context, serverId, downloadDir.getAbsolutePath() + "/output.m3u8");
                    task = new DownloadTask(context, downloadDir, tstopUrl);
                    downloadTasks.put(tstopUrl, task);
                    // Registering the row here lets taskListener map callbacks for this URL back
                    // to serverId.
                    downloadRecords.put(tstopUrl, tstop);//添加缓存
                    task.setListener(taskListener);    //设置监听事件
                } else {
                    // 任务有可能存在，实时更新后台服务的缓存
                    if (!downloadTasks.containsKey(tstopUrl))
                        downloadTasks.put(tstopUrl, task);
                    // Restores the record when it is missing, because otherwise the listener's
                    // null check would drop status and progress updates for this URL.
                    if (!downloadRecords.containsKey(tstopUrl)) {
                        downloadRecords.put(tstopUrl, tstop);
                    }
                    // 检测监听是否有效
                    if (taskListener != null && task.getListener() == null)
                        task.setListener(taskListener);
                }

                // Flag 5 is written on every request that gets this far, whether the task then
                // runs, waits or is left as it is.
                DownloadDao.updateDownloadFlag(context, serverId, 5);
                if (downloadAllowed) {
                    // At most one task runs at a time, counted as tasks with status 200. Any other
                    // request is queued as DB status 3 via cancel() (task state 500).
                    if (countRunningTasks() >= 1) {// 超过下载线程数，则准备任务
                        // Example: while one task counts as running, a second start request sets
                        // its own row to 3 and cancels its task instead of starting it.
                        DownloadDao.updateDownloadStatus(context, serverId, 3);
                        task.cancel();
                    } else {
                        // 开始下载
                        DownloadDao.updateDownloadStatus(context, serverId, 1);
                        task.startDownload();
                    }
                } else {
                    // 下载条件不允许
                    if (task.getState() == DownloadTask.STATE_IDLE) {
                        DownloadDao.updateDownloadStatus(context, serverId, 3);
                        task.cancel();
                    }
                }

            }
        }

        /**
         * 暂停下载
         *
         * @param serverId serverId
         */
        public void pauseDownload(int serverId) {
            // Status 3 is written before the row is looked up, so it changes even when the row or
            // task is missing. The cached task then gets cancel(), the same pair startDownload
            // uses to queue a task.
            DownloadDao.updateDownloadStatus(context, serverId, 3);

            ChooseClassData tstop = DownloadDao.getDownloadByServerId(context, serverId);
            if(tstop==null)
                return;
            String tstopUrl = tstop.tstopUrl;
            if (TextUtils.isEmpty(tstopUrl)) {
                return;
            }
            if (tstopUrl.length() > 0) {
                DownloadTask task = downloadTasks.get(tstopUrl);
                if (task != null) {
                    task.cancel();
                }
            }
        }

        /**
         * 停止下载
         *
         * @param serverId serverId
         */
        public void stopDownload(int serverId) {
            // Status 2 is written before the lookup. The cached task gets pause(), and the next
            // queued row is started only when such a task existed.
            DownloadDao.updateDownloadStatus(context, serverId, 2);
            ChooseClassData tstop = DownloadDao.getDownloadByServerId(context, serverId);
            if(tstop == null){
                return;
            }
            String tstopUrl = tstop.tstopUrl;
            if (tstopUrl.length() > 0) {
                DownloadTask task = downloadTasks.get(tstopUrl);
                if (task != null) {
                    task.pause();
                    startNextTask();//下载下一个
                }
            }
        }

        /**
         * Drops the task from both caches, resets status and flag to 0 and starts the next waiting
         * task. If no task is cached, the DB is left unchanged.
         */
        public void cancelDownload(int serverId) {
            ChooseClassData tstop = DownloadDao.getDownloadByServerId(context, serverId);
            if(tstop == null){
                return;
            }
            String tstopUrl = tstop.tstopUrl;
            if (tstopUrl.length() > 0) {
                DownloadTask task = downloadTasks.get(tstopUrl);
                if (task != null) {
                    task.cancel();
                    // After removal from both maps, a later startDownload for this serverId builds
                    // a fresh task and a fresh record entry.
                    downloadTasks.remove(tstopUrl);
                    downloadRecords.remove(tstopUrl);
                    DownloadDao.updateDownloadStatus(context, serverId, 0);
                    DownloadDao.updateDownloadFlag(context, serverId, 0);
                    startNextTask();//下载下一个
                }
            }
        }

        public boolean isServiceRunning() {
            return serviceRunning;
        }

        /**
         * 有任务时继续下一个
         */
        public synchronized void startAllDownloads() {
            // Turns downloads on unconditionally. Then, for each cached task and while nothing
            // counts as running, it starts the first downloading or waiting row from the database.
            // The map entry only paces the loop, so with an empty map nothing starts and no
            // broadcast is sent.
            downloadAllowed = true;
            for (Map.Entry<String, DownloadTask> entry : downloadTasks.entrySet()) {
                DownloadTask task = entry.getValue();
                // Running tasks are counted again on every pass, so a task started in an earlier
                // pass blocks further starts once it reports the running state.
                if (task != null && countRunningTasks() < 1) {
                    Cursor waitingQuery = queryDownloadingOrWaiting();

                    // 开始下载: the task of the row found starts, not the cached task at hand.
                    if (waitingQuery != null && waitingQuery.moveToFirst()) {
                        startDownload(waitingQuery.getInt(waitingQuery.getColumnIndex("server_id")));
                    }
                    if (waitingQuery != null)
                        waitingQuery.close();
                }
                Intent intent = new Intent("com.zalronix.physician.service.downloadstatus");
                sendBroadcast(intent);
            }
        }

        /**
         * 重新连接网络
         */
        public void refreshNetworkState() {
            // Broadcasts first so that observers refresh before any start is attempted.
            sendStatusBroadcast();
            // With getDownloadWifi() true, downloads are allowed without checking the network type.
            if (AppPrefs.getDownloadWifi()) {
                downloadAllowed = true;
                startDownloads();
            } else {
                // With no active network, downloadAllowed keeps its previous value and no second
                // broadcast is sent.
                connectivityManager = getConnectivityManager();
                networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    // Here only Wi-Fi allows and restarts downloads; mobile data and every other
                    // type turn downloading off, whatever the mobile-download setting says.
                    switch (networkInfo.getType()) {
                        case ConnectivityManager.TYPE_MOBILE:// 手机网络
                            downloadAllowed = false;
                            sendStatusBroadcast();
                            break;
                        case ConnectivityManager.TYPE_WIFI:// wifi网络
                            downloadAllowed = true;
                            startDownloads();
                            break;
                        default:
                            downloadAllowed = false;
                            sendStatusBroadcast();
                            break;
                    }
                }
            }
        }

        /**
         * 通知广播
         */
        public void notifyStatusChanged() {
            sendStatusBroadcast();
        }
    }

    /**
     * The downloading rows, or the waiting rows when none is downloading.
     */
    private Cursor queryDownloadingOrWaiting() {
        // The first cursor is closed before the waiting query replaces it, so the caller owns
        // whichever cursor comes back and must close it. The waiting cursor is not positioned and
        // may be empty.
        Cursor query = DownloadDao.queryDownloading(context);
        if (!query.moveToFirst()) {
            query.close();
            query = DownloadDao.queryWaiting(context);
        }
        return query;
    }

    /**
     * 启动下载
     */
    private synchronized void startDownloads() {
        // Works like startAllDownloads but requires downloadAllowed to be true already. With the
        // flag false it only sends one status broadcast per cached task, and none when the map is
        // empty.
        for (Map.Entry<String, DownloadTask> entry : downloadTasks.entrySet()) {
            DownloadTask task = entry.getValue();
            if (task != null && downloadAllowed && countRunningTasks() < 1) {// 检测正在下载的数量
                // 等待队列
                Cursor query = queryDownloadingOrWaiting();

                // The task of the row found starts, not the cached task at hand.
                if (query != null && query.moveToFirst()) {
                    binder.startDownload(query.getInt(query.getColumnIndex("server_id")));
                }
                if (query != null)
                    query.close();

            }
            Intent intent = new Intent("com.zalronix.physician.service.downloadstatus");
            sendBroadcast(intent);
        }

    }

    private ConnectivityManager getConnectivityManager() {
        // The manager is fetched once and then cached in the field, which refreshNetworkState and
        // the receiver also assign.
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        }
        return connectivityManager;
    }

    /**
     * 统计任务数量
     */
    private synchronized int countRunningTasks() {
        // Counts the tasks in STATE_RUNNING; callers compare the count with 1 so that only one
        // download runs.
        int count = 0;
        for (Map.Entry<String, DownloadTask> entry : downloadTasks.entrySet()) {
            DownloadTask task = entry.getValue();
            if (task != null && task.getState() == DownloadTask.STATE_RUNNING) {
                count++;
            }
        }
        return count;
    }

    /**
     * 准备下一个任务
     */
    private synchronized void startNextTask() {
        // Asks the database for the next row. When downloads are allowed, that row is started
        // directly. Otherwise the call falls back to startDownloads, which with the flag false
        // only broadcasts.
        ChooseClassData tsDown = DownloadDao.getNextDownload(context);
        if (tsDown != null) {
            if (downloadAllowed) {
                binder.startDownload(tsDown.serverId);
            } else {
                startDownloads();
            }
        }
    }

    /**
     * 监听事件
     * 下载进度
     */
    private DownloadListener taskListener = new DownloadListener() {
        @Override
        public void onStatusChanged(String tstopUrl, int status) {
            // A status broadcast goes out for every change, even for a URL with no record; the
            // database is updated only when the URL is in downloadRecords.
            Intent intent = new Intent("com.zalronix.physician.service.downloadstatus");
            sendBroadcast(intent);
            ChooseClassData record = downloadRecords.get(tstopUrl);
            if (record == null) {
                return;
            }
            // Task states map to row statuses: STATE_STOPPED to 3, STATE_RUNNING to 1,
            // STATE_PAUSED to 2, STATE_COMPLETE to 4. Any other state only triggers the broadcast.
            switch (status) {
                //准备下载
                case DownloadTask.STATE_STOPPED:
                    DownloadDao.updateDownloadStatus(context, record.serverId, 3);
                    AppLogger.log(tag, "padding");
                    break;
                //开始下载
                case DownloadTask.STATE_RUNNING:
                    DownloadDao.updateDownloadStatus(context, record.serverId, 1);
                    AppLogger.log(tag, "download");
                    break;
                //暂停下载
                case DownloadTask.STATE_PAUSED:
                    DownloadDao.updateDownloadStatus(context, record.serverId, 2);
                    AppLogger.log(tag, "pause");
                    break;
                //下载完成.开始下一个任务
                case DownloadTask.STATE_COMPLETE:
                    DownloadDao.updateDownloadStatus(context, record.serverId, 4);
                    // The finished task leaves both maps before the next row starts, so
                    // getProgress afterwards reports 100 for it through the missing-task branch.
                    downloadTasks.remove(tstopUrl);
                    downloadRecords.remove(tstopUrl);
                    startNextTask();
                    Intent finishIntent = new Intent("com.zalronix.physician.service.downloaded");
                    sendBroadcast(finishIntent);
                    AppLogger.log(tag, "ZYTsDownload finished.");

                    break;
            }
        }

        @Override
        public void onProgress(long soFar, long total,String tstopUrl) {
            // Example: 512 of 1024 bytes gives 0.5, which truncates to 50, so both sizes are
            // stored. 1100 of 1000 gives 110, and a positive soFar over a total of 0 gives
            // infinity, which casts to Integer.MAX_VALUE; both updates are skipped.
            double temp = soFar * 1.0d / total;
            if ((int) (temp * 100) <= 100) {
                ChooseClassData record = downloadRecords.get(tstopUrl);
                if (record == null) {
                    return;
                }
                DownloadDao.updateDownloadedSize(context, record.serverId, soFar);
                DownloadDao.updateTotalSize(context, record.serverId, total);
            }
        }

        // Per-file completion is ignored; follow-up work happens only on STATE_COMPLETE in
        // onStatusChanged.
        @Override
        public void onFileFinished(String tstopUrl) {

        }
    };

    /**
     * 发送广播
     */
    private synchronized void sendStatusBroadcast() {
        Intent broadcastIntent = new Intent("com.zalronix.physician.service.downloadstatus");
        sendBroadcast(broadcastIntent);
    }

    /**
     * 获取广播
     */
    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver is also registered for ACTION_TIME_TICK, which fails the action check
            // below and does nothing.
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // When getDownloadWifi() is false or no network is available, downloads are
                // allowed, the mobile-download setting is cleared, and queued rows are restarted.
                if (!AppPrefs.getDownloadWifi() || !NetworkUtils.isNetworkAvailable(ZYDownloadService.this.context)) {
                    //设置离线状态
                    downloadAllowed = true;
                    App.getInstance().setAllowMobileDownload(false);
                    startDownloads();
                } else {
                    connectivityManager = getConnectivityManager();
                    networkInfo = connectivityManager.getActiveNetworkInfo();
                    if (networkInfo != null) {
                        switch (networkInfo.getType()) {
                            case ConnectivityManager.TYPE_MOBILE:// 手机网络
                                // On mobile data the app's mobile-download setting alone decides;
                                // Wi-Fi always allows downloads, and any other type stops them.
                                if (App.getInstance().isAllowMobileDownload()) {// 用户已登录则允许在线视频下载
                                    downloadAllowed = true;
                                    startDownloads();
                                } else {
                                    downloadAllowed = false;
                                    sendStatusBroadcast();
                                }
                                break;
                            case ConnectivityManager.TYPE_WIFI:// wifi网络
                                downloadAllowed = true;
                                startDownloads();
                                break;
                            default:
                                downloadAllowed = false;
                                sendStatusBroadcast();
                                break;
                        }
                    }
                }
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // getExternalFilesDir(null) creates the app's external files directory if it is missing;
        // the returned path is not kept.
        getExternalFilesDir(null);
        IntentFilter filters = new IntentFilter();
        filters.addAction(Intent.ACTION_TIME_TICK);
        filters.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver is registered here and unregistered in onDestroy, so it is active only
        // while the service exists.
        registerReceiver(connectivityReceiver, filters);

        String path = NetworkUtils.getDownloadPath();
        if (path != null) {
            // Resumes the first downloading row, or else the first waiting row. downloadAllowed is
            // still false at this point unless the mobile-download setting is on, so otherwise an
            // idle task is only marked waiting.
            Cursor query = queryDownloadingOrWaiting();

            if (query != null && query.moveToFirst()) {
                int serverId = query.getInt(query.getColumnIndex("server_id"));
                if (binder != null) {
                    binder.startDownload(serverId);
                }
            }
            if (query != null)
                query.close();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent returns START_STICKY and leaves the running flag and database untouched.
        if (intent == null) {
            return START_STICKY;
        }
        // Any real start command clears the running flag and has resetDownloadStatus rewrite the
        // statuses in the database.
        serviceRunning = false;

        DownloadDao.resetDownloadStatus(context);

        return super.onStartCommand(intent, flags, startId);
    }
}
