/*
 * Declares the screen contract between the question bank view and its presenter: View2 is the view
 * side, and Presenter lists one request method per server call, each taking only the ids, flags
 * and timings that call sends.
 */
package com.zalronix.physician.tiku;

import com.zalronix.physician.mvp.BaseView;

import java.util.List;

import org.json.JSONArray;

public interface TiKuContract {
    /**
     * Adds nothing to BaseView, so the presenter can only use the view through what BaseView
     * itself declares.
     */
    interface View2 extends BaseView {

    }

    /**
     * Binds the generic presenter to View2, so an implementation receives a View2 as its attached
     * view.
     */
    interface Presenter extends com.zalronix.physician.mvp.Presenter<TiKuContract.View2> {

        void loadMockPaperList(int fourColumnId);

        void loadQuestionPage(int commonTestid, int pageNumber);

        void loadPaperDetail(int commonTestid);

        void loadPaperResult(int commonTestid);

        void loadPaperAnalysis(int commonTestid);

        void loadExamList();

        /**
         * The saveOrSubmit flag decides whether currentQIndex is sent at all; the implementation
         * replaces it with 0 when the flag is 0.
         */
        void saveAnswers(int examId, String examInstanceId, int practiceMode, String examStartTime, String examEndTime,
                         long examDuration, JSONArray answers, int saveOrSubmit, int currentQIndex);

        void submitExam(int questionTypeID, String activeUid, int practiceType, long exerciseDuration,
                        String postBreakLevel, int pointSum, int doNotSpend);

        void toggleCollect(int collectID);

        void reportError(int gradeID, int questionTypeID, String activeUid);

        void loadSubjectDetail(String contentType);

        void submitAnswer(String subjectId, String subjectType, String gradeVersion, String activeUid);

        void loadTableData(String requestId);

        void saveSitePosition(int gradeID, int dertType);

        void loadChapterPapers(int chapterID);

        void loadChapterQuestions(int chapterID);

        void loadExamQuestions(int examId);

        void loadExamStatistics();

        void loadChapterRange(int startChapterID, int endChapterID, int  enablePdfChapterLevel);

        void loadFinishedCount(String availableCount, String reorderByDate);

        void loadExamInfo();

        void uploadImages(List<String> paths);

        void startExam(int paperId, int isReDo, int onlyError, int zuoTiMoShi, String rid,
                       int withReport);

        void loadRecordList();

        void loadPaperSubject(int sourceLevel, String orderGradeType);
    }

}
