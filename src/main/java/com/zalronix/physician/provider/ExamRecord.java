/*
 * Carries one exam's fields and writes them to the exam provider. insertRecord adds server_id,
 * name, order_id and the AppPrefs.getUserGroupId() value. updateRecord rewrites name and order_id
 * on rows matched by server_id and that same user value. The tag and localId fields are held but
 * never written.
 */
package com.zalronix.physician.provider;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.zalronix.physician.api.AppPrefs;

public class ExamRecord {

    public int serverId;
    public int orderId;
    public String tag;
    public int localId;
    public String name;

    public ExamRecord() {

    }

    /**
     * Returns null when context is null; otherwise it returns the resolver's result for inserting
     * at ExamContract.CONTENT_URI.
     */
    public Uri insertRecord(Context context) {
        Uri uri = null;

        if(context == null) return uri;

        ContentValues values = new ContentValues();
        values.put(ExamContract.ExamColumns.SERVER_ID, serverId);
        values.put(ExamContract.ExamColumns.USER, AppPrefs.getUserGroupId());
        values.put(ExamContract.ExamColumns.NAME, name);
        values.put(ExamContract.ExamColumns.ORDER_ID, orderId);

        uri = context.getContentResolver().insert(ExamContract.CONTENT_URI, values);

        return uri;
    }

    public void updateRecord(Context context) {
        if(context == null) return;
        ContentValues values = new ContentValues();
        values.put(ExamContract.ExamColumns.NAME, name);
        values.put(ExamContract.ExamColumns.ORDER_ID, orderId);

        // With serverId 7 the clause reads server_id=7 and user='<stored value>', so rows saved
        // under any other user value are left unchanged.
        context.getContentResolver().update(ExamContract.CONTENT_URI, values,
                ExamContract.ExamColumns.SERVER_ID + "=" + serverId + " and " + ExamContract.ExamColumns.USER + "='" + AppPrefs.getUserGroupId() + "'", null);
    }

}
