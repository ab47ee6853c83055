/*
 * Writes one subject to SubjectContract.CONTENT_URI, naming columns with string literals rather
 * than contract constants, so these names must be kept in step with the subject table by hand.
 * insertRecord stores the ids, name, order and the AppPrefs.getUserGroupId() value. updateRecord
 * rewrites server_id, name and order_id on rows whose server_id and user match.
 */
package com.zalronix.physician.provider;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.zalronix.physician.api.AppPrefs;

public class SubjectRecord {
    public int localId;
    public int serverId;
    public int examId;
    public int subjectId;
    public int orderId;
    public String name;
    public String tag;

    public SubjectRecord() {
    }

    /**
     * A null context returns null without inserting anything.
     */
    public Uri insertRecord(Context context) {
        Uri uri = null;

        if(context == null) return uri;

        ContentValues values = new ContentValues();
        values.put("server_id", serverId);
        values.put("exam_id", examId);
        values.put("subject_id", subjectId);
        values.put("name", name);
        values.put("user", AppPrefs.getUserGroupId());
        values.put("order_id", orderId);

        uri = context.getContentResolver().insert(SubjectContract.CONTENT_URI, values);

        return uri;
    }

    public void updateRecord(Context context) {
        if(context == null) return;
        ContentValues values = new ContentValues();
        values.put("server_id", serverId);
        values.put("name", name);
        values.put("order_id", orderId);

        // With serverId 3 the clause reads server_id=3 and user='<stored value>'; when no row
        // matches, nothing changes.
        context.getContentResolver().update(SubjectContract.CONTENT_URI, values,
                "server_id=" + serverId + " and user='" + AppPrefs.getUserGroupId() + "'", null);
    }

}
