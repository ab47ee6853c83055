/*
 * Defines the shared constants for the chooseclass table behind its own provider authority: table
 * name, content URIs, MIME types, default sort order and column names. Each derived URI and type
 * is concatenated from AUTHORITY and TABLE_NAME when the class loads, so changing either one
 * updates them all together. ChooseClassData inserts and updates rows through CONTENT_URI using
 * the names in ChooseClassColumns.
 */
package com.zalronix.physician.provider;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

public final class ChooseClassContract {
    public static final String AUTHORITY = "com.zalronix.physician.provider.chooseclass";
    public static final String TABLE_NAME = "chooseclass";
    private static final String CONTENT_SCHEME_PREFIX = "content://";
    private static final String PATH_TABLE = "/" + TABLE_NAME;
    private static final String PATH_TABLE_ID_PREFIX = PATH_TABLE + "/";
    /**
     * Match code for the whole-table URI. UriMatcher reports -1 for no match, so 1 stays distinct
     * from that.
     */
    public static final int URI_CODE_DIR = 1;
    /**
     * Evaluates to vnd.android.cursor.dir/vnd.zhongyewx.chooseclass for multi-row results.
     * CONTENT_TYPE_ITEM gives the matching single-row type.
     */
    public static final String CONTENT_TYPE_DIR =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + "zhongyewx." + TABLE_NAME;
    public static final String CONTENT_TYPE_ITEM =
            ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd." + "zhongyewx." + TABLE_NAME;
    /**
     * Sorts by the BaseColumns _ID column in ascending order.
     */
    public static final String DEFAULT_SORT_ORDER = BaseColumns._ID + " asc";

    public static final Uri CONTENT_URI =
            Uri.parse(CONTENT_SCHEME_PREFIX + AUTHORITY + PATH_TABLE);
    public static final Uri CONTENT_ID_PREFIX_URI =
            Uri.parse(CONTENT_SCHEME_PREFIX + AUTHORITY + PATH_TABLE_ID_PREFIX);
    /**
     * In UriMatcher, '#' stands for one numeric path segment, so this pattern matches the same
     * address as the example for CONTENT_ID_PREFIX_URI.
     */
    public static final Uri CONTENT_ID_URI_PATTERN =
            Uri.parse(CONTENT_SCHEME_PREFIX + AUTHORITY + PATH_TABLE_ID_PREFIX + "#");

    public static final class ChooseClassColumns implements BaseColumns {
        public static final String SERVER_ID = "server_id";
        public static final String SUBJECT_ID = "subject_id";
        public static final String CLASS_TYPE = "class_type";
        public static final String CLASS_ID = "class_id";
        public static final String EXAM_ID = "exam_id";
        public static final String EXAM_NAME = "exam_name";
        public static final String LESSON_NAME = "lesson_name";
        public static final String SUBJECT_NAME = "subject_name";
        public static final String CLASS_TYPE_NAME = "class_type_name";
        public static final String PLAY_TIME = "play_time";
        /**
         * Some constant names differ from the stored strings. DURATION is stored as shichang,
         * IS_DOWNLOADED as isdown and IS_CLICKED as isclick, and SQL and cursors only see the
         * strings.
         */
        public static final String DURATION = "shichang";
        public static final String TSTOP_URL = "tstopurl";
        public static final String DOWNLOAD_STATUS = "download_status";
        public static final String IS_DOWNLOADED = "isdown";
        public static final String IS_CLICKED = "isclick";
        public static final String TOTAL_SIZE = "total_size";
        public static final String DOWNLOAD_SIZE = "download_size";
        public static final String LOCAL_PATH = "local_path";
        public static final String USER = "user";
        public static final String DATA0 = "data0";
        public static final String DATA1 = "data1";
        public static final String DATA2 = "data2";
        public static final String DATA3 = "data3";
        public static final String DATA4 = "data4";

        /**
         * Private constructor; the class only carries column names, plus _ID and _COUNT inherited
         * from BaseColumns.
         */
        private ChooseClassColumns() {
        }
    }
}
