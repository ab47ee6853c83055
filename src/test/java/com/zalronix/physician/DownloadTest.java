/*
 * Runs the course download flow end to end against the server from ServerTest. Lessons are queued
 * from the lesson list or from the player, the bound download service fetches each playlist with
 * its segments and key, and the tests check the rows DownloadDao keeps and the files left on disk.
 * Every test starts signed in on Wi-Fi with a freshly built service bound in, and every test ends
 * only once no thread is running DownloadTask code. When server.holdMedia names a segment,
 * downloads stop short at that segment and stay in progress, so the downloading tab can be paused,
 * resumed and trimmed mid-transfer.
 */
package com.zalronix.physician;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.kecheng.download.KeChengDownloadActivity;
import com.zalronix.physician.kecheng.video.ZYm3u8PlayerDetailsActivity;
import com.zalronix.physician.my.offlinedownload.DownloadActivity;
import com.zalronix.physician.my.offlinedownload.DownloadClassTypeNameActivity;
import com.zalronix.physician.my.offlinedownload.DownloadKeJianActivity;
import com.zalronix.physician.provider.ChooseClassData;
import com.zalronix.physician.provider.DownloadDao;
import com.zalronix.physician.service.DownloadTask;
import com.zalronix.physician.service.ZYDownloadService;
import com.zalronix.physician.zytv.danmaku.ijk.media.view.VideoPlayView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest extends ServerTest {
    /**
     * Server ids of the first two lessons in the list; the media paths use the same numbers, as in
     * media/lesson/30101/low.m3u8.
     */
    private static final int FIRST = 30101;
    private static final int SECOND = 30102;

    @Before
    public void signInOnWifi() {
        // Signs in with this phone through ServerTest before any preference or service is set up.
        signIn("13800000000");
        // as the login stores them from the user's settings
        AppPrefs.setSiteDownProtocol(server.state().setting("SiteDownProtocol"));
        AppPrefs.setSiteDownValue(server.state().setting("SiteDownValue"));
        AppPrefs.setSiteDownPCDN(server.state().setting("SiteDownPCDN"));
        // a fresh process holds no download tasks
        ZYDownloadService.downloadTasks.clear();
        ZYDownloadService.downloadRecords.clear();
        // Wi-Fi lets downloads start at once; on mobile data the app asks first, as the last test
        // shows.
        network(ConnectivityManager.TYPE_WIFI);
        // A service built by Robolectric is not bound by itself: registering its binder for this
        // intent is what lets the app's bindService reach this instance.
        ZYDownloadService service = Robolectric.buildService(ZYDownloadService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(RuntimeEnvironment.getApplication(), ZYDownloadService.class),
                new ComponentName(RuntimeEnvironment.getApplication(), ZYDownloadService.class), service.onBind(null));
        // the system tells a new receiver the network it is on
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The condition already holds, so the call is made only for the waiting it does, which
        // lets the broadcast above be handled before the test begins.
        waitFor(() -> true);
    }

    /** The downloads of a test end in it: a late write would land in the next test's table. */
    @After
    public void releaseMediaAndFinishDownloads() {
        // Lets any held segment go first; otherwise a blocked task would never leave and the wait
        // below would not end.
        server.holdMedia(null);
        // startsWith also matches nested classes of DownloadTask, so a thread in any of them still
        // counts as a running download.
        waitFor(() -> Thread.getAllStackTraces().values().stream().noneMatch(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().startsWith(DownloadTask.class.getName()))));
    }

    private static void network(int type) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Every later connectivity check in the app sees a connected network of the given type.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static ChooseClassData row(int lessonId) {
        // Null once a lesson has no row, which the delete tests assert.
        return DownloadDao.getDownloadByServerId(RuntimeEnvironment.getApplication(), lessonId);
    }

    private static boolean finished(int lessonId) {
        ChooseClassData row = row(lessonId);
        // In these tests 4 is finished, 1 is seen while a download runs, 3 while it waits, and 0
        // before any download. A missing row counts as not finished rather than failing.
        return row != null && row.downloadStatus == 4;
    }

    /** The lesson list of the first class type, with its rows kept in the app's table. */
    private static KeChengDownloadActivity openLessons(MainActivity main) {
        KeChengDownloadActivity lessons = CoursesTest.openLessons(main);
        // Three rows on screen is not enough: the download taps need FIRST already stored in the
        // table.
        waitFor(() -> ((RecyclerView) lessons.findViewById(R.id.rlv_list)).getChildCount() == 3 && row(FIRST) != null);
        return lessons;
    }

    /** Selects the first rows of the lesson list in its batch mode and taps download. */
    private static void download(KeChengDownloadActivity lessons, int count) {
        RecyclerView rows = lessons.findViewById(R.id.rlv_list);
        // This button toggles batch mode, switching its text between "批量下载" and "取消".
        lessons.findViewById(R.id.bar_right_tv).performClick();
        waitFor(() -> true);
        for (int i = 0; i < count; i++) {
            // Marks the rows from the top, so count may not exceed the laid-out rows (three here).
            rows.getChildAt(i).findViewById(R.id.downloadRela).performClick();
        }
        lessons.findViewById(R.id.tv_courser_bar_download).performClick();
    }

    /** The download folder of a finished lesson holds its rewritten playlist with every segment and the key. */
    private static void assertDownloaded(int lessonId) throws Exception {
        // localPath points at the playlist itself, so its folder holds the segments.
        File playlist = new File(row(lessonId).localPath);
        assertEquals("output.m3u8", playlist.getName());
        String text = new String(Files.readAllBytes(playlist.toPath()), "UTF-8");
        // No "http" left means every segment and key reference was rewritten to a local name.
        assertFalse(text.contains("http"));
        // (?m) makes ^ and $ match on each line. A missing segment file has length 0, so the
        // length check also fails for files that were never written.
        Matcher segment = Pattern.compile("(?m)^[0-9a-f-]+\\.ts$").matcher(text);
        int segments = 0;
        while (segment.find()) {
            assertTrue(new File(playlist.getParentFile(), segment.group()).length() > 0);
            segments++;
        }
        // Eleven segments per lesson, numbered output0 to output10 on the server, which is why
        // holding output10.ts stops a download just short of its end.
        assertEquals(11, segments);
        Matcher key = Pattern.compile("URI=\"([^\"]+)\"").matcher(text);
        assertTrue(key.find());
        // The key URI is an absolute local path, and the file behind it must be 16 bytes long.
        assertEquals(16, new File(key.group(1)).length());
    }

    @Test
    public void twoLessonsDownloadFromTheLessonList() throws Exception {
        KeChengDownloadActivity lessons = openLessons(Robolectric.setupActivity(MainActivity.class));
        download(lessons, 2);
        waitFor(() -> finished(FIRST) && finished(SECOND));
        // The toast is read only after both downloads finish, so it shows that queuing the lessons
        // was acknowledged.
        assertEquals("已添加至缓存列表", toast());
        assertDownloaded(FIRST);
        assertDownloaded(SECOND);
    }

    @Test
    public void thePlayersDownloadButtonQueuesItsLesson() throws Exception {
        KeChengDownloadActivity lessons = openLessons(Robolectric.setupActivity(MainActivity.class));
        ((RecyclerView) lessons.findViewById(R.id.rlv_list)).getChildAt(0).findViewById(R.id.downloadRela).performClick();
        ActivityController<ZYm3u8PlayerDetailsActivity> controller = CoursesTest.play(started(lessons));
        ZYm3u8PlayerDetailsActivity player = controller.get();
        waitFor(() -> ((RecyclerView) player.findViewById(R.id.course_detail_list)).getChildCount() > 0);
        // The player's download button queues only the lesson now playing.
        player.findViewById(R.id.kecheng_download_layout).performClick();
        waitFor(() -> finished(FIRST));
        assertDownloaded(FIRST);
        // SECOND was never queued, so its row keeps status 0.
        assertEquals(0, row(SECOND).downloadStatus);
        controller.destroy();
    }

    /** The rows of the downloading tab, by lesson name. */
    private static View downloadingRow(ListView list, String name) {
        // Scans only the rows currently laid out and matches the exact title text; it returns null
        // when no row matches.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.downloadTitle)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    private static String state(ListView list, String name) {
        View row = downloadingRow(list, name);
        // A missing row gives null, so a waitFor comparing "正在下载".equals(state(...)) keeps waiting
        // instead of throwing.
        return row == null ? null : ((TextView) row.findViewById(R.id.tvDownloadType)).getText().toString();
    }

    private static DownloadActivity openDownloads(MainActivity main) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        main.findViewById(R.id.rb_my).performClick();
        waitFor(() -> true);
        main.findViewById(R.id.myMainDownload).performClick();
        // The downloads screen is built from the intent that the tap on main started.
        return Robolectric.buildActivity(DownloadActivity.class, started(main)).setup().get();
    }

    @Test
    public void theDownloadingTabPausesResumesAndDeletes() {
        // the last segment of every lesson waits, so that the downloads stay in progress
        server.holdMedia("output10.ts");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        download(openLessons(main), 2);
        // Ten segments of 500 × 1024 bytes give 5,120,000 bytes: everything but the held
        // output10.ts.
        waitFor(() -> row(FIRST).downloadStatus == 1 && row(FIRST).downloadSize == 10 * 500 * 1024);
        // Names are read now because the downloading tab finds its rows by title.
        String first = row(FIRST).lessonName;
        String second = row(SECOND).lessonName;

        DownloadActivity downloads = openDownloads(main);
        ((ViewPager) downloads.findViewById(R.id.ZhiBoViewPager)).setCurrentItem(1);
        ListView list = downloads.findViewById(R.id.rlv_list);
        waitFor(() -> list.getChildCount() == 2 && "正在下载".equals(state(list, first)));
        // This matches ten of eleven segments: 10 / 11 ≈ 0.909, shown as 90%.
        assertEquals("90%", ((TextView) downloadingRow(list, first).findViewById(R.id.tvDownloadOmen)).getText().toString());
        assertEquals("等待下载", state(list, second));

        // Outside edit mode, a tap on the row toggles pause. Pausing the running lesson lets the
        // waiting one start, and resuming puts the second back to waiting, so only one downloads
        // at a time.
        downloadingRow(list, first).findViewById(R.id.downloadRela).performClick();
        waitFor(() -> "暂停下载".equals(state(list, first)) && "正在下载".equals(state(list, second)));
        downloadingRow(list, first).findViewById(R.id.downloadRela).performClick();
        waitFor(() -> "正在下载".equals(state(list, first)) && "等待下载".equals(state(list, second)));

        File secondFolder = new File(row(SECOND).localPath).getParentFile();
        assertTrue(secondFolder.exists());
        // Edit mode is needed first; only then does the row tap select the row for tv_delete.
        downloads.findViewById(R.id.bar_right_tv).performClick();
        waitFor(() -> true);
        downloadingRow(list, second).findViewById(R.id.downloadRela).performClick();
        downloads.findViewById(R.id.tv_delete).performClick();
        waitFor(() -> list.getChildCount() == 1);
        // Deleting removes both the folder on disk and the table row.
        assertFalse(secondFolder.exists());
        assertNull(row(SECOND));

        // Lets the first lesson complete, so no task is left blocked when the test ends.
        server.holdMedia(null);
        waitFor(() -> finished(FIRST));
    }

    @Test
    public void deletingTheDownloadingLessonStartsTheWaitingOne() {
        server.holdMedia("output10.ts");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        download(openLessons(main), 2);
        // The first lesson is stuck on the held segment and the second waits behind it.
        waitFor(() -> row(FIRST).downloadStatus == 1 && row(SECOND).downloadStatus == 3);
        String first = row(FIRST).lessonName;

        DownloadActivity downloads = openDownloads(main);
        ((ViewPager) downloads.findViewById(R.id.ZhiBoViewPager)).setCurrentItem(1);
        ListView list = downloads.findViewById(R.id.rlv_list);
        waitFor(() -> list.getChildCount() == 2);
        downloads.findViewById(R.id.bar_right_tv).performClick();
        waitFor(() -> true);
        downloadingRow(list, first).findViewById(R.id.downloadRela).performClick();
        downloads.findViewById(R.id.tv_delete).performClick();
        // The hold is released only after the delete, so the running lesson is removed while it is
        // still in progress.
        server.holdMedia(null);
        // The second lesson finishing proves that the delete started the waiting download.
        waitFor(() -> finished(SECOND));
        assertNull(row(FIRST));
    }

    @Test
    public void aFinishedLessonPlaysFromItsLocalPlaylist() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        download(openLessons(main), 1);
        waitFor(() -> finished(FIRST));

        DownloadActivity downloads = openDownloads(main);
        ExpandableListView packages = downloads.findViewById(R.id.body);
        // The adapter is set asynchronously, so it is checked for null before its group count.
        waitFor(() -> packages.getExpandableListAdapter() != null && packages.getExpandableListAdapter().getGroupCount() == 1);
        // The child view is built straight from the adapter rather than taken from the list's
        // laid-out children.
        packages.getExpandableListAdapter().getChildView(0, 0, true, null, packages).findViewById(R.id.body).performClick();
        DownloadClassTypeNameActivity types = Robolectric.buildActivity(DownloadClassTypeNameActivity.class, started(downloads)).setup().get();
        RecyclerView typeRows = types.findViewById(R.id.body);
        waitFor(() -> typeRows.getChildCount() == 1);
        typeRows.getChildAt(0).findViewById(R.id.body).performClick();
        DownloadKeJianActivity lessons = Robolectric.buildActivity(DownloadKeJianActivity.class, started(types)).setup().get();
        RecyclerView lessonRows = lessons.findViewById(R.id.body);
        waitFor(() -> lessonRows.getChildCount() == 1);
        lessonRows.getChildAt(0).performClick();

        ActivityController<ZYm3u8PlayerDetailsActivity> player = CoursesTest.play(started(lessons));
        VideoPlayView video = player.get().findViewById(R.id.view_m3u8_player);
        // A finished lesson plays from its local playlist path, not from a URL.
        assertEquals(row(FIRST).localPath, video.getUrl());
        // another line streams the lesson from that line's host
        PlayerTest.pick(player.get(), R.id.video_menu_line, 2);
        waitFor(() -> "http://127.0.0.2:8686/media/lesson/30101/low.m3u8".equals(video.getUrl()));
        player.destroy();
    }

    @Test
    public void aDownloadedLessonPickedInThePlayerKeepsToItsOwnVideo() {
        KeChengDownloadActivity lessons = openLessons(Robolectric.setupActivity(MainActivity.class));
        RecyclerView rows = lessons.findViewById(R.id.rlv_list);
        lessons.findViewById(R.id.bar_right_tv).performClick();
        waitFor(() -> true);
        // Only the second row is marked, so FIRST stays not downloaded.
        rows.getChildAt(1).findViewById(R.id.downloadRela).performClick();
        lessons.findViewById(R.id.tv_courser_bar_download).performClick();
        waitFor(() -> finished(SECOND));

        // This tap opens the player on the first lesson, which was not downloaded.
        rows.getChildAt(0).findViewById(R.id.downloadRela).performClick();
        ActivityController<ZYm3u8PlayerDetailsActivity> player = CoursesTest.play(started(lessons));
        RecyclerView playerRows = player.get().findViewById(R.id.course_detail_list);
        waitFor(() -> playerRows.getChildCount() > 1);
        // Picking the downloaded lesson inside the player must switch playback to that lesson's
        // local file.
        playerRows.getChildAt(1).findViewById(R.id.downloadRela).performClick();
        VideoPlayView video = player.get().findViewById(R.id.view_m3u8_player);
        waitFor(() -> row(SECOND).localPath.equals(video.getUrl()));
        // the downloaded lesson has no other qualities: 高清 stays on its own file
        PlayerTest.pick(player.get(), R.id.video_menu_quality, 0);
        // No wait is needed here, because the URL is expected to stay unchanged.
        assertEquals(row(SECOND).localPath, video.getUrl());
        PlayerTest.pick(player.get(), R.id.video_menu_line, 2);
        waitFor(() -> "http://127.0.0.2:8686/media/lesson/30102/low.m3u8".equals(video.getUrl()));
        player.destroy();
    }

    /** On mobile data the 4G prompt fetches nothing; once refused, the batch mode stays on and "取消" leaves it. */
    @Test
    public void mobileDataWithoutPermissionAsksAndFetchesNothing() {
        // The network is set before the list opens, so every check after it sees mobile data.
        network(ConnectivityManager.TYPE_MOBILE);
        KeChengDownloadActivity lessons = openLessons(Robolectric.setupActivity(MainActivity.class));
        download(lessons, 1);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("请开启允许4g下载", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        // One more turn, so that any fetch the tap started would have reached the table before the
        // checks.
        waitFor(() -> true);
        ChooseClassData first = row(FIRST);
        assertEquals(0, first.downloadStatus);
        // No download folder was assigned to the lesson.
        assertNull(first.localPath);

        dialog.findViewById(R.id.tv_negative).performClick();
        assertFalse(dialog.isShowing());
        TextView right = lessons.findViewById(R.id.bar_right_tv);
        assertEquals("取消", right.getText().toString());
        assertEquals(View.VISIBLE, lessons.findViewById(R.id.foot_list).getVisibility());
        right.performClick();
        assertEquals("批量下载", right.getText().toString());
        assertEquals(View.GONE, lessons.findViewById(R.id.foot_list).getVisibility());
    }
}
