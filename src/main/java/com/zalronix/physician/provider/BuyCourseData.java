/*
 * Holds one purchased-course record in public fields and copies it into the buycourse table
 * through the content resolver. insert and update fill a ContentValues with the same eleven
 * columns. update then rewrites the row whose server_id equals serverId and whose user column
 * equals the current AppPrefs.getUserGroupId(). The user column always comes from AppPrefs, not
 * from the user field, so update can only reach a row while the same group id is active. equals
 * and hashCode both derive from toString, which keeps them consistent with each other.
 */
package com.zalronix.physician.provider;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import com.zalronix.physician.api.AppPrefs;

/**
 * 此类作为调用方法插入或更新方法
 */
public class BuyCourseData {
    /**
     * Stored in server_id and used, together with the active group id, as the key that update
     * matches on.
     */
    public int serverId;
    /**
     * Only toString reads this field. insert and update store AppPrefs.getUserGroupId() in the
     * user column instead.
     */
    public String user; //用户
    public String classId;
    public String className;
    public String directoryId; //章节id
    public String directoryName; //章节名称
    public int examId; //考试id
    public String examName; //考试名称
    public String subjectId;//科目id
    public String subjectName;//科目名称
    public int type;

    //type
    public final static int TYPE_PRIMARY = 1;
    public final static int TYPE_SECONDARY = 2;

    /**
     * Returns null without touching the resolver when context is null. Otherwise it returns the
     * Uri the provider reports for the new row. This method makes no duplicate check on serverId,
     * so calling it twice asks for two inserts.
     */
    public Uri insert(Context context) {
        if (context == null) {
            return null;
        }

        ContentValues cv = new ContentValues();

        cv.put(BuyCourseContract.BuyCourseColumns.SERVER_ID, serverId);
        // Fixes the row's owner to the group id active at insert time, and update later matches on
        // that value.
        cv.put(BuyCourseContract.BuyCourseColumns.USER, AppPrefs.getUserGroupId());
        cv.put(BuyCourseContract.BuyCourseColumns.CLASS_ID, classId);
        cv.put(BuyCourseContract.BuyCourseColumns.CLASS_NAME, className);
        cv.put(BuyCourseContract.BuyCourseColumns.DIRECTORY_ID, directoryId);
        cv.put(BuyCourseContract.BuyCourseColumns.DIRECTORY_NAME, directoryName);
        cv.put(BuyCourseContract.BuyCourseColumns.EXAM_ID, examId);
        cv.put(BuyCourseContract.BuyCourseColumns.EXAM_NAME, examName);
        cv.put(BuyCourseContract.BuyCourseColumns.SUBJECT_ID, subjectId);
        cv.put(BuyCourseContract.BuyCourseColumns.SUBJECT_NAME, subjectName);
        cv.put(BuyCourseContract.BuyCourseColumns.TYPE, type);

        // Inserts through the whole-table URI, not an item URI with an id.
        return context.getContentResolver().insert(BuyCourseContract.CONTENT_URI, cv);

    }

    /**
     * Does nothing for a null context. It writes all eleven columns, including server_id with the
     * very value it matches on. It ignores the count of updated rows, so an update that matches
     * nothing passes unnoticed.
     */
    public void update(Context context) {
        if (context == null) {
            return;
        }

        ContentValues cv = new ContentValues();

        cv.put(BuyCourseContract.BuyCourseColumns.SERVER_ID, serverId);
        cv.put(BuyCourseContract.BuyCourseColumns.USER, AppPrefs.getUserGroupId());
        cv.put(BuyCourseContract.BuyCourseColumns.CLASS_ID, classId);
        cv.put(BuyCourseContract.BuyCourseColumns.CLASS_NAME, className);
        cv.put(BuyCourseContract.BuyCourseColumns.DIRECTORY_ID, directoryId);
        cv.put(BuyCourseContract.BuyCourseColumns.DIRECTORY_NAME, directoryName);
        cv.put(BuyCourseContract.BuyCourseColumns.EXAM_ID, examId);
        cv.put(BuyCourseContract.BuyCourseColumns.EXAM_NAME, examName);
        cv.put(BuyCourseContract.BuyCourseColumns.SUBJECT_ID, subjectId);
        cv.put(BuyCourseContract.BuyCourseColumns.SUBJECT_NAME, subjectName);
        cv.put(BuyCourseContract.BuyCourseColumns.TYPE, type);
        // The selection is built as text with no selection args. For serverId 42 and group id g7
        // it reads server_id=42 and user='g7'.
        context.getContentResolver().update(BuyCourseContract.CONTENT_URI, cv, BuyCourseContract.BuyCourseColumns.SERVER_ID
                + "=" + serverId + " and " + BuyCourseContract.BuyCourseColumns.USER + "='" + AppPrefs.getUserGroupId() + "'", null);
    }

    /**
     * Two records are equal exactly when their toString texts match, that is when all eleven
     * fields render the same. Any other type gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof BuyCourseData) {
            BuyCourseData other = (BuyCourseData) obj;
            return this.toString().equals(other.toString());
        }

        return false;
    }

    /**
     * Derived from toString, so changing any public field changes the hash. An instance changed
     * while it sits in a HashSet, or while it is a HashMap key, can no longer be found there.
     */
    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    /**
     * The text starts with ZYBuyCourseData and lists every field, and that text is what equals and
     * hashCode compare.
     */
    @Override
    public String toString() {
        return "ZYBuyCourseData{" +
                "serverId=" + serverId +
                ", user='" + user + '\'' +
                ", classId='" + classId + '\'' +
                ", className='" + className + '\'' +
                ", directoryId='" + directoryId + '\'' +
                ", directoryName='" + directoryName + '\'' +
                ", examId=" + examId +
                ", examName='" + examName + '\'' +
                ", subjectId='" + subjectId + '\'' +
                ", subjectName='" + subjectName + '\'' +
                ", type=" + type +
                '}';
    }
}
