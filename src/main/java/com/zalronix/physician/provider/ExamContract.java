/*
 * Holds the constants for the exam provider: its authority, its path, the three URIs built from
 * them, the MIME types, the default sort order, and the exam column names that ExamRecord writes.
 * ZyDatabaseHelper's upgrade from version 1 drops a table whose name equals PATH.
 */
package com.zalronix.physician.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 存储考试相关数据
 */
public final class ExamContract {

    /**
     * The constructor is private, so the class only holds constants and cannot be instantiated.
     */
    private ExamContract() {}

    public static final String AUTHORITY = "com.zalronix.physician.provider.exam";
    public static final String PATH = "exam";

    private static final String SCHEME = "content://";
    private static final String BASE_PATH = "/" + PATH;
    private static final String BASE_PATH_SLASH = BASE_PATH + "/";

    /**
     * This has the same value as the other contracts' match codes; a code only needs to be
     * distinct within one UriMatcher.
     */
    public static final int URI_MATCH_CODE = 1;

    public static final Uri CONTENT_URI = Uri.parse(SCHEME + AUTHORITY + BASE_PATH);
    public static final Uri CONTENT_URI_SLASH = Uri.parse(SCHEME + AUTHORITY + BASE_PATH_SLASH);
    public static final Uri CONTENT_ITEM_URI = Uri.parse(SCHEME + AUTHORITY + BASE_PATH_SLASH + "#");

    public static final String CONTENT_TYPE_DIR = "vnd.android.cursor.dir/vnd.zhongyewx.exam";
    public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.zhongyewx.exam";

    /**
     * Sorts by ascending order_id, the column ExamRecord fills from orderId.
     */
    public static final String DEFAULT_SORT_ORDER = ExamColumns.ORDER_ID + " asc";

    public static final class ExamColumns implements BaseColumns {

        public static final String SERVER_ID = "server_id";
        public static final String USER = "user";
        public static final String NAME = "name";
        public static final String ICON_PATH = "icon_path";
        public static final String ORDER_ID = "order_id";

        /**
         * Spare text columns that ExamRecord never writes.
         */
        public static final String DATA0 = "data0";
        public static final String DATA1 = "data1";
        public static final String DATA2 = "data2";
        public static final String DATA3 = "data3";
        public static final String DATA4 = "data4";

        private ExamColumns() {}
    }

}
