package com.zalronix.physician;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalronix.physician.bean.MatchPkUserBean;
import com.zalronix.physician.shilian.chuangguan.ChuangGuanShiLianActivity;
import com.zalronix.physician.shilian.pk.PKDaTiActivity;
import com.zalronix.physician.shilian.pk.PKMainActiviy;
import com.zalronix.physician.shilian.pk.PKSecondActiviy;
import com.zalronix.physician.shilian.pk.details.PKDetailsActivity;
import com.zalronix.physician.tiku.dati.DaTiMainActivity;
import com.zalronix.physician.tiku.dati.DaTiReportActivity;
import com.zalronix.physician.tiku.dati.ZYDatiAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.State;

@RunWith(RobolectricTestRunner.class)
public class TrialsTest extends ServerTest {
    private State.User user;

    @Before
    public void signInTheTestUser() {
        user = signIn("13800000000");
    }


    private static MainActivity openTrials() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.rb_shilian).performClick();
        TextView level = main.findViewById(R.id.tv_level);
        waitFor(() -> level.getText().length() > 0);
        return main;
    }

    @Test
    public void theTabShowsTheUsersGrade() {
        MainActivity main = openTrials();
        assertEquals("学徒医士", ((TextView) main.findViewById(R.id.tv_level)).getText().toString());
    }

    @Test
    public void aBreakthroughEarnsStarsAndUnlocksTheNextTile() {
        MainActivity main = openTrials();
        main.findViewById(R.id.ig_level1).performClick();
        Intent gridIntent = started(main);
        assertEquals(ChuangGuanShiLianActivity.class.getName(), gridIntent.getComponent().getClassName());
        ChuangGuanShiLianActivity grid = Robolectric.buildActivity(ChuangGuanShiLianActivity.class, gridIntent).setup().get();
        RecyclerView tiles = grid.findViewById(R.id.body);
        waitFor(() -> tiles.getChildCount() > 0);
        tiles.getChildAt(0).findViewById(R.id.rela).performClick();

        Intent practice = started(grid);
        assertEquals(DaTiMainActivity.class.getName(), practice.getComponent().getClassName());
        int paperId = practice.getBundleExtra("yishi_bundle").getInt("paperId");
        DaTiMainActivity answering = Robolectric.buildActivity(DaTiMainActivity.class, practice).setup().get();
        ViewPager pages = answering.findViewById(R.id.vp);
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 0);
        List<String> answers = new ArrayList<>(server.state().rightAnswers(paperId).values());
        for (int i = 0; i < answers.size(); i++) {
            pages.setCurrentItem(i, false);
            waitFor(() -> true);
            RecyclerView options = ((ZYDatiAdapter) pages.getAdapter()).getPrimaryView().findViewById(R.id.dati_item_choice_recyclerview);
            for (char letter : answers.get(i).toCharArray()) {
                options.getChildAt(letter - 'A').performClick();
                waitFor(() -> true);
            }
        }
        answering.findViewById(R.id.tv_jiaojuan).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        DaTiReportActivity report = Robolectric.buildActivity(DaTiReportActivity.class, started(answering)).setup().get();
        TextView rightRate = report.findViewById(R.id.tv_chuangguan1);
        waitFor(() -> "100".equals(rightRate.getText().toString()));
        waitFor(() -> server.state().tileStars(user.id, 1, 1) == 3);

        ChuangGuanShiLianActivity again = Robolectric.buildActivity(ChuangGuanShiLianActivity.class, gridIntent).setup().get();
        RecyclerView tilesAgain = again.findViewById(R.id.body);
        waitFor(() -> tilesAgain.getChildCount() > 1);
        View second = tilesAgain.getChildAt(1).findViewById(R.id.tvNumber);
        assertEquals(View.VISIBLE, second.getVisibility());
    }

    @Test
    public void aPkMatchAgainstARobotIsRecorded() {
        MainActivity main = openTrials();
        main.findViewById(R.id.ig_start_pk).performClick();
        PKMainActiviy matching = Robolectric.buildActivity(PKMainActiviy.class, started(main)).setup().get();
        // Polls every 2 s until the server pairs the user with an opponent.
        Intent second = startedWithin(matching, 20);
        PKSecondActiviy meeting = Robolectric.buildActivity(PKSecondActiviy.class, second).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent pkIntent = started(meeting);
        PKDaTiActivity pk = Robolectric.buildActivity(PKDaTiActivity.class, pkIntent).setup().get();
        ViewPager pages = pk.findViewById(R.id.vp);
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 0);
        int paperId = ((MatchPkUserBean) pkIntent.getBundleExtra("yishi_bundle").getSerializable("other")).getPaperId();
        List<String> answers = new ArrayList<>(server.state().rightAnswers(paperId).values());
        for (int i = 0; i < answers.size(); i++) {
            int page = i;
            waitFor(() -> pages.getCurrentItem() == page);
            RecyclerView options = ((ZYDatiAdapter) pages.getAdapter()).getPrimaryView().findViewById(R.id.dati_item_choice_recyclerview);
            for (char letter : answers.get(i).toCharArray()) {
                options.getChildAt(letter - 'A').performClick();
            }
            waitFor(() -> true);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        }
        Intent details = started(pk);
        assertEquals(PKDetailsActivity.class.getName(), details.getComponent().getClassName());
        waitFor(() -> server.state().pkRecords(user.id).size() == 1);
        assertEquals(1, server.state().pkRecords(user.id).get(0).result);
    }

    /** The next screen the activity opens, waiting up to the given seconds of real time. */
    private static Intent startedWithin(Activity activity, int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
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
