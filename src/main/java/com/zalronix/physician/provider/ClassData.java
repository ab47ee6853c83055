/*
 * Holds one class record and writes it to the class table through the content resolver. insert
 * stores seven fields and takes the user column from AppPrefs.getUserGroupId(). updateNameAndOrder
 * then changes only name and order_id of the row that matches serverId and that same group id.
 */
package com.zalronix.physician.provider;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import com.zalronix.physician.api.AppPrefs;

public class ClassData {
    /**
     * Neither method writes rowId or userName.
     */
    public int rowId; //表中自带id
    public int serverId; //班级id
    public int examId; //考试id
    public int subjectId; //subjectId
    public int classtypeId; //classtypeId
    public String name; //班级名称
    public int orderId; //排序依据id
    public String userName; //用户名

    /**
     * Returns null for a null context; otherwise it returns the provider's Uri for the new row.
     * The user column is always the active group id, not userName.
     */
    public Uri insert(Context context) {
        if (context == null) {
            return null;
        }

        ContentValues cv = new ContentValues();
        cv.put(ClassContract.ClassColumns.SERVER_ID, serverId);
        cv.put(ClassContract.ClassColumns.EXAM_ID, examId);
        cv.put(ClassContract.ClassColumns.SUBJECT_ID, subjectId);
        cv.put(ClassContract.ClassColumns.CLASSTYPE_ID, classtypeId);
        cv.put(ClassContract.ClassColumns.NAME, name);
        cv.put(ClassContract.ClassColumns.USER, AppPrefs.getUserGroupId());
        cv.put(ClassContract.ClassColumns.ORDER_ID, orderId);
        return context.getContentResolver().insert(ClassContract.CONTENT_URI, cv);
    }

    /**
     * 更新班级名称与ORDER_ID
     */
    public void updateNameAndOrder(Context context) {
        // Does nothing for a null context. A selection such as server_id=3 and user='g1' must
        // match a row inserted while the same group id was active, and the updated count is
        // ignored.
        if (context == null) {
            return;
        }

        ContentValues cv = new ContentValues();
        cv.put(ClassContract.ClassColumns.NAME, name);
        cv.put(ClassContract.ClassColumns.ORDER_ID, orderId);
        context.getContentResolver().update(ClassContract.CONTENT_URI, cv, ClassContract.ClassColumns.SERVER_ID
                + "=" + serverId + " and " + ClassContract.ClassColumns.USER + "='" + AppPrefs.getUserGroupId() + "'", null);
    }
}
