/*
 * Walks the question-bank tab end to end against the stub server. It covers chapter practice and
 * its graded report, contests and their ranking, unlocking past papers with stars, mock papers,
 * news and its paging, favourites, the wrong-question book and the study report page. Every test
 * starts signed in as 13800000000 through the @Before method. The static helpers chain: practise
 * needs the MainActivity from openQuestionBank, and pick and handIn need the DaTiMainActivity from
 * practise. QuestionTypesTest reuses these helpers. Several tests wrap a server route around its
 * saved handler and restore it in finally; each screen is followed by building the next activity
 * from the intent the tap started.
 */
package com.zalronix.physician;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.my.collectionanderror.CollectionActivity;
import com.zalronix.physician.tiku.dati.DaTiMainActivity;
import com.zalronix.physician.tiku.dati.DaTiReportActivity;
import com.zalronix.physician.tiku.dati.ZYDatiAdapter;
import com.zalronix.physician.tiku.linian.LiNianZhenTiActivity;
import com.zalronix.physician.tiku.mokao.MoKaoDetailActivity;
import com.zalronix.physician.tiku.mokao.MoKaoMainActivity;
import com.zalronix.physician.tiku.mokao.MoKaoRankActivity;
import com.zalronix.physician.tiku.moni.MoNiDetailActivity;
import com.zalronix.physician.tiku.moni.MoNiMainActivity;
import com.zalronix.physician.tiku.zixun.HotConsultActivity;
import com.zalronix.physician.utils.ZYWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Reply;
import backend.State;
import backend.StubServer;
import backend.TikuExtraApi;

@RunWith(RobolectricTestRunner.class)
public class QuestionBankTest extends ServerTest {

    @Before
    public void signInTheTestUser() {
        // Tests that need another user call signIn again, which replaces this session.
        signIn("13800000000");
    }

    /** The question bank is the first tab; waits until its chapters have come in. */
    static MainActivity openQuestionBank() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ExpandableListView chapters = main.findViewById(R.id.el_tiku);
        // The list is ready only once an adapter is set and holds a group; the adapter is checked
        // first because it is null while the chapters are still loading.
        waitFor(() -> chapters.getExpandableListAdapter() != null && chapters.getExpandableListAdapter().getGroupCount() > 0);
        return main;
    }

    /** Opens the practice of a chapter (its group's and its own place in the tab) and waits for its questions. */
    static DaTiMainActivity practise(MainActivity main, int group, int chapter) {
        ExpandableListView list = main.findViewById(R.id.el_tiku);
        // Taps the body of the view the adapter builds for that child, so the group does not have
        // to be expanded in the list first.
        list.getExpandableListAdapter().getChildView(group, chapter, false, null, list).findViewById(R.id.body).performClick();
        // The answer screen is built from the intent the tap started, so it receives the chapter's
        // bundle with its paperId.
        DaTiMainActivity answering = Robolectric.buildActivity(DaTiMainActivity.class, started(main)).setup().get();
        ViewPager pages = answering.findViewById(R.id.vp);
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 0);
        return answering;
    }

    /** Shows a page and taps the option of each letter on it; returns the options. */
    static RecyclerView pick(DaTiMainActivity answering, int page, String letters) {
        ViewPager pages = answering.findViewById(R.id.vp);
        // Switching pages without smooth scrolling makes the target page current at once.
        pages.setCurrentItem(page, false);
        waitFor(() -> true);
        // Options are read from the adapter's primary view, the page just made current, because a
        // ViewPager also keeps neighbouring pages laid out.
        RecyclerView options = ((ZYDatiAdapter) pages.getAdapter()).getPrimaryView().findViewById(R.id.dati_item_choice_recyclerview);
        for (char letter : letters.toCharArray()) {
            // A letter maps to its option's position: 'A' is child 0 and 'C' is child 2. For a
            // multi-letter answer such as "AC" each letter is tapped in turn.
            options.getChildAt(letter - 'A').performClick();
            waitFor(() -> true);
        }
        return options;
    }

    /** Hands the paper in (past the answer card a last answer opens) and waits for the report's grid. */
    static DaTiReportActivity handIn(DaTiMainActivity answering) {
        answering.findViewById(R.id.tv_jiaojuan).performClick();
        // Confirms the hand-in dialog with its positive button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        Intent next = started(answering);
        // Other intents started on the way are passed over one by one until the one aimed at
        // DaTiReportActivity comes up.
        while (!DaTiReportActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = started(answering);
        }
        DaTiReportActivity report = Robolectric.buildActivity(DaTiReportActivity.class, next).setup().get();
        RecyclerView groups = report.findViewById(R.id.body);
        // The report's grid is filled from a server reply, so the helper returns only once at
        // least one type group is laid out.
        waitFor(() -> groups.getChildCount() > 0);
        return report;
    }

    /** Opens the wrong-question book (myMainMyErrors) or the favourites from the profile tab and waits for its one paper. */
    static CollectionActivity openCollection(MainActivity main, int entry) {
        main.findViewById(R.id.rb_my).performClick();
        waitFor(() -> true);
        // entry is the id of a profile-tab menu item, R.id.myMainMyErrors or R.id.myMainMyCollect
        // in the callers.
        main.findViewById(entry).performClick();
        CollectionActivity wrongBook = Robolectric.buildActivity(CollectionActivity.class, started(main)).setup().get();
        RecyclerView papers = wrongBook.findViewById(R.id.body);
        // Each caller has exactly one paper in the book at this point, so anything other than one
        // row keeps waiting.
        waitFor(() -> papers.getChildCount() == 1);
        return wrongBook;
    }

    @Test
    public void theTabShowsTheExamAndItsChapters() {
        MainActivity main = openQuestionBank();
        assertEquals("临床执业医师", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
        ExpandableListAdapter chapters = ((ExpandableListView) main.findViewById(R.id.el_tiku)).getExpandableListAdapter();
        // The stub data has two chapter groups, and the first one holds two chapters.
        assertEquals(2, chapters.getGroupCount());
        assertEquals(2, chapters.getChildrenCount(0));
    }


    @Test
    public void chapterPracticeIsGradedInTheReport() {
        MainActivity main = openQuestionBank();
        ExpandableListView list = main.findViewById(R.id.el_tiku);
        View chapter = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        chapter.findViewById(R.id.body).performClick();
        Intent practice = started(main);
        assertEquals(DaTiMainActivity.class.getName(), practice.getComponent().getClassName());
        // The paper id from the bundle is the key to the server's right answers for this chapter.
        int paperId = practice.getBundleExtra("yishi_bundle").getInt("paperId");

        DaTiMainActivity answering = Robolectric.buildActivity(DaTiMainActivity.class, practice).setup().get();
        ViewPager pages = answering.findViewById(R.id.vp);
        // This chapter's paper has four questions, which the 75 percent right rate below relies
        // on.
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 4);
        // Every question answered right but the first, which gets a wrong letter.
        List<String> answers = new ArrayList<>(server.state().rightAnswers(paperId).values());
        for (int i = 0; i < answers.size(); i++) {
            pages.setCurrentItem(i, false);
            waitFor(() -> true);
            // On page 0 a letter is picked that differs from the start of the right answer: "A" or
            // "AB" gets "B", anything else gets "A". Any other page gets its full right answer.
            String letters = i == 0 ? (answers.get(0).startsWith("A") ? "B" : "A") : answers.get(i);
            RecyclerView options = ((ZYDatiAdapter) pages.getAdapter()).getPrimaryView().findViewById(R.id.dati_item_choice_recyclerview);
            for (char letter : letters.toCharArray()) {
                options.getChildAt(letter - 'A').performClick();
                waitFor(() -> true);
            }
        }
        DaTiReportActivity report = handIn(answering);
        TextView rightRate = report.findViewById(R.id.tv_chuangguan1);
        // Three right out of four gives a rate of 3 / 4 = 75, shown as the bare number.
        waitFor(() -> "75".equals(rightRate.getText().toString()));
        // The user group id from the prefs selects this user's records on the server, and the
        // first of them is this practice.
        State.Record record = server.state().records(Integer.parseInt(AppPrefs.getUserGroupId())).get(0);
        assertTrue(record.submitted);
        assertEquals(3, record.rightCount);

        // The wrong answer lands in the profile tab's wrong-question book.
        CollectionActivity wrongBook = openCollection(main, R.id.myMainMyErrors);
        RecyclerView papers = wrongBook.findViewById(R.id.body);
        // One wrong question gives the count "1道".
        assertEquals("1道", ((TextView) papers.getChildAt(0).findViewById(R.id.num)).getText().toString());
    }

    @Test
    public void aContestOpensItsPaperForTheExam() {
        MainActivity main = openQuestionBank();
        main.findViewById(R.id.tv_mokao).performClick();
        MoKaoMainActivity contests = Robolectric.buildActivity(MoKaoMainActivity.class, started(main)).setup().get();
        RecyclerView rows = contests.findViewById(R.id.body);
        // The contest rows come from the server, so the first row is tapped only once one is laid
        // out.
        waitFor(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).findViewById(R.id.body).performClick();

        MoKaoDetailActivity papers = Robolectric.buildActivity(MoKaoDetailActivity.class, started(contests)).setup().get();
        RecyclerView paperRows = papers.findViewById(R.id.body);
        waitFor(() -> paperRows.getChildCount() > 0);
        // rl_kaoshi is the exam entry of the paper row; rl_rank, used below, is its ranking entry.
        paperRows.getChildAt(0).findViewById(R.id.rl_kaoshi).performClick();
        Intent exam = started(papers);
        assertEquals(DaTiMainActivity.class.getName(), exam.getComponent().getClassName());
        // The expected paper is the first paper of the first contest in the stub's extra
        // question-bank data.
        int paperId = TikuExtraApi.of(server.state()).contests().get(0).paperIds.get(0);
        assertEquals(paperId, exam.getBundleExtra("yishi_bundle").getInt("paperId"));
        // zuotimoshi 4 is the mode this screen sends for a contest exam.
        assertEquals(4, exam.getBundleExtra("yishi_bundle").getInt("zuotimoshi"));

        // The ranking asks for the same paper again once the system has recreated its screen.
        List<Integer> asked = new CopyOnWriteArrayList<>();
        StubServer.Handler rank = server.handler("yishi/mockTestMyAllRank");
        // The wrapper records the PaperId of each ranking request, or 0 if absent, and then
        // answers through the saved handler, so the screen still gets real data.
        server.route("yishi/mockTestMyAllRank", request -> {
            asked.add(request.getInt("PaperId", 0));
            return rank.handle(request);
        });
        try {
            paperRows.getChildAt(0).findViewById(R.id.rl_rank).performClick();
            // The controller is kept, not just the activity, so the screen can be recreated below.
            ActivityController<MoKaoRankActivity> ranking = Robolectric.buildActivity(MoKaoRankActivity.class, started(papers)).setup();
            waitFor(() -> asked.size() == 1);
            // recreate() destroys the activity and builds a new one as a configuration change
            // would; its second request must carry the same PaperId as the first.
            ranking.recreate();
            waitFor(() -> asked.size() == 2);
            assertEquals(List.of(paperId, paperId), asked);
        } finally {
            server.route("yishi/mockTestMyAllRank", rank);
        }
    }

    /** Taps the first past-paper group and confirms spending stars on it. */
    private static void unlockFirstPastPaper(LiNianZhenTiActivity pastPapers) {
        ExpandableListView groups = pastPapers.findViewById(R.id.liNianMyList);
        waitFor(() -> groups.getExpandableListAdapter() != null && groups.getExpandableListAdapter().getGroupCount() > 0);
        // performItemClick with the group view, position 0 and id 0 fires the list's click
        // listener for the first group, which asks to unlock it.
        groups.performItemClick(groups.getExpandableListAdapter().getGroupView(0, false, null, groups), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
    }

    @Test
    public void aPastPaperIsUnlockedWithStars() {
        MainActivity main = openQuestionBank();
        main.findViewById(R.id.tv_zhenti).performClick();
        Intent pastPaperIntent = started(main);
        unlockFirstPastPaper(Robolectric.buildActivity(LiNianZhenTiActivity.class, pastPaperIntent).setup().get());
        // The default test user cannot afford the unlock, so the "星星不足" toast appears.
        waitFor(() -> "星星不足".equals(toast()));

        // Signing in again switches to the 13900000000 user; the same intent rebuilds the screen
        // for that user.
        State.User rich = signIn("13900000000");
        // availableStars is read from the server's user object before the unlock, and the same
        // object is read again after it.
        int stars = rich.availableStars;
        unlockFirstPastPaper(Robolectric.buildActivity(LiNianZhenTiActivity.class, pastPaperIntent).setup().get());
        waitFor(() -> "解锁成功".equals(toast()));
        // A drop of exactly 48 stars is the price of unlocking this group.
        assertEquals(stars - 48, rich.availableStars);
    }

    @Test
    public void aMockPaperOpensFromItsDirectory() {
        MainActivity main = openQuestionBank();
        main.findViewById(R.id.tv_shiti).performClick();
        MoNiMainActivity directories = Robolectric.buildActivity(MoNiMainActivity.class, started(main)).setup().get();
        ExpandableListView tree = directories.findViewById(R.id.body);
        waitFor(() -> tree.getExpandableListAdapter() != null && tree.getExpandableListAdapter().getGroupCount() > 0);
        // Taps the first paper directory under the first group, built through the adapter as in
        // practise.
        tree.getExpandableListAdapter().getChildView(0, 0, false, null, tree).findViewById(R.id.body).performClick();

        MoNiDetailActivity papers = Robolectric.buildActivity(MoNiDetailActivity.class, started(directories)).setup().get();
        RecyclerView rows = papers.findViewById(R.id.body);
        waitFor(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).findViewById(R.id.body).performClick();
        Intent exam = started(papers);
        assertEquals(DaTiMainActivity.class.getName(), exam.getComponent().getClassName());
        // The expected paper is the first paper of the first child directory in the stub's mock
        // data.
        int paperId = TikuExtraApi.of(server.state()).mockDirectories().get(0).son.get(0).paperIds.get(0);
        assertEquals(paperId, exam.getBundleExtra("yishi_bundle").getInt("paperId"));
        // zuotimoshi 5 is the mode sent for a mock paper, against 4 for a contest.
        assertEquals(5, exam.getBundleExtra("yishi_bundle").getInt("zuotimoshi"));
    }

    @Test
    public void aNewsItemOpensItsPage() {
        MainActivity main = openQuestionBank();
        main.findViewById(R.id.tv_zixun).performClick();
        HotConsultActivity news = Robolectric.buildActivity(HotConsultActivity.class, started(main)).setup().get();
        RecyclerView rows = news.findViewById(R.id.hotConsultRecycler);
        waitFor(() -> rows.getChildCount() > 0);
        // The title is read before the tap, while the row is still attached.
        String title = ((TextView) rows.getChildAt(0).findViewById(R.id.hotTitle)).getText().toString();
        rows.getChildAt(0).findViewById(R.id.hotRela).performClick();
        Intent page = started(news);
        assertEquals(ZYWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The web screen is told through "form" that it was opened from the news list.
        assertEquals("zixun", page.getStringExtra("form"));
        assertTrue(title.length() > 0);
        assertTrue(page.getStringExtra("url").contains("news/"));
    }

    /** Pulling up the news loads a full further page and rests again; an empty last page keeps the rows shown. */
    @Test
    public void furtherNewsPagesAddToTheListAndLetItRest() {
        // Two full pages of ten, then none.
        AtomicInteger pagesServed = new AtomicInteger();
        // The saved handler is put back in finally for the other tests.
        StubServer.Handler news = server.handler("Common/getNewsList");
        server.route("Common/getNewsList", request -> {
            // Requests without PageIndex count as page 1.
            int page = request.getInt("PageIndex", 1);
            // pagesServed keeps the last page asked for, so the test knows the third request has
            // been made.
            pagesServed.set(page);
            List<Map<String, Object>> items = new ArrayList<>();
            // The loop body runs only for pages 1 and 2, ten rows each; page 3 and later get an
            // empty list, the end of the news.
            for (int i = 1; page <= 2 && i <= 10; i++) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("FengMianTu", "/images/ads/banner1.png");
                row.put("ViewCount", "1");
                row.put("BiaoTi", "资讯 " + page + "-" + i);
                row.put("ModifyDate", "2025-01-10 09:00:00");
                row.put("Url", "http://localhost:8686/news/1.html");
                items.add(row);
            }
            return Reply.ok(items);
        });
        try {
            MainActivity main = openQuestionBank();
            main.findViewById(R.id.tv_zixun).performClick();
            HotConsultActivity page = Robolectric.buildActivity(HotConsultActivity.class, started(main)).setup().get();
            RecyclerView rows = page.findViewById(R.id.hotConsultRecycler);
            SmartRefreshLayout layout = page.findViewById(R.id.smartRefrsh);
            // The first page is in once the list has 10 rows and the refresh layout is back at
            // rest in the None state.
            waitFor(() -> rows.getAdapter().getItemCount() == 10 && layout.getState() == RefreshState.None);

            // autoLoadMore starts a pull-up load, the way a user dragging past the last row would.
            layout.autoLoadMore();
            waitFor(() -> {
                // Each check advances the main looper by 100 ms, so the layout's delayed tasks run
                // and its state can return to None.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // A full second page brings the list to 10 + 10 = 20 rows.
                return rows.getAdapter().getItemCount() == 20 && layout.getState() == RefreshState.None;
            });

            layout.autoLoadMore();
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // The wait also ends if the list stops being shown, so a hidden list fails at the
                // assertion below instead of timing out.
                return pagesServed.get() == 3 && (layout.getState() == RefreshState.None || !rows.isShown());
            });
            assertTrue(rows.isShown());
            // The empty third page adds nothing and removes nothing, so the count stays at 20.
            assertEquals(20, rows.getAdapter().getItemCount());
        } finally {
            server.route("Common/getNewsList", news);
        }
    }

    /** A finished practice reopened from the records: its wrong-questions button waits for the report, then opens them. */
    @Test
    public void aReportsWrongQuestionsOpenOnceTheReportHasCome() {
        MainActivity main = openQuestionBank();
        // practise(main, 0, 1) opens the second chapter of the first group.
        DaTiMainActivity answering = practise(main, 0, 1);
        int paperId = answering.getIntent().getBundleExtra("yishi_bundle").getInt("paperId");
        int mode = answering.getIntent().getBundleExtra("yishi_bundle").getInt("zuotimoshi");
        List<String> answers = new ArrayList<>(server.state().rightAnswers(paperId).values());
        // Only page 0 is answered, and wrongly, so the record has a wrong question to show.
        pick(answering, 0, answers.get(0).startsWith("A") ? "B" : "A");
        handIn(answering);
        // Of this user's submitted records for this paper, the one with the highest id is the
        // practice just handed in.
        State.Record record = server.state().records(Integer.parseInt(AppPrefs.getUserGroupId())).stream()
                .filter(r -> r.paperId == paperId && r.submitted).max(Comparator.comparingInt(r -> r.id)).get();

        // The bundle the practice records give a finished paper; its report is held back a moment.
        Bundle bundle = new Bundle();
        bundle.putInt("paperId", paperId);
        // rid travels as a string, while paperId, isReDo and zuotimoshi travel as ints.
        bundle.putString("rid", "" + record.id);
        bundle.putInt("isReDo", 0);
        bundle.putInt("zuotimoshi", mode);
        Intent open = new Intent(main, DaTiReportActivity.class).putExtra("yishi_bundle", bundle);
        // The latch holds the paper request until after the first tap, so the report has no data
        // when its button is pressed.
        CountDownLatch tapped = new CountDownLatch(1);
        StubServer.Handler paper = server.handler("yishi/autoGeneratedExamPaper");
        server.route("yishi/autoGeneratedExamPaper", request -> {
            try {
                tapped.await();
            } catch (InterruptedException e) {
                // The interrupt flag is set again so the thread still sees the interruption after
                // the handler returns.
                Thread.currentThread().interrupt();
            }
            return paper.handle(request);
        });
        DaTiReportActivity report;
        try {
            report = Robolectric.buildActivity(DaTiReportActivity.class, open).setup().get();
            report.findViewById(R.id.tv_error).performClick();
        } finally {
            // The latch is released in finally, so the blocked handler is freed even if setup or
            // the tap throws; the route is then put back.
            tapped.countDown();
            server.route("yishi/autoGeneratedExamPaper", paper);
        }
        RecyclerView groups = report.findViewById(R.id.body);
        waitFor(() -> groups.getChildCount() > 0);
        // The tap made while the report was still missing started nothing.
        assertNull(shadowOf(report).getNextStartedActivity());

        report.findViewById(R.id.tv_error).performClick();
        Intent wrongOnes = started(report);
        assertEquals(DaTiMainActivity.class.getName(), wrongOnes.getComponent().getClassName());
        // The wrong-questions screen is the answer screen with onlyError 1 and the record's id as
        // rid.
        assertEquals(1, wrongOnes.getBundleExtra("yishi_bundle").getInt("onlyError"));
        assertEquals(record.id + "", wrongOnes.getBundleExtra("yishi_bundle").getString("rid"));
    }

    @Test
    public void aCollectedQuestionShowsInTheFavourites() {
        MainActivity main = openQuestionBank();
        ExpandableListView list = main.findViewById(R.id.el_tiku);
        // Opens the second chapter of the first group, as practise(main, 0, 1) does.
        list.getExpandableListAdapter().getChildView(0, 1, false, null, list).findViewById(R.id.body).performClick();
        DaTiMainActivity answering = Robolectric.buildActivity(DaTiMainActivity.class, started(main)).setup().get();
        ViewPager pages = answering.findViewById(R.id.vp);
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 0);
        // ll_shoucang collects the current question, which is the first page.
        answering.findViewById(R.id.ll_shoucang).performClick();
        waitFor(() -> "收藏成功~".equals(toast()));
        // After the success toast the button's label switches to "已收藏".
        assertEquals("已收藏", ((TextView) answering.findViewById(R.id.tv_shoucang)).getText().toString());

        RecyclerView papers = openCollection(main, R.id.myMainMyCollect).findViewById(R.id.body);
        assertEquals("1道", ((TextView) papers.getChildAt(0).findViewById(R.id.num)).getText().toString());
    }

    @Test
    public void theStudyReportShowsTheUsersFigures() throws Exception {
        // Overrides the @Before sign-in, so the study report shows this user's figures only.
        signIn("13900000000");
        MainActivity main = openQuestionBank();
        DaTiMainActivity answering = practise(main, 0, 1);
        int paperId = answering.getIntent().getBundleExtra("yishi_bundle").getInt("paperId");
        List<String> answers = new ArrayList<>(server.state().rightAnswers(paperId).values());
        // Page 0 gets its right answer.
        pick(answering, 0, answers.get(0));
        // Page 1 gets a letter that differs from its answer whenever that answer is a single
        // letter: "A" gets "B", anything else gets "A".
        pick(answering, 1, answers.get(1).equals("A") ? "B" : "A");
        handIn(answering);

        main.findViewById(R.id.tv_baogao).performClick();
        String url = started(main).getStringExtra("url");
        // The report page is served from the api_host given in the app's resources.
        assertTrue(url.startsWith(main.getString(R.string.api_host) + "yaoshi/app/studyreport.html?"));
        // The page is fetched straight over HTTP, since the web view's contents are not rendered
        // under Robolectric.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        String page = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page.contains("已做试卷：1套"));
        assertTrue(page.contains("已答题目：2道"));
        // The 血液 row shows two questions answered with one right, 1 / 2 = 50%.
        assertTrue(page.contains("<td>血液</td><td>2</td><td>50%</td>"));
    }
}
