/*
 * Holds one course row in memory and writes it through the ContentResolver to
 * CourseContract.CONTENT_URI. insertRecord sends every download, play and id column and tags the
 * row with the value of AppPrefs.getUserGroupId(). updateRecord rewrites only name, order, play
 * URL, tstop URL and play time, and only on rows whose server_id and user both match. The class is
 * Serializable, so an instance can be passed whole between components. Neither method writes
 * localId or iconPath.
 */
package com.zalronix.physician.provider;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.zalronix.physician.api.AppPrefs;

import java.io.Serializable;

public class CourseRecord implements Serializable{

    /**
     * Neither method writes this field, because the table assigns its own _id on insert.
     */
    public int localId;
    public int serverId;
    public int examId;
    public int subjectId;
    public int orderId;
    public String name;
    public String iconPath;
    public int classtypeId;
    public int classId;
    public String tstopUrl;
    // download
    public long downloadSize;
    public long totalSize;
    public int downloadStatus;
    public long playTime;
    public String playUrl;
    public String downloadUrl;
    public String localPath;

    /*
    0:等待下载
    1:开始下载
    2:下载暂停
    3:下载完成
    4:下载失败
    5:取消下载
     */
    public final static int STATUS_WAITING = 0x00;
    public final static int STATUS_DOWNLOADING = 0x01;
    public final static int STATUS_PAUSED = 0x02;
    public final static int STATUS_FINISHED = 0x03;
    public final static int STATUS_FAILED = 0x04;
    public final static int STATUS_CANCELED = 0x05;

    /**
     * Returns null without touching the resolver when context is null; otherwise it returns
     * whatever the resolver's insert at CONTENT_URI yields.
     */
    public Uri insertRecord(Context context) {
        Uri uri = null;

        if(context == null) return uri;

        ContentValues values = new ContentValues();
        values.put(CourseContract.CourseColumns.SERVER_ID, serverId);
        values.put(CourseContract.CourseColumns.EXAM_ID, examId);
        values.put(CourseContract.CourseColumns.SUBJECT_ID, subjectId);
        values.put(CourseContract.CourseColumns.CLASSTYPE_ID, classtypeId);
        values.put(CourseContract.CourseColumns.CLASS_ID, classId);

        values.put(CourseContract.CourseColumns.DOWNLOAD_URL, downloadUrl);
        values.put(CourseContract.CourseColumns.PLAY_URL, playUrl);
        values.put(CourseContract.CourseColumns.TSTOP_URL, tstopUrl);
        values.put(CourseContract.CourseColumns.DOWNLOAD_STATUS, downloadStatus);
        values.put(CourseContract.CourseColumns.DOWNLOAD_SIZE, downloadSize);
        values.put(CourseContract.CourseColumns.TOTAL_SIZE, totalSize);
        values.put(CourseContract.CourseColumns.LOCAL_PATH, localPath);
        values.put(CourseContract.CourseColumns.PLAY_TIME, playTime);

        values.put(CourseContract.CourseColumns.NAME, name);
        // The user column comes from AppPrefs at insert time rather than from a field, and
        // updateRecord later filters on that same stored value.
        values.put(CourseContract.CourseColumns.USER, AppPrefs.getUserGroupId());
        values.put(CourseContract.CourseColumns.ORDER_ID, orderId);

        uri = context.getContentResolver().insert(CourseContract.CONTENT_URI, values);

        return uri;
    }

    /**
     * A null context makes this method do nothing.
     */
    public void updateRecord(Context context) {
        if(context == null) return;
        ContentValues values = new ContentValues();
        values.put(CourseContract.CourseColumns.NAME, name);
        values.put(CourseContract.CourseColumns.ORDER_ID, orderId);
        values.put(CourseContract.CourseColumns.PLAY_URL, playUrl);
        values.put(CourseContract.CourseColumns.TSTOP_URL, tstopUrl);
        values.put(CourseContract.CourseColumns.PLAY_TIME, playTime);

        // The where clause is built by concatenation: with serverId 42 and a stored user value g1
        // it reads server_id=42 and user='g1', and the selection-args array is null. Every row
        // matching both conditions is updated; when none match, nothing changes, and the caller is
        // not told because the returned count is dropped.
        context.getContentResolver().update(CourseContract.CONTENT_URI, values,
                CourseContract.CourseColumns.SERVER_ID + "=" + serverId + " and " + CourseContract.CourseColumns.USER + "='" + AppPrefs.getUserGroupId() + "'", null);
    }

}
