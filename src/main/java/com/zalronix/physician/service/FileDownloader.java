/*
 * Fetches URLs into files while a shared volatile status lets start, pause, cancel and reset stop
 * any running download loop at its next chunk. Each fully written segment is counted under the
 * object's lock, and progress and completion are reported to the optional listener. splitUrl
 * separately breaks a URL into its base and path.
 */
package com.zalronix.physician.service;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zalronix.physician.api.AppPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Tracks one task made of segments. Each downloadFile call fetches one segment and, once it has
 * succeeded, counts toward completedSegments.
 */
public class FileDownloader {
    public static final int STATE_IDLE = 100;
    public static final int STATE_STARTED = 200;
    public static final int STATE_PAUSED = 300;
    public static final int STATE_COMPLETED = 400;
    public static final int STATE_CANCELLED = 500;
    private static String downloadDirName = "ZYTsDownloader";

    /**
     * Volatile so a status set on one thread is seen by a download loop running on another.
     */
    private volatile int status = STATE_IDLE;

    private File targetFile;
    private String taskId;

    private int totalSegments;
    private int completedSegments;

    private Context context;


    private UUID uuid = UUID.randomUUID();
    private ConcurrentHashMap<String, String> tags = new ConcurrentHashMap<String, String>();

    private DownloadThreadPool pool;
    private ExecutorService downloadExecutor = Executors.newFixedThreadPool(1);
    private DownloadListener listener = null;

    private String separator = ";";



    /**
     * Returns true only when the whole body was written and counted; a pause, cancel, reset or any
     * exception returns false, possibly leaving a partial file.
     */
    private boolean downloadFile(String dir, String urlString, String fileName) {
        InputStream in = null;
        OutputStream out = null;
        boolean succeeded = false;
        try {
            // The group id and current milliseconds follow ukey with no separator, so every
            // request URL differs: urlString u gives u + "?app=android&ukey=" + id + millis.
            String fullURLStr = MessageFormat.format("{0}?app=android&ukey={1}{2}", urlString, AppPrefs.getUserGroupId(), String.valueOf(System.currentTimeMillis()));
            HttpURLConnection conn = (HttpURLConnection) new URL(fullURLStr).openConnection();
            conn.setRequestMethod("GET"); // 设置请求方法为GET
            conn.setRequestProperty("Content-type", "text/html"); // 设置消息头的选项
            conn.setRequestProperty("Accept-Charset", "utf-8"); // 设置消息头的选项
            conn.setRequestProperty("contentType", "utf-8");
            conn.setConnectTimeout(10000); // 设置连接超时时间为10秒
            conn.setReadTimeout(10000); // 设置读取超时时间为10秒

            // This local shadows the targetFile field, which stays untouched; an old copy is
            // deleted before connecting, so a failed connection leaves no file behind.
            File targetFile = new File(dir + "/" + fileName);
            if (targetFile.exists()) {
                targetFile.delete();
            }

            in = conn.getInputStream(); // 获得输入流
            // getInputStream throws on connection failures and error status codes, landing in the
            // catch before this file exists.
            targetFile.createNewFile();
            out = new FileOutputStream(targetFile);
            byte[] buffer = new byte[4096];
            int readLen = 0;
            // Status is checked after each read of up to 4096 bytes, so the bytes of the read that
            // sees a pause or cancel are never written.
            while ((readLen = in.read(buffer)) != -1) {// 从输入流中读取数据，读到缓冲区中
                // 若任务被暂停或取消,停止下载
                if (status == STATE_IDLE || status == STATE_PAUSED || status == STATE_CANCELLED) {
                    try {
                        out.close();
                        if (in != null) {
                            in.close();
                        }
                    } catch (IOException ignored) {
                    }
                    return false;
                }
                out.write(buffer, 0, readLen); // 将缓冲区的数据写入到输出流中
            }
            out.flush(); // 刷新缓冲区
            out.close();
            in.close();
            succeeded = true;
        } catch (Exception e) {
        } finally {
            try {
                if (out != null)
                    out.close();
                if (in != null)
                    in.close();
            } catch (IOException e) {
            }
        }
        // A failed segment is not counted, so the task never completes without it.
        if (!succeeded) {
            return false;
        }
        // The lock makes increment, progress report and completion check one step, so segments
        // finishing on different threads cannot lose a count.
        synchronized (this) {
            completedSegments++;
            // 进度回调
            if (listener != null) {
                // Assumes 500 KiB per segment: 3 of 8 segments reports 1536000 of 4096000 bytes;
                // the products are computed in int before widening to long.
                listener.onProgress(completedSegments * 500 * 1024, totalSegments * 500 * 1024, taskId);
            }
            //若完成了小于文件总数的片段,则任务未完成;否则回调任务完成
            if (status == STATE_IDLE || completedSegments < totalSegments) {
            } else {
                // With totalSegments 8, the eighth counted segment lands here unless the task was
                // reset to idle.
                status = STATE_COMPLETED;
                if (listener != null) {
                    listener.onStatusChanged(taskId, STATE_COMPLETED);
                }
            }
        }
        return succeeded;
    }

    /**
     * Idle makes running loops stop at their next chunk and suppresses completion; segment
     * counters keep their values.
     */
    public void reset() {
        this.listener = null;
        this.status = STATE_IDLE;
    }


    protected List<String> splitUrl(String urlString) {
        List<String> result = new ArrayList<>();
        String head = "";
        String tail = urlString;
        String[] headMarkers = {"://"};
        for (String delimit : headMarkers) {
            int index = tail.indexOf(delimit);
            if (index != -1) {
                head = tail.substring(0, index + delimit.length());
                tail = tail.substring(index + delimit.length());
                break;
            }
        }

        // 只有找到路径分隔符时才返回结果,否则返回空列表
        String[] delimits = {"/"};
        for (String delimit : delimits) {
            int index = tail.indexOf(delimit);
            if (index != -1) {
                head += tail.substring(0, index + 1);
                tail = tail.substring(index + 1);
                result.add(head);
                result.add(tail);
                break;
            }
        }

        return result;
    }


    private class DownloadThreadPool extends ThreadPoolExecutor {

        private DownloadThreadPool(int corePoolSize, int maximumPoolSize,
                                   long keepAliveTime, TimeUnit unit,
                                   BlockingQueue<Runnable> workQueue) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
        }

        @Override
        protected void afterExecute(Runnable r, Throwable t) {
            super.afterExecute(r, t);
        }

        @Override
        protected void beforeExecute(Thread t, Runnable r) {
            super.beforeExecute(t, r);
        }

        @NonNull
        @Override
        public List<Runnable> shutdownNow() {
            return super.shutdownNow();
        }

        @Override
        protected void terminated() {
            super.terminated();
        }
    }

    public int getStatus() {
        return status;
    }

    public DownloadListener getListener() {
        return listener;
    }

    /**
     * Status is set before notifying, so the listener already reads cancelled from getStatus.
     */
    public void cancel() {
        this.status = STATE_CANCELLED;
        if (listener != null) {
            listener.onStatusChanged(taskId, STATE_CANCELLED);
        }
    }

    public void pause() {
        this.status = STATE_PAUSED;
        if (listener != null) {
            listener.onStatusChanged(taskId, STATE_PAUSED);
        }
    }

    /**
     * Only sets status and notifies; downloadFile needs this first, because the initial idle
     * status stops its loop at the first chunk.
     */
    public void start() {
        this.status = STATE_STARTED;
        if (listener != null) {
            listener.onStatusChanged(taskId, STATE_STARTED);
        }
    }


    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }
}
