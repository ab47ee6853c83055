/*
 * Holds one question row of the choosetiku table and persists it through the content resolver, one
 * part at a time. insert writes all 23 fields. Five update methods each rewrite a different column
 * subset of the row whose server_id equals serverId and whose user column equals
 * AppPrefs.getUserGroupId(). This way metadata, question content, the user's answer, the user's
 * score and data0 can be refreshed on their own without overwriting one another. A row must first
 * be inserted with user equal to the active group id, or every update matches nothing. The update
 * counts are ignored, so that case passes silently.
 */
package com.zalronix.physician.provider;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import com.zalronix.physician.api.AppPrefs;

public class ChooseTikuData {
    public int serverId; //id
    public int parentId; //parentId
    public int subjectId; //subjectId
    public int paperId; //paperId
    public int subjectType; //subjectType
    public int favoriteId; //收藏id
    public int duration; //时长
    public int currentQuestion; //当前题号
    public int currentIndex; //当前索引
    public int choiceNum;
    public String subjectName; //subjectName
    public String paperTypeName; //paperTypeName
    public String subjectTypeName; //subjectTypeName
    public String questionContent; //题目内容
    public String questionChoices; //题目选项
    public String questionAnswer; //答案
    public String questionExplain; //解析
    public String userAnswer; //用户答案
    /**
     * userScore and score are strings, so they are stored as text rather than numbers.
     */
    public String userScore; //用户得分
    public String score; //分值
    public int isSubQuestion;
    public String user; //用户
    public String data0;

    public final static int TYPE_CHOICE = 0;
    public final static int TYPE_MULTI = 1;
    public final static int TYPE_JUDGE = 2;
    public final static int TYPE_BLANK = 3;
    public final static int TYPE_ESSAY = 4;
    public final static int TYPE_OTHER = 5;

    /**
     * Returns null for a null context; otherwise it returns the provider's Uri for the new row. No
     * duplicate check on serverId is made here. The user column comes from the user field, so it
     * must equal AppPrefs.getUserGroupId() for the update methods to find the row.
     */
    public Uri insert(Context context) {
        if (context == null) {
            return null;
        }

        ContentValues cv = new ContentValues();
        cv.put(ChooseTikuContract.ChooseTikuColumns.SERVER_ID, serverId);
        cv.put(ChooseTikuContract.ChooseTikuColumns.PARENT_ID, parentId);
        cv.put(ChooseTikuContract.ChooseTikuColumns.SUBJECT_ID, subjectId);
        cv.put(ChooseTikuContract.ChooseTikuColumns.PAPER_ID, paperId);
        cv.put(ChooseTikuContract.ChooseTikuColumns.SUBJECT_TYPE, subjectType);
        cv.put(ChooseTikuContract.ChooseTikuColumns.FAVORITE_ID, favoriteId);
        cv.put(ChooseTikuContract.ChooseTikuColumns.DURATION, duration);
        cv.put(ChooseTikuContract.ChooseTikuColumns.CURRENT_QUESTION, currentQuestion);
        cv.put(ChooseTikuContract.ChooseTikuColumns.CURRENT_INDEX, currentIndex);
        cv.put(ChooseTikuContract.ChooseTikuColumns.CHOICE_NUM, choiceNum);
        cv.put(ChooseTikuContract.ChooseTikuColumns.SUBJECT_NAME, subjectName);
        cv.put(ChooseTikuContract.ChooseTikuColumns.PAPER_TYPE_NAME, paperTypeName);
        cv.put(ChooseTikuContract.ChooseTikuColumns.SUBJECT_TYPE_NAME, subjectTypeName);
        cv.put(ChooseTikuContract.ChooseTikuColumns.QUESTION_CONTENT, questionContent);
        cv.put(ChooseTikuContract.ChooseTikuColumns.QUESTION_CHOICES, questionChoices);
        cv.put(ChooseTikuContract.ChooseTikuColumns.QUESTION_ANSWER, questionAnswer);
        cv.put(ChooseTikuContract.ChooseTikuColumns.QUESTION_EXPLAIN, questionExplain);
        cv.put(ChooseTikuContract.ChooseTikuColumns.USER_ANSWER, userAnswer);
        cv.put(ChooseTikuContract.ChooseTikuColumns.USER_SCORE, userScore);
        cv.put(ChooseTikuContract.ChooseTikuColumns.SCORE, score);
        cv.put(ChooseTikuContract.ChooseTikuColumns.IS_SUB_QUESTION, isSubQuestion);
        cv.put(ChooseTikuContract.ChooseTikuColumns.USER, user);
        cv.put(ChooseTikuContract.ChooseTikuColumns.DATA0, data0);

        return context.getContentResolver().insert(ChooseTikuContract.CONTENT_URI, cv);
    }

    /**
     * 更新题目基本信息(不含题目内容、选项、解析及用户答案)
     */
    public void updateBasicInfo(Context context) {
        // Skips everything for a null context. It writes 17 columns: the ids, type, favourite,
        // duration, position fields, names, questionAnswer, isSubQuestion, score and user. It
        // leaves content, choices, explanation, userAnswer, userScore and data0 as stored.
        if (context == null) {
            return;
        }

        ContentValues cv = new ContentValues();
        cv.put(ChooseTikuContract.ChooseTikuColumns.SERVER_ID, serverId);
        cv.put(ChooseTikuContract.ChooseTikuColumns.PARENT_ID, parentId);
        cv.put(ChooseTikuContract.ChooseTikuColumns.SUBJECT_ID, subjectId);
        cv.put(ChooseTikuContract.ChooseTikuColumns.PAPER_ID, paperId);
        cv.put(ChooseTikuContract.ChooseTikuColumns.SUBJECT_TYPE, subjectType);
        cv.put(ChooseTikuContract.ChooseTikuColumns.FAVORITE_ID, favoriteId);
        cv.put(ChooseTikuContract.ChooseTikuColumns.DURATION, duration);
        cv.put(ChooseTikuContract.ChooseTikuColumns.CURRENT_QUESTION, currentQuestion);
        cv.put(ChooseTikuContract.ChooseTikuColumns.CURRENT_INDEX, currentIndex);
        cv.put(ChooseTikuContract.ChooseTikuColumns.CHOICE_NUM, choiceNum);
        cv.put(ChooseTikuContract.ChooseTikuColumns.SUBJECT_NAME, subjectName);
        cv.put(ChooseTikuContract.ChooseTikuColumns.PAPER_TYPE_NAME, paperTypeName);
        cv.put(ChooseTikuContract.ChooseTikuColumns.SUBJECT_TYPE_NAME, subjectTypeName);
        cv.put(ChooseTikuContract.ChooseTikuColumns.QUESTION_ANSWER, questionAnswer);
        cv.put(ChooseTikuContract.ChooseTikuColumns.IS_SUB_QUESTION, isSubQuestion);
        cv.put(ChooseTikuContract.ChooseTikuColumns.SCORE, score);
        // USER is set from the field, but the selection matches AppPrefs.getUserGroupId(). A
        // different field value moves the row out of reach of later updates.
        cv.put(ChooseTikuContract.ChooseTikuColumns.USER, user);

        // For serverId 42 and group id g7, the selection reads server_id=42 and user='g7', built
        // as text with no selection args.
        context.getContentResolver().update(ChooseTikuContract.CONTENT_URI, cv,
                ChooseTikuContract.ChooseTikuColumns.SERVER_ID
                        + "=" + serverId + " and " + ChooseTikuContract.ChooseTikuColumns.USER + "='" + AppPrefs.getUserGroupId() + "'", null);
    }

    /**
     * 更新用户答案
     */
    public void updateUserAnswer(Context context) {
        // Does nothing for a null context. It writes only user_answer, plus server_id with the
        // value it already matches. A null userAnswer stores SQL NULL.
        if (context == null) {
            return;
        }

        ContentValues cv = new ContentValues();
        cv.put(ChooseTikuContract.ChooseTikuColumns.SERVER_ID, serverId);
        cv.put(ChooseTikuContract.ChooseTikuColumns.USER_ANSWER, userAnswer);

        context.getContentResolver().update(ChooseTikuContract.CONTENT_URI, cv,
                ChooseTikuContract.ChooseTikuColumns.SERVER_ID
                        + "=" + serverId + " and " + ChooseTikuContract.ChooseTikuColumns.USER + "='" + AppPrefs.getUserGroupId() + "'", null);
    }

    /**
     * 更新data0
     */
    public void updateData(Context context) {
        // Same pattern as updateUserAnswer, but it writes only data0 beside the matched server_id,
        // so every other column keeps its stored value.
        if (context == null) {
            return;
        }

        ContentValues cv = new ContentValues();
        cv.put(ChooseTikuContract.ChooseTikuColumns.SERVER_ID, serverId);
        cv.put(ChooseTikuContract.ChooseTikuColumns.DATA0, data0);

        context.getContentResolver().update(ChooseTikuContract.CONTENT_URI, cv,
                ChooseTikuContract.ChooseTikuColumns.SERVER_ID + "="
                        + serverId + " and " + ChooseTikuContract.ChooseTikuColumns.USER + "='" + AppPrefs.getUserGroupId() + "'", null);
    }

    /**
     * 更新题目内容、选项、答案、解析及分值
     */
    public void updateContent(Context context) {
        // Writes content, choices, answer, explanation, score, isSubQuestion and user, and puts no
        // server_id. questionAnswer and score are also written by updateBasicInfo, so whichever of
        // the two runs last decides them.
        if (context == null) {
            return;
        }

        ContentValues cv = new ContentValues();
        cv.put(ChooseTikuContract.ChooseTikuColumns.QUESTION_CONTENT, questionContent);
        cv.put(ChooseTikuContract.ChooseTikuColumns.QUESTION_CHOICES, questionChoices);
        cv.put(ChooseTikuContract.ChooseTikuColumns.QUESTION_ANSWER, questionAnswer);
        cv.put(ChooseTikuContract.ChooseTikuColumns.QUESTION_EXPLAIN, questionExplain);
        cv.put(ChooseTikuContract.ChooseTikuColumns.SCORE, score);
        cv.put(ChooseTikuContract.ChooseTikuColumns.IS_SUB_QUESTION, isSubQuestion);
        cv.put(ChooseTikuContract.ChooseTikuColumns.USER, user);

        context.getContentResolver().update(ChooseTikuContract.CONTENT_URI, cv,
                ChooseTikuContract.ChooseTikuColumns.SERVER_ID
                        + "=" + serverId + " and " + ChooseTikuContract.ChooseTikuColumns.USER + "='" + AppPrefs.getUserGroupId() + "'", null);
    }

    /**
     * 更新用户得分
     */
    public void updateScore(Context context) {
        // Writes user_score alone, so it can run after updateBasicInfo or updateContent without
        // resetting their columns. Like the others, it does nothing for a null context and ignores
        // the row count.
        if (context == null) {
            return;
        }

        ContentValues cv = new ContentValues();
        cv.put(ChooseTikuContract.ChooseTikuColumns.USER_SCORE, userScore);

        context.getContentResolver().update(ChooseTikuContract.CONTENT_URI, cv,
                ChooseTikuContract.ChooseTikuColumns.SERVER_ID
                        + "=" + serverId + " and " + ChooseTikuContract.ChooseTikuColumns.USER + "='" + AppPrefs.getUserGroupId() + "'", null);
    }
}
