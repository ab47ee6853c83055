/*
 * Defines the shared constants for the classtype table: provider authority, content URIs, MIME
 * types, default sort order and column names. The URIs and types are concatenated from AUTHORITY
 * and TABLE_NAME when the class loads. The columns match ClassContract's, minus classtype_id, and
 * rows sort by order_id ascending by default.
 */
package com.zalronix.physician.provider;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

public final class ClassTypeContract {
    public static final String AUTHORITY = "com.zalronix.physician.provider.classtype";
    public static final String TABLE_NAME = "classtype";
    private static final String CONTENT_SCHEME_PREFIX = "content://";
    private static final String PATH_TABLE = "/" + TABLE_NAME;
    private static final String PATH_TABLE_ID_PREFIX = PATH_TABLE + "/";
    /**
     * Match code for the whole-table URI, distinct from UriMatcher's -1 for no match.
     */
    public static final int URI_CODE_DIR = 1;
    public static final String CONTENT_TYPE_DIR =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + "zhongyewx." + TABLE_NAME;
    public static final String CONTENT_TYPE_ITEM =
            ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd." + "zhongyewx." + TABLE_NAME;
    /**
     * Ascending by order_id: rows with order_id 2, 5 and 1 list as 1, 2, 5.
     */
    public static final String DEFAULT_SORT_ORDER = ClassTypeColumns.ORDER_ID + " asc";

    public static final Uri CONTENT_URI =
            Uri.parse(CONTENT_SCHEME_PREFIX + AUTHORITY + PATH_TABLE);
    public static final Uri CONTENT_ID_PREFIX_URI =
            Uri.parse(CONTENT_SCHEME_PREFIX + AUTHORITY + PATH_TABLE_ID_PREFIX);
    /**
     * '#' matches one numeric segment, for example .../classtype/classtype/6.
     */
    public static final Uri CONTENT_ID_URI_PATTERN =
            Uri.parse(CONTENT_SCHEME_PREFIX + AUTHORITY + PATH_TABLE_ID_PREFIX + "#");

    /**
     * Private constructor, so the class only carries static constants.
     */
    private ClassTypeContract() {
    }

    public static final class ClassTypeColumns implements BaseColumns {
        /**
         * Private so the holder is only used through its static names; _ID and _COUNT come from
         * BaseColumns.
         */
        private ClassTypeColumns() {
        }

        /**
         * Stored verbatim as column names; server_id and user are the columns the sibling data
         * classes use as their update key.
         */
        public static final String SERVER_ID = "server_id";
        public static final String USER = "user";
        public static final String EXAM_ID = "exam_id";
        public static final String SUBJECT_ID = "subject_id";
        public static final String NAME = "name";
        public static final String ORDER_ID = "order_id";
        public static final String ICON_PATH = "icon_path";
        public static final String DATA0 = "data0";
        public static final String DATA1 = "data1";
        public static final String DATA2 = "data2";
        public static final String DATA3 = "data3";
        public static final String DATA4 = "data4";
    }
}
