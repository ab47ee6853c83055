/*
 * Defines the shared constants for the choosetikutype paper table: authority, content URIs, MIME
 * types, default sort order and the column names used by ChooseTikuTypeData. Unlike the sibling
 * contracts, the URI path and MIME subtype are the literal choosetikutype rather than being built
 * from TABLE_NAME. TABLE_NAME holds choosetikuType with a capital T, so changing it affects only
 * code that reads it directly, never CONTENT_URI or the MIME types.
 */
package com.zalronix.physician.provider;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

public final class ChooseTikuTypeContract {
    public static final String AUTHORITY = "com.zalronix.physician.provider.choosetikutype";
    /**
     * Differs in case from the path segment and MIME subtype; only code that reads TABLE_NAME
     * directly sees this spelling.
     */
    public static final String TABLE_NAME = "choosetikuType";
    private static final String CONTENT_SCHEME_PREFIX = "content://";
    private static final String PATH_TABLE = "/choosetikutype";
    private static final String PATH_TABLE_ID_PREFIX = PATH_TABLE + "/";
    /**
     * Match code for the whole-table URI, distinct from UriMatcher's -1 for no match.
     */
    public static final int URI_CODE_DIR = 1;
    /**
     * Evaluates to vnd.android.cursor.dir/vnd.zhongyewx.choosetikutype; the item type swaps in the
     * cursor.item prefix.
     */
    public static final String CONTENT_TYPE_DIR =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + "zhongyewx." + "choosetikutype";
    public static final String CONTENT_TYPE_ITEM =
            ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd." + "zhongyewx." + "choosetikutype";
    /**
     * Ascending by the BaseColumns _ID column.
     */
    public static final String DEFAULT_SORT_ORDER = BaseColumns._ID + " asc";

    public static final Uri CONTENT_URI =
            Uri.parse(CONTENT_SCHEME_PREFIX + AUTHORITY + PATH_TABLE);
    public static final Uri CONTENT_ID_PREFIX_URI =
            Uri.parse(CONTENT_SCHEME_PREFIX + AUTHORITY + PATH_TABLE_ID_PREFIX);
    /**
     * '#' matches one numeric segment, for example .../choosetikutype/8.
     */
    public static final Uri CONTENT_ID_URI_PATTERN =
            Uri.parse(CONTENT_SCHEME_PREFIX + AUTHORITY + PATH_TABLE_ID_PREFIX + "#");

    public static final class ChooseTikuTypeColumns implements BaseColumns {
        public static final String SERVER_ID = "server_id";
        public static final String SUBJECT_ID = "subject_id";
        public static final String EXAM_ID = "exam_id";
        public static final String PAPER_TYPE = "paper_type";
        public static final String IS_FREE = "isfree";
        /**
         * Stored names differ from the constant names: IS_PUBLIC is isgongkai, IS_EXAM is
         * iskaoshi, START_TIME is startkaishi_time and END_TIME is endkaishi_time.
         */
        public static final String IS_PUBLIC = "isgongkai";
        public static final String IS_EXAM = "iskaoshi";
        public static final String EXAM_NAME = "exam_name";
        public static final String PAPER_NAME = "paper_name";
        public static final String PAPER_TYPE_NAME = "paper_type_name";
        public static final String START_TIME = "startkaishi_time";
        public static final String END_TIME = "endkaishi_time";
        public static final String TOTAL_SCORE = "total_score";
        public static final String PASS_SCORE = "pass_score";
        public static final String SUBJECT_NAME = "subject_name";
        public static final String DOWNLOAD_STATUS = "download_status";
        public static final String IS_DOWNLOADED = "isdown";
        public static final String TOTAL_SIZE = "total_size";
        public static final String DOWNLOAD_SIZE = "download_size";
        public static final String LOCAL_PATH = "local_path";
        public static final String USER = "user";
        public static final String TIME = "time";
        public static final String IS_DOING = "isdoing";
        public static final String IS_CLICKED = "isclick";
        public static final String DATA0 = "data0";
        public static final String DATA1 = "data1";

        /**
         * Private constructor; the class only carries column names plus _ID and _COUNT from
         * BaseColumns.
         */
        private ChooseTikuTypeColumns() {
        }
    }
}
