/*
 * Opens and versions the SQLite file ZYWX.db3 at schema version 3 and defines the chooseclass,
 * choosetikuType, choosetiku, buycourse and course tables. getInstance hands out one shared
 * helper, created lazily with double-checked locking, and closeInstance closes its database while
 * keeping that helper. When no database file exists, SQLiteOpenHelper runs onCreate, which creates
 * four tables. For an existing file it runs onUpgrade from the stored version, which adds tables
 * and, from version 1, drops tiku and exam. createCourseTable also adds tstopurl to an existing
 * course table when checkColumnExists, a text search of the stored CREATE SQL, does not find that
 * column.
 */
package com.zalronix.physician.provider;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.common.utils.AppLogger;

public class ZyDatabaseHelper extends SQLiteOpenHelper {
    private static final String TAG = "ZYDatabaseHelper";
    private Context context;

    /**
     * Raising this above the version stored in the file makes SQLiteOpenHelper call onUpgrade with
     * the old value on the next open, so the switch there needs a case for it.
     */
    private static final int DATABASE_VERSION = 3;
    /**
     * Marked volatile so the unlocked read in getInstance sees a fully constructed helper written
     * by another thread.
     */
    private static volatile ZyDatabaseHelper instance;
    private static final String DATABASE_NAME = "ZYWX.db3";

    /**
     * The constructor is public, so helpers can also be built apart from the shared instance; the
     * context goes straight to SQLiteOpenHelper.
     */
    public ZyDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Closes the shared helper's database but keeps the reference, so a later getInstance returns
     * the same object, and SQLiteOpenHelper reopens the database on the next getReadableDatabase
     * or getWritableDatabase.
     */
    public static synchronized void closeInstance() {
        if(instance != null) {
            instance.close();
        }
    }

    /**
     * Only the first call's context is kept; later calls ignore their argument. The outer null
     * check skips locking once the instance exists, and the inner check stops two threads that
     * both passed the outer check from each creating a helper.
     */
    public static ZyDatabaseHelper getInstance(Context context) {

        if (instance == null) {
            synchronized (ZyDatabaseHelper.class) {
                if (instance == null)
                    instance = new ZyDatabaseHelper(context);
            }
        }

        return instance;
    }
    /**
     * 已购课程表
     */
    private void createBuyCourseTable(SQLiteDatabase db) {
                // IF NOT EXISTS lets onCreate and both upgrade cases run this without failing on
                // an existing buycourse table. Unlike the other tables, its id columns such as
                // ClassId and SubjectId are declared TEXT.
                db.execSQL("CREATE TABLE IF NOT EXISTS buycourse (_id INTEGER PRIMARY KEY,server_id INTEGER,"
                        + "ClassId TEXT,"
                        + "ClassName TEXT,"
                        + "DirectoryId TEXT,"
                        + "DirectoryName TEXT,"
                        + "ExamId INTEGER,"
                        + "ExamName TEXT,"
                        + "SubjectId TEXT,"
                        + "SubjectName TEXT,"
                        + "type INTEGER,"
                        + "user TEXT,"
                        + "data0 TEXT,"
                        + "data1 TEXT,"
                        + "data2 TEXT,"
                        + "data3 TEXT,"
                        + "data4 TEXT"
                        + ");");
    }

    /**
     * 刷题--题目表
     */
    private void createChooseTikuTable(SQLiteDatabase db) {
                // The table is created only if absent, so running this from both onCreate and the
                // version-1 upgrade does not clash.
                db.execSQL("CREATE TABLE IF NOT EXISTS choosetiku (_id INTEGER PRIMARY KEY,server_id INTEGER,"
                                + "parent_id INTEGER,"
                                + "subject_id INTEGER,"
                                + "paper_id INTEGER,"
                                + "subject_type INTEGER,"
                                + "shoucang_id INTEGER,"
                                + "shichang INTEGER,"
                                + "current_timu INTEGER,"
                                + "current_index INTEGER,"
                                + "choice_num INTEGER,"
                                + "subject_name TEXT,"
                                + "paper_type_name TEXT,"
                                + "subject_type_name TEXT,"
                                + "timu_content TEXT,"
                                + "timu_choice TEXT,"
                                + "timu_answer TEXT,"
                                + "user_answer TEXT,"
                                + "user_score TEXT,"
                                + "timu_explain TEXT,"
                                + "score TEXT,"
                                + "isxiaoti INTEGER,"
                                + "user TEXT,"
                                + "data0 TEXT,"
                                + "data1 TEXT"
                                + ");"
                );
    }

    /**
     * 刷题--选择题型表
     */
    private void createChooseTikuTypeTable(SQLiteDatabase db) {
                // Declaring total_size and download_size as LONG gives them SQLite's NUMERIC
                // affinity, under which whole numbers are still stored as integers.
                db.execSQL("CREATE TABLE IF NOT EXISTS choosetikuType (_id INTEGER PRIMARY KEY,server_id INTEGER,"
                                + "subject_id INTEGER,"
                                + "paper_type INTEGER,"
                                + "exam_id INTEGER,"
                                + "isfree INTEGER,"
                                + "isgongkai INTEGER,"
                                + "iskaoshi INTEGER,"
                                + "exam_name TEXT,"
                                + "paper_name TEXT,"
                                + "isdoing INTEGER,"
                                + "isclick INTEGER,"
                                + "subject_name TEXT,"
                                + "paper_type_name TEXT,"
                                + "startkaishi_time TEXT,"
                                + "endkaishi_time TEXT,"
                                + "total_score TEXT,"
                                + "pass_score TEXT,"
                                + "download_status INTEGER,"
                                + "isdown INTEGER,"
                                + "total_size LONG,"
                                + "download_size LONG,"
                                + "local_path TEXT,"
                                + "time TEXT,"
                                + "user TEXT,"
                                + "data0 TEXT,"
                                + "data1 TEXT"
                                + ");");
    }

    /**
     * 选课表
     */
    private void createChooseClassTable(SQLiteDatabase db) {
                // Called first both in onCreate and in the version-1 upgrade; IF NOT EXISTS leaves
                // an existing chooseclass table and its rows untouched.
                db.execSQL("CREATE TABLE IF NOT EXISTS chooseclass"
                    + " (_id INTEGER PRIMARY KEY,"
                    + "server_id INTEGER,"
                    + "subject_id INTEGER,"
                    + "class_type INTEGER,"
                    + "class_id INTEGER,"
                    + "exam_id INTEGER,"
                    + "exam_name TEXT,"
                    + "lesson_name TEXT,"
                    + "subject_name TEXT,"
                    + "class_type_name TEXT,"
                    + "play_time INTEGER,"
                    + "shichang TEXT,"
                    + "tstopurl TEXT,"
                    + "download_status INTEGER,"
                    + "local_path TEXT,"
                    + "download_size LONG,"
                    + "total_size LONG,"
                    + "user TEXT,"
                    + "isdown INTEGER,"
                    + "isclick INTEGER,"
                    + "data0 TEXT,"
                    + "data1 TEXT,"
                    + "data2 TEXT,"
                    + "data3 TEXT,"
                    + "data4 TEXT"
                    + ");");
    }

    /**
     * Builds its column list from CourseContract constants, so the names match what CourseRecord
     * writes. Only the upgrade from version 1 calls this method.
     */
    private void createCourseTable(SQLiteDatabase db) {
        // When the table is new, this statement already includes tstopurl and the check below
        // finds it, so the ALTER only applies to a course table that existed before this call.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + "course"
                + " (" + CourseContract.CourseColumns._ID + " INTEGER PRIMARY KEY,"
                + CourseContract.CourseColumns.SERVER_ID + " INTEGER,"
                + CourseContract.CourseColumns.USER + " TEXT,"
                + CourseContract.CourseColumns.EXAM_ID + " INTEGER,"
                + CourseContract.CourseColumns.SUBJECT_ID + " INTEGER,"
                + CourseContract.CourseColumns.CLASSTYPE_ID + " INTEGER,"
                + CourseContract.CourseColumns.CLASS_ID + " INTEGER,"
                + CourseContract.CourseColumns.DOWNLOAD_URL + " TEXT,"
                + CourseContract.CourseColumns.PLAY_URL + " TEXT,"
                + CourseContract.CourseColumns.TSTOP_URL + " TEXT,"
                + CourseContract.CourseColumns.NAME + " TEXT,"
                + CourseContract.CourseColumns.ICON_PATH + " TEXT,"
                + CourseContract.CourseColumns.ORDER_ID + " INTEGER,"
                + CourseContract.CourseColumns.DOWNLOAD_STATUS + " INTEGER,"
                + CourseContract.CourseColumns.DOWNLOAD_SIZE + " LONG,"
                + CourseContract.CourseColumns.TOTAL_SIZE + " LONG,"
                + CourseContract.CourseColumns.PLAY_TIME + " LONG,"
                + CourseContract.CourseColumns.LOCAL_PATH + " TEXT,"
                + CourseContract.CourseColumns.DATA0 + " TEXT,"
                + CourseContract.CourseColumns.DATA1 + " TEXT,"
                + CourseContract.CourseColumns.DATA2 + " TEXT,"
                + CourseContract.CourseColumns.DATA3 + " TEXT,"
                + CourseContract.CourseColumns.DATA4 + " TEXT"
                + ");");

        // older course tables lack the tstopurl column
        if (!checkColumnExists(db, "course", CourseContract.CourseColumns.TSTOP_URL)) {
            // Runs only when the check fails; the new column defaults to an empty string, so rows
            // already present read '' rather than null.
            db.execSQL("ALTER TABLE '" + "course" + "' ADD '"
                    + CourseContract.CourseColumns.TSTOP_URL + "' TEXT default '';");
        }
    }

    /**
     * Returns true when sqlite_master holds a row with this table name whose stored CREATE SQL
     * contains the column name anywhere, using the LIKE pattern %column%. This is a text match
     * rather than a parse, and LIKE ignores ASCII case. When no row matches, or the query throws,
     * the method returns false.
     */
    private boolean checkColumnExists(SQLiteDatabase database, String table, String column) {
        boolean result = false ;
        Cursor cursor = null ;

        try {
            cursor = database.rawQuery( "select * from sqlite_master where name = ? and sql like ?", new String[]{table, "%" + column + "%"});
            if (null != cursor && cursor.moveToFirst() ) {
                result = true ;
            }
        } catch (Exception e) {
        } finally {
            // Closing in finally releases the cursor whether the query matched, found nothing, or
            // threw.
            if (null != cursor && !cursor.isClosed()) {
                cursor.close() ;
            }
        }

        return result ;
    }

    /**
     * Runs only when the database file is first created; it builds chooseclass, choosetikuType,
     * choosetiku and buycourse, but not course.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        createChooseClassTable(db);
        createChooseTikuTypeTable(db);
        createChooseTikuTable(db);
        createBuyCourseTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // The cases do not fall through. From version 1, every create call runs, including
        // buycourse, followed by the drops of tiku and exam. From version 2, only buycourse is
        // created. Any other old version changes nothing.
        switch (oldVersion) {
            case 1:
                createChooseClassTable(db);
                createChooseTikuTypeTable(db);
                createChooseTikuTable(db);
                createCourseTable(db);
                createBuyCourseTable(db);
                // These drops run after the creates and only for databases at version 1; the
                // dropped names equal TikuContract.PATH and ExamContract.PATH.
                db.execSQL("DROP TABLE IF EXISTS " + "tiku");
                db.execSQL("DROP TABLE IF EXISTS " + "exam");
                break;
            case 2:
                createBuyCourseTable(db);
                break;
            default:
                break;
        }
                // Logged after the switch, so every upgrade writes this message whichever branch
                // ran.
                AppLogger.log(TAG, "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");
    }
}
