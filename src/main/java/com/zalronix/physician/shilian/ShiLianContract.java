/*
 * MVP contract for the trial screens. View2 adds nothing to BaseView. Presenter lists the requests
 * these screens can make: rules, grade, stars, notices, rankings, records, level messages,
 * starting and matching a PK, and submitting answers and results.
 */
package com.zalronix.physician.shilian;

import org.json.JSONArray;

import com.zalronix.physician.mvp.BaseView;

public interface ShiLianContract {
    interface View2 extends BaseView {
    }

    /**
     * ShiLianFragment calls refresh on every resume.
     */
    interface Presenter extends com.zalronix.physician.mvp.Presenter<View2> {
        void loadRule(String websocketId);

        void loadGrade(int rankType);

        void loadStarCount(int pkId);

        /**
         * The last four parameters come in a different order from submitChallenge (isRun before
         * doneCount here, after it there), so arguments must follow each signature exactly.
         */
        void submitChuangGuan(int paperId, String rid, int zuoTiMoShi, int kaoShiTime, int rightCount, int pkId, int isWin, int isRobot, int isRun, int doneCount);

        void loadNotice(String type);

        /* 刷新数据*/
        void refresh();

        void loadRanking(String websocketId, int requestTime, int gameGrade);

        void loadRecords(int pageNum, String type);

        void loadMessage(String breakthroughLevel);

        void submitChallenge(int paperId, String rid, int zuoTiMoShi, int kaoShiTime, int rightCount, int pkId, int isWin, int doneCount, int isRun);

        void startPk(int zuoTiMoShi, String isReturnQuestions, int gameType, String gameLevel, int gameGrade);

        /**
         * Unlike the submit methods, kaoShiTime is a long here, and the answers go in as a
         * JSONArray.
         */
        void startPkMatch(int paperId, String rid, int zuoTiMoShi, String startTime, String stopTime, long kaoShiTime, JSONArray answerList, int isSave, int lastQuestionIndex);

        void submitAnswer(String message, boolean isReceipt, String receiveWebsocketId);

        void submitPkResult(int paperId, int isReDo, int onlyError, int zuoTiMoShi, String rid, int withReport);
    }
}
