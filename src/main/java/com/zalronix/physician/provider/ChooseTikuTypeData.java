/*
 * Holds one paper record for the choosetikutype table and writes it through the content resolver.
 * insert stores all 24 fields. updateDownloadStatus and updateExamInfo then rewrite separate
 * column groups, download state and paper metadata, of the row whose server_id equals serverId and
 * whose user column equals AppPrefs.getUserGroupId(). Keeping the groups apart lets a metadata
 * refresh leave download state alone, and the other way round. The sizes, local path, time,
 * isdoing and isclick are written only by insert, and both updates ignore the returned row count.
 */
package com.zalronix.physician.provider;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import com.zalronix.physician.api.AppPrefs;

public class ChooseTikuTypeData {
    public int serverId; //id
    public int subjectId; //subjectId
    public int examId; //考试id
    public int paperType; //paperType
    public int isFree; //是否免费
    public int isPublic; //是否公开
    public int isExam; //是否考试
    public String examName; //examName
    public String subjectName; //subjectName
    /**
     * Scores and times are strings, so they are stored as text.
     */
    public String totalScore; //总分
    public String passScore; //及格分
    public String paperName; //paperName
    public String paperTypeName; //paperTypeName
    public String startTime; //开始时间
    public String endTime; //结束时间
    public int downloadStatus; //下载状态
    public int isDownloaded;
    /**
     * Longs, so byte counts above the int range fit.
     */
    public long totalSize; //总大小
    public long downloadSize; //已下载大小
    public String localPath; //本地路径
    public String user; //用户
    public String time;
    public int isDoing;
    public int isClick; //是否已点击

    public final static int STATE_IDLE = 0;
    public final static int STATE_WAITING = 1;
    public final static int STATE_DOWNLOADING = 2;
    public final static int STATE_PAUSED = 3;
    public final static int STATE_FINISHED = 4;
    public final static int STATE_FAILED = 5;

    /**
     * Returns null for a null context; otherwise it returns the provider's Uri for the new row. No
     * duplicate check on serverId is made. The user column comes from the user field, so it must
     * equal AppPrefs.getUserGroupId() for either update to find the row.
     */
    public Uri insert(Context context) {
        if (context == null) {
            return null;
        }

        ContentValues cv = new ContentValues();
        cv.put(ChooseTikuTypeContract.ChooseTikuTypeColumns.SERVER_ID, serverId);
        cv.put(ChooseTikuTypeContract.ChooseTikuTypeColumns.SUBJECT_ID, subjectId);
        cv.put(ChooseTikuTypeContract.ChooseTikuTypeColumns.EXAM_ID, examId);
        cv.put(ChooseTikuTypeContract.ChooseTikuTypeColumns.PAPER_TYPE, paperType);
        cv.put(ChooseTikuTypeContract.ChooseTikuTypeColumns.IS_FREE, isFree);
        cv.put(ChooseTikuTypeContract.ChooseTikuTypeColumns.IS_PUBLIC, isPublic);
        cv.put(ChooseTikuTypeContract.ChooseTikuTypeColumns.IS_EXAM, isExam);
        cv.put(ChooseTikuTypeContract.ChooseTikuTypeColumns.EXAM_NAME, examName);
        cv.put(ChooseTikuTypeContract.ChooseTikuTypeColumns.PAPER_NAME, paperName);
        cv.put(ChooseTikuTypeContract.ChooseTikuTypeColumns.PAPER_TYPE_NAME, paperTypeName);
        cv.put(ChooseTikuTypeContract.ChooseTikuTypeColumns.START_TIME, startTime);
        cv.put(ChooseTikuTypeContract.ChooseTikuTypeColumns.END_TIME, endTime);
        cv.put(ChooseTikuTypeContract.ChooseTikuTypeColumns.SUBJECT_NAME, subjectName);
        cv.put(ChooseTikuTypeContract.ChooseTikuTypeColumns.TOTAL_SCORE, totalScore);
        cv.put(ChooseTikuTypeContract.ChooseTikuTypeColumns.PASS_SCORE, passScore);
        cv.put(ChooseTikuTypeContract.ChooseTikuTypeColumns.DOWNLOAD_STATUS, downloadStatus);
        cv.put(ChooseTikuTypeContract.ChooseTikuTypeColumns.IS_DOWNLOADED, isDownloaded);
        cv.put(ChooseTikuTypeContract.ChooseTikuTypeColumns.TOTAL_SIZE, totalSize);
        cv.put(ChooseTikuTypeContract.ChooseTikuTypeColumns.DOWNLOAD_SIZE, downloadSize);
        cv.put(ChooseTikuTypeContract.ChooseTikuTypeColumns.LOCAL_PATH, localPath);
        cv.put(ChooseTikuTypeContract.ChooseTikuTypeColumns.USER, user);
        cv.put(ChooseTikuTypeContract.ChooseTikuTypeColumns.TIME, time);
        cv.put(ChooseTikuTypeContract.ChooseTikuTypeColumns.IS_DOING, isDoing);
        cv.put(ChooseTikuTypeContract.ChooseTikuTypeColumns.IS_CLICKED, isClick);

        return context.getContentResolver().insert(ChooseTikuTypeContract.CONTENT_URI, cv);
    }

    /**
     * 更新下载状态
     */
    public void updateDownloadStatus(Context context) {
        // Does nothing for a null context. It writes download_status and isdown, plus server_id
        // with the matched value. totalSize, downloadSize and localPath are not updated here.
        if (context == null) {
            return;
        }

        ContentValues cv = new ContentValues();
        cv.put(ChooseTikuTypeContract.ChooseTikuTypeColumns.SERVER_ID, serverId);
        cv.put(ChooseTikuTypeContract.ChooseTikuTypeColumns.DOWNLOAD_STATUS, downloadStatus);
        cv.put(ChooseTikuTypeContract.ChooseTikuTypeColumns.IS_DOWNLOADED, isDownloaded);

        // For serverId 42 and group id g7, the selection reads server_id=42 and user='g7', built
        // as text with no selection args.
        context.getContentResolver().update(ChooseTikuTypeContract.CONTENT_URI,
                cv, ChooseTikuTypeContract.ChooseTikuTypeColumns.SERVER_ID
                        + "=" + serverId + " and " + ChooseTikuTypeContract.ChooseTikuTypeColumns.USER + "='" + AppPrefs.getUserGroupId() + "'", null);
    }

    /**
     * 更新试卷属性
     */
    public void updateExamInfo(Context context) {
        // Does nothing for a null context. It writes 16 metadata columns and leaves every
        // download, size, path, time, isdoing and isclick column as stored.
        if (context == null) {
            return;
        }

        ContentValues cv = new ContentValues();
        cv.put(ChooseTikuTypeContract.ChooseTikuTypeColumns.SERVER_ID, serverId);
        cv.put(ChooseTikuTypeContract.ChooseTikuTypeColumns.SUBJECT_ID, subjectId);
        cv.put(ChooseTikuTypeContract.ChooseTikuTypeColumns.EXAM_ID, examId);
        cv.put(ChooseTikuTypeContract.ChooseTikuTypeColumns.PAPER_TYPE, paperType);
        cv.put(ChooseTikuTypeContract.ChooseTikuTypeColumns.IS_FREE, isFree);
        cv.put(ChooseTikuTypeContract.ChooseTikuTypeColumns.IS_PUBLIC, isPublic);
        cv.put(ChooseTikuTypeContract.ChooseTikuTypeColumns.IS_EXAM, isExam);
        cv.put(ChooseTikuTypeContract.ChooseTikuTypeColumns.EXAM_NAME, examName);
        cv.put(ChooseTikuTypeContract.ChooseTikuTypeColumns.PAPER_NAME, paperName);
        cv.put(ChooseTikuTypeContract.ChooseTikuTypeColumns.PAPER_TYPE_NAME, paperTypeName);
        cv.put(ChooseTikuTypeContract.ChooseTikuTypeColumns.START_TIME, startTime);
        cv.put(ChooseTikuTypeContract.ChooseTikuTypeColumns.END_TIME, endTime);
        cv.put(ChooseTikuTypeContract.ChooseTikuTypeColumns.SUBJECT_NAME, subjectName);
        cv.put(ChooseTikuTypeContract.ChooseTikuTypeColumns.TOTAL_SCORE, totalScore);
        cv.put(ChooseTikuTypeContract.ChooseTikuTypeColumns.PASS_SCORE, passScore);
        // USER comes from the field, while the selection matches AppPrefs.getUserGroupId(). A
        // different field value moves the row out of reach of later updates.
        cv.put(ChooseTikuTypeContract.ChooseTikuTypeColumns.USER, user);

        context.getContentResolver().update(ChooseTikuTypeContract.CONTENT_URI,
                cv, ChooseTikuTypeContract.ChooseTikuTypeColumns.SERVER_ID
                        + "=" + serverId + " and " + ChooseTikuTypeContract.ChooseTikuTypeColumns.USER + "='" + AppPrefs.getUserGroupId() + "'", null);
    }
}
