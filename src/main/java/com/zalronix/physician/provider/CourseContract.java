/*
 * Defines the content URIs, MIME types, default sort order and column names for course rows.
 * CourseRecord uses these column names to build ContentValues, and ZyDatabaseHelper uses them to
 * build the course table's CREATE statement. The three URIs share the SCHEME, AUTHORITY and PATH
 * constants, so changing AUTHORITY or PATH moves all three together. The column strings must stay
 * identical to those in the table definition, or inserts and updates will name columns the table
 * lacks.
 */
package com.zalronix.physician.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public final class CourseContract {

    /**
     * The constructor is private, so the class only holds constants and cannot be instantiated.
     */
    private CourseContract() {}

    public static final String AUTHORITY = "com.zalronix.physician.provider.course";
    public static final String PATH = "course";

    private static final String SCHEME = "content://";
    private static final String BASE_PATH = "/" + PATH;
    private static final String BASE_PATH_SLASH = BASE_PATH + "/";

    public static final int URI_MATCH_CODE = 1;

    /**
     * Joins the scheme, authority and BASE_PATH, whose leading slash is the only separator, into
     * the directory URI that CourseRecord inserts into and updates.
     */
    public static final Uri CONTENT_URI = Uri.parse(SCHEME + AUTHORITY + BASE_PATH);
    public static final Uri CONTENT_URI_SLASH = Uri.parse(SCHEME + AUTHORITY + BASE_PATH_SLASH);
    /**
     * Appends '#' after the trailing slash, the number wildcard that UriMatcher patterns use.
     */
    public static final Uri CONTENT_ITEM_URI = Uri.parse(SCHEME + AUTHORITY + BASE_PATH_SLASH + "#");

    public static final String CONTENT_TYPE_DIR = "vnd.android.cursor.dir/vnd.zhongyewx.course";
    public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.zhongyewx.course";

    /**
     * Sorts by ascending order_id, the column filled from each record's orderId.
     */
    public static final String DEFAULT_SORT_ORDER = CourseColumns.ORDER_ID + " asc";

    /**
     * Implements BaseColumns, so it inherits _ID, which the course table declares as its INTEGER
     * PRIMARY KEY.
     */
    public static final class CourseColumns implements BaseColumns {

        public static final String SERVER_ID = "server_id";
        public static final String USER = "user";
        public static final String EXAM_ID = "exam_id";
        public static final String SUBJECT_ID = "subject_id";
        public static final String CLASSTYPE_ID = "classtype_id";
        public static final String CLASS_ID = "class_id";
        public static final String NAME = "name";


        public static final String PLAY_URL = "play_url";
        public static final String TSTOP_URL = "tstopurl";
        public static final String DOWNLOAD_URL = "download_url";
        public static final String DOWNLOAD_STATUS = "download_status";
        public static final String TOTAL_SIZE = "total_size";
        public static final String DOWNLOAD_SIZE = "download_size";
        public static final String PLAY_TIME = "play_time";
        public static final String LOCAL_PATH = "local_path";

        public static final String ORDER_ID = "order_id";

        public static final String ICON_PATH = "icon_path";

        /**
         * These five spare text columns are created in the course table, but CourseRecord never
         * writes them.
         */
        public static final String DATA0 = "data0";
        public static final String DATA1 = "data1";
        public static final String DATA2 = "data2";
        public static final String DATA3 = "data3";
        public static final String DATA4 = "data4";

        private CourseColumns() {}
    }

}
