/*
 * Downloads an HLS video for offline play. A single-thread executor fetches the playlist and
 * rewrites it to point at a local key file and at segment files with random UUID names, then hands
 * each pending segment to a small thread pool that streams it to disk. Progress is kept in
 * hash.video, which holds the segment total followed by one key,name entry for each segment still
 * missing; each finished segment deletes its entry, so a later startDownload resumes from that
 * file instead of fetching the playlist again. The volatile state field is the shared stop signal:
 * pause, cancel and reset only change it, and copy loops check it before each 4 KiB write. The
 * pool calls startDownload again when its last task ends with segments still missing.
 */
package com.zalronix.physician.service;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.edge.pcdn.PcdnManager;
import com.example.common.utils.AppLogger;
import com.zalronix.physician.App;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.utils.FileUtils;
import com.zalronix.physician.utils.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DownloadTask {
    /**
     * Values of state, also passed to the listener's onStatusChanged. The playlist retry loop
     * continues only while the state is RUNNING, and IDLE, PAUSED and STOPPED all make copy loops
     * abort.
     */
    public static final int STATE_IDLE = 100;
    public static final int STATE_RUNNING = 200;
    public static final int STATE_PAUSED = 300;
    public static final int STATE_COMPLETE = 400;
    public static final int STATE_STOPPED = 500;
    private static String logTag = "ZYTsDownloader";
    private File outputDir;
    private Context context;
    /**
     * Written by the caller's thread and read by the executor and pool threads, so it is volatile;
     * each check sees the value only at that instant.
     */
    private volatile int state = STATE_IDLE;
    /**
     * Replaced by a fresh random UUID for every segment found in the playlist; its string plus .ts
     * becomes that segment's local file name.
     */
    private UUID segmentId = UUID.randomUUID();
    /**
     * Maps each pending segment key to its local file name. The key is the full URL under PCDN and
     * a uuid/outputN.ts path otherwise. The map is filled from hash.video or from the playlist
     * scan.
     */
    private ConcurrentHashMap<String, String> segmentNames = new ConcurrentHashMap<>();
    /**
     * Reset on the executor thread and raised by the scan. On resume, done = total minus the
     * entries still listed.
     */
    private int totalSegments;
    private int doneSegments;
    private TsThreadPool segmentPool;
    /**
     * A single thread, so the bodies of repeated startDownload calls run one after another and
     * never overlap.
     */
    private ExecutorService taskExecutor = Executors.newFixedThreadPool(1);
    private DownloadListener listener = null;
    private String videoId = "";
    /**
     * Set true by any successful downloadSegment body. startDownload clears it before the playlist
     * fetch and before each segment submit, and every pool thread shares it.
     */
    private boolean finished = false;
    /**
     * In-memory copy of hash.video. After a scan it reads 'N;key,name;key,name;', for example
     * '2;a/output1.ts,x.ts;a/output2.ts,y.ts;'. Splitting on ';' yields the total first.
     */
    private String hashList = ";";

    public DownloadTask(Context context, File outputDir, String videoId) {
        this.context = context;
        this.outputDir = outputDir;
        this.videoId = videoId;
    }

    /**
     * @param dirPath   存储文件夹
     * @param url       下载地址
     * @param name      文件名称
     * @param tsTitle   用于判断哪些ts 文件被下载 不作为下载地址被解析
     */
    private boolean downloadSegment(final String dirPath, final String url, final String name, final String tsTitle) {
        // Off Wi-Fi, with mobile data neither allowed for now nor by the preference, this pauses
        // and stops the pool. It only does so if a listener is set; otherwise the download goes on.
        if (!App.getInstance().isAllowMobileDownload()) {

            if (!NetworkUtils.isWifiConnected(context) && (AppPrefs.getDownloadWifi() == false)) {

                if (listener != null) {

                    if (this.state != STATE_PAUSED) {
                        listener.onStatusChanged(videoId, STATE_PAUSED);
                        this.state = STATE_PAUSED;

                    }
                    // shutdownNow also interrupts running workers and drops queued segment tasks;
                    // those segments stay listed in hash.video.
                    if (!segmentPool.isShutdown()) {
                        segmentPool.shutdown();
                        segmentPool.shutdownNow();
                    }

                    return false;
                }

            }

        }

        File loadedFile = null;
        FileOutputStream outs = null;
        InputStream ins = null;

        try {
            // URLs ending in .key are fetched as given; every other URL, the playlist and the
            // segments alike, gets the app and ukey query appended.
            if (url.endsWith(".key")) {
                URL pathUrl = new URL(url);
                HttpURLConnection conn = (HttpURLConnection) pathUrl.openConnection();
                conn.setRequestMethod("GET");
                conn.setRequestProperty("Content-type", "text/html");
                conn.setRequestProperty("Accept-Charset", "utf-8");
                conn.setRequestProperty("contentType", "utf-8");
                conn.setConnectTimeout(10 * 1000);
                conn.setReadTimeout(10 * 1000);

                String saveDir = dirPath + "/" + name;

                // Any earlier file is deleted, and the new one is created only after the input
                // stream opens, so a failed connect leaves no file; the IOException handler relies
                // on this.
                loadedFile = new File(saveDir);
                // 若已存在文件，先删除
                if (loadedFile.exists())
                    loadedFile.delete();

                // 获取内容
                ins = conn.getInputStream();
                loadedFile.createNewFile();
                outs = new FileOutputStream(loadedFile);
                byte[] buffer = new byte[1024 * 4];
                int len = ins.read(buffer);
                while (len != -1) {

                    // Checked before every 4 KiB write, so pause, cancel, reset or a cleared auth
                    // key stops the copy within one buffer; the partial file stays on disk and its
                    // hash.video entry is kept.
                    if ((this.state == STATE_IDLE)
                            || (this.state == STATE_PAUSED)
                            || (this.state == STATE_STOPPED)
                            || (TextUtils.isEmpty(AppPrefs.getAuthKey()))
                            ) {

                        // The whole pool is stopped, not just this copy, so queued segments do not
                        // start once any copy sees the stop.
                        segmentPool.shutdown();
                        segmentPool.shutdownNow();

                        AppLogger.log("tsDown", "下载终止");
                        try {
                            outs.close();
                            if (ins != null)
                                ins.close();
                        } catch (IOException e) {
                        }


                        return false;
                    }

                    outs.write(buffer, 0, len);
                    len = ins.read(buffer);
                }
                outs.flush();
                outs.close();
                ins.close();


            } else {
                // Example: url .../low.m3u8, group id 7 and time 123 give
                // .../low.m3u8?app=android&ukey=7123. The time is passed as a String, so
                // MessageFormat adds no digit grouping.
                URL trueURL = new URL(MessageFormat.format("{0}?app=android&ukey={1}{2}"
                        , url
                        , AppPrefs.getUserGroupId()
                        , String.valueOf(System.currentTimeMillis())));
                HttpURLConnection trueConn = (HttpURLConnection) trueURL.openConnection();
                trueConn.setRequestMethod("GET");
                trueConn.setRequestProperty("Content-type", "text/html");
                trueConn.setRequestProperty("Accept-Charset", "utf-8");
                trueConn.setRequestProperty("contentType", "utf-8");
                trueConn.setConnectTimeout(10 * 1000);
                trueConn.setReadTimeout(10 * 1000);

                String saveDir = dirPath + "/" + name;

                loadedFile = new File(saveDir);
                // 若已存在文件，先删除
                if (loadedFile.exists())
                    loadedFile.delete();

                // 获取内容
                ins = trueConn.getInputStream();
                loadedFile.createNewFile();
                outs = new FileOutputStream(loadedFile);
                byte[] buffer = new byte[1024 * 4];
                int len = 0;
                len = ins.read(buffer);

                while (len != -1) {

                    if ((this.state == STATE_IDLE)
                            || (this.state == STATE_PAUSED)
                            || (this.state == STATE_STOPPED)
                            || (TextUtils.isEmpty(AppPrefs.getAuthKey()))
                            ) {

                        segmentPool.shutdown();
                        segmentPool.shutdownNow();

                        AppLogger.log("tsDown", "下载终止");
                        try {
                            outs.close();
                            if (ins != null)
                                ins.close();
                        } catch (IOException e) {
                        }


                        return false;
                    }
                    outs.write(buffer, 0, len);
                    len = ins.read(buffer);

                }
                outs.flush();
                outs.close();
                ins.close();

            }

            // The playlist fetch in startDownload loops until this turns true, retrying while the
            // task runs.
            finished = true;

            // Only segment downloads pass a title; the playlist and key fetches pass an empty one,
            // so they never touch hash.video or the counters.
            if (!TextUtils.isEmpty(tsTitle)) {
                // The lock on this object keeps pool threads from interleaving edits to hashList,
                // the file and doneSegments.
                synchronized (this) {
                    // Removes exactly this segment's entry; for example, taking
                    // 'a/output2.ts,y.ts;' from '2;a/output2.ts,y.ts;' leaves '2;'. The rewritten
                    // file lets a restart skip the segment.
                    hashList = hashList.replace(tsTitle + "," + name + ";", "");
                    FileUtils.writeText(hashList, dirPath + "/hash.video");

                    doneSegments++;

                    // Counts are scaled by 512000; 3 of 40 reports 1536000 of 20480000. The int
                    // product stays in range only up to 4194 segments.
                    if (listener != null)
                        listener.onProgress(500 * 1024 * doneSegments, 500 * 1024 * totalSegments, videoId);

                    // Playlists with 10 segments or fewer are not marked complete here, even after
                    // their last segment.
                    if (state != STATE_IDLE && doneSegments >= totalSegments) {
                        // 全部分片已下载，标记完成
                        if (totalSegments > 10) {
                            state = STATE_COMPLETE;

                            if (listener != null)
                                listener.onStatusChanged(videoId, STATE_COMPLETE);

                            AppPrefs.removeValue(videoId);
                        }

                    }


                }

            }
            AppLogger.log("tsDown", url + "成功");

            return finished;

        } catch (MalformedURLException e) {
            try {
                if (outs != null)
                    outs.close();
                if (ins != null)
                    ins.close();
            } catch (IOException el) {
            }

            // A malformed URL is not retried; the method returns the current value of finished.
            return finished;
        } catch (IOException e) {
            try {
                // When the task is no longer running or the auth key is empty, the failure is not
                // retried and the pool is stopped.
                if ((this.state == STATE_IDLE) || (this.state == STATE_PAUSED) || (this.state == STATE_STOPPED)
                        || (TextUtils.isEmpty(AppPrefs.getAuthKey()))
                        ) {
                    segmentPool.shutdown();
                    segmentPool.shutdownNow();
                    return false;
                } else {
                    AppLogger.log("tsDown", url + "失败");

                    // The file exists only if the stream opened before the failure, so only
                    // failures during the read are queued again; after a connect failure the
                    // segment stays listed in hash.video for the pool's restart.
                    if (loadedFile != null && loadedFile.exists()) {

                        // The 1200 bound on the pool's task count caps how many retries can pile
                        // up.
                        if (segmentPool.getTaskCount() < 1200 && !segmentPool.isShutdown())
                            segmentPool.execute(new Runnable() {
                                @Override
                                public void run() {
                                    downloadSegment(dirPath, url, name, String.valueOf(tsTitle));
                                }
                            });

                    }
                }
                try {
                    if (outs != null)
                        outs.close();
                    if (ins != null)
                        ins.close();
                } catch (IOException el) {
                }
                return finished;

            } finally {
                try {
                    if (outs != null)
                        outs.close();
                    if (ins != null)
                        ins.close();
                } catch (IOException el) {
                }


            }
        } finally {
            // Both finally blocks close whichever stream is open on every exit path; closing a
            // FileOutputStream that is already closed has no effect.
            try {
                if (outs != null)
                    outs.close();
                if (ins != null)
                    ins.close();
            } catch (IOException e) {
            }
        }

    }

    private boolean canDownloadNow(){

        return (NetworkUtils.isWifiConnected(context) == true)&&(AppPrefs.getDownloadWifi() == true)&&(!App.getInstance().isAllowMobileDownload());

    }

    /**
     * Only changes state and notifies. Running copies see the change at their next buffer and shut
     * the pool down.
     */
    public void pause() {
        state = STATE_PAUSED;
        if (listener != null)
            listener.onStatusChanged(videoId, STATE_PAUSED);
    }

    /**
     * Sets RUNNING without resubmitting anything. After a pause has shut the pool, downloading
     * continues only through startDownload, which reads the remaining entries from hash.video.
     */
    public void resume() {
        state = STATE_RUNNING;
        if (listener != null)
            listener.onStatusChanged(videoId, STATE_RUNNING);

    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * The previous pool is shut down, which still lets its queued tasks run, and a new one is
     * created. With an unbounded queue, ThreadPoolExecutor never grows past its 3 core threads, so
     * at most three segments download at once.
     */
    public void startDownload() {
        if (segmentPool != null) segmentPool.shutdown();
        segmentPool = new TsThreadPool(3, 5, 1, TimeUnit.MINUTES, new LinkedBlockingDeque<Runnable>());
        state = STATE_RUNNING;
        if (listener != null) listener.onStatusChanged(videoId, STATE_RUNNING);
        // Every recursive startDownload inside this body queues a fresh run on the single executor
        // thread and returns, so restarts never nest on the stack.
        taskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final String dir = outputDir.getAbsolutePath();
                hashList = ";";
                totalSegments = 0;
                // An existing hash.video means an earlier run already rewrote the playlist, so the
                // entries left in it are resumed without fetching the playlist again.
                if (new File(dir + "/hash.video").exists()) {
                    hashList = FileUtils.readText(dir + "/hash.video");

                }

                doneSegments = 0;
                // A bare ';' means nothing was saved, so only a longer string counts as progress.
                if (hashList.length() > 1) {
                    segmentNames.clear();
                    String[] entries = hashList.split(";");

                    for (int i = 0; i < entries.length; i++) {
                        // Blank-line entries are skipped. Entry 0 must be the integer total; if it
                        // cannot be parsed, hash.video is deleted and the download starts over
                        // from the playlist.
                        if (!entries[i].equals("\n"))
                            if (i == 0) {
                                try {
                                    totalSegments = Integer.parseInt(entries[0]);
                                } catch (Exception e) {
                                    new File(dir + "/hash.video").delete();
                                    startDownload();
                                    return;

                                }
                            } else {
                                String entry = entries[i];
                                if (entry.length() > 0) {
                                    String[] pair = entry.trim().split(",");
                                    // Entries without exactly one comma are ignored, and a
                                    // duplicate key keeps its first name.
                                    if (pair.length == 2) {
                                        if (!segmentNames.containsKey(pair[0].trim())) {
                                            segmentNames.put(pair[0].trim(), pair[1].trim());
                                        }
                                    }
                                }
                            }
                    }
                    // For example, a total of 40 with 3 entries left gives 37 done. A file with no
                    // entries left and more than 10 segments is marked complete at once.
                    doneSegments = (totalSegments - segmentNames.size());
                    if (state != STATE_IDLE && doneSegments >= totalSegments) {
                        // 全部分片已下载，标记完成
                        if (totalSegments > 10) {
                            state = STATE_COMPLETE;

                            if (listener != null)
                                listener.onStatusChanged(videoId, STATE_COMPLETE);

                            AppPrefs.removeValue(videoId);
                        }
                    }
                } else {
                    File outputfile = new File(dir + "/output1.m3u8");
                    // With no saved progress, output1.m3u8 is fetched only if it is missing or
                    // empty, and the fetch first wipes the whole output directory.
                    if (outputfile.exists() == false || outputfile.length() == 0) {
                        FileUtils.clearDir(new File(dir));
                        String baseUrl = AppPrefs.getSiteDownProtocol() + "://" + AppPrefs.getSiteDownValue() + "/" + videoId + "/low.m3u8";
                        if (AppPrefs.getSiteDownPCDN().equals("1")){
                            baseUrl = PcdnManager.PCDNAddress("down",baseUrl);

                        }
                        finished = false;
                        // Retries the playlist fetch until one copy succeeds. Pause, cancel or
                        // reset ends the loop, and the run then returns without processing
                        // anything.
                        while (finished == false && state == STATE_RUNNING) {
                            downloadSegment(dir, baseUrl, "output1.m3u8", "");
                        }
                        if (state != STATE_RUNNING) {
                            return;
                        }
                        // Starts hashList again so that the scan appends key,name; pairs and the
                        // total is prefixed afterwards.
                        hashList = ";";
                    }
                    String fileContent = FileUtils.readText(dir + "/output1.m3u8");
                    if (fileContent.length() == 0) {
                        // 播放列表为空时重新开始下载
                        startDownload();
                        return;
                    }
                    if (!fileContent.contains("EXT-X-ENDLIST")) {//检查播放列表下载是否完整
                        new File(dir + "/output1.m3u8").delete();
                        startDownload(); //如果播放列表下载不完整了就再下载
                        return;
                    }
                    if(fileContent.length() > 0){

                        // Matches quoted text ending in any character followed by key, as in the
                        // URI attribute of an EXT-X-KEY line; only the first match is used.
                        Pattern pat1 = Pattern.compile("(?<=\").*?.key(?=\")");
                        Matcher matChar1 = pat1.matcher(fileContent);
                        if (matChar1.find()) {
                            String path = AppPrefs.getInnerStorage();
                            // The key path contains no video id, so an existing mykey.key is
                            // reused rather than fetched again.
                            File keyFile = new File(path + "/mykey.key");

                            if (!keyFile.exists()) {

                                String url;
                                if (matChar1.group().startsWith(AppPrefs.getSiteDownProtocol()+"://")){
                                    url = matChar1.group();
                                }else if (matChar1.group().startsWith("/downts.videocdn.example")){
                                    url = AppPrefs.getSiteDownProtocol()+":/" + matChar1.group();
                                }else {
                                    url = AppPrefs.getSiteDownProtocol() + "://" + AppPrefs.getSiteDownValue() + matChar1.group();
                                }

                                splitUrl(url);
                                downloadSegment(path, url, "mykey.key", "");
                            }

                            // The playlist's key URI is replaced by the local key path, whether
                            // the key was just fetched or already existed.
                            fileContent = fileContent.replace(matChar1.group(), path + "/mykey.key");
                        }
                        // Under PCDN every absolute URL in the playlist counts as a segment, and
                        // its full URL is the key. Otherwise the keys are uuid/outputN.ts paths,
                        // resolved later against the download host.
                        if (AppPrefs.getSiteDownPCDN().equals("1")) {
                            String pattern = "((http|ftp|https)://)(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[a-zA-Z0-9\\&%_\\./-~-]*)?";
                            Matcher matChar = Pattern.compile(pattern).matcher(fileContent);
                            while (matChar.find()) {
                                totalSegments++;
                                segmentId = UUID.randomUUID();
                                String id = segmentId.toString() + ".ts";

                                segmentNames.put(matChar.group(), id);
                                fileContent = fileContent.replace(matChar.group(), id);
                                hashList+=matChar.group()+","+id+";";
                            }
                        }else{
                            String pattern = "[a-f0-9]{8}(-[a-f0-9]{4}){3}-[a-f0-9]{12}/output\\d+.ts";
                            Matcher matChar = Pattern.compile(pattern).matcher(fileContent);
                            while (matChar.find()) {
                                totalSegments++;
                                segmentId = UUID.randomUUID();
                                String id = segmentId.toString() + ".ts";

                                segmentNames.put(matChar.group(), id);
                                fileContent = fileContent.replace(matChar.group(), id);
                                hashList+=matChar.group()+","+id+";";
                            }
                        }

                        // Prefixing the count produces the layout parsed on resume; two segments
                        // give '2;k1,n1;k2,n2;'.
                        hashList =totalSegments+hashList;

                        File tempM = new File(dir + "/output.m3u8");
                        if (tempM.exists()) {
                            tempM.delete();
                        }

                        // The rewritten playlist goes to output.m3u8 while output1.m3u8 keeps the
                        // original. hash.video is written only after output.m3u8 exists, so saved
                        // progress always implies a rewritten playlist.
                        FileUtils.writeText(fileContent, dir + "/output.m3u8");
                        if(new File(dir + "/output.m3u8").exists() == false){
                            startDownload();
                            return;
                        }
                        FileUtils.writeText(hashList, dir + "/hash.video");
                        outputfile = new File(dir + "/output1.m3u8");

                        if (listener != null)
                            listener.onProgress(600 * 1024 * 1, 600 * 1024 * totalSegments, videoId);

                    }

                }

                Iterator iterator = segmentNames.keySet().iterator();

                //记录下载时间
                AppPrefs.setLongValue("curRime", System.currentTimeMillis());
                while (iterator.hasNext()) {
                    final Object key = iterator.next();
                    final Object name = segmentNames.get(key);

                    // A stop request ends submission; tasks already queued rely on their own
                    // per-buffer checks.
                    if ((state == STATE_IDLE) || (state == STATE_PAUSED)
                            || (state == STATE_STOPPED)) {
                        break;
                    }

                    finished = false;

                    final String url;

                    if (AppPrefs.getSiteDownPCDN().equals("1")){
                        url = String.valueOf(key);
                    }else {
                        url = AppPrefs.getSiteDownProtocol()+"://"+AppPrefs.getSiteDownValue()+ File.separator + videoId + File.separator + key;
                    }

                    if (!segmentPool.isShutdown()) {
                        // 线程池未关闭时才提交任务
                        segmentPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                // The key is passed as the title, so a successful copy removes the
                                // matching key,name; entry.
                                downloadSegment(dir, url, String.valueOf(name), String.valueOf(key));
                            }
                        });

                    }

                }
            }
        });


    }

    /**
     * With the listener gone, the network pause in downloadSegment no longer acts. IDLE stops
     * running copies and prevents completion from being marked.
     */
    public void reset() {
        listener = null;
        state = STATE_IDLE;
    }

    /*
     * 1、分离URL的HTTPhead
     * 2、分离URL的名字
     */
    protected List<String> splitUrl(String sourceUrl) {

        List<String> parts = new ArrayList<String>();

        // 分离http head
        int index = sourceUrl.indexOf("://");
        int endAddr = -1;
        String headPre = "";
        if (index != -1) {
            endAddr = index + 3;
            headPre = sourceUrl.substring(0, endAddr);
            sourceUrl = sourceUrl.substring(endAddr);
        }


        // 分离域名与文件名字
        index = sourceUrl.indexOf("/");

        if (index != -1) {
            endAddr = index + 1;
            String preAddr = sourceUrl.substring(0, endAddr);
            String subName = sourceUrl.substring(endAddr);
            preAddr = headPre + preAddr;
            parts.add(preAddr);
            parts.add(subName);
        }

        return parts;
    }

    public int getState() {
        return state;
    }

    public DownloadListener getListener() {
        return listener;
    }

    /**
     * Like pause, this only sets state; STOPPED lasts until startDownload, resume or reset changes
     * it.
     */
    public void cancel() {
        state = STATE_STOPPED;
        if (listener != null)
            listener.onStatusChanged(videoId, STATE_STOPPED);
    }

    /**
     * An inner class, so afterExecute can read segmentPool, doneSegments and totalSegments and
     * restart the download after the pool's last task.
     */
    private class TsThreadPool extends ThreadPoolExecutor {

        private TsThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
        }

        @Override
        protected void beforeExecute(Thread t, Runnable r) {
            super.beforeExecute(t, r);
        }

        @Override
        protected void afterExecute(Runnable r, Throwable t) {
            super.afterExecute(r, t);
            if (App.getInstance().isAllowMobileDownload() == true) {
                // In afterExecute the finishing task is not yet counted as completed, so completed
                // == taskCount - 1 means no other task is running or queued. If segments are still
                // missing, startDownload resumes them from hash.video.
                if (!segmentPool.isShutdown() && segmentPool.getCompletedTaskCount() == (segmentPool.getTaskCount() - 1) && doneSegments < totalSegments) {
                    //表示全部执行完了,但是最后一个执行出了失败,再次执行下载线程
                    startDownload();
                }
            }else {

               // Otherwise the restart also needs a network, and Wi-Fi or the preference that
               // allows mobile data, as downloadSegment asks.
               if (!segmentPool.isShutdown() && segmentPool.getCompletedTaskCount() == (segmentPool.getTaskCount() - 1) && doneSegments < totalSegments&&(( NetworkUtils.isWifiConnected(context) == true)||(AppPrefs.getDownloadWifi() == true))&&(NetworkUtils.isNetworkAvailable(context)==true)) {
                   //表示全部执行完了,但是最后一个执行出了失败,再次执行下载线程
                  startDownload();
                }

            }


        }

        @Override
        @NonNull
        public List<Runnable> shutdownNow() {
            return super.shutdownNow();
        }

        @Override
        protected void terminated() {
            super.terminated();
        }
    }

}
