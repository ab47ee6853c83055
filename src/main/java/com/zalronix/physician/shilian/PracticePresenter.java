/*
 * Sends the practice and PK screens' network requests and hands each response to the attached
 * view. Each public method builds a RequestParams map, mostly from the stored user group id and
 * current exam id plus its own arguments, sets the shared host flag on the App singleton, wraps
 * the map with CommonParams, and subscribes through one chain: HttpSchedulers, then AutoDispose
 * scoped to the view's lifecycle, then an observer from HttpHelper bound to the view. No method
 * returns anything, so results and errors reach the view only through that observer. The inherited
 * view must be attached and must also be a LifecycleOwner before any method runs.
 */
package com.zalronix.physician.shilian;

import androidx.lifecycle.LifecycleOwner;

import com.example.common.http.HttpSchedulers;
import com.example.common.http.RequestParams;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zalronix.physician.App;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.api.CommonParams;
import com.zalronix.physician.api.PhysicianApi;
import com.zalronix.physician.mvp.BasePresenter;
import com.zalronix.physician.mvp.HttpHelper;

import com.uber.autodispose.AutoDispose;

import org.json.JSONArray;

/**
 * Declares no fields of its own. The only state it touches is the view and the App-wide host flag,
 * and every method sets that flag itself, so no request depends on the value an earlier call left
 * behind.
 */
public class PracticePresenter extends BasePresenter<ShiLianContract.View2> implements ShiLianContract.Presenter {

    @Override
    public void loadNotice(String prefix) {
        // Progress is shown before the request starts; nothing in this method dismisses it.
        view.showProgress();
        RequestParams params = new RequestParams();
        // WebsocketId is sent as an empty string, so Prefix is the only field carrying the
        // caller's input.
        params.putString("WebsocketId", "");
        params.putString("Prefix", prefix);
        // The flag is true here and in submitAnswer, loadRule and loadRanking; every other method
        // in this class sets it to false.
        App.getInstance().setUsePkHost(true);

        // Casting the view to LifecycleOwner throws ClassCastException if the view is not one;
        // AutoDispose then ties the subscription to that lifecycle so it can be disposed along
        // with the screen.
        App.getService(PhysicianApi.class)
                .preConnectSocket(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    @Override
    public void loadGrade(int rankType) {
        view.showProgress();
        RequestParams params = new RequestParams();
        // rankType is the only caller-supplied field; the rest come from AppPrefs plus the fixed
        // AppId "47" that most requests here carry.
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putString("ExamId", AppPrefs.getCurrentExamId());
        params.putString("AppId", "47");
        params.putInt("RankType", rankType);
        App.getInstance().setUsePkHost(false);

        App.getService(PhysicianApi.class)
                .getHonorRank(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    @Override
    public void submitAnswer(String message, boolean isReceipt, String receiveWebsocketId) {
        // Unlike most methods, this one shows no progress indicator. The sender id comes from
        // AppPrefs and the receiver id from the caller.
        RequestParams params = new RequestParams();
        params.putString("SenderWebsocketId", AppPrefs.getMyWebsocketId());
        params.putString("ReceiveWebsocketId", receiveWebsocketId);
        params.putString("Message", message);
        // String concatenation turns the boolean into "true" or "false", so IsReceipt travels as
        // text rather than as a boolean value.
        params.putString("IsReceipt", isReceipt + "");
        App.getInstance().setUsePkHost(true);

        App.getService(PhysicianApi.class)
                .sendSocketMessage(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    @Override
    public void refresh() {
        view.showProgress();

        // Uses the same three base fields as loadGrade but without RankType, and sends them to
        // getPkHonor.
        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putString("ExamId", AppPrefs.getCurrentExamId());
        params.putString("AppId", "47");

        App.getInstance().setUsePkHost(false);
        App.getService(PhysicianApi.class).getPkHonor(CommonParams.getCommonParams(params)).compose(HttpSchedulers.applySchedulers()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));

    }

    @Override
    public void loadStarCount(int pkId) {
        view.showProgress();

        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putString("ExamId", AppPrefs.getCurrentExamId());
        params.putString("AppId", "47");
        // pkId travels as an int under the key PKId, the same key the submit methods use.
        params.putInt("PKId", pkId);

        App.getInstance().setUsePkHost(false);

        App.getService(PhysicianApi.class).getPkDetail(CommonParams.getCommonParams(params)).compose(HttpSchedulers.applySchedulers()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    @Override
    public void startPk(int zuoTiMoShi, String isReturnQuestions, int gameType, String gameLevel, int gameGrade) {
        view.showProgress();

        // ZhangJieOne and ZhangJieTwo are always 0 here. IsReturnQuestions and GameLevel are
        // passed through as strings, while ZuoTiMoShi, GameType and GameGrade go as ints.
        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putString("ExamId", AppPrefs.getCurrentExamId());
        params.putString("AppId", "47");
        params.putInt("ZuoTiMoShi", zuoTiMoShi);
        params.putInt("ZhangJieOne", 0);
        params.putInt("ZhangJieTwo", 0);
        params.putString("IsReturnQuestions", isReturnQuestions);
        params.putInt("GameType", gameType);
        params.putString("GameLevel", gameLevel);
        params.putInt("GameGrade", gameGrade);

        App.getInstance().setUsePkHost(false);

        App.getService(PhysicianApi.class)
                .generateExamPaper(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    @Override
    public void submitChuangGuan(int paperId, String rid, int zuoTiMoShi, int kaoShiTime, int rightCount
            , int pkId, int isWin, int isRobot, int isRun, int doneCount) {
        view.showProgress();
        // Builds the result payload for generateExamPaper's follow-up upload; isRobot and
        // userGroupId come from the caller and AppPrefs, unlike submitChallenge, which fixes both.
        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putString("ExamId", AppPrefs.getCurrentExamId());
        params.putString("Rid", rid);
        params.putInt("PaperId", paperId);
        params.putString("AppId", "47");
        params.putInt("ZuoTiMoShi", zuoTiMoShi);
        params.putInt("KaoShiTime", kaoShiTime);
        params.putInt("DoneCount", doneCount);
        params.putInt("RightCount", rightCount);
        // ErrorCount is derived rather than passed in: doneCount 10 and rightCount 7 give 3. If
        // rightCount exceeds doneCount, the result is negative and is sent as is.
        params.putInt("ErrorCount", doneCount - rightCount);
        // Type is always 2 here, and submitChallenge sends the same value.
        params.putInt("Type", 2);
        params.putInt("PKId", pkId);
        params.putInt("IsWin", isWin);
        params.putInt("IsRobot", isRobot);
        params.putInt("IsRun", isRun);

        App.getInstance().setUsePkHost(false);

        App.getService(PhysicianApi.class)
                .uploadExamAnswerHandler(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    @Override
    public void loadRule(String websocketId) {
        // Sends only the given websocket id to removeMatchPkUser on the PK host, with no progress
        // indicator, so the call can run without disturbing the screen.
        RequestParams params = new RequestParams();
        params.putString("WebsocketId", websocketId);

        App.getInstance().setUsePkHost(true);

        App.getService(PhysicianApi.class)
                .removeMatchPkUser(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    @Override
    public void loadRecords(int pageIndex, String pageSize) {
        view.showProgress();
        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putString("ExamId", AppPrefs.getCurrentExamId());
        params.putString("AppId", "47");
        // PageIndex goes as an int, but PageSize is forwarded as the caller's string unchanged.
        params.putInt("PageIndex", pageIndex);
        params.putString("PageSize", pageSize);

        App.getInstance().setUsePkHost(false);

        App.getService(PhysicianApi.class)
                .getPkRecords(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));

    }

    @Override
    public void submitPkResult(int paperId, int isReDo, int onlyError, int zuoTiMoShi, String rid, int withReport) {
        view.showProgress();

        // Fetches paper contents from getExamPaperSubjects. Unlike most requests here, it carries
        // no ExamId; the paper is identified by PaperId and Rid.
        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putInt("PaperId", paperId);
        params.putInt("IsReDo", isReDo);
        params.putInt("OnlyError", onlyError);
        params.putInt("ZuoTiMoShi", zuoTiMoShi);
        params.putString("Rid", rid);
        params.putInt("WithReport", withReport);
        params.putString("AppId", "47");

        App.getInstance().setUsePkHost(false);

        App.getService(PhysicianApi.class).getExamPaperSubjects(CommonParams.getCommonParams(params)).compose(HttpSchedulers.applySchedulers()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));

    }

    @Override
    public void loadRanking(String websocketId, int requestTime, int gameGrade) {
        // Builds the match request for getMatchPkUser. DirectoryId, ZuoTiMoShi 7,
        // IsReturnQuestions 0 and GameType 1 are fixed, so only websocketId, requestTime and
        // gameGrade vary between calls. Here IsReturnQuestions is an int, while startPk sends it
        // as a string.
        RequestParams params = new RequestParams();
        params.putString("WebsocketId", websocketId);
        params.putInt("DirectoryId", 1959);
        params.putString("ExamId", AppPrefs.getCurrentExamId());
        params.putInt("RequestTime", requestTime);
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putString("AppId", "47");
        params.putInt("ZuoTiMoShi", 7);
        params.putInt("IsReturnQuestions", 0);
        params.putInt("GameType", 1);
        params.putInt("GameGrade", gameGrade);
        // Host is added to the request map as an ordinary string field, alongside the other
        // parameters.
        params.putString("Host", " http://api.example");
        App.getInstance().setUsePkHost(true);

        App.getService(PhysicianApi.class)
                .getMatchPkUser(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    @Override
    public void startPkMatch(int paperId, String rid, int zuoTiMoShi, String startTime, String stopTime, long kaoShiTime, JSONArray answerList, int isSave, int lastQuestionIndex) {
        view.showProgress();

        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putInt("PaperId", paperId);
        params.putString("AppId", "47");
        params.putInt("IsSave", isSave);
        // LastQuestionIndex is forced to 0 when IsSave is 0, so lastQuestionIndex only matters
        // for a saved paper.
        if (isSave == 0) {
            params.putInt("LastQuestionIndex", 0);
        } else {
            params.putInt("LastQuestionIndex", lastQuestionIndex);
        }
        params.putInt("ZuoTiMoShi", zuoTiMoShi);
        params.putString("StartTime", startTime);
        params.putString("StopTime", stopTime);
        // AnswerList is put in as the caller's JSONArray, and KaoShiTime as a long, whereas both
        // submit methods send KaoShiTime as an int.
        params.putArray("AnswerList", answerList);
        params.putLong("KaoShiTime", kaoShiTime);

        App.getInstance().setUsePkHost(false);

        App.getService(PhysicianApi.class).uploadExamAnswers(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    @Override
    public void loadMessage(String breakthroughLevel) {
        view.showProgress();

        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putString("ExamId", AppPrefs.getCurrentExamId());
        params.putString("AppId", "47");
        // breakthroughLevel is forwarded as a string, together with the usual group, exam and
        // AppId fields.
        params.putString("BreakthroughLevel", breakthroughLevel);

        App.getInstance().setUsePkHost(false);

        App.getService(PhysicianApi.class)
                .getBreakthroughRecords(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }


    @Override
    public void submitChallenge(int paperId, String rid, int zuoTiMoShi, int kaoShiTime, int rightCount, int pkId, int isWin, int doneCount, int isRun) {
        view.showProgress();
        RequestParams params = new RequestParams();
        // UserGroupId is sent as the int 0 instead of the stored group id, and IsRobot is fixed at
        // 1 rather than taken from the caller. The remaining fields, including ErrorCount as
        // doneCount minus rightCount, match submitChuangGuan, but the request goes to
        // submitExamAnswers instead of uploadExamAnswerHandler.
        params.putInt("UserGroupId", 0);
        params.putString("ExamId", AppPrefs.getCurrentExamId());
        params.putString("Rid", rid);
        params.putInt("PaperId", paperId);
        params.putString("AppId", "47");
        params.putInt("ZuoTiMoShi", zuoTiMoShi);
        params.putInt("KaoShiTime", kaoShiTime);
        params.putInt("DoneCount", doneCount);
        params.putInt("RightCount", rightCount);
        params.putInt("ErrorCount", doneCount - rightCount);
        params.putInt("Type", 2);
        params.putInt("PKId", pkId);
        params.putInt("IsWin", isWin);
        params.putInt("IsRobot", 1);
        params.putInt("IsRun", isRun);

        // Uses the same non-PK host as the other answer uploads, set just before the service is
        // obtained.
        App.getInstance().setUsePkHost(false);

        App.getService(PhysicianApi.class).submitExamAnswers(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }
}
