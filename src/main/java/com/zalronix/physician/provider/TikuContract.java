/*
 * Holds the constants for the tiku provider: its authority, its path, the URIs derived from them,
 * the MIME types, the default sort order, and the paper column names that PaperRecord uses for
 * both inserts and updates. Unlike the course and exam contracts, it has no order_id column and
 * sorts by server_id instead. Its columns include paper_type, score, pass, time, made_num and
 * all_num.
 */
package com.zalronix.physician.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 存储试卷相关数据
 */
public final class TikuContract {

    private TikuContract() {}

    /**
     * Each contract has its own authority, so these URIs differ from the course and exam ones only
     * through this value and PATH.
     */
    public static final String AUTHORITY = "com.zalronix.physician.provider.tiku";

    public static final String PATH = "tiku";

    private static final String SCHEME = "content://";
    private static final String BASE_PATH = "/" + PATH;
    private static final String BASE_PATH_SLASH = BASE_PATH + "/";

    public static final int URI_MATCH_CODE = 1;

    public static final Uri CONTENT_URI = Uri.parse(SCHEME + AUTHORITY + BASE_PATH);
    public static final Uri CONTENT_URI_SLASH = Uri.parse(SCHEME + AUTHORITY + BASE_PATH_SLASH);
    public static final Uri CONTENT_ITEM_URI = Uri.parse(SCHEME + AUTHORITY + BASE_PATH_SLASH + "#");

    public static final String CONTENT_TYPE_DIR = "vnd.android.cursor.dir/vnd.zhongyewx.tiku";
    public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.zhongyewx.tiku";

    /**
     * Sorts by ascending server_id because this contract defines no order_id column.
     */
    public static final String DEFAULT_SORT_ORDER = TikuColumns.SERVER_ID + " asc";

    public static final class TikuColumns implements BaseColumns {

        public static final String SERVER_ID = "server_id";
        public static final String EXAM_ID = "exam_id";
        public static final String SUBJECT_ID = "subject_id";
        public static final String PAPER_TYPE = "paper_type";
        public static final String PAPER_NAME = "paper_name";
        public static final String SCORE = "score";
        public static final String PASS = "pass";
        /**
         * Filled from the String field PaperRecord.time on insert and again on update.
         */
        public static final String TIME = "time";
        public static final String MADE_NUM = "made_num";
        public static final String ALL_NUM = "all_num";
        /**
         * Filled from AppPrefs.getUserGroupId() on insert and matched in the update's where
         * clause, so updates touch only rows that carry the current user value.
         */
        public static final String USER = "user";

        /**
         * Spare columns that PaperRecord never writes.
         */
        public static final String DATA0 = "data0";
        public static final String DATA1 = "data1";
        public static final String DATA2 = "data2";
        public static final String DATA3 = "data3";
        public static final String DATA4 = "data4";

        private TikuColumns() {}
    }

}
