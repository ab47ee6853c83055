/*
 * Defines the shared constants for the class table: authority, content URIs, MIME types, default
 * sort order and the column names used by ClassData. The URIs and types are concatenated from
 * AUTHORITY and TABLE_NAME when the class loads. Rows sort by order_id by default, and that is the
 * column ClassData.updateNameAndOrder rewrites, so changing orderId changes the default listing
 * order.
 */
package com.zalronix.physician.provider;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

public final class ClassContract {
    public static final String AUTHORITY = "com.zalronix.physician.provider.class";
    public static final String TABLE_NAME = "class";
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
     * Ascending by order_id: rows with order_id 3, 1 and 2 list as 1, 2, 3.
     */
    public static final String DEFAULT_SORT_ORDER = ClassColumns.ORDER_ID + " asc";

    public static final Uri CONTENT_URI =
            Uri.parse(CONTENT_SCHEME_PREFIX + AUTHORITY + PATH_TABLE);
    public static final Uri CONTENT_ID_PREFIX_URI =
            Uri.parse(CONTENT_SCHEME_PREFIX + AUTHORITY + PATH_TABLE_ID_PREFIX);
    /**
     * '#' matches one numeric segment, for example .../class/class/4.
     */
    public static final Uri CONTENT_ID_URI_PATTERN =
            Uri.parse(CONTENT_SCHEME_PREFIX + AUTHORITY + PATH_TABLE_ID_PREFIX + "#");

    public static final class ClassColumns implements BaseColumns {
        public static final String SERVER_ID = "server_id";
        public static final String USER = "user";
        public static final String EXAM_ID = "exam_id";
        public static final String SUBJECT_ID = "subject_id";
        public static final String CLASSTYPE_ID = "classtype_id";
        public static final String NAME = "name";
        public static final String ORDER_ID = "order_id";
        /**
         * icon_path and data0 to data4 are declared here, but ClassData writes none of them.
         */
        public static final String ICON_PATH = "icon_path";
        public static final String DATA0 = "data0";
        public static final String DATA1 = "data1";
        public static final String DATA2 = "data2";
        public static final String DATA3 = "data3";
        public static final String DATA4 = "data4";

        /**
         * Private constructor; the class only carries column names plus _ID and _COUNT from
         * BaseColumns.
         */
        private ClassColumns() {
        }
    }
}
