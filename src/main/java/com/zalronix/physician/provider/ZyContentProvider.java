/*
 * Routes content-provider calls for several app tables to one SQLite database. The static matcher
 * turns each URI into a row of TABLES, whose table name goes to the database call and whose type
 * answers getType. onCreate must run first, because every other method uses the helper it builds.
 * Writes notify the URI they arrived on, which is the same URI that query registers on its cursor.
 */
package com.zalronix.physician.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

/**
 * Serves the tables of ZyDatabaseHelper under the authorities the contracts name, one table at
 * content://AUTHORITY/PATH. Selections come from the callers with their values as arguments; every
 * change is announced on the URI, so that a CursorLoader on it loads again.
 */
public class ZyContentProvider extends ContentProvider {
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Authority, table, path and content type of each contract; the matcher code is the index.
     */
    private static final String[][] TABLES = {
            {ChooseClassContract.AUTHORITY, ChooseClassContract.TABLE_NAME, ChooseClassContract.TABLE_NAME, ChooseClassContract.CONTENT_TYPE_DIR},
            {ChooseTikuTypeContract.AUTHORITY, ChooseTikuTypeContract.TABLE_NAME, "choosetikutype", ChooseTikuTypeContract.CONTENT_TYPE_DIR},
            {ChooseTikuContract.AUTHORITY, ChooseTikuContract.TABLE_NAME, ChooseTikuContract.TABLE_NAME, ChooseTikuContract.CONTENT_TYPE_DIR},
            {BuyCourseContract.AUTHORITY, BuyCourseContract.TABLE_NAME, BuyCourseContract.TABLE_NAME, BuyCourseContract.CONTENT_TYPE_DIR},
            {ClassContract.AUTHORITY, ClassContract.TABLE_NAME, ClassContract.TABLE_NAME, ClassContract.CONTENT_TYPE_DIR},
            {CourseContract.AUTHORITY, CourseContract.PATH, CourseContract.PATH, CourseContract.CONTENT_TYPE_DIR},
            {ExamContract.AUTHORITY, ExamContract.PATH, ExamContract.PATH, ExamContract.CONTENT_TYPE_DIR},
            {SubjectContract.CONTENT_URI.getAuthority(), SubjectContract.CONTENT_URI.getLastPathSegment(),
                    SubjectContract.CONTENT_URI.getLastPathSegment(), SubjectContract.CONTENT_TYPE_DIR},
            {TikuContract.AUTHORITY, TikuContract.PATH, TikuContract.PATH, TikuContract.CONTENT_TYPE_DIR},
    };

    static {
        for (int i = 0; i < TABLES.length; i++) {
            // Only exact paths with no wildcard are registered, so a URI with an id appended, like
            // the one insert returns, matches nothing and contract refuses it. Example: row 1
            // registers path "choosetikutype" with code 1.
            MATCHER.addURI(TABLES[i][0], TABLES[i][2], i);
        }
    }

    private ZyDatabaseHelper helper;

    @Override
    public boolean onCreate() {
        // Only builds the helper; the database itself is opened by the getReadableDatabase or
        // getWritableDatabase call in each operation.
        helper = new ZyDatabaseHelper(getContext());
        return true;
    }

    /** The contract row of the URI; an unknown URI is refused. */
    private static String[] contract(Uri uri) {
        int code = MATCHER.match(uri);
        // UriMatcher gives NO_MATCH (-1) when neither the authority nor the path fits, so any
        // negative code is refused here.
        if (code < 0) {
            throw new IllegalArgumentException("Unknown URL " + uri);
        }
        return TABLES[code];
    }

    private void changed(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Column 1 of the row is the table; grouping and having are passed as null, so callers can
        // only filter, project and sort.
        Cursor cursor = helper.getReadableDatabase().query(contract(uri)[1], projection, selection, selectionArgs,
                null, null, sortOrder);
        // Ties the cursor to the request URI, so the notifyChange in changed reaches observers of
        // exactly that URI.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return contract(uri)[3];
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(contract(uri)[1], null, values);
        // SQLiteDatabase.insert returns -1 on failure; then null is returned and no change is
        // announced.
        if (id < 0) {
            return null;
        }
        changed(uri);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete(contract(uri)[1], selection, selectionArgs);
        // Observers are told only when at least one row was removed; a delete that matched nothing
        // stays silent.
        if (count > 0) {
            changed(uri);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update(contract(uri)[1], values, selection, selectionArgs);
        // Same rule as delete: there is no notification when no row changed.
        if (count > 0) {
            changed(uri);
        }
        return count;
    }
}
