/*
 * Opens the player on the course's first lesson before each test and destroys it after, using the
 * CoursesTest helpers. Tests drive the player's menus through pick and read what the shadowed
 * VideoView was told to play, or the text in its cast panel. Line row 2 plays from host 127.0.0.2.
 * The main looper's clock is advanced by hand to reach the sleep timer and the cast progress.
 */
package com.zalronix.physician;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.kecheng.video.ZYm3u8PlayerDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import backend.Reply;
import backend.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest extends ServerTest {
    private Intent lesson;
    /**
     * Kept so that closeThePlayer destroys the player a test last opened, even when the test
     * replaced it.
     */
    private ActivityController<ZYm3u8PlayerDetailsActivity> controller;
    private ZYm3u8PlayerDetailsActivity player;
    private VideoView video;

    @Before
    public void playTheFirstLesson() {
        signIn("13800000000");
        CoursesTest.storePlayHost();
        lesson = CoursesTest.firstLesson();
        controller = CoursesTest.play(lesson);
        player = controller.get();
        video = CoursesTest.videoOf(player);
    }

    @After
    public void closeThePlayer() {
        controller.destroy();
    }

    /** Opens the player's menu entry and picks the row at {@code row} of its list. */
    static void pick(Activity player, int entry, int row) {
        player.findViewById(entry).performClick();
        RecyclerView list = player.findViewById(R.id.video_menu_list);
        waitFor(() -> list.getChildCount() > row);
        list.getChildAt(row).findViewById(R.id.video_type_text).performClick();
    }

    private void pick(int entry, int row) {
        pick(player, entry, row);
    }

    @Test
    public void speedAndQualityChangeWhatPlays() {
        // A one-element array, because the anonymous subclass below cannot assign a local
        // variable.
        float[] speed = new float[1];
        // Records the speed the player sets. getPlaybackParams returns fresh params, so the app
        // can read, change and set them back.
        MediaPlayer prepared = new MediaPlayer() {
            @Override
            public PlaybackParams getPlaybackParams() {
                return new PlaybackParams();
            }

            @Override
            public void setPlaybackParams(PlaybackParams params) {
                speed[0] = params.getSpeed();
            }
        };
        ShadowVideoView shadow = shadowOf(video);
        String low = shadow.getVideoPath();
        pick(R.id.video_menu_speed, 3);
        // Robolectric never prepares the video by itself, so the listener is fired by hand to make
        // the player apply the chosen speed.
        shadow.getOnPreparedListener().onPrepared(prepared);
        assertEquals(1.5f, speed[0], 0);

        // The lesson has no video of its own for 2X: its video plays at twice the rate.
        pick(R.id.video_menu_speed, 4);
        assertEquals(low, shadow.getVideoPath());
        shadow.getOnPreparedListener().onPrepared(prepared);
        assertEquals(2f, speed[0], 0);

        pick(R.id.video_menu_speed, 1);
        // Speed goes back to row 1 before quality row 0 switches to the high playlist, which
        // starts playing.
        pick(R.id.video_menu_quality, 0);
        assertEquals("http://localhost:8686/" + lesson.getStringExtra("strVideoPath") + "/high.m3u8", shadow.getVideoPath());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
    }

    @Test
    public void theThirdLinePlaysTheLessonFromItsHost() {
        pick(R.id.video_menu_line, 2);
        String third = "http://127.0.0.2:8686/" + lesson.getStringExtra("strVideoPath") + "/low.m3u8";
        // The switch is asynchronous, so the test waits for the path rather than asserting it.
        waitFor(() -> third.equals(shadowOf(video).getVideoPath()));
        // The menu marks the line now playing.
        player.findViewById(R.id.video_menu_line).performClick();
        RecyclerView lines = player.findViewById(R.id.video_menu_list);
        waitFor(() -> ((TextView) lines.getChildAt(2).findViewById(R.id.video_type_text)).getCurrentTextColor() == player.getColor(R.color.label_select_end));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aLessonWithoutAHighPathPlaysOnAnotherLineFromItsOwnFolder() {
        // The player from setUp is closed so it can be reopened with altered lesson data.
        controller.destroy();
        // The original handler is kept so the new one can delegate to it and be restored.
        StubServer.Handler lessons = server.handler("yishi/GetLessonListByLessonId");
        server.route("yishi/GetLessonListByLessonId", request -> {
            Reply reply = lessons.handle(request);
            for (Map<String, Object> row : (List<Map<String, Object>>) ((Map<String, Object>) reply.data).get("rows")) {
                // Blanks the high path of every lesson row the server returns.
                row.put("highPath", "");
            }
            return reply;
        });
        try {
            controller = CoursesTest.play(lesson);
            player = controller.get();
            video = CoursesTest.videoOf(player);
            RecyclerView rows = player.findViewById(R.id.course_detail_list);
            waitFor(() -> rows.getChildCount() > 1);
            rows.getChildAt(1).findViewById(R.id.downloadRela).performClick();
            waitFor(() -> "http://localhost:8686/media/lesson/30102/low.m3u8".equals(shadowOf(video).getVideoPath()));
            pick(R.id.video_menu_line, 2);
            waitFor(() -> "http://127.0.0.2:8686/media/lesson/30102/low.m3u8".equals(shadowOf(video).getVideoPath()));
        } finally {
            // Restores the route even if a wait fails, so other tests see the usual lesson data.
            server.route("yishi/GetLessonListByLessonId", lessons);
        }
    }

    @Test
    public void leavingBeforeTheVideoHasLoadedKeepsTheSavedProgress() throws Exception {
        // The user group id stored at sign-in is the id the server keys play positions on.
        int userId = Integer.parseInt(AppPrefs.getUserGroupId());
        int lessonId = lesson.getIntExtra("lessonId", 0);
        server.state().setPlayPosition(userId, lessonId, 120_000);
        // The player pauses before the video has loaded; awaitCalls then lets any request this
        // triggered reach the server.
        controller.pause();
        awaitCalls();
        assertEquals(120_000, server.state().playPosition(userId, lessonId));
    }

    @Test
    public void theSleepTimerStopsPlayback() {
        // Row 2 of the close menu stops playback after 30 minutes: at 29 minutes it still plays,
        // and one more minute pauses it.
        pick(R.id.video_menu_close, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(29));
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(ShadowVideoView.PAUSE, shadowOf(video).getCurrentVideoState());
    }

    @Test
    public void castingFindsTheStandInTvAndPlaysTheLessonOnIt() {
        player.findViewById(R.id.video_menu_cast).performClick();
        RecyclerView devices = player.findViewById(R.id.rvList);
        waitFor(() -> devices.getChildCount() == 1);
        // Opening the cast panel pauses the phone's own playback.
        assertEquals(ShadowVideoView.PAUSE, shadowOf(video).getCurrentVideoState());
        View device = devices.getChildAt(0);
        assertEquals(LelinkSourceSDK.DEVICE_NAME, ((TextView) device.findViewById(R.id.tvForScreenName)).getText().toString());

        device.performClick();
        TextView total = player.findViewById(R.id.tvTotalTime);
        waitFor(() -> "00:10".equals(total.getText().toString()));
        assertEquals("连接成功", ((TextView) player.findViewById(R.id.tvEquipmentState)).getText().toString());
        // After 11 seconds the current time reads 00:10 and stops there, at the lesson's total
        // length of 00:10.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("00:10", ((TextView) player.findViewById(R.id.tvCurrentTime)).getText().toString());
    }

    @Test
    public void closingTheCastPanelAfterNextPlaysTheNextLessonOnThePhone() {
        RecyclerView lessons = player.findViewById(R.id.course_detail_list);
        // Waits for a second lesson, so that "next" has somewhere to go.
        waitFor(() -> lessons.getChildCount() > 1);
        player.findViewById(R.id.video_menu_cast).performClick();
        RecyclerView devices = player.findViewById(R.id.rvList);
        waitFor(() -> devices.getChildCount() == 1);
        devices.getChildAt(0).performClick();
        TextView state = player.findViewById(R.id.tvEquipmentState);
        waitFor(() -> "连接成功".equals(state.getText().toString()));

        player.findViewById(R.id.ivNextVideo).performClick();
        // Runs what the tap on "next" posted before the panel closes.
        shadowOf(Looper.getMainLooper()).idle();
        player.findViewById(R.id.tvCloseForScreen).performClick();
        // Closing the panel plays lesson 30102 from the default host on the phone, and it is
        // playing.
        assertEquals("http://localhost:8686/media/lesson/30102/low.m3u8", shadowOf(video).getVideoPath());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }
}
