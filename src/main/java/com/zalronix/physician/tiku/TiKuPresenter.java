/*
 * Builds one network request per presenter call. Each method fills a RequestParams map, mostly
 * with the stored user group id plus its own keys, wraps it through CommonParams.getCommonParams
 * and calls one PhysicianApi endpoint. The result goes to HttpHelper's observer for the attached
 * view. Every request runs on the schedulers from HttpSchedulers and is tied to the view's Android
 * lifecycle with AutoDispose. For that, the inherited view field must be set and must implement
 * LifecycleOwner before any method runs. The presenter keeps no state of its own between calls.
 * Only uploadImages sends multipart parts instead of the wrapped params.
 */
package com.zalronix.physician.tiku;

import androidx.lifecycle.LifecycleOwner;

import com.example.common.http.ByteEncoder;
import com.example.common.http.HttpSchedulers;
import com.example.common.http.RequestParams;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zalronix.physician.App;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.api.CommonParams;
import com.zalronix.physician.api.PhysicianApi;
import com.zalronix.physician.mvp.BasePresenter;
import com.zalronix.physician.mvp.HttpHelper;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;

public class TiKuPresenter extends BasePresenter<TiKuContract.View2> implements
        TiKuContract.Presenter {
    private RequestBody toTextBody(String timeType) {
        return RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), timeType);
    }

    /**
     * Calls view.showProgress first, as most methods here do. It then sends the user group id and
     * the given FourColumnId to getMockPaperList.
     */
    @Override
    public void loadMockPaperList(int fourColumnId) {
        view.showProgress();
        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putInt("FourColumnId", fourColumnId);
        // The cast throws ClassCastException if the view is not a LifecycleOwner. AutoDispose
        // disposes the subscription at the matching lifecycle event, so a response that arrives
        // after that is not delivered to the observer.
        App.getService(PhysicianApi.class)
                .getMockPaperList(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    /**
     * Requests one page of getMockTestAllRank for a paper. The page size is fixed at 50, and
     * pageNumber is sent unchanged as PageIndex, so the caller decides where counting starts.
     */
    @Override
    public void loadQuestionPage(int commonTestid, int pageNumber) {
        view.showProgress();
        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putInt("PaperId", commonTestid);
        params.putInt("PageSize", 50);
        params.putInt("PageIndex", pageNumber);
        App.getService(PhysicianApi.class)
                .getMockTestAllRank(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    /**
     * Sends the same user group id and PaperId pair as loadPaperAnalysis; only the endpoint,
     * getMyMockTestRank, differs.
     */
    @Override
    public void loadPaperDetail(int commonTestid) {
        view.showProgress();
        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putInt("PaperId", commonTestid);
        App.getService(PhysicianApi.class)
                .getMyMockTestRank(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    /**
     * Sends the paper through registerMockTest, adding the fixed AppId string that most later
     * methods also send.
     */
    @Override
    public void loadPaperResult(int commonTestid) {
        view.showProgress();
        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putInt("PaperId", commonTestid);
        params.putString("AppId", "47");
        App.getService(PhysicianApi.class)
                .registerMockTest(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    @Override
    public void loadPaperAnalysis(int commonTestid) {
        view.showProgress();
        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putInt("PaperId", commonTestid);
        App.getService(PhysicianApi.class)
                .getMyMockTestAllRank(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    /**
     * The only request built from an empty map. It carries only what getCommonParams adds, with no
     * user group id.
     */
    @Override
    public void loadExamList() {
        view.showProgress();
        RequestParams params = new RequestParams();
        App.getService(PhysicianApi.class)
                .getExamTypes(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    /**
     * Sends the whole answer state of one paper to uploadExamAnswers. The given strings, the
     * answer array and the duration go unchanged into StartTime, StopTime, AnswerList and
     * KaoShiTime.
     */
    @Override
    public void saveAnswers(int examId, String examInstanceId, int practiceMode, String examStartTime,
                            String examEndTime, long examDuration, JSONArray answers, int saveOrSubmit, int currentQIndex) {
        view.showProgress();
        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putInt("PaperId", examId);
        params.putString("AppId", "47");
        params.putInt("IsSave", saveOrSubmit);
        // The saved position follows the IsSave flag. With saveOrSubmit 0 and currentQIndex 12,
        // LastQuestionIndex is 0. With saveOrSubmit 1 and the same index, it is 12.
        if (saveOrSubmit == 0) {
            params.putInt("LastQuestionIndex", 0);
        } else {
            params.putInt("LastQuestionIndex", currentQIndex);
        }
        params.putInt("ZuoTiMoShi", practiceMode);
        params.putString("StartTime", examStartTime);
        params.putString("StopTime", examEndTime);
        // The JSONArray goes in as given; no element is checked or copied here.
        params.putArray("AnswerList", answers);
        params.putLong("KaoShiTime", examDuration);
        App.getService(PhysicianApi.class)
                .uploadExamAnswers(
                        CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    /**
     * Reports a finished run to uploadExamAnswerHandler. ExamId comes from AppPrefs, not from an
     * argument, and questionTypeID is sent as PaperId. The last three arguments go to
     * BreakthroughLevel, BreakthroughPoint and Star, and Type is fixed at 1.
     */
    @Override
    public void submitExam(int questionTypeID, String activeUid, int practiceType, long exerciseDuration,
                           String postBreakLevel, int pointSum, int doNotSpend) {
        view.showProgress();
        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putString("ExamId", AppPrefs.getCurrentExamId());
        params.putString("Rid", activeUid);
        params.putInt("PaperId", questionTypeID);
        params.putString("AppId", "47");
        params.putInt("ZuoTiMoShi", practiceType);
        params.putLong("KaoShiTime", exerciseDuration);
        params.putString("BreakthroughLevel", postBreakLevel);
        params.putInt("BreakthroughPoint", pointSum);
        params.putInt("Star", doNotSpend);
        params.putInt("Type", 1);
        // The flag is set before App.getService is called, so it is already in place when the
        // service is obtained for this request.
        App.getInstance().setUsePkHost(false);
        App.getService(PhysicianApi.class)
                .uploadExamAnswerHandler(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    /**
     * Sends collectID as ShouCangId to deleteQuestionCollection. No other key besides the user
     * group id is added.
     */
    @Override
    public void toggleCollect(int collectID) {
        view.showProgress();
        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putInt("ShouCangId", collectID);
        App.getService(PhysicianApi.class)
                .deleteQuestionCollection(
                        CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    /**
     * Sends to collectQuestion. gradeID becomes FenLei, questionTypeID becomes PaperId and
     * activeUid becomes RelationId, while EdirId takes the current exam id from AppPrefs.
     */
    @Override
    public void reportError(int gradeID, int questionTypeID, String activeUid) {
        view.showProgress();
        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putInt("FenLei", gradeID);
        params.putInt("PaperId", questionTypeID);
        params.putString("RelationId", activeUid);
        params.putString("EdirId", AppPrefs.getCurrentExamId());
        params.putString("AppId", "47");
        App.getService(PhysicianApi.class)
                .collectQuestion(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    /**
     * Sends contentType as SbjId to deleteErrorSubject, together with the user group id and AppId.
     */
    @Override
    public void loadSubjectDetail(String contentType) {
        view.showProgress();
        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putString("AppId", "47");
        params.putString("SbjId", contentType);
        App.getService(PhysicianApi.class)
                .deleteErrorSubject(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    /**
     * Does not call view.showProgress before sending. It forwards the four strings unchanged as
     * SbjId, SbjType, UserAnswer and Rid to uploadErrorAnswer.
     */
    @Override
    public void submitAnswer(String subjectId, String subjectType, String gradeVersion, String activeUid) {
        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putString("AppId", "47");
        params.putString("SbjId", subjectId);
        params.putString("SbjType", subjectType);
        params.putString("UserAnswer", gradeVersion);
        params.putString("Rid", activeUid);
        App.getService(PhysicianApi.class)
                .uploadErrorAnswer(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    /**
     * Sends requestId as TableId to reportAdClick, with AppId and the user group id.
     */
    @Override
    public void loadTableData(String requestId) {
        view.showProgress();
        RequestParams params = new RequestParams();
        params.putString("AppId", "47");
        params.putString("TableId", requestId);
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putString("AppIdentity", "");
        App.getService(PhysicianApi.class)
                .reportAdClick(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    /**
     * Sends no user group id. gradeID goes as WeiZhi and dertType as SiteIndex to getAds.
     */
    @Override
    public void saveSitePosition(int gradeID, int dertType) {
        view.showProgress();
        RequestParams params = new RequestParams();
        params.putString("AppId", "47");
        params.putInt("WeiZhi", gradeID);
        params.putInt("SiteIndex", dertType);
        App.getService(PhysicianApi.class)
                .getAds(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    /**
     * Asks getCollectedSubjects for page 1 with a page size of 999 under one chapter. Entries
     * beyond the 999th would need another page, which this method does not request.
     */
    @Override
    public void loadChapterPapers(int chapterID) {
        view.showProgress();
        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putString("AppId", "47");
        params.putInt("ZhangJieOne", chapterID);
        params.putInt("PageIndex", 1);
        params.putInt("PageSize", 999);
        App.getService(PhysicianApi.class)
                .getCollectedSubjects(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    /**
     * Builds the same map as loadChapterPapers, so the same single 999-entry page applies, but
     * sends it to getErrorSubjects.
     */
    @Override
    public void loadChapterQuestions(int chapterID) {
        view.showProgress();
        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putString("AppId", "47");
        params.putInt("ZhangJieOne", chapterID);
        params.putInt("PageIndex", 1);
        params.putInt("PageSize", 999);
        App.getService(PhysicianApi.class)
                .getErrorSubjects(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }


    /**
     * examId is sent as PaperId. ExamId is read from AppPrefs instead, so the two keys come from
     * different sources.
     */
    @Override
    public void loadExamQuestions(int examId) {
        view.showProgress();
        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putString("ExamId", AppPrefs.getCurrentExamId());
        params.putInt("PaperId", examId);
        App.getService(PhysicianApi.class)
                .getMockTestPapers(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    /**
     * Needs no argument. Both ids come from AppPrefs, and getMockPaperCount is called with them.
     */
    @Override
    public void loadExamStatistics() {
        view.showProgress();
        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putString("ExamId", AppPrefs.getCurrentExamId());
        App.getService(PhysicianApi.class)
                .getMockPaperCount(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    /**
     * Asks generateExamPaper for a paper over a chapter span. startChapterID goes as ZhangJieOne,
     * endChapterID as ZhangJieTwo, and enablePdfChapterLevel as ZuoTiMoShi. IsReturnQuestions is
     * fixed at 0.
     */
    @Override
    public void loadChapterRange(int startChapterID, int endChapterID, int enablePdfChapterLevel) {
        view.showProgress();
        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putString("ExamId", AppPrefs.getCurrentExamId());
        params.putString("AppId", "47");
        params.putInt("ZuoTiMoShi", enablePdfChapterLevel);
        params.putInt("ZhangJieOne", startChapterID);
        params.putInt("ZhangJieTwo", endChapterID);
        params.putInt("IsReturnQuestions", 0);
        App.getService(PhysicianApi.class)
                .generateExamPaper(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    /**
     * Both strings go to getChapters unchanged. availableCount becomes NeedFinishedCount, and
     * reorderByDate becomes Type, sent here as a string where other methods send Type as an int.
     */
    @Override
    public void loadFinishedCount(String availableCount, String reorderByDate) {
        view.showProgress();
        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putString("ExamId", AppPrefs.getCurrentExamId());
        params.putString("AppId", "47");
        params.putString("NeedFinishedCount", availableCount);
        params.putString("Type", reorderByDate);
        App.getService(PhysicianApi.class)
                .getChapters(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }


    /**
     * Uploads local image files as multipart parts through uploadFile. The encoded auth key, the
     * fixed token part, the strings "0" and "3", and the user group id go as separate arguments.
     */
    @Override
    public void uploadImages(List<String> paths) {
        view.showProgress();
        final String IMAGE_TYPE = "application/octet-stream";
        // The token body is a fixed string under the octet-stream type, built once per call.
        RequestBody token = RequestBody.create(MediaType.parse(IMAGE_TYPE), "H1808C");
        RequestParams params = new RequestParams();
        params.putString("groupId", AppPrefs.getUserGroupId());
        params.putInt("company", 0);
        params.putInt("directory", 3);
        // The builder starts with a plain text field named imgfile whose value is avatar.jpg, so
        // that part is present even when paths is empty.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart(
                        "imgfile", "avatar.jpg");
        // Each path adds a part named imgfile plus its index, filed under the file's own name. Two
        // paths give parts imgfile, imgfile0 and imgfile1, in that order.
        for (int i = 0; i < paths.size(); i++) {
            File file = new File(paths.get(i));
            // The file is not opened here. OkHttp reads it when the body is written, so a missing
            // or unreadable path fails during the upload, not in this loop.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // 添加表单数据
            builder.addFormDataPart("imgfile" + i, file.getName(), requestBody);
        }
        // Only the parts list is passed on; the builder's form type and boundary are not sent with
        // it.
        List<MultipartBody.Part> parts = builder.build().parts();
        // Starts as an empty array, so if GBK is unsupported the catch leaves it empty and the
        // request still goes out.
        byte[] bytes = new byte[0];
        try {
            bytes = AppPrefs.getAuthKey().getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The auth key bytes are encoded with ByteEncoder and passed as the first argument of
        // uploadFile.
        String encoded = ByteEncoder.encode(bytes);
        App.getService(PhysicianApi.class)
            .uploadFile(encoded, token, parts, "0", "3", AppPrefs.getUserGroupId())
            .compose(HttpSchedulers.applySchedulers())
            .as(AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
            .subscribe(HttpHelper.createObserver(view));

    }

    /**
     * Forwards every argument unchanged to generatePaperQuestions, plus the user group id and
     * AppId; rid goes as Rid.
     */
    @Override
    public void startExam(int paperId, int isReDo, int onlyError, int zuoTiMoShi, String rid,
                          int withReport) {
        view.showProgress();
        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putInt("PaperId", paperId);
        params.putInt("IsReDo", isReDo);
        params.putInt("OnlyError", onlyError);
        params.putInt("ZuoTiMoShi", zuoTiMoShi);
        params.putString("Rid", rid);
        params.putInt("WithReport", withReport);
        params.putString("AppId", "47");
        App.getService(PhysicianApi.class)
                .generatePaperQuestions(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    /**
     * Takes both ids from AppPrefs and calls getMockTestList.
     */
    @Override
    public void loadExamInfo() {
        view.showProgress();
        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putString("ExamId", AppPrefs.getCurrentExamId());
        App.getService(PhysicianApi.class)
                .getMockTestList(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    /**
     * Sends the current exam id with Type fixed at 1 to getNeedStar.
     */
    @Override
    public void loadRecordList() {
        view.showProgress();
        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putString("AppId", "47");
        params.putString("ExamId", AppPrefs.getCurrentExamId());
        params.putInt("Type", 1);
        App.getService(PhysicianApi.class)
                .getNeedStar(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    /**
     * sourceLevel is sent as PaperId and orderGradeType as SbjId to uploadSubjectError.
     */
    @Override
    public void loadPaperSubject(int sourceLevel, String orderGradeType) {
        view.showProgress();
        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putString("AppId", "47");
        params.putString("SbjId", orderGradeType);
        params.putInt("PaperId", sourceLevel);
        App.getService(PhysicianApi.class)
                .uploadSubjectError(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }
}
