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
 * Every method builds its own RequestParams and sets the test-server flag just before
 * App.getService. It then routes the result to the view through HttpHelper.createObserver. The
 * view must implement LifecycleOwner, or the cast in each call throws ClassCastException.
 * AutoDispose ties each subscription to that lifecycle.
 */
public class PracticePresenter extends BasePresenter<ShiLianContract.View2> implements ShiLianContract.Presenter {

    @Override
    public void loadNotice(String prefix) {
        view.showProgress();
        RequestParams params = new RequestParams();
        params.putString("WebsocketId", "");
        params.putString("Prefix", prefix);
        // Socket-related calls (loadNotice, submitAnswer, loadRule, loadRanking) set the flag to
        // true. All other calls set it to false. Each method sets it itself, so the choice never
        // depends on which call ran before.
        App.getInstance().setUsePkHost(true);

        App.getService(PhysicianApi.class)
                .preConnectSocket(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    @Override
    public void loadGrade(int level) {
        view.showProgress();
        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putString("ExamId", AppPrefs.getCurrentExamId());
        params.putString("AppId", "47");
        params.putInt("RankType", level);
        App.getInstance().setUsePkHost(false);

        App.getService(PhysicianApi.class)
                .getHonorRank(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    @Override
    public void submitAnswer(String myWebSocketId, boolean isCorrect, String kefuWebSocketId) {
        RequestParams params = new RequestParams();
        params.putString("SenderWebsocketId", AppPrefs.getMyWebsocketId());
        params.putString("ReceiveWebsocketId", kefuWebSocketId);
        // The Message field carries the myWebSocketId argument. The sender id comes from AppPrefs,
        // not from that argument.
        params.putString("Message", myWebSocketId);
        // The boolean goes out as the string "true" or "false", not as 1 or 0.
        params.putString("IsReceipt", isCorrect + "");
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

        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putString("ExamId", AppPrefs.getCurrentExamId());
        params.putString("AppId", "47");

        App.getInstance().setUsePkHost(false);
        App.getService(PhysicianApi.class).getPkHonor(CommonParams.getCommonParams(params)).compose(HttpSchedulers.applySchedulers()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));

    }

    @Override
    public void loadStarCount(int id) {
        view.showProgress();

        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putString("ExamId", AppPrefs.getCurrentExamId());
        params.putString("AppId", "47");
        params.putInt("PKId", id);

        App.getInstance().setUsePkHost(false);

        App.getService(PhysicianApi.class).getPkDetail(CommonParams.getCommonParams(params)).compose(HttpSchedulers.applySchedulers()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    @Override
    public void startPk(int zuoTiMoShi, String isReDo, int level, String onlyError, int level2) {
        view.showProgress();

        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putString("ExamId", AppPrefs.getCurrentExamId());
        params.putString("AppId", "47");
        params.putInt("ZuoTiMoShi", zuoTiMoShi);
        params.putInt("ZhangJieOne", 0);
        params.putInt("ZhangJieTwo", 0);
        params.putString("IsReturnQuestions", isReDo);
        params.putInt("GameType", level);
        params.putString("GameLevel", onlyError);
        params.putInt("GameGrade", level2);

        App.getInstance().setUsePkHost(false);

        App.getService(PhysicianApi.class)
                .generateExamPaper(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    @Override
    public void submitChuangGuan(int paperId, String isCorrectLevel, int zuoTiMoShi, int rightTime, int correctCount
            , int ranking, int isWin, int isRobot, int isRun, int errorTime) {
        view.showProgress();
        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putString("ExamId", AppPrefs.getCurrentExamId());
        // The caller's isCorrectLevel is sent as Rid, and ranking is sent as PKId further down.
        // Match callers to these keys, not to the parameter names.
        params.putString("Rid", isCorrectLevel);
        params.putInt("PaperId", paperId);
        params.putString("AppId", "47");
        params.putInt("ZuoTiMoShi", zuoTiMoShi);
        params.putInt("KaoShiTime", rightTime);
        params.putInt("DoneCount", errorTime);
        params.putInt("RightCount", correctCount);
        // ErrorCount is errorTime minus correctCount, and DoneCount is errorTime itself. With
        // errorTime 10 and correctCount 7, the request sends DoneCount 10 and ErrorCount 3. Keep
        // the two fields in step if either argument changes meaning.
        params.putInt("ErrorCount", errorTime - correctCount);
        params.putInt("Type", 2);
        params.putInt("PKId", ranking);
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
    public void loadRule(String kefuWebSocketId) {
        RequestParams params = new RequestParams();
        params.putString("WebsocketId", kefuWebSocketId);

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
    public void submitPkResult(int id1, int id2, int id3, int id4, String id41, int id5) {
        view.showProgress();

        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putInt("PaperId", id1);
        params.putInt("IsReDo", id2);
        params.putInt("OnlyError", id3);
        params.putInt("ZuoTiMoShi", id4);
        params.putString("Rid", id41);
        params.putInt("WithReport", id5);
        params.putString("AppId", "47");

        App.getInstance().setUsePkHost(false);

        App.getService(PhysicianApi.class).getExamPaperSubjects(CommonParams.getCommonParams(params)).compose(HttpSchedulers.applySchedulers()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));

    }

    /**
     * Apart from the websocket id, RequestTime and GameGrade, the match request uses fixed values
     * for directory, mode, question return and game type.
     */
    @Override
    public void loadRanking(String iswebSocketId, int id1, int id2) {
        RequestParams params = new RequestParams();
        params.putString("WebsocketId", iswebSocketId);
        params.putInt("DirectoryId", 1959);
        params.putString("ExamId", AppPrefs.getCurrentExamId());
        params.putInt("RequestTime", id1);
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putString("AppId", "47");
        params.putInt("ZuoTiMoShi", 7);
        params.putInt("IsReturnQuestions", 0);
        params.putInt("GameType", 1);
        params.putInt("GameGrade", id2);
        params.putString("Host", " http://api.example");
        App.getInstance().setUsePkHost(true);

        App.getService(PhysicianApi.class)
                .getMatchPkUser(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    @Override
    public void startPkMatch(int id1, String rid, int id2, String startTime, String stopTime, long id4, JSONArray id5, int id6, int id7) {
        view.showProgress();

        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putInt("PaperId", id1);
        params.putString("AppId", "47");
        params.putInt("IsSave", id6);
        // LastQuestionIndex is forced to 0 when IsSave is 0. Otherwise it carries id7, so id7 only
        // matters for a saved paper.
        if (id6 == 0) {
            params.putInt("LastQuestionIndex", 0);
        } else {
            params.putInt("LastQuestionIndex", id7);
        }
        params.putInt("ZuoTiMoShi", id2);
        params.putString("StartTime", startTime);
        params.putString("StopTime", stopTime);
        params.putArray("AnswerList", id5);
        params.putLong("KaoShiTime", id4);

        App.getInstance().setUsePkHost(false);

        App.getService(PhysicianApi.class).uploadExamAnswers(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }

    @Override
    public void loadMessage(String id1) {
        view.showProgress();

        RequestParams params = new RequestParams();
        params.putString("UserGroupId", AppPrefs.getUserGroupId());
        params.putString("ExamId", AppPrefs.getCurrentExamId());
        params.putString("AppId", "47");
        params.putString("BreakthroughLevel", id1);

        App.getInstance().setUsePkHost(false);

        App.getService(PhysicianApi.class)
                .getBreakthroughRecords(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }


    @Override
    public void submitChallenge(int id1, String id2, int id3, int id4, int id5, int id6, int id7, int id8, int id9) {
        view.showProgress();
        RequestParams params = new RequestParams();
        // This request always sends UserGroupId 0 and IsRobot 1 instead of the stored group id or
        // a caller value.
        params.putInt("UserGroupId", 0);
        params.putString("ExamId", AppPrefs.getCurrentExamId());
        params.putString("Rid", id2);
        params.putInt("PaperId", id1);
        params.putString("AppId", "47");
        params.putInt("ZuoTiMoShi", id3);
        params.putInt("KaoShiTime", id4);
        params.putInt("DoneCount", id8);
        params.putInt("RightCount", id5);
        // ErrorCount is derived as id8 minus id5, the same scheme as submitChuangGuan. With id8 20
        // and id5 15, the request sends DoneCount 20 and ErrorCount 5.
        params.putInt("ErrorCount", id8 - id5);
        params.putInt("Type", 2);
        params.putInt("PKId", id6);
        params.putInt("IsWin", id7);
        params.putInt("IsRobot", 1);
        params.putInt("IsRun", id9);

        App.getInstance().setUsePkHost(false);

        App.getService(PhysicianApi.class).submitExamAnswers(CommonParams.getCommonParams(params))
                .compose(HttpSchedulers.applySchedulers()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(HttpHelper.createObserver(view));
    }
}
