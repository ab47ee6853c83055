package com.zalronix.physician.shilian;

import org.json.JSONArray;

import com.zalronix.physician.mvp.BaseView;

public interface ShiLianContract {
    /**
     * Declares nothing of its own; results reach the view through BaseView.
     */
    interface View2 extends BaseView {
    }

    /**
     * ShiLianFragment calls refresh on every resume. submitChuangGuan carries the breakthrough
     * level and total star count, which submitChallenge does not.
     */
    interface Presenter extends com.zalronix.physician.mvp.Presenter<View2> {
        void loadRule(String str);

        void loadGrade(int grade);

        void loadStarCount(int grade);

        void submitChuangGuan(int grade, String gradeName, int subGrade, int progress, int progressTotal, int score, int time, int star, int BreakthroughLevel, int StarTotalCount);

        void loadNotice(String type);

        /* 刷新数据*/
        void refresh();

        void loadRanking(String gradeName, int pageNum, int pageSize);

        void loadRecords(int pageNum, String type);

        void loadMessage(String str);

        void submitChallenge(int grade, String gradeName, int subGrade, int progress, int progressTotal, int score, int time, int star, int level);

        void startPk(int grade, String gradeName, int subGrade, String question, int score);

        void startPkMatch(int gradeId, String question, int gradeSub, String answer, String type, long pkId, JSONArray options, int qlevel, int qtypeId);

        void submitAnswer(String question, boolean answer, String type);

        void submitPkResult(int gradeId, int gradeSub, int totalScore, int pkId, String type, int score);
    }
}
