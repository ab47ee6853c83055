/*
 * Maps one paper onto the tiku provider's columns. insertRecord writes every paper field plus the
 * AppPrefs.getUserGroupId() value. updateRecord refreshes time and made_num on rows with the same
 * server_id and user. Column names come from TikuContract.TikuColumns, so renaming one there
 * changes both the insert and the update. The tag and localId fields are not stored.
 */
package com.zalronix.physician.provider;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.zalronix.physician.api.AppPrefs;

public class PaperRecord {

    public int serverId;
    public String tag;
    public String paperName;
    public int score;
    public String paperType;
    public String time;
    public int madeNum;
    public int allNum;
    public int pass;
    public int examId;
    public int subjectId;
    public int localId;

    public PaperRecord() {
    }

    public Uri insertRecord(Context context) {
        Uri uri = null;

        if(context == null) return uri;

        ContentValues values = new ContentValues();
        // examId and subjectId are written only on insert; the update leaves them as they are,
        // along with paper type, name, score, pass and all_num.
        values.put(TikuContract.TikuColumns.SERVER_ID, serverId);
        values.put(TikuContract.TikuColumns.EXAM_ID, examId);
        values.put(TikuContract.TikuColumns.SUBJECT_ID, subjectId);
        values.put(TikuContract.TikuColumns.PAPER_TYPE, paperType);
        values.put(TikuContract.TikuColumns.PAPER_NAME, paperName);
        values.put(TikuContract.TikuColumns.SCORE, score);
        values.put(TikuContract.TikuColumns.PASS, pass);
        values.put(TikuContract.TikuColumns.TIME, time);
        values.put(TikuContract.TikuColumns.MADE_NUM, madeNum);
        values.put(TikuContract.TikuColumns.ALL_NUM, allNum);
        values.put(TikuContract.TikuColumns.USER, AppPrefs.getUserGroupId());

        uri = context.getContentResolver().insert(TikuContract.CONTENT_URI, values);

        return uri;
    }

    /**
     * A null context makes this method do nothing; otherwise only the time and made_num values
     * change on matched rows.
     */
    public void updateRecord(Context context) {
        if(context == null) return;
        ContentValues values = new ContentValues();
        // server_id is rewritten with the same value the where clause already requires, so a
        // matched row's id never changes.
        values.put(TikuContract.TikuColumns.SERVER_ID, serverId);
        values.put(TikuContract.TikuColumns.TIME, time);
        values.put(TikuContract.TikuColumns.MADE_NUM, madeNum);

        // The selection is built by concatenation: serverId 15 gives server_id=15 and
        // user='<stored value>'. The resolver's row count is not returned to the caller.
        context.getContentResolver().update(TikuContract.CONTENT_URI, values,
                TikuContract.TikuColumns.SERVER_ID + "=" + serverId + " and " + TikuContract.TikuColumns.USER + "='" + AppPrefs.getUserGroupId() + "'", null);
    }

}
