package com.zalronix.physician.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.text.TextUtils;

import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.bean.MyClassBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Static reads and writes of the download state kept in the chooseclass table (lessons, keyed by
 * server_id = lesson id) and the choosetikuType table (question-bank papers, keyed by server_id =
 * paper id). Everything goes through the ContentResolver on the contracts' CONTENT_URIs, like the
 * Data classes, so a CursorLoader on those URIs sees the changes. Every read and write is limited
 * to the rows of the current user group (AppPrefs.getUserGroupId()), the value the Data classes
 * match on.
 * <p>
 * download_status, as the download services write it and the download list shows it:
 * 0 not queued (or cancelled), 1 downloading, 2 paused, 3 waiting, 4 finished.
 * isdown: 5 once a download has been requested, 0 after it is cancelled.
 */
public final class DownloadDao {
    private static final int STATUS_DOWNLOADING = 1;
    private static final int STATUS_WAITING = 3;
    private static final int STATUS_FINISHED = 4;

    private static final String CLASS_BY_SERVER_ID = ChooseClassContract.ChooseClassColumns.SERVER_ID
            + "=? and " + ChooseClassContract.ChooseClassColumns.USER + "=?";
    private static final String CLASS_BY_STATUS = ChooseClassContract.ChooseClassColumns.DOWNLOAD_STATUS
            + "=? and " + ChooseClassContract.ChooseClassColumns.USER + "=?";
    private static final String TIKU_BY_SERVER_ID = ChooseTikuTypeContract.ChooseTikuTypeColumns.SERVER_ID
            + "=? and " + ChooseTikuTypeContract.ChooseTikuTypeColumns.USER + "=?";
    private static final String TIKU_BY_STATUS = ChooseTikuTypeContract.ChooseTikuTypeColumns.DOWNLOAD_STATUS
            + "=? and " + ChooseTikuTypeContract.ChooseTikuTypeColumns.USER + "=?";

    /**
     * Holds static methods only and is never instantiated.
     */
    private DownloadDao() {
    }

    // ---------------------------------------------------------------- chooseclass: lookups

    /**
     * Returns the lesson row with this server id, or null when there is none.
     */
    public static ChooseClassData getDownloadByServerId(Context context, int serverId) {
        return queryFirstClass(context, CLASS_BY_SERVER_ID,
                new String[]{String.valueOf(serverId), AppPrefs.getUserGroupId()});
    }

    /**
     * Returns the lesson row with this server id in this exam, or null when there is none.
     */
    public static ChooseClassData queryDownload(Context context, int serverId, int examId) {
        return queryFirstClass(context,
                CLASS_BY_SERVER_ID + " and " + ChooseClassContract.ChooseClassColumns.EXAM_ID + "=?",
                new String[]{String.valueOf(serverId), AppPrefs.getUserGroupId(), String.valueOf(examId)});
    }

    /**
     * Returns true when a row for this lesson in this class (server_id and class_id) exists.
     */
    public static boolean isLessonExist(Context context, int lessonId, int classId) {
        return queryFirstClass(context,
                CLASS_BY_SERVER_ID + " and " + ChooseClassContract.ChooseClassColumns.CLASS_ID + "=?",
                new String[]{String.valueOf(lessonId), AppPrefs.getUserGroupId(), String.valueOf(classId)}) != null;
    }

    /**
     * Returns true when the lesson's download is finished (download_status 4).
     */
    public static boolean isDownloadFinished(Context context, int lessonId) {
        return queryFirstClass(context,
                CLASS_BY_SERVER_ID + " and " + ChooseClassContract.ChooseClassColumns.DOWNLOAD_STATUS + "=?",
                new String[]{String.valueOf(lessonId), AppPrefs.getUserGroupId(),
                        String.valueOf(STATUS_FINISHED)}) != null;
    }

    /**
     * Returns the lesson rows now downloading (download_status 1), oldest first. Never null; the
     * caller closes it.
     */
    public static Cursor queryDownloading(Context context) {
        return queryClassByStatus(context, STATUS_DOWNLOADING);
    }

    /**
     * Returns the lesson rows waiting to download (download_status 3), oldest first. Never null;
     * the caller closes it.
     */
    public static Cursor queryWaiting(Context context) {
        return queryClassByStatus(context, STATUS_WAITING);
    }

    /**
     * Returns the oldest waiting lesson row (download_status 3), or null when none waits.
     */
    public static ChooseClassData getNextDownload(Context context) {
        return queryFirstClass(context, CLASS_BY_STATUS,
                new String[]{String.valueOf(STATUS_WAITING), AppPrefs.getUserGroupId()});
    }

    /**
     * Returns the finished downloads (download_status 4) of this exam grouped by subject, each with
     * one entry per four-column: its name and the comma-separated class ids of its lessons. The
     * four-column name is read from data0; a row without one is listed under its class type name.
     * Subjects and entries keep the order the rows were added in. Never null.
     */
    public static List<MyClassBean> getClassList(Context context, int examId) {
        List<MyClassBean> subjects = new ArrayList<>();
        Cursor cursor = queryClass(context,
                CLASS_BY_STATUS + " and " + ChooseClassContract.ChooseClassColumns.EXAM_ID + "=?",
                new String[]{String.valueOf(STATUS_FINISHED), AppPrefs.getUserGroupId(), String.valueOf(examId)});
        if (cursor == null) {
            return subjects;
        }
        // subject id -> (four-column name -> class ids in first-seen order)
        Map<Integer, String> subjectNames = new LinkedHashMap<>();
        Map<Integer, Map<String, List<Integer>>> columns = new LinkedHashMap<>();
        try {
            while (cursor.moveToNext()) {
                ChooseClassData row = readClass(cursor);
                if (!subjectNames.containsKey(row.subjectId)) {
                    subjectNames.put(row.subjectId, row.subjectName);
                    columns.put(row.subjectId, new LinkedHashMap<String, List<Integer>>());
                }
                String columnName = TextUtils.isEmpty(row.data0) ? row.classTypeName : row.data0;
                if (columnName == null) {
                    columnName = "";
                }
                Map<String, List<Integer>> subjectColumns = columns.get(row.subjectId);
                List<Integer> classIds = subjectColumns.get(columnName);
                if (classIds == null) {
                    classIds = new ArrayList<>();
                    subjectColumns.put(columnName, classIds);
                }
                if (!classIds.contains(row.classId)) {
                    classIds.add(row.classId);
                }
            }
        } finally {
            cursor.close();
        }

        for (Map.Entry<Integer, String> subject : subjectNames.entrySet()) {
            List<MyClassBean.FourColumnListBean> entries = new ArrayList<>();
            for (Map.Entry<String, List<Integer>> column : columns.get(subject.getKey()).entrySet()) {
                MyClassBean.FourColumnListBean entry = new MyClassBean.FourColumnListBean();
                entry.setFourColumnName(column.getKey());
                entry.setClassIds(TextUtils.join(",", column.getValue()));
                entries.add(entry);
            }
            MyClassBean bean = new MyClassBean();
            bean.setSubjectName(subject.getValue());
            bean.setFourColumnList(entries);
            subjects.add(bean);
        }
        return subjects;
    }

    /**
     * Returns one finished lesson row (download_status 4) per class and class type among the
     * comma-separated class ids, in the order the rows were added; it carries classId and
     * classTypeName. Empty when classIds is null or holds no number. Never null.
     */
    public static List<ChooseClassData> getClassTypeList(Context context, String classIds) {
        List<ChooseClassData> types = new ArrayList<>();
        if (classIds == null) {
            return types;
        }
        List<String> args = new ArrayList<>();
        args.add(String.valueOf(STATUS_FINISHED));
        args.add(AppPrefs.getUserGroupId());
        StringBuilder placeholders = new StringBuilder();
        for (String part : classIds.split(",")) {
            try {
                args.add(String.valueOf(Integer.parseInt(part.trim())));
            } catch (NumberFormatException e) {
                continue;
            }
            placeholders.append(placeholders.length() == 0 ? "?" : ",?");
        }
        if (placeholders.length() == 0) {
            return types;
        }

        Cursor cursor = queryClass(context,
                CLASS_BY_STATUS + " and " + ChooseClassContract.ChooseClassColumns.CLASS_ID
                        + " in (" + placeholders + ")",
                args.toArray(new String[0]));
        if (cursor == null) {
            return types;
        }
        List<String> seen = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                ChooseClassData row = readClass(cursor);
                String key = row.classId + "\n" + row.classTypeName;
                if (!seen.contains(key)) {
                    seen.add(key);
                    types.add(row);
                }
            }
        } finally {
            cursor.close();
        }
        return types;
    }

    /**
     * Returns the finished lesson rows (download_status 4) of this class and class type, in the
     * order they were added; an empty class type name matches the class alone. Never null.
     */
    public static List<ChooseClassData> getLessonList(Context context, int classId, String classTypeName) {
        List<ChooseClassData> lessons = new ArrayList<>();
        String selection = CLASS_BY_STATUS + " and " + ChooseClassContract.ChooseClassColumns.CLASS_ID + "=?";
        List<String> args = new ArrayList<>();
        args.add(String.valueOf(STATUS_FINISHED));
        args.add(AppPrefs.getUserGroupId());
        args.add(String.valueOf(classId));
        if (!TextUtils.isEmpty(classTypeName)) {
            selection += " and " + ChooseClassContract.ChooseClassColumns.CLASS_TYPE_NAME + "=?";
            args.add(classTypeName);
        }
        Cursor cursor = queryClass(context, selection, args.toArray(new String[0]));
        if (cursor == null) {
            return lessons;
        }
        try {
            while (cursor.moveToNext()) {
                lessons.add(readClass(cursor));
            }
        } finally {
            cursor.close();
        }
        return lessons;
    }

    // ---------------------------------------------------------------- chooseclass: writes

    /**
     * Sets download_status of the lesson (0 none, 1 downloading, 2 paused, 3 waiting,
     * 4 finished).
     */
    public static void updateDownloadStatus(Context context, int serverId, int status) {
        ContentValues cv = new ContentValues();
        cv.put(ChooseClassContract.ChooseClassColumns.DOWNLOAD_STATUS, status);
        updateClass(context, serverId, cv);
    }

    /**
     * Sets the lesson's isdown flag (5 download requested, 0 cancelled).
     */
    public static void updateDownloadFlag(Context context, int serverId, int flag) {
        ContentValues cv = new ContentValues();
        cv.put(ChooseClassContract.ChooseClassColumns.IS_DOWNLOADED, flag);
        updateClass(context, serverId, cv);
    }

    /**
     * Sets download_size, the bytes of the lesson downloaded so far.
     */
    public static void updateDownloadedSize(Context context, int serverId, long size) {
        ContentValues cv = new ContentValues();
        cv.put(ChooseClassContract.ChooseClassColumns.DOWNLOAD_SIZE, size);
        updateClass(context, serverId, cv);
    }

    /**
     * Sets total_size, the lesson's full download size in bytes.
     */
    public static void updateTotalSize(Context context, int serverId, long size) {
        ContentValues cv = new ContentValues();
        cv.put(ChooseClassContract.ChooseClassColumns.TOTAL_SIZE, size);
        updateClass(context, serverId, cv);
    }

    /**
     * Sets local_path, the downloaded playlist file of the lesson.
     */
    public static void updateLocalPath(Context context, int serverId, String localPath) {
        ContentValues cv = new ContentValues();
        cv.put(ChooseClassContract.ChooseClassColumns.LOCAL_PATH, localPath);
        updateClass(context, serverId, cv);
    }

    /**
     * Stores the lesson's duration (shichang) and the play position reached (play_time).
     */
    public static void savePlayTime(Context context, int lessonId, String duration, int position) {
        ContentValues cv = new ContentValues();
        cv.put(ChooseClassContract.ChooseClassColumns.DURATION, duration);
        cv.put(ChooseClassContract.ChooseClassColumns.PLAY_TIME, position);
        updateClass(context, lessonId, cv);
    }

    /**
     * Moves lessons left downloading (1) back to waiting (3): after a fresh start of the service no
     * task runs for them.
     */
    public static void resetDownloadStatus(Context context) {
        if (context == null) {
            return;
        }
        ContentValues cv = new ContentValues();
        cv.put(ChooseClassContract.ChooseClassColumns.DOWNLOAD_STATUS, STATUS_WAITING);
        context.getContentResolver().update(ChooseClassContract.CONTENT_URI, cv, CLASS_BY_STATUS,
                new String[]{String.valueOf(STATUS_DOWNLOADING), AppPrefs.getUserGroupId()});
    }

    /**
     * Deletes the lesson's row. The caller removes the files; rows of other user groups that still
     * point at the same localPath lose their download state (status 0, isdown 0, sizes 0, no
     * path), since the files they named are gone.
     */
    public static void deleteDownload(Context context, int serverId, String localPath) {
        if (context == null) {
            return;
        }
        context.getContentResolver().delete(ChooseClassContract.CONTENT_URI, CLASS_BY_SERVER_ID,
                new String[]{String.valueOf(serverId), AppPrefs.getUserGroupId()});
        if (TextUtils.isEmpty(localPath)) {
            return;
        }
        ContentValues cv = new ContentValues();
        cv.put(ChooseClassContract.ChooseClassColumns.DOWNLOAD_STATUS, 0);
        cv.put(ChooseClassContract.ChooseClassColumns.IS_DOWNLOADED, 0);
        cv.put(ChooseClassContract.ChooseClassColumns.DOWNLOAD_SIZE, 0L);
        cv.put(ChooseClassContract.ChooseClassColumns.TOTAL_SIZE, 0L);
        cv.putNull(ChooseClassContract.ChooseClassColumns.LOCAL_PATH);
        context.getContentResolver().update(ChooseClassContract.CONTENT_URI, cv,
                ChooseClassContract.ChooseClassColumns.LOCAL_PATH + "=?", new String[]{localPath});
    }

    // ---------------------------------------------------------------- choosetikuType

    /**
     * Returns the paper row with this server id, or null when there is none.
     */
    public static ChooseTikuTypeData getTikuByServerId(Context context, int serverId) {
        if (context == null) {
            return null;
        }
        Cursor cursor = context.getContentResolver().query(ChooseTikuTypeContract.CONTENT_URI, null,
                TIKU_BY_SERVER_ID, new String[]{String.valueOf(serverId), AppPrefs.getUserGroupId()},
                ChooseTikuTypeContract.DEFAULT_SORT_ORDER);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? readTiku(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Sets download_status of the paper (1 downloading, 2 paused, 3 waiting, 4 finished).
     */
    public static void updateTikuStatus(Context context, int serverId, int status) {
        ContentValues cv = new ContentValues();
        cv.put(ChooseTikuTypeContract.ChooseTikuTypeColumns.DOWNLOAD_STATUS, status);
        updateTiku(context, serverId, cv);
    }

    /**
     * Sets download_size, the bytes of the paper downloaded so far.
     */
    public static void updateTikuDownloadedSize(Context context, int serverId, long size) {
        ContentValues cv = new ContentValues();
        cv.put(ChooseTikuTypeContract.ChooseTikuTypeColumns.DOWNLOAD_SIZE, size);
        updateTiku(context, serverId, cv);
    }

    /**
     * Sets total_size, the paper's full download size in bytes.
     */
    public static void updateTikuTotalSize(Context context, int serverId, long size) {
        ContentValues cv = new ContentValues();
        cv.put(ChooseTikuTypeContract.ChooseTikuTypeColumns.TOTAL_SIZE, size);
        updateTiku(context, serverId, cv);
    }

    /**
     * Returns the paper rows now downloading (download_status 1), oldest first. Never null; the
     * caller closes it.
     */
    public static Cursor queryTikuDownloading(Context context) {
        return queryTikuByStatus(context, STATUS_DOWNLOADING);
    }

    /**
     * Returns the paper rows waiting to download (download_status 3), oldest first. Never null;
     * the caller closes it.
     */
    public static Cursor queryTikuWaiting(Context context) {
        return queryTikuByStatus(context, STATUS_WAITING);
    }

    // ---------------------------------------------------------------- helpers

    /**
     * Returns the matching chooseclass rows in _id order, or null when the context is null or the
     * provider gives nothing.
     */
    private static Cursor queryClass(Context context, String selection, String[] selectionArgs) {
        if (context == null) {
            return null;
        }
        return context.getContentResolver().query(ChooseClassContract.CONTENT_URI, null,
                selection, selectionArgs, ChooseClassContract.DEFAULT_SORT_ORDER);
    }

    /**
     * Returns the first matching chooseclass row, or null.
     */
    private static ChooseClassData queryFirstClass(Context context, String selection, String[] selectionArgs) {
        Cursor cursor = queryClass(context, selection, selectionArgs);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? readClass(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns the chooseclass rows with this status, or an empty cursor with a server_id column.
     */
    private static Cursor queryClassByStatus(Context context, int status) {
        Cursor cursor = queryClass(context, CLASS_BY_STATUS,
                new String[]{String.valueOf(status), AppPrefs.getUserGroupId()});
        return cursor != null ? cursor
                : new MatrixCursor(new String[]{ChooseClassContract.ChooseClassColumns.SERVER_ID});
    }

    /**
     * Returns the choosetikuType rows with this status, or an empty cursor with a server_id
     * column.
     */
    private static Cursor queryTikuByStatus(Context context, int status) {
        Cursor cursor = null;
        if (context != null) {
            cursor = context.getContentResolver().query(ChooseTikuTypeContract.CONTENT_URI, null,
                    TIKU_BY_STATUS, new String[]{String.valueOf(status), AppPrefs.getUserGroupId()},
                    ChooseTikuTypeContract.DEFAULT_SORT_ORDER);
        }
        return cursor != null ? cursor
                : new MatrixCursor(new String[]{ChooseTikuTypeContract.ChooseTikuTypeColumns.SERVER_ID});
    }

    /**
     * Writes the values to the current user group's chooseclass rows with this server id.
     */
    private static void updateClass(Context context, int serverId, ContentValues cv) {
        if (context == null) {
            return;
        }
        context.getContentResolver().update(ChooseClassContract.CONTENT_URI, cv, CLASS_BY_SERVER_ID,
                new String[]{String.valueOf(serverId), AppPrefs.getUserGroupId()});
    }

    /**
     * Writes the values to the current user group's choosetikuType rows with this server id.
     */
    private static void updateTiku(Context context, int serverId, ContentValues cv) {
        if (context == null) {
            return;
        }
        context.getContentResolver().update(ChooseTikuTypeContract.CONTENT_URI, cv, TIKU_BY_SERVER_ID,
                new String[]{String.valueOf(serverId), AppPrefs.getUserGroupId()});
    }

    /**
     * Returns the cursor's current chooseclass row as a ChooseClassData.
     */
    private static ChooseClassData readClass(Cursor c) {
        ChooseClassData d = new ChooseClassData();
        d.serverId = c.getInt(c.getColumnIndexOrThrow(ChooseClassContract.ChooseClassColumns.SERVER_ID));
        d.subjectId = c.getInt(c.getColumnIndexOrThrow(ChooseClassContract.ChooseClassColumns.SUBJECT_ID));
        d.classType = c.getInt(c.getColumnIndexOrThrow(ChooseClassContract.ChooseClassColumns.CLASS_TYPE));
        d.classId = c.getInt(c.getColumnIndexOrThrow(ChooseClassContract.ChooseClassColumns.CLASS_ID));
        d.examId = c.getInt(c.getColumnIndexOrThrow(ChooseClassContract.ChooseClassColumns.EXAM_ID));
        d.examName = c.getString(c.getColumnIndexOrThrow(ChooseClassContract.ChooseClassColumns.EXAM_NAME));
        d.lessonName = c.getString(c.getColumnIndexOrThrow(ChooseClassContract.ChooseClassColumns.LESSON_NAME));
        d.subjectName = c.getString(c.getColumnIndexOrThrow(ChooseClassContract.ChooseClassColumns.SUBJECT_NAME));
        d.classTypeName = c.getString(c.getColumnIndexOrThrow(ChooseClassContract.ChooseClassColumns.CLASS_TYPE_NAME));
        d.playTime = c.getInt(c.getColumnIndexOrThrow(ChooseClassContract.ChooseClassColumns.PLAY_TIME));
        d.shichang = c.getString(c.getColumnIndexOrThrow(ChooseClassContract.ChooseClassColumns.DURATION));
        d.tstopUrl = c.getString(c.getColumnIndexOrThrow(ChooseClassContract.ChooseClassColumns.TSTOP_URL));
        d.user = c.getString(c.getColumnIndexOrThrow(ChooseClassContract.ChooseClassColumns.USER));
        d.downloadStatus = c.getInt(c.getColumnIndexOrThrow(ChooseClassContract.ChooseClassColumns.DOWNLOAD_STATUS));
        d.isDown = c.getInt(c.getColumnIndexOrThrow(ChooseClassContract.ChooseClassColumns.IS_DOWNLOADED));
        d.isClick = c.getInt(c.getColumnIndexOrThrow(ChooseClassContract.ChooseClassColumns.IS_CLICKED));
        d.totalSize = c.getLong(c.getColumnIndexOrThrow(ChooseClassContract.ChooseClassColumns.TOTAL_SIZE));
        d.downloadSize = c.getLong(c.getColumnIndexOrThrow(ChooseClassContract.ChooseClassColumns.DOWNLOAD_SIZE));
        d.localPath = c.getString(c.getColumnIndexOrThrow(ChooseClassContract.ChooseClassColumns.LOCAL_PATH));
        d.data0 = c.getString(c.getColumnIndexOrThrow(ChooseClassContract.ChooseClassColumns.DATA0));
        d.data1 = c.getInt(c.getColumnIndexOrThrow(ChooseClassContract.ChooseClassColumns.DATA1));
        d.data2 = c.getString(c.getColumnIndexOrThrow(ChooseClassContract.ChooseClassColumns.DATA2));
        return d;
    }

    /**
     * Returns the cursor's current choosetikuType row as a ChooseTikuTypeData.
     */
    private static ChooseTikuTypeData readTiku(Cursor c) {
        ChooseTikuTypeData d = new ChooseTikuTypeData();
        d.serverId = c.getInt(c.getColumnIndexOrThrow(ChooseTikuTypeContract.ChooseTikuTypeColumns.SERVER_ID));
        d.subjectId = c.getInt(c.getColumnIndexOrThrow(ChooseTikuTypeContract.ChooseTikuTypeColumns.SUBJECT_ID));
        d.examId = c.getInt(c.getColumnIndexOrThrow(ChooseTikuTypeContract.ChooseTikuTypeColumns.EXAM_ID));
        d.paperType = c.getInt(c.getColumnIndexOrThrow(ChooseTikuTypeContract.ChooseTikuTypeColumns.PAPER_TYPE));
        d.isFree = c.getInt(c.getColumnIndexOrThrow(ChooseTikuTypeContract.ChooseTikuTypeColumns.IS_FREE));
        d.isPublic = c.getInt(c.getColumnIndexOrThrow(ChooseTikuTypeContract.ChooseTikuTypeColumns.IS_PUBLIC));
        d.isExam = c.getInt(c.getColumnIndexOrThrow(ChooseTikuTypeContract.ChooseTikuTypeColumns.IS_EXAM));
        d.examName = c.getString(c.getColumnIndexOrThrow(ChooseTikuTypeContract.ChooseTikuTypeColumns.EXAM_NAME));
        d.subjectName = c.getString(c.getColumnIndexOrThrow(ChooseTikuTypeContract.ChooseTikuTypeColumns.SUBJECT_NAME));
        d.totalScore = c.getString(c.getColumnIndexOrThrow(ChooseTikuTypeContract.ChooseTikuTypeColumns.TOTAL_SCORE));
        d.passScore = c.getString(c.getColumnIndexOrThrow(ChooseTikuTypeContract.ChooseTikuTypeColumns.PASS_SCORE));
        d.paperName = c.getString(c.getColumnIndexOrThrow(ChooseTikuTypeContract.ChooseTikuTypeColumns.PAPER_NAME));
        d.paperTypeName = c.getString(c.getColumnIndexOrThrow(ChooseTikuTypeContract.ChooseTikuTypeColumns.PAPER_TYPE_NAME));
        d.startTime = c.getString(c.getColumnIndexOrThrow(ChooseTikuTypeContract.ChooseTikuTypeColumns.START_TIME));
        d.endTime = c.getString(c.getColumnIndexOrThrow(ChooseTikuTypeContract.ChooseTikuTypeColumns.END_TIME));
        d.downloadStatus = c.getInt(c.getColumnIndexOrThrow(ChooseTikuTypeContract.ChooseTikuTypeColumns.DOWNLOAD_STATUS));
        d.isDownloaded = c.getInt(c.getColumnIndexOrThrow(ChooseTikuTypeContract.ChooseTikuTypeColumns.IS_DOWNLOADED));
        d.totalSize = c.getLong(c.getColumnIndexOrThrow(ChooseTikuTypeContract.ChooseTikuTypeColumns.TOTAL_SIZE));
        d.downloadSize = c.getLong(c.getColumnIndexOrThrow(ChooseTikuTypeContract.ChooseTikuTypeColumns.DOWNLOAD_SIZE));
        d.localPath = c.getString(c.getColumnIndexOrThrow(ChooseTikuTypeContract.ChooseTikuTypeColumns.LOCAL_PATH));
        d.user = c.getString(c.getColumnIndexOrThrow(ChooseTikuTypeContract.ChooseTikuTypeColumns.USER));
        d.time = c.getString(c.getColumnIndexOrThrow(ChooseTikuTypeContract.ChooseTikuTypeColumns.TIME));
        d.isDoing = c.getInt(c.getColumnIndexOrThrow(ChooseTikuTypeContract.ChooseTikuTypeColumns.IS_DOING));
        d.isClick = c.getInt(c.getColumnIndexOrThrow(ChooseTikuTypeContract.ChooseTikuTypeColumns.IS_CLICKED));
        return d;
    }
}
