/*
 * Checks how the answer screen handles the question types of the stub papers, using the
 * QuestionBankTest helpers to open, answer and hand in a chapter. A question is located by id
 * through questionIds, whose index is the page the pager shows. Results are read back from two
 * places: the report screen, through reportGroup, and the server's latest record, through
 * latestRecord. Case groups have their own helpers, caseGroup and pickSub, which work on the
 * nested pager of sub-questions.
 */
package com.zalronix.physician;

import static com.zalronix.physician.QuestionBankTest.handIn;
import static com.zalronix.physician.QuestionBankTest.openQuestionBank;
import static com.zalronix.physician.QuestionBankTest.openCollection;
import static com.zalronix.physician.QuestionBankTest.pick;
import static com.zalronix.physician.QuestionBankTest.practise;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.api.TempFileHelper;
import com.zalronix.physician.bean.QuestionsBean;
import com.zalronix.physician.my.collectionanderror.CollectionActivity;
import com.zalronix.physician.tiku.dati.AnswerManager;
import com.zalronix.physician.tiku.dati.DaTiMainActivity;
import com.zalronix.physician.tiku.dati.DaTiReportActivity;
import com.zalronix.physician.tiku.dati.ZYDatiAdapter;
import com.zalronix.physician.tiku.dati.subject.ZYAnliViewAdapter;
import com.zalronix.physician.utils.NetworkUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.State;
import backend.TikuExtraApi;

/** The question types the answer screen handles: choice (1, 3), subjective (10), case groups (16), stems with images. */
@RunWith(RobolectricTestRunner.class)
public class QuestionTypesTest extends ServerTest {

    @Before
    public void signInTheTestUser() {
        signIn("13800000000");
    }

    /** The ids of the questions of the paper being answered, in page order. */
    private static List<String> questionIds(DaTiMainActivity answering) {
        int paperId = answering.getIntent().getBundleExtra("yishi_bundle").getInt("paperId");
        // The keys of the right-answer map are question ids, so indexOf on this list gives a
        // question's page, or -1 if the paper lacks it.
        return new ArrayList<>(server.state().rightAnswers(paperId).keySet());
    }

    /** The report's row of a question type, opened to show its cells. */
    private static View reportGroup(DaTiReportActivity report, String typeName) {
        RecyclerView groups = report.findViewById(R.id.body);
        // Only the rows currently laid out in the RecyclerView are searched, and the first row
        // whose type-name text matches exactly is taken.
        for (int i = 0; i < groups.getChildCount(); i++) {
            View group = groups.getChildAt(i);
            if (typeName.equals(((TextView) group.findViewById(R.id.item_datika_subject_type_name)).getText().toString())) {
                // A tap on rl_title expands the group so its cells are laid out.
                group.findViewById(R.id.rl_title).performClick();
                waitFor(() -> true);
                return group;
            }
        }
        // Failing with the missing name gives a clearer message than a null view would.
        throw new AssertionError("no group " + typeName);
    }


    /** The user's latest record, the paper just handed in. */
    private static State.Record latestRecord() {
        List<State.Record> records = server.state().records(Integer.parseInt(AppPrefs.getUserGroupId()));
        // The last element is taken as the newest; with no records, get(-1) throws
        // IndexOutOfBoundsException.
        return records.get(records.size() - 1);
    }

    @Test
    public void aTypeThreeQuestionIsPickedAndGraded() {
        // The first chapter of the first group holds the type-three question 10104.
        DaTiMainActivity answering = practise(openQuestionBank(), 0, 0);
        int page = questionIds(answering).indexOf("10104");
        RecyclerView options = pick(answering, page, "A");
        // The tapped option A takes the bg_basecolor_15aph background, while the untouched option
        // B keeps bg_ee.
        assertEquals(R.drawable.bg_basecolor_15aph_rectangle_corner_10,
                shadowOf(options.getChildAt(0).findViewById(R.id.rl_choice).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bg_ee_rectangle_corner_10,
                shadowOf(options.getChildAt(1).findViewById(R.id.rl_choice).getBackground()).getCreatedFromResId());

        DaTiReportActivity report = handIn(answering);
        View group = reportGroup(report, "A2型题");
        // The paper's one A2 question was answered right, giving 1 right of 1.
        assertEquals("正确/总题数 1/1", ((TextView) group.findViewById(R.id.tv_num)).getText().toString());
        // right is keyed by the question id as an int, not the string used in questionIds.
        assertTrue(latestRecord().right.get(10104));
    }

    @Test
    public void aReportCellOpensTheAnalysisAtItsQuestion() {
        // The first chapter of the second group holds three A1 questions; only page 0 is answered.
        DaTiMainActivity answering = practise(openQuestionBank(), 1, 0);
        pick(answering, 0, "A");
        DaTiReportActivity report = handIn(answering);
        RecyclerView cells = reportGroup(report, "A1型题").findViewById(R.id.item_datika_recyclerview);
        // The group lists one cell per question, three in all.
        waitFor(() -> cells.getChildCount() == 3);
        cells.getChildAt(2).performClick();

        Intent analysis = started(report);
        assertEquals(DaTiMainActivity.class.getName(), analysis.getComponent().getClassName());
        // jiexi 1 opens the answer screen in analysis mode.
        assertEquals(1, analysis.getBundleExtra("yishi_bundle").getInt("jiexi"));
        DaTiMainActivity shown = Robolectric.buildActivity(DaTiMainActivity.class, analysis).setup().get();
        ViewPager pages = shown.findViewById(R.id.vp);
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 0);
        // The third cell opens page index 2, shown to the user as number 3.
        assertEquals(2, pages.getCurrentItem());
        assertEquals("3", ((TextView) shown.findViewById(R.id.tv_questions_currentnum)).getText().toString());
    }

    @Test
    public void aReportCellOfACaseSubQuestionOpensThatSubQuestion() {
        DaTiMainActivity answering = practise(openQuestionBank(), 1, 1);
        // page is the pager index of case group 20207, used to check where each cell lands.
        int page = questionIds(answering).indexOf("20207");
        pickSub(caseGroup(answering), 0, 'A');
        DaTiReportActivity report = handIn(answering);
        RecyclerView cells = reportGroup(report, "A3/A4型题").findViewById(R.id.item_datika_recyclerview);
        // The case group gives one cell per sub-question, two here.
        waitFor(() -> cells.getChildCount() == 2);
        for (int sub = 0; sub < 2; sub++) {
            // The system clock moves on a second before each tap, so consecutive taps are a second
            // apart on the clock the app reads.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            cells.getChildAt(sub).performClick();
            DaTiMainActivity shown = Robolectric.buildActivity(DaTiMainActivity.class, started(report)).setup().get();
            ViewPager pages = shown.findViewById(R.id.vp);
            waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 0);
            assertEquals(page, pages.getCurrentItem());
            ViewPager subPages = ((ZYDatiAdapter) pages.getAdapter()).getPrimaryView().findViewById(R.id.anli_layout_viewpager);
            // Cell s opens the nested pager at sub-question s.
            assertEquals(sub, subPages.getCurrentItem());
            // Numbers count sub-questions: with the group on page p, sub-question s is shown as p
            // + 1 + s. For example, page 4 and sub-question 1 give 6.
            assertEquals(String.valueOf(page + 1 + sub), ((TextView) shown.findViewById(R.id.tv_questions_currentnum)).getText().toString());
        }
    }

    @Test
    public void aSubjectiveAnswerWithAPhotoIsGradedWithTheUploadedAddress() throws Exception {
        // Both permissions are granted up front so the photo action does not stop at a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DaTiMainActivity answering = practise(openQuestionBank(), 1, 1);
        // 20206 is the subjective question of the second group's second chapter.
        int page = questionIds(answering).indexOf("20206");
        ViewPager pages = answering.findViewById(R.id.vp);
        pages.setCurrentItem(page, false);
        waitFor(() -> true);
        View subjective = ((ZYDatiAdapter) pages.getAdapter()).getPrimaryView();
        ((EditText) subjective.findViewById(R.id.ed_dati)).setText("急性前壁心肌梗死");
        ((EditText) subjective.findViewById(R.id.ed_fenshu)).setText("8");

        // A photo from the camera: the app names the file, the camera writes it.
        subjective.findViewById(R.id.ig_add_photo).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.action_sheet_items)).getChildAt(0).performClick();
        waitFor(() -> true);
        ShadowActivity.IntentForResult camera = shadowOf(answering).getNextStartedActivityForResult();
        assertNotNull(camera);
        // The test writes a 40 by 30 JPEG under the name and directory the app uses, so a file is
        // there when the result comes back.
        try (FileOutputStream photo = new FileOutputStream(new File(NetworkUtils.getImageDir(), TempFileHelper.getPhotoName()))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
        }
        // RESULT_OK comes with no data intent, so only the file at the named path holds the photo.
        shadowOf(answering).receiveResult(camera.intent, Activity.RESULT_OK, null);
        RecyclerView photos = subjective.findViewById(R.id.zhuguan_gridview);
        // The photo grid lists the taken picture once the result is handled.
        waitFor(() -> photos.getAdapter().getItemCount() == 1);

        subjective.findViewById(R.id.tv_tijiao).performClick();
        QuestionsBean question = AnswerManager.getInstance().getPaper().getQuestions().get(page);
        // The question bean in AnswerManager's current paper is polled until it holds an image
        // answer, before handing in.
        waitFor(() -> question.getImageAnswer() != null);
        handIn(answering);
        State.Record record = latestRecord();
        assertEquals("急性前壁心肌梗死", record.answers.get(20206));
        assertEquals(8, (int) record.userScores.get(20206));
        // The stored image is an address on the api_host under images/uploads/, not a local file
        // path.
        assertTrue(record.images.get(20206).get(0).startsWith(answering.getString(R.string.api_host) + "images/uploads/"));
        assertTrue(record.right.get(20206));
        // The paper's score is the self-given 8 of this one question.
        assertEquals(8, record.score);
    }

    /** Shows the page of the case group 20207 and returns the pager of its sub-questions. */
    private static ViewPager caseGroup(DaTiMainActivity answering) {
        ViewPager pages = answering.findViewById(R.id.vp);
        // Setting the page again on every call lets callers re-show the group after it was left.
        pages.setCurrentItem(questionIds(answering).indexOf("20207"), false);
        waitFor(() -> true);
        return ((ZYDatiAdapter) pages.getAdapter()).getPrimaryView().findViewById(R.id.anli_layout_viewpager);
    }

    /** Shows a sub-question of a case group and taps the option of a letter. */
    private static void pickSub(ViewPager subPages, int sub, char letter) {
        subPages.setCurrentItem(sub, false);
        waitFor(() -> true);
        // Options are read from the sub-adapter's primary view, the sub-question just made
        // current.
        RecyclerView options = ((ZYAnliViewAdapter) subPages.getAdapter()).getPrimaryView().findViewById(R.id.dati_item_choice_recyclerview);
        // The letter maps to the option's position, 'A' to child 0 and 'B' to child 1.
        options.getChildAt(letter - 'A').performClick();
        waitFor(() -> true);
    }

    @Test
    public void aCaseGroupIsAnsweredAndGraded() {
        DaTiMainActivity answering = practise(openQuestionBank(), 1, 1);
        ViewPager subPages = caseGroup(answering);
        // Both sub-questions answered right; an answer moves on to the next sub-question.
        pickSub(subPages, 0, 'A');
        // After the first answer, the nested pager has already moved on to sub-question 1.
        assertEquals(1, subPages.getCurrentItem());
        pickSub(subPages, 1, 'A');

        DaTiReportActivity report = handIn(answering);
        View group = reportGroup(report, "A3/A4型题");
        // Both sub-questions count in the report, giving 2 right of 2.
        assertEquals("正确/总题数 2/2", ((TextView) group.findViewById(R.id.tv_num)).getText().toString());
        State.Record record = latestRecord();
        assertTrue(record.right.get(20207));
        // Two right sub-questions give a score of 2, and the group as a whole is marked right.
        assertEquals(2, record.score);
    }

    @Test
    public void aQuestionWithAnImageShowsIt() {
        DaTiMainActivity answering = practise(openQuestionBank(), 1, 1);
        ViewPager pages = answering.findViewById(R.id.vp);
        pages.setCurrentItem(questionIds(answering).indexOf("20205"), false);
        waitFor(() -> true);
        RecyclerView stem = ((ZYDatiAdapter) pages.getAdapter()).getPrimaryView().findViewById(R.id.dati_item_tigan_recyclerview);
        waitFor(() -> stem.getChildCount() == 2);
        View imagePart = stem.getChildAt(1);
        assertEquals(View.VISIBLE, imagePart.findViewById(R.id.item_tigan_layout).getVisibility());
        ImageView image = imagePart.findViewById(R.id.item_tigan_imageview);
        waitFor(() -> image.getDrawable() != null);
    }

    @Test
    public void aCaseGroupAnsweredRightInTheWrongBookLeavesIt() throws Exception {
        MainActivity main = openQuestionBank();
        DaTiMainActivity answering = practise(main, 1, 1);
        // Sub-question 0 gets 'B' and sub-question 1 gets 'A', so the group is wrong as a whole
        // and enters the wrong-question book.
        pickSub(caseGroup(answering), 0, 'B');
        pickSub(caseGroup(answering), 1, 'A');
        handIn(answering);
        TikuExtraApi tiku = TikuExtraApi.of(server.state());
        int user = Integer.parseInt(AppPrefs.getUserGroupId());
        // The first entry of the book is the whole case group, keyed by 20207.
        assertEquals(20207, tiku.wrongBook(user).get(0).questionId);

        CollectionActivity wrongBook = openCollection(main, R.id.myMainMyErrors);
        RecyclerView papers = wrongBook.findViewById(R.id.body);
        papers.getChildAt(0).findViewById(R.id.body).performClick();
        // The book's single paper opens a new answer screen built from the intent its row started.
        DaTiMainActivity again = Robolectric.buildActivity(DaTiMainActivity.class, started(wrongBook)).setup().get();
        ViewPager pages = again.findViewById(R.id.vp);
        // The reopened paper has one page, the case group alone.
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 1);
        // Each sub-answer sends those of the group given here, not the earlier ones: right once both are.
        ViewPager subPages = ((ZYDatiAdapter) pages.getAdapter()).getPrimaryView().findViewById(R.id.anli_layout_viewpager);
        pickSub(subPages, 0, 'A');
        // After awaitCalls, with only sub-question 0 answered in this pass, the group is still in
        // the book.
        awaitCalls();
        assertEquals(20207, tiku.wrongBook(user).get(0).questionId);
        pickSub(subPages, 1, 'A');
        // Once sub-question 1 is also answered right, the book is polled until it is empty.
        waitFor(() -> tiku.wrongBook(user).isEmpty());
    }
}
