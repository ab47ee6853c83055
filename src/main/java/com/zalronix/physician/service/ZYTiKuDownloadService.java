/*
 * Keeps tiku FileDownloader tasks and their rows in static maps keyed by integer id, and exposes
 * TikuBinder to read progress, pause, stop or reset them. No method here creates, registers or
 * starts a task; the binder only cancels, pauses or resets tasks already in tikuTasks.
 * taskListener turns task callbacks into tiku row status and size updates for ids found in
 * tikuRecords. onCreate reads the downloading or waiting tiku rows but starts nothing and
 * registers no receiver.
 */
package com.zalronix.physician.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.IBinder;

import com.example.common.utils.AppLogger;
import com.zalronix.physician.provider.ChooseTikuTypeData;
import com.zalronix.physician.provider.DownloadDao;
import com.zalronix.physician.utils.NetworkUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ZYTiKuDownloadService extends Service {
    private final String tag = "ZYTiKuDownloadService";
    /**
     * 下载任务
     */
    public static ConcurrentHashMap<Integer, FileDownloader> tikuTasks = new ConcurrentHashMap<>();
    /**
     * 全部下载任务缓存
     */
    public static ConcurrentHashMap<Integer, ChooseTikuTypeData> tikuRecords = new ConcurrentHashMap<>();
    private long unusedTimestamp;

    private Context context;
    private NetworkInfo networkInfo;
    /**
     * 后台下载运行标记
     */
    private boolean serviceRunning = true;
    /**
     * 下载条件
     */
    private boolean downloadAllowed = false;
    /**
     * 网络管理对象
     */
    private ConnectivityManager connectivityManager;

    private TikuBinder binder = new TikuBinder();

    /**
     * 下载题库绑定类
     *
     */
    public class TikuBinder extends Binder {
        /**
         * 获取下载tiku的进度
         */
        public int getProgress(int id) {
            // The row lookup's result is discarded, so the answer depends only on the id and the
            // cache: 0 for an id of 0 or below, 100 when no task is cached, otherwise the task's
            // raw status value.
            DownloadDao.getTikuByServerId(context, id);
            int progress = 0;
            if (id > 0) {
                FileDownloader task = tikuTasks.get(id);
                if (task != null) {
                    progress = task.getStatus();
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
            // Queries the same downloading rows as the video service through queryDownloading, and
            // returns 0 when there is no download path, no cursor or no row.
            int serverId = 0;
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
         * 暂停下载
         */
        public void pauseDownload(int id) {
            // Status 3 is written through updateDownloadStatus before the row lookup, so it
            // happens even when no tiku row exists; a cached task is then cancelled.
            DownloadDao.updateDownloadStatus(context, id, 3);
            ChooseTikuTypeData tiku = DownloadDao.getTikuByServerId(context, id);
            if (tiku == null) {
                return;
            }
            if (id > 0) {
                FileDownloader task = tikuTasks.get(id);
                if (task != null) {
                    task.cancel();
                }
            }

        }

        /**
         * 停止下载
         */
        public void stopDownload(int id) {
            // Status 2 is written through updateTikuStatus before the lookup, and a cached task
            // gets pause(). No next task is started afterwards.
            DownloadDao.updateTikuStatus(context, id, 2);
            ChooseTikuTypeData tiku = DownloadDao.getTikuByServerId(context, id);
            if (tiku == null) {
                return;
            }
            if (id > 0) {
                FileDownloader task = tikuTasks.get(id);
                if (task != null) {
                    task.pause();
                }
            }
        }

        public boolean isServiceRunning() {
            return serviceRunning;
        }

        /**
         * 重置全部任务
         */
        public void refreshAll() {
            pauseAllTasks();
        }
    }

    /**
     * 重置全部任务
     */
    private synchronized void pauseAllTasks() {
        // For each record, sets its row to 3, removes the record, and resets the task under the
        // same key; the task itself stays in tikuTasks. Removing entries while iterating is
        // permitted because ConcurrentHashMap iterators are weakly consistent. One broadcast is
        // sent per record.
        for (Map.Entry<Integer, ChooseTikuTypeData> entry : tikuRecords.entrySet()) {
            ChooseTikuTypeData tiku = entry.getValue();
            if (tiku != null) {
                DownloadDao.updateTikuStatus(context, tiku.serverId, 3);
                tikuRecords.remove(entry.getKey());
            }
            FileDownloader task = tikuTasks.get(entry.getKey());
            if (task != null) {
                task.reset();
            }
            Intent intent = new Intent("com.zalronix.physician.service.downloadstatus");
            sendBroadcast(intent);
        }
    }

    private ConnectivityManager getConnectivityManager() {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return connectivityManager;
    }

    /**
     * 统计任务数量
     */
    private synchronized int countRunningTasks() {
        // Counts the tasks whose status equals FileDownloader.STATE_STARTED.
        int count = 0;
        for (Map.Entry<Integer, FileDownloader> entry : tikuTasks.entrySet()) {
            FileDownloader task = entry.getValue();
            if (task != null && task.getStatus() == FileDownloader.STATE_STARTED) {
                count++;
            }
        }
        return count;
    }

    /**
     * 监听事件
     * 下载进度
     */
    private DownloadListener taskListener = new DownloadListener() {
        @Override
        public void onStatusChanged(String taskId, int status) {
            // The task id string must parse as an integer; otherwise parseInt throws
            // NumberFormatException before any broadcast is sent.
            int id = Integer.parseInt(taskId);
            Intent intent = new Intent("com.zalronix.physician.service.downloadstatus");
            sendBroadcast(intent);
            ChooseTikuTypeData record = tikuRecords.get(id);
            if (record == null) {
                return;
            }
            // STATE_CANCELLED maps to 3, STATE_STARTED to 1 and STATE_PAUSED to 2. There is no
            // completion case, so a finished task stays in both maps.
            switch (status) {
                //准备下载
                case FileDownloader.STATE_CANCELLED:
                    DownloadDao.updateTikuStatus(context, record.serverId, 3);
                    AppLogger.log(tag, "padding");
                    break;
                //开始下载
                case FileDownloader.STATE_STARTED:
                    DownloadDao.updateTikuStatus(context, record.serverId, 1);
                    AppLogger.log(tag, "download");
                    break;
                //暂停下载
                case FileDownloader.STATE_PAUSED:
                    DownloadDao.updateTikuStatus(context, record.serverId, 2);
                    AppLogger.log(tag, "pause");
                    break;
            }
        }

        @Override
        public void onProgress(long soFar, long total, String taskId) {
            // Example: 300 of 600 bytes gives 0.5, which truncates to 50, so both sizes are
            // stored; a soFar above total gives more than 100 and the update is skipped.
            double temp = soFar * 1.0d / total;
            if ((int) (temp * 100) <= 100) {
                int id = Integer.parseInt(taskId);
                ChooseTikuTypeData record = tikuRecords.get(id);
                if (record == null) {
                    return;
                }
                DownloadDao.updateTikuDownloadedSize(context, record.serverId, soFar);
                DownloadDao.updateTikuTotalSize(context, record.serverId, total);
            }
        }

        @Override
        public void onFileFinished(String taskId) {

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
        // getExternalFilesDir(null) creates the app's external files directory if it is missing.
        getExternalFilesDir(null);
        IntentFilter filters = new IntentFilter();
        filters.addAction(Intent.ACTION_TIME_TICK);
        filters.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        String path = NetworkUtils.getDownloadPath();
        if (path != null) {
            // Takes the first downloading tiku row, or else the first waiting one. The server_id
            // read from it is discarded and the cursor is closed without starting anything.
            Cursor queryPause = DownloadDao.queryTikuDownloading(context);
            if (queryPause != null && !queryPause.moveToFirst()) {
                queryPause.close();
                queryPause = DownloadDao.queryTikuWaiting(context);
            }
            if (queryPause != null && queryPause.moveToFirst()) {
                queryPause.getInt(queryPause.getColumnIndex("server_id"));
            }
            if (queryPause != null) {
                queryPause.close();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent returns START_STICKY with no state change; otherwise the running flag is
        // cleared and resetDownloadStatus rewrites the statuses in the database.
        if (intent == null) {
            return START_STICKY;
        }
        serviceRunning = false;
        DownloadDao.resetDownloadStatus(context);
        return super.onStartCommand(intent, flags, startId);
    }

}
