/*
 * Holds the fixed names that a content provider and its callers share for the purchased-course
 * table: the authority, table name, MIME types, default sort order, URIs and column names. Each
 * derived value is concatenated from AUTHORITY, TABLE_NAME and a column name when the class loads.
 * Because of that, changing one of those inputs changes the URIs, MIME types and sort order
 * together. BuyCourseData writes rows through CONTENT_URI using the names in BuyCourseColumns.
 */
package com.zalronix.physician.provider;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 已购课程内容契约类
 * 定义Uri，表结构，基本列名称
 */
public class BuyCourseContract {

    /**
     * Private constructor, so the class only carries static constants and is never instantiated.
     */
    private BuyCourseContract() {
    }

    /**
     * 以下定义了ContentProvider的一些基本信息
     */
    public static final String AUTHORITY = "com.zalronix.physician.provider.ZYBuyCourse";

    //表名称
    public static final String TABLE_NAME = "buycourse";

    //Scheme prefix
    private static final String CONTENT_SCHEME_PREFIX = "content://";

    /**
     * 表路径
     * /buycourse
     */
    private static final String PATH_TABLE = "/" + TABLE_NAME;

    /**
     * 表路径前缀
     * 一般在Uri match时，会用到
     */
    private static final String PATH_TABLE_ID_PREFIX = PATH_TABLE + "/";

    /**
     * 在UriMatcher中没有匹配到时为 UriMatcher.NO_MATCH = -1
     * 这里取1
     */
    public static final int URI_CODE_DIR = 1;

    /**
     * 表中数据集合的MIME_TYPE
     */
    public static final String CONTENT_TYPE_DIR =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + "zhongyewx." + TABLE_NAME;

    /**
     * 表中条目数据的MIME_TYPE
     */
    public static final String CONTENT_TYPE_ITEM =
            ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd." + "zhongyewx." + TABLE_NAME;

    /**
     * 默认排序字段 : ExamId asc 默认按照考试Id升序排列
     */
    public static final String DEFAULT_SORT_ORDER = BuyCourseColumns.EXAM_ID + " asc";

    /**
     * 表全部数据URI
     * content://com.zalronix.physician.provider.ZYBuyCourse/buycourse
     */
    public static final Uri CONTENT_URI =
            Uri.parse(CONTENT_SCHEME_PREFIX + AUTHORITY + PATH_TABLE);

    /**
     * 表中单条数据URI前缀
     */
    public static final Uri CONTENT_ID_PREFIX_URI =
            Uri.parse(CONTENT_SCHEME_PREFIX + AUTHORITY + PATH_TABLE_ID_PREFIX);

    /**
     * 表中单条数据URI匹配模式
     */
    public static final Uri CONTENT_ID_URI_PATTERN =
            Uri.parse(CONTENT_SCHEME_PREFIX + AUTHORITY + PATH_TABLE_ID_PREFIX + "#");

    /**
     * 定义表中各列的名称
     */
    public static final class BuyCourseColumns implements BaseColumns {

        /**
         * Private so the holder is only used through its static names; _ID and _COUNT come from
         * BaseColumns.
         */
        private BuyCourseColumns() {
        }

        /**
         * The column strings are used verbatim in SQL and cursors. They keep their mixed styles,
         * such as server_id and user beside ClassId and ExamId, so always refer to them through
         * these constants.
         */
        public static final String SERVER_ID = "server_id";
        public static final String CLASS_ID = "ClassId";
        public static final String CLASS_NAME = "ClassName";
        public static final String DIRECTORY_ID = "DirectoryId";
        public static final String DIRECTORY_NAME = "DirectoryName";
        /**
         * DEFAULT_SORT_ORDER is built from this name, giving ExamId asc.
         */
        public static final String EXAM_ID = "ExamId";
        public static final String EXAM_NAME = "ExamName";
        public static final String SUBJECT_ID = "SubjectId";
        public static final String SUBJECT_NAME = "SubjectName";
        public static final String TYPE = "type";
        public static final String USER = "user";
        /**
         * data0 to data4 are declared here, but BuyCourseData writes none of them.
         */
        public static final String DATA0 = "data0";
        public static final String DATA1 = "data1";
        public static final String DATA2 = "data2";
        public static final String DATA3 = "data3";
        public static final String DATA4 = "data4";

    }

}
