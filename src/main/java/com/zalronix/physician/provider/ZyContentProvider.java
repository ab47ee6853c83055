package com.zalronix.physician.provider;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Serves the tables of ZyDatabaseHelper under the authorities the contracts name:
 * content://AUTHORITY/PATH for a table, content://AUTHORITY/PATH/# for one of its rows by _id.
 * Selections come from the callers with their values as arguments; every change is announced on
 * the URI, so that a CursorLoader on it loads again.
 */
public class ZyContentProvider extends ContentProvider {
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Table and path of each authority, in the order of their matcher codes: code 2i for the
     * table, 2i+1 for one row.
     */
    private static final String[][] TABLES = {
            {ChooseClassContract.AUTHORITY, ChooseClassContract.TABLE_NAME, ChooseClassContract.TABLE_NAME},
            {ChooseTikuTypeContract.AUTHORITY, ChooseTikuTypeContract.TABLE_NAME, "choosetikutype"},
            {ChooseTikuContract.AUTHORITY, ChooseTikuContract.TABLE_NAME, ChooseTikuContract.TABLE_NAME},
            {BuyCourseContract.AUTHORITY, BuyCourseContract.TABLE_NAME, BuyCourseContract.TABLE_NAME},
            {ClassContract.AUTHORITY, ClassContract.TABLE_NAME, ClassContract.TABLE_NAME},
            {CourseContract.AUTHORITY, CourseContract.PATH, CourseContract.PATH},
            {ExamContract.AUTHORITY, ExamContract.PATH, ExamContract.PATH},
            {"com.zalronix.physician.provider.subject", "subject", "subject"},
            {TikuContract.AUTHORITY, TikuContract.PATH, TikuContract.PATH},
    };

    static {
        for (int i = 0; i < TABLES.length; i++) {
            MATCHER.addURI(TABLES[i][0], TABLES[i][2], 2 * i);
            MATCHER.addURI(TABLES[i][0], TABLES[i][2] + "/#", 2 * i + 1);
        }
    }

    private ZyDatabaseHelper helper;

    @Override
    public boolean onCreate() {
        helper = new ZyDatabaseHelper(getContext());
        return true;
    }

    /** The matcher code of the URI; an unknown URI is refused. */
    private static int match(Uri uri) {
        int code = MATCHER.match(uri);
        if (code < 0) {
            throw new IllegalArgumentException("Unknown URL " + uri);
        }
        return code;
    }

    private static String table(Uri uri) {
        return TABLES[match(uri) / 2][1];
    }

    /** The caller's selection, narrowed to the row's _id when the URI names one. */
    private static String where(Uri uri, String selection) {
        if (match(uri) % 2 == 0) {
            return selection;
        }
        String byId = "_id=" + ContentUris.parseId(uri);
        return TextUtils.isEmpty(selection) ? byId : byId + " and (" + selection + ")";
    }

    private void changed(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = helper.getReadableDatabase().query(table(uri), projection, where(uri, selection),
                selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        String path = TABLES[match(uri) / 2][2];
        return (match(uri) % 2 == 0 ? ContentResolver.CURSOR_DIR_BASE_TYPE : ContentResolver.CURSOR_ITEM_BASE_TYPE)
                + "/vnd.zhongyewx." + path;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(table(uri), null, values);
        if (id < 0) {
            return null;
        }
        changed(uri);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete(table(uri), where(uri, selection), selectionArgs);
        if (count > 0) {
            changed(uri);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update(table(uri), values, where(uri, selection), selectionArgs);
        if (count > 0) {
            changed(uri);
        }
        return count;
    }
}
