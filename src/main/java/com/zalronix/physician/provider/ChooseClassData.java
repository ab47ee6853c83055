/*
 * Holds one chooseclass row in public fields and writes it through the content resolver. insert
 * copies every field, including the download-progress fields and the user field, into a new row at
 * CONTENT_URI. update rewrites the descriptive and playback columns of the row whose server_id
 * equals serverId and whose user column equals AppPrefs.getUserGroupId(). It leaves the download
 * status, sizes, local path and click flag as stored. So a row must first be inserted with user
 * set to the current group id before update can reach it.
 */
package com.zalronix.physician.provider;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import com.zalronix.physician.api.AppPrefs;

public class ChooseClassData {
    public int serverId; //id
    public int subjectId; //subjectId
    public int classType; //classType
    public int classId; //classId
    public int examId; //考试id
    public String examName; //examName
    public String lessonName; //lessonName
    public String subjectName; //subjectName
    public String classTypeName; //classTypeName
    public int playTime; //播放时间
    /**
     * Written to the column named by DURATION (shichang) and stored as text.
     */
    public String shichang; //时长
    public String tstopUrl;
    public String user; //用户
    public int downloadStatus; //下载状态
    public int isDown;
    public int isClick; //是否点击
    /**
     * totalSize and downloadSize are longs, so byte counts above the int range fit, and
     * ContentValues stores them as longs.
     */
    public long totalSize; //总大小
    public long downloadSize; //已下载大小
    public String localPath; //本地路径
    public String data0;
    public int data1;
    public String data2;

    public final static int STATE_IDLE = 0;
    public final static int STATE_WAITING = 1;
    public final static int STATE_DOWNLOADING = 2;
    public final static int STATE_PAUSED = 3;
    public final static int STATE_FINISHED = 4;
    public final static int STATE_FAILED = 5;

    /**
     * Returns null for a null context. Otherwise it inserts all 22 fields and returns the
     * provider's Uri for the new row. Unlike BuyCourseData, the user column comes from the user
     * field, so callers must set it. A null user stores SQL NULL, and a NULL column never
     * satisfies user='...', so update will not match that row.
     */
    public Uri insert(Context context) {
        if (context == null) {
            return null;
        }

        ContentValues cv = new ContentValues();
        cv.put(ChooseClassContract.ChooseClassColumns.SERVER_ID, serverId);
        cv.put(ChooseClassContract.ChooseClassColumns.SUBJECT_ID, subjectId);
        cv.put(ChooseClassContract.ChooseClassColumns.CLASS_TYPE, classType);
        cv.put(ChooseClassContract.ChooseClassColumns.CLASS_ID, classId);
        cv.put(ChooseClassContract.ChooseClassColumns.EXAM_ID, examId);
        cv.put(ChooseClassContract.ChooseClassColumns.EXAM_NAME, examName);
        cv.put(ChooseClassContract.ChooseClassColumns.LESSON_NAME, lessonName);
        cv.put(ChooseClassContract.ChooseClassColumns.SUBJECT_NAME, subjectName);
        cv.put(ChooseClassContract.ChooseClassColumns.CLASS_TYPE_NAME, classTypeName);
        cv.put(ChooseClassContract.ChooseClassColumns.PLAY_TIME, playTime);
        cv.put(ChooseClassContract.ChooseClassColumns.DURATION, shichang);
        cv.put(ChooseClassContract.ChooseClassColumns.TSTOP_URL, tstopUrl);
        cv.put(ChooseClassContract.ChooseClassColumns.USER, user);
        cv.put(ChooseClassContract.ChooseClassColumns.DOWNLOAD_STATUS, downloadStatus);
        cv.put(ChooseClassContract.ChooseClassColumns.IS_DOWNLOADED, isDown);
        cv.put(ChooseClassContract.ChooseClassColumns.IS_CLICKED, isClick);
        cv.put(ChooseClassContract.ChooseClassColumns.DOWNLOAD_SIZE, downloadSize);
        cv.put(ChooseClassContract.ChooseClassColumns.TOTAL_SIZE, totalSize);
        cv.put(ChooseClassContract.ChooseClassColumns.LOCAL_PATH, localPath);
        cv.put(ChooseClassContract.ChooseClassColumns.DATA0, data0);
        cv.put(ChooseClassContract.ChooseClassColumns.DATA1, data1);
        cv.put(ChooseClassContract.ChooseClassColumns.DATA2, data2);

        return context.getContentResolver().insert(ChooseClassContract.CONTENT_URI, cv);
    }

    /**
     * Does nothing for a null context and ignores the updated-row count. It writes 16 columns and
     * leaves out download_status, isdown, isclick, total_size, download_size and local_path.
     * Progress kept in the row therefore survives a metadata refresh.
     */
    public void update(Context context) {
        if (context == null) {
            return;
        }

        ContentValues cv = new ContentValues();
        cv.put(ChooseClassContract.ChooseClassColumns.SERVER_ID, serverId);
        cv.put(ChooseClassContract.ChooseClassColumns.SUBJECT_ID, subjectId);
        cv.put(ChooseClassContract.ChooseClassColumns.CLASS_TYPE, classType);
        cv.put(ChooseClassContract.ChooseClassColumns.CLASS_ID, classId);
        cv.put(ChooseClassContract.ChooseClassColumns.EXAM_ID, examId);
        cv.put(ChooseClassContract.ChooseClassColumns.EXAM_NAME, examName);
        cv.put(ChooseClassContract.ChooseClassColumns.LESSON_NAME, lessonName);
        cv.put(ChooseClassContract.ChooseClassColumns.SUBJECT_NAME, subjectName);
        cv.put(ChooseClassContract.ChooseClassColumns.CLASS_TYPE_NAME, classTypeName);
        cv.put(ChooseClassContract.ChooseClassColumns.PLAY_TIME, playTime);
        cv.put(ChooseClassContract.ChooseClassColumns.DURATION, shichang);
        cv.put(ChooseClassContract.ChooseClassColumns.TSTOP_URL, tstopUrl);
        cv.put(ChooseClassContract.ChooseClassColumns.DATA0, data0);
        // USER is written from the field, while the selection matches on
        // AppPrefs.getUserGroupId(). If the two differ, this call moves the row to the field's
        // user, and later updates stop matching it.
        cv.put(ChooseClassContract.ChooseClassColumns.USER, user);
        cv.put(ChooseClassContract.ChooseClassColumns.DATA1, data1);
        cv.put(ChooseClassContract.ChooseClassColumns.DATA2, data2);

        // Selection text such as server_id=7 and user='g1' picks the row; no selection args are
        // passed.
        context.getContentResolver().update(ChooseClassContract.CONTENT_URI, cv,
                ChooseClassContract.ChooseClassColumns.SERVER_ID
                        + "=" + serverId + " and " + ChooseClassContract.ChooseClassColumns.USER + "='" + AppPrefs.getUserGroupId() + "'", null);
    }
}
