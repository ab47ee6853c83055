/*
 * Exercises the trials tab of MainActivity and the screens behind it: the level grid and
 * answering, PK matching and play, the leaderboard and PK records. Each test starts signed in as
 * the seeded user. The helpers chain screens by building each next activity from the intent the
 * previous one started. Right answers come from the server's State by paper id, and each answer
 * letter picks the option at index letter minus 'A'. Tests that replace a route restore it in
 * finally, because one server serves the whole class. Timed steps are run with idleFor; the
 * opponent of a PK match is played over HTTP and a WebSocketClient.
 */
package com.zalronix.physician;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.bean.MatchPkUserBean;
import com.zalronix.physician.shilian.chuangguan.ChuangGuanShiLianActivity;
import com.zalronix.physician.shilian.jilu.CheckRecordActiviy;
import com.zalronix.physician.shilian.leaderboard.LeaderBoardActivity;
import com.zalronix.physician.shilian.pk.PKDaTiActivity;
import com.zalronix.physician.shilian.pk.PKMainActiviy;
import com.zalronix.physician.shilian.pk.PKSecondActiviy;
import com.zalronix.physician.shilian.pk.details.PKDetailsActivity;
import com.zalronix.physician.tiku.dati.DaTiKaActivity;
import com.zalronix.physician.tiku.dati.DaTiMainActivity;
import com.zalronix.physician.tiku.dati.DaTiReportActivity;
import com.zalronix.physician.tiku.dati.ZYDatiAdapter;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Reply;
import backend.State;
import backend.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TrialsTest extends ServerTest {
    /**
     * The seeded user signed in before each test; tests use its id to read their own records on
     * the server.
     */
    private State.User user;

    @Before
    public void signInTheTestUser() {
        user = signIn("13800000000");
    }


    private static MainActivity openTrials() {
        // Builds a fresh MainActivity each time; the other overload takes one built by the caller,
        // such as from a controller that is later paused and resumed.
        return openTrials(Robolectric.setupActivity(MainActivity.class));
    }

    /**
     * Opens the trials tab once the question bank's chapters have come in, so that no call of
     * the first tab is still out when the test ends (its reply would sign the next test out).
     */
    private static MainActivity openTrials(MainActivity main) {
        // The question bank tab is created with MainActivity, so its chapter call is under way
        // from the start.
        ExpandableListView chapters = main.findViewById(R.id.el_tiku);
        waitFor(() -> chapters.getExpandableListAdapter() != null && chapters.getExpandableListAdapter().getGroupCount() > 0);
        main.findViewById(R.id.rb_shilian).performClick();
        TextView level = main.findViewById(R.id.tv_level);
        // A non-empty grade label marks the arrival of the grade reply, which later taps on levels
        // depend on.
        waitFor(() -> level.getText().length() > 0);
        return main;
    }

    @Test
    public void theTabShowsTheUsersGrade() {
        MainActivity main = openTrials();
        // The grade the seeded user starts with.
        assertEquals("学徒医士", ((TextView) main.findViewById(R.id.tv_level)).getText().toString());
    }

    /** Opens the first tile of the level grid and answers each of its questions right. */
    private static DaTiMainActivity answerTheFirstTileRight(Intent gridIntent) {
        ChuangGuanShiLianActivity grid = Robolectric.buildActivity(ChuangGuanShiLianActivity.class, gridIntent).setup().get();
        RecyclerView tiles = grid.findViewById(R.id.body);
        // Taps only once the grid has rendered at least one tile.
        waitFor(() -> tiles.getChildCount() > 0);
        tiles.getChildAt(0).findViewById(R.id.rela).performClick();

        Intent practice = started(grid);
        assertEquals(DaTiMainActivity.class.getName(), practice.getComponent().getClassName());
        // The paper id keys the server's right answers for this practice.
        int paperId = practice.getBundleExtra("yishi_bundle").getInt("paperId");
        DaTiMainActivity answering = Robolectric.buildActivity(DaTiMainActivity.class, practice).setup().get();
        ViewPager pages = answering.findViewById(R.id.vp);
        // Waits for the questions before paging through them.
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 0);
        // Answer i is used for page i, so the map's iteration order must follow the paper's
        // question order.
        List<String> answers = new ArrayList<>(server.state().rightAnswers(paperId).values());
        for (int i = 0; i < answers.size(); i++) {
            // Jumps without animation, then idles so the adapter's primary view is the new page
            // before its options are looked up.
            pages.setCurrentItem(i, false);
            waitFor(() -> true);
            RecyclerView options = ((ZYDatiAdapter) pages.getAdapter()).getPrimaryView().findViewById(R.id.dati_item_choice_recyclerview);
            // Each letter picks one option; for a multiple-choice answer AC, the children at 0 and
            // 2 are clicked.
            for (char letter : answers.get(i).toCharArray()) {
                options.getChildAt(letter - 'A').performClick();
                waitFor(() -> true);
            }
        }
        return answering;
    }

    @Test
    public void aBreakthroughEarnsStarsAndUnlocksTheNextTile() {
        MainActivity main = openTrials();
        main.findViewById(R.id.ig_level1).performClick();
        Intent gridIntent = started(main);
        assertEquals(ChuangGuanShiLianActivity.class.getName(), gridIntent.getComponent().getClassName());
        DaTiMainActivity answering = answerTheFirstTileRight(gridIntent);
        // Hands in from the answering screen, then confirms in the dialog that follows.
        answering.findViewById(R.id.tv_jiaojuan).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        DaTiReportActivity report = Robolectric.buildActivity(DaTiReportActivity.class, started(answering)).setup().get();
        TextView rightRate = report.findViewById(R.id.tv_chuangguan1);
        // The report shows a 100 right rate once its data arrives, and the server then records 3
        // stars for level 1, tile 1; both are polled because they follow the replies.
        waitFor(() -> "100".equals(rightRate.getText().toString()));
        waitFor(() -> server.state().tileStars(user.id, 1, 1) == 3);

        // A fresh grid built from the same intent reloads the tiles from the server.
        ChuangGuanShiLianActivity again = Robolectric.buildActivity(ChuangGuanShiLianActivity.class, gridIntent).setup().get();
        RecyclerView tilesAgain = again.findViewById(R.id.body);
        waitFor(() -> tilesAgain.getChildCount() > 1);
        View second = tilesAgain.getChildAt(1).findViewById(R.id.tvNumber);
        // The second tile's number is visible once the first tile has its stars.
        assertEquals(View.VISIBLE, second.getVisibility());
    }

    @Test
    public void aBreakthroughHandedInFromTheAnswerCardEarnsItsStars() {
        // a new user, whose first tile has no stars yet
        State.User newcomer = server.state().addUser("13700000000", "", "新用户");
        // Replaces the session that @Before stored.
        signIn("13700000000");
        MainActivity main = openTrials();
        main.findViewById(R.id.ig_level1).performClick();
        DaTiMainActivity answering = answerTheFirstTileRight(started(main));
        answering.findViewById(R.id.tv_datika).performClick();
        Intent next = started(answering);
        // The answering screen may have started other screens first; they are skipped until the
        // answer card's start turns up.
        while (!DaTiKaActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = started(answering);
        }
        DaTiKaActivity card = Robolectric.buildActivity(DaTiKaActivity.class, next).setup().get();
        // Submits from the answer card instead of from the answering screen.
        card.findViewById(R.id.tv_tijiao).performClick();
        DaTiReportActivity report = Robolectric.buildActivity(DaTiReportActivity.class, started(card)).setup().get();
        TextView rightRate = report.findViewById(R.id.tv_chuangguan1);
        waitFor(() -> "100".equals(rightRate.getText().toString()));
        waitFor(() -> server.state().tileStars(newcomer.id, 1, 1) == 3);
    }

    /** A level of four tiles shows all four, the last row's tile labelled 4. */
    @Test
    public void aLevelWithAPartRowShowsEachTileWithItsNumber() {
        // Keeps the real handler so the replacement can build on its reply and the route can be
        // restored.
        StubServer.Handler records = server.handler("yishi/getBreakthroughRecord");
        // Serves only the first four records, so the grid has a row that is not full.
        server.route("yishi/getBreakthroughRecord", request -> Reply.ok(((List<?>) records.handle(request).data).subList(0, 4)));
        try {
            MainActivity main = openTrials();
            main.findViewById(R.id.ig_level1).performClick();
            ChuangGuanShiLianActivity grid = Robolectric.buildActivity(ChuangGuanShiLianActivity.class, started(main)).setup().get();
            RecyclerView tiles = grid.findViewById(R.id.body);
            waitFor(() -> tiles.getChildCount() == 4);
            for (int i = 0; i < 4; i++) {
                // Looks up tiles by adapter position rather than by child index, so each label is
                // matched to its place in the list.
                TextView number = tiles.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvNumber);
                assertEquals(String.valueOf(i + 1), number.getText().toString());
            }
        } finally {
            // Restored even when an assertion fails; otherwise the trimmed route would carry over
            // to the later tests of this class.
            server.route("yishi/getBreakthroughRecord", records);
        }
    }

    /** Without the user's grade, tapping a level opens nothing. */
    @Test
    public void aLevelTappedBeforeTheGradeCameInOpensNothing() {
        StubServer.Handler honor = server.handler("yishi/getPkHonor");
        // Every grade request fails with this message, so the grade never arrives.
        server.route("yishi/getPkHonor", request -> Reply.fail("服务器繁忙"));
        try {
            // openTrials is not used because it waits for the grade label, which never fills in
            // here.
            MainActivity main = Robolectric.setupActivity(MainActivity.class);
            ExpandableListView chapters = main.findViewById(R.id.el_tiku);
            waitFor(() -> chapters.getExpandableListAdapter() != null && chapters.getExpandableListAdapter().getGroupCount() > 0);
            main.findViewById(R.id.rb_shilian).performClick();
            // The failure message reaches the user as a toast; the level is tapped only after the
            // failed reply is handled.
            waitFor(() -> "服务器繁忙".equals(toast()));
            main.findViewById(R.id.ig_level1).performClick();
            waitFor(() -> true);
            // Nothing was started, so the tap did nothing without a grade.
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            server.route("yishi/getPkHonor", honor);
        }
    }

    @Test
    public void aPkMatchAgainstARobotIsRecorded() {
        // Records accumulate on the shared server across tests, so the count is taken before
        // playing.
        int before = server.state().pkRecords(user.id).size();
        MainActivity main = openTrials();
        main.findViewById(R.id.ig_start_pk).performClick();
        PKMainActiviy matching = Robolectric.buildActivity(PKMainActiviy.class, started(main)).setup().get();
        // Polls every 2 s until the server pairs the user with an opponent.
        PKDaTiActivity pk = play(startedWithin(matching, 20));
        ViewPager pages = pk.findViewById(R.id.vp);
        // The paper id sits in the opponent's MatchPkUserBean, passed as "other" in the nested
        // bundle.
        int paperId = ((MatchPkUserBean) pk.getIntent().getBundleExtra("yishi_bundle").getSerializable("other")).getPaperId();
        List<String> answers = new ArrayList<>(server.state().rightAnswers(paperId).values());
        for (int i = 0; i < answers.size(); i++) {
            int page = i;
            // The PK screen moves through pages by itself; each answer waits until its page is
            // current.
            waitFor(() -> pages.getCurrentItem() == page);
            RecyclerView options = ((ZYDatiAdapter) pages.getAdapter()).getPrimaryView().findViewById(R.id.dati_item_choice_recyclerview);
            for (char letter : answers.get(i).toCharArray()) {
                options.getChildAt(letter - 'A').performClick();
            }
            waitFor(() -> true);
            // Runs what the PK screen scheduled within the next 2.1 s, such as the move to the
            // next question that the next loop step waits for.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        }
        Intent details = started(pk);
        assertEquals(PKDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The new record is appended at index before, and its result is 1.
        waitFor(() -> server.state().pkRecords(user.id).size() == before + 1);
        assertEquals(1, server.state().pkRecords(user.id).get(before).result);
    }

    @Test
    public void eachLeaderboardTabListsUsersInOrderWithTheCallersOwnRow() {
        // More answers than the other tests here make the test user give.
        State.Paper paper = server.state().newPaper(1002, 0, 2, Collections.singletonList(10101));
        // Twenty records each answering A put 1002 ahead of the test user, so the test user ranks
        // second in every tab.
        for (int i = 0; i < 20; i++) {
            server.state().newRecord(1002, paper.id).answers.put(10101, "A");
        }
        MainActivity main = openTrials();
        main.findViewById(R.id.ig_rank).performClick();
        LeaderBoardActivity board = Robolectric.buildActivity(LeaderBoardActivity.class, started(main)).setup().get();
        ViewPager tabs = board.findViewById(R.id.viewPager);
        // Tab i is assumed to be fragment i of the fragment manager's list.
        for (int tab = 0; tab < 3; tab++) {
            tabs.setCurrentItem(tab, false);
            waitFor(() -> true);
            // The fragment's own row is awaited by its name, since each tab loads its list on
            // demand.
            Fragment shown = board.getSupportFragmentManager().getFragments().get(tab);
            TextView ownName = shown.getView().findViewById(R.id.tv_name);
            waitFor(() -> ownName.getText().length() > 0);
            assertEquals("测试用户", ownName.getText().toString());
            // The first podium place goes to the other user and the second to the test user.
            assertEquals("2", ((TextView) shown.getView().findViewById(R.id.tv_rank)).getText().toString());
            assertEquals("备考学员", ((TextView) shown.getView().findViewById(R.id.tvRank1)).getText().toString());
            assertEquals("测试用户", ((TextView) shown.getView().findViewById(R.id.tvRank2)).getText().toString());
        }
    }

    @Test
    public void thePkPodiumLeavesItsEmptySlotBlankAndTheCallersGradeGoesToTheirRow() {
        MainActivity main = openTrials();
        main.findViewById(R.id.ig_rank).performClick();
        LeaderBoardActivity board = Robolectric.buildActivity(LeaderBoardActivity.class, started(main)).setup().get();
        ((ViewPager) board.findViewById(R.id.viewPager)).setCurrentItem(2, false);
        View pk = board.getSupportFragmentManager().getFragments().get(2).getView();
        TextView ownLevel = pk.findViewById(R.id.tv_level);
        // The caller's row shows the grade followed by a star count, so a trailing 星 marks that
        // the reply has arrived.
        waitFor(() -> ownLevel.getText().toString().endsWith("星"));
        assertEquals("学徒医士1星", ownLevel.getText().toString());
        // With too few PK players, the third podium slot shows a placeholder name and an empty
        // count.
        assertEquals("虚位以待", ((TextView) pk.findViewById(R.id.tvRank3)).getText().toString());
        assertEquals("", ((TextView) pk.findViewById(R.id.tvSubjectCount3)).getText().toString());
    }

    @Test
    public void aRecordsDetailsShowBothPlayersCounts() {
        // A seeded user whose newest PK record holds these two counts.
        signIn("13900000000");
        PKDetailsActivity details = newestRecordsDetails(openTrials());
        assertEquals("答对9题", ((TextView) details.findViewById(R.id.tvPurpleNum)).getText().toString());
        assertEquals("答对6题", ((TextView) details.findViewById(R.id.tvRedNum)).getText().toString());
    }

    @Test
    public void theDetailsAfterTheOpponentLeftShowTheirCount() throws InterruptedException {
        // Registers an opponent connection with the PK host; the reply's Data gives its websocket
        // id and the socket server's URI.
        JsonObject connected = post("ws/pre-connect", "Prefix", "2_3_1002");
        String opponentId = connected.get("websocketId").getAsString();
        // The callbacks do nothing; the client only keeps the opponent's connection open.
        WebSocketClient opponent = new WebSocketClient(URI.create(connected.get("server").getAsString())) {
            @Override
            public void onOpen(ServerHandshake handshake) {
            }

            @Override
            public void onMessage(String message) {
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception e) {
            }
        };
        // Waits for the handshake, so the opponent is online before matching starts.
        opponent.connectBlocking();
        MainActivity main = openTrials();
        main.findViewById(R.id.ig_start_pk).performClick();
        PKMainActiviy matching = Robolectric.buildActivity(PKMainActiviy.class, started(main)).setup().get();
        // The opponent waits in the test user's grade pool until the two are matched.
        Intent[] second = new Intent[1];
        // The opponent's match request is sent again on every poll, until the app's matching
        // screen starts its next screen.
        waitFor(() -> {
            post("yishi/GetMatchPkUser", "UserGroupId", "1002", "WebsocketId", opponentId, "GameGrade", "1", "RequestTime", "0");
            return (second[0] = shadowOf(matching).getNextStartedActivity()) != null;
        });
        PKDaTiActivity pk = play(second[0]);
        ViewPager pages = pk.findViewById(R.id.vp);
        int paperId = ((MatchPkUserBean) pk.getIntent().getBundleExtra("yishi_bundle").getSerializable("other")).getPaperId();
        // The first right answer of the match paper; the opponent sends it and the user answers
        // with it.
        String answer = server.state().rightAnswers(paperId).values().iterator().next();
        // Sends the app a message in the opponent's name, carrying a time and an answer.
        post("ws/send-msg", "SenderWebsocketId", opponentId, "ReceiveWebsocketId", AppPrefs.getMyWebsocketId(), "Message", "time:3,answer:" + answer);
        TextView theirs = pk.findViewById(R.id.tv_other_num);
        // The app counts the opponent's answer as right.
        waitFor(() -> "答对1道".equals(theirs.getText().toString()));
        // Closes the opponent's connection before the user answers, so the opponent never uploads
        // a result.
        opponent.closeBlocking();

        RecyclerView options = ((ZYDatiAdapter) pages.getAdapter()).getPrimaryView().findViewById(R.id.dati_item_choice_recyclerview);
        // Answering the question takes the app to the details screen.
        options.getChildAt(answer.charAt(0) - 'A').performClick();
        PKDetailsActivity details = Robolectric.buildActivity(PKDetailsActivity.class, started(pk)).setup().get();
        TextView shown = details.findViewById(R.id.tvRedNum);
        waitFor(() -> shown.getText().length() > 0);
        assertEquals("答对1题", shown.getText().toString());

        // The opponent never uploaded: the record's details count the answers they sent.
        PKDetailsActivity fromRecord = newestRecordsDetails(main);
        // Reopening the record shows the same count.
        assertEquals("答对1题", ((TextView) fromRecord.findViewById(R.id.tvRedNum)).getText().toString());
    }

    @Test
    public void theStarsFollowTheSubGradeAfterAGradeUp() {
        // A seeded user whose grade and stars differ from the default test user's.
        State.User other = signIn("13900000000");
        // Keeps the controller so the activity can be paused and resumed later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = openTrials(controller.get());
        View star3 = main.findViewById(R.id.ig_star3);
        // Three stars shown before the change.
        waitFor(() -> star3.getVisibility() == View.VISIBLE);
        // Three more tiles at 3 stars take 助理医师 3 stars up to 初级医师 1 star.
        for (int point = 18; point <= 20; point++) {
            // Sets tiles 18 to 20 of level 1 to 3 stars on the server.
            server.state().setTileStars(other.id, 1, point, 3, "2026-12-20 20:00:00");
        }
        // The test relies on resume reloading the grade.
        controller.pause().resume();
        TextView level = main.findViewById(R.id.tv_level);
        waitFor(() -> "初级医师".equals(level.getText().toString()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ig_star1).getVisibility());
        // At the new grade only the first star remains visible.
        assertEquals(View.GONE, main.findViewById(R.id.ig_star2).getVisibility());
        assertEquals(View.GONE, star3.getVisibility());
    }

    /** Opens the details of the newest PK record from the trials tab, once they have come in. */
    private static PKDetailsActivity newestRecordsDetails(MainActivity main) {
        // Opens the PK record list from the trials tab.
        main.findViewById(R.id.ig_pk).performClick();
        CheckRecordActiviy records = Robolectric.buildActivity(CheckRecordActiviy.class, started(main)).setup().get();
        RecyclerView rows = records.findViewById(R.id.body);
        waitFor(() -> rows.getChildCount() > 0);
        // The newest record is taken as the first row.
        rows.getChildAt(0).findViewById(R.id.rela).performClick();
        PKDetailsActivity details = Robolectric.buildActivity(PKDetailsActivity.class, started(records)).setup().get();
        TextView mine = details.findViewById(R.id.tvPurpleNum);
        // Returns only after the player's own count is shown.
        waitFor(() -> mine.getText().length() > 0);
        return details;
    }

    /** Opens the meeting screen of a match, then its PK screen once the paper has come in. */
    private static PKDaTiActivity play(Intent meetingIntent) {
        PKSecondActiviy meeting = Robolectric.buildActivity(PKSecondActiviy.class, meetingIntent).setup().get();
        // Advances the looper's clock by 4 s so the meeting screen's timed start of the PK screen
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        PKDaTiActivity pk = Robolectric.buildActivity(PKDaTiActivity.class, started(meeting)).setup().get();
        ViewPager pages = pk.findViewById(R.id.vp);
        // Returns only once the paper's questions are in the pager.
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 0);
        return pk;
    }

    /** Posts a form to the PK host as another player's app would, and returns the reply's Data. */
    private static JsonObject post(String path, String... fields) {
        StringBuilder form = new StringBuilder();
        try {
            // Fields are name and value pairs; an odd count throws on fields[i + 1]. For example,
            // Prefix and 2_3_1002 become Prefix=2_3_1002.
            for (int i = 0; i < fields.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            // The path is appended to the pk_host string as it stands, so that string must end
            // where a path can follow.
            URL url = new URL(RuntimeEnvironment.getApplication().getString(R.string.pk_host) + path);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoOutput(true);
            // Writing the body sends the form as a POST.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // A failed status makes getInputStream throw IOException, which is rethrown unchecked,
            // so a refused request fails the test.
            try (Reader reply = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                // Returns the Data member, or null when the reply has none; callers that only need
                // the side effect ignore it.
                return JsonParser.parseReader(reply).getAsJsonObject().getAsJsonObject("Data");
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The next screen the activity opens, waiting up to the given seconds of real time. */
    private static Intent startedWithin(Activity activity, int seconds) {
        // The seconds are multiplied as a long so large limits cannot overflow an int.
        long end = System.currentTimeMillis() + seconds * 1000L;
        // Unlike waitFor, the limit is chosen by the caller and each wait lasts 50 ms, for starts
        // that depend on repeated requests in real time.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }
}
