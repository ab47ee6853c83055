/*
 * Defines the shared constants for the choosetiku question table: authority, table name, content
 * URIs, MIME types, default sort order and column names. The URIs and types are concatenated from
 * AUTHORITY and TABLE_NAME when the class loads. The columns cover paper placement, question text,
 * the standard answer, and the user's answer and score. ChooseTikuData writes through CONTENT_URI
 * with these names, and each of its update methods touches a different subset of the columns.
 */
package com.zalronix.physician.provider;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

public final class ChooseTikuContract {
    public static final String AUTHORITY = "com.zalronix.physician.provider.choosetiku";
    public static final String TABLE_NAME = "choosetiku";
    private static final String CONTENT_SCHEME_PREFIX = "content://";
    private static final String PATH_TABLE = "/" + TABLE_NAME;
    private static final String PATH_TABLE_ID_PREFIX = PATH_TABLE + "/";
    /**
     * Match code for the whole-table URI, distinct from UriMatcher's -1 for no match.
     */
    public static final int URI_CODE_DIR = 1;
    /**
     * Evaluates to vnd.android.cursor.dir/vnd.zhongyewx.choosetiku; the item type differs only in
     * its cursor.item prefix.
     */
    public static final String CONTENT_TYPE_DIR =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + "zhongyewx." + TABLE_NAME;
    public static final String CONTENT_TYPE_ITEM =
            ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd." + "zhongyewx." + TABLE_NAME;
    /**
     * Ascending by the BaseColumns _ID column.
     */
    public static final String DEFAULT_SORT_ORDER = BaseColumns._ID + " asc";

    public static final Uri CONTENT_URI =
            Uri.parse(CONTENT_SCHEME_PREFIX + AUTHORITY + PATH_TABLE);
    public static final Uri CONTENT_ID_PREFIX_URI =
            Uri.parse(CONTENT_SCHEME_PREFIX + AUTHORITY + PATH_TABLE_ID_PREFIX);
    public static final Uri CONTENT_ID_URI_PATTERN =
            Uri.parse(CONTENT_SCHEME_PREFIX + AUTHORITY + PATH_TABLE_ID_PREFIX + "#");

    public static final class ChooseTikuColumns implements BaseColumns {
        public static final String SERVER_ID = "server_id";
        public static final String PARENT_ID = "parent_id";
        public static final String SUBJECT_ID = "subject_id";
        public static final String PAPER_ID = "paper_id";
        public static final String SUBJECT_TYPE = "subject_type";
        /**
         * Several constant names differ from the stored strings. FAVORITE_ID is shoucang_id,
         * DURATION is shichang, CURRENT_QUESTION is current_timu, the QUESTION_ columns are timu_
         * names, and IS_SUB_QUESTION is isxiaoti. Cursor lookups must use the strings these
         * constants hold.
         */
        public static final String FAVORITE_ID = "shoucang_id";
        public static final String DURATION = "shichang";
        public static final String CURRENT_QUESTION = "current_timu";
        public static final String CURRENT_INDEX = "current_index";
        public static final String CHOICE_NUM = "choice_num";
        public static final String SUBJECT_NAME = "subject_name";
        public static final String PAPER_TYPE_NAME = "paper_type_name";
        public static final String SUBJECT_TYPE_NAME = "subject_type_name";
        public static final String QUESTION_CONTENT = "timu_content";
        public static final String QUESTION_CHOICES = "timu_choice";
        public static final String QUESTION_ANSWER = "timu_answer";
        public static final String QUESTION_EXPLAIN = "timu_explain";
        public static final String USER_ANSWER = "user_answer";
        /**
         * USER_SCORE and SCORE are separate columns. ChooseTikuData writes the first only through
         * insert and updateScore.
         */
        public static final String USER_SCORE = "user_score";
        public static final String SCORE = "score";
        public static final String IS_SUB_QUESTION = "isxiaoti";
        public static final String USER = "user";
        public static final String DATA0 = "data0";
        public static final String DATA1 = "data1";

        /**
         * Private constructor; the class only carries column names plus _ID and _COUNT from
         * BaseColumns.
         */
        private ChooseTikuColumns() {
        }
    }
}
