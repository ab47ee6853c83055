/*
 * Robolectric tests that walk the app's course screens by tapping real views, then check the
 * screens together with the records held by the ServerTest server. Before each test a user is
 * signed in and the server's play host settings are stored in AppPrefs. Each step clicks a view,
 * takes the Intent the screen tried to start through started(...), and builds the next activity
 * from it, since Robolectric does not launch started activities. waitFor is given the condition
 * that shows an asynchronous load has arrived. The helpers chain these steps from the main screen
 * down to package details, lesson lists, the player and profile screens, and every test that
 * starts the player destroys its controller.
 */
package com.zalronix.physician;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.kecheng.kechengdetail.KeChengDetailActivity;
import com.zalronix.physician.kecheng.download.KeChengDownloadActivity;
import com.zalronix.physician.kecheng.kechengdetail.OrderDetailActivity;
import com.zalronix.physician.kecheng.mykecheng.MyKeChengActivity;
import com.zalronix.physician.kecheng.mykecheng.MyKeChengListActivity;
import com.zalronix.physician.kecheng.live.ZYSeedingActivity;
import com.zalronix.physician.kecheng.video.ZYm3u8PlayerDetailsActivity;
import com.zalronix.physician.kecheng.zhiboclass.ZhiBoClassActivity;
import com.zalronix.physician.my.guankanrecord.GuanKanRecordListActivity;
import com.zalronix.physician.my.kechengcollect.KeChengShouCangListActivity;
import com.zalronix.physician.my.youhuiquan.YouHuiActivity;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;
import java.util.List;

import backend.KeChengApi;
import backend.State;

@RunWith(RobolectricTestRunner.class)
public class CoursesTest extends ServerTest {
    /**
     * The signed-in user's server record; tests read its id and star balance, and the order test
     * replaces it with another user.
     */
    private State.User user;

    /**
     * Runs before every test, so each one starts signed in as the same default user with the play
     * host stored.
     */
    @Before
    public void signInTheTestUser() {
        user = signIn("13800000000");
        storePlayHost();
    }

    /** Stores the play host of the sign-in settings, as a login does. */
    static void storePlayHost() {
        AppPrefs.setSiteBoFangProtocol(server.state().setting("SiteBoFangProtocol"));
        AppPrefs.setSiteBoFangValue(server.state().setting("SiteBoFangValue"));
    }


    /** Opens the course tab and the detail of its row at {@code row}. */
    private static KeChengDetailActivity openPackage(int row) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.rb_kecheng).performClick();
        RecyclerView packages = main.findViewById(R.id.classRecycler);
        // getChildAt reaches only rows already laid out, so row must be among the rows visible
        // without scrolling.
        waitFor(() -> packages.getChildCount() > row);
        packages.getChildAt(row).findViewById(R.id.classRela).performClick();
        Intent detail = started(main);
        assertEquals(KeChengDetailActivity.class.getName(), detail.getComponent().getClassName());
        KeChengDetailActivity activity = Robolectric.buildActivity(KeChengDetailActivity.class, detail).setup().get();
        TextView name = activity.findViewById(R.id.className);
        // Returns only once the detail screen has filled in the package name.
        waitFor(() -> name.getText().length() > 0);
        return activity;
    }

    @Test
    public void anOwnedPackageOpensForStudy() {
        // Row 0 is a package the default user owns, so the button offers study rather than
        // purchase.
        KeChengDetailActivity detail = openPackage(0);
        assertEquals("临床执业医师全程精讲班", ((TextView) detail.findViewById(R.id.className)).getText().toString());
        assertEquals(detail.getString(R.string.class_study), ((TextView) detail.findViewById(R.id.tv_buy)).getText().toString());
    }

    @Test
    public void buyingCreatesAnOrderThatStaysUnpaid() {
        // Row 1 is not owned, so the button offers purchase.
        KeChengDetailActivity detail = openPackage(1);
        assertEquals(detail.getString(R.string.class_buy), ((TextView) detail.findViewById(R.id.tv_buy)).getText().toString());
        detail.findViewById(R.id.tv_buy).performClick();
        Intent orderIntent = started(detail);
        assertEquals(OrderDetailActivity.class.getName(), orderIntent.getComponent().getClassName());
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, orderIntent).setup().get();
        waitFor(() -> true);
        order.findViewById(R.id.tv_buy).performClick();
        // Paying goes on to Alipay, and with no Alipay app on the test device the screen shows
        // this toast instead of paying.
        waitFor(() -> "您还未安装支付宝，安装后即可使用".equals(ShadowToast.getTextOfLatestToast()));
        // The newest order is the last of the user's orders; it must be for package 102, in state
        // 0, with the package still not owned.
        List<State.Order> orders = server.state().orders(user.id);
        State.Order created = orders.get(orders.size() - 1);
        assertEquals(102, created.packageId);
        assertEquals(0, created.state);
        assertFalse(server.state().ownsPackage(user.id, 102));
    }

    /** The first class type's lessons, from a package list screen (my courses or the replays) down. */
    private static KeChengDownloadActivity lessonsOf(Activity packageList, int typeRow) {
        // packageList must just have started the class-type list; the method returns once at least
        // one lesson row is laid out.
        MyKeChengListActivity classTypes = Robolectric.buildActivity(MyKeChengListActivity.class, started(packageList)).setup().get();
        RecyclerView types = classTypes.findViewById(R.id.body);
        waitFor(() -> types.getChildCount() > typeRow);
        // The row's inner view with the id body is the one clicked, not the list that shares that
        // id.
        types.getChildAt(typeRow).findViewById(R.id.body).performClick();

        KeChengDownloadActivity lessons = Robolectric.buildActivity(KeChengDownloadActivity.class, started(classTypes)).setup().get();
        RecyclerView rows = lessons.findViewById(R.id.rlv_list);
        waitFor(() -> rows.getChildCount() > 0);
        return lessons;
    }

    /** My courses → the first package → its class type at {@code typeRow}: the lesson list, once rows came in. */
    static KeChengDownloadActivity openLessons(MainActivity main, int typeRow) {
        main.findViewById(R.id.rb_kecheng).performClick();
        waitFor(() -> true);
        main.findViewById(R.id.tvMyClass).performClick();
        MyKeChengActivity mine = Robolectric.buildActivity(MyKeChengActivity.class, started(main)).setup().get();
        ExpandableListView packages = mine.findViewById(R.id.body);
        // The child row is built by calling the adapter's getChildView directly, with no recycled
        // view, and its body view is clicked without being attached to the list.
        waitFor(() -> packages.getExpandableListAdapter() != null && packages.getExpandableListAdapter().getGroupCount() > 0);
        packages.getExpandableListAdapter().getChildView(0, 0, false, null, packages).findViewById(R.id.body).performClick();
        return lessonsOf(mine, typeRow);
    }

    static KeChengDownloadActivity openLessons(MainActivity main) {
        return openLessons(main, 0);
    }

    /** The player's intent for the first lesson of my first course, from the course tab. */
    static Intent firstLesson() {
        // Uses a fresh main screen, the first package and its first class type, then taps the
        // download area of the first lesson row.
        KeChengDownloadActivity lessons = openLessons(Robolectric.setupActivity(MainActivity.class));
        ((RecyclerView) lessons.findViewById(R.id.rlv_list)).getChildAt(0).findViewById(R.id.downloadRela).performClick();
        return started(lessons);
    }

    /**
     * Starts the player with the permissions it asks for granted. A test destroys it at its end,
     * so that its progress timer reports no more.
     */
    static ActivityController<ZYm3u8PlayerDetailsActivity> play(Intent intent) {
        // Granted before setup, which takes the player through create, start and resume.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(ZYm3u8PlayerDetailsActivity.class, intent).setup();
    }

    /** The player screen's own video view. */
    static VideoView videoOf(Activity player) {
        // The player view is a ViewGroup whose first child is the VideoView.
        return (VideoView) ((ViewGroup) player.findViewById(R.id.view_m3u8_player)).getChildAt(0);
    }

    @Test
    public void myCoursesLeadToALessonsVideo() {
        Intent player = firstLesson();
        assertEquals(ZYm3u8PlayerDetailsActivity.class.getName(), player.getComponent().getClassName());
        // The lesson is looked up on the server by the lessonId extra; for example, lesson 7 must
        // carry the highPath "media/lesson/7/high.m3u8".
        State.Lesson lesson = server.state().lesson(player.getIntExtra("lessonId", 0));
        assertEquals(lesson.name, player.getStringExtra("lessonName"));
        assertEquals("media/lesson/" + lesson.id + "/high.m3u8", player.getStringExtra("highPath"));
    }

    /** The live classes from the profile tab, once the given number of rows has come in. */
    private static ZhiBoClassActivity openLiveClasses(int count) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.rb_my).performClick();
        waitFor(() -> true);
        main.findViewById(R.id.myMainLiveClass).performClick();
        ZhiBoClassActivity live = Robolectric.buildActivity(ZhiBoClassActivity.class, started(main)).setup().get();
        RecyclerView rows = live.findViewById(R.id.ZhiBoRecycler);
        // Waits for exactly count rows, so a screen that shows more or fewer rows never returns.
        waitFor(() -> rows.getChildCount() == count);
        return live;
    }

    private static void tapRow(ZhiBoClassActivity live, int row) {
        ((RecyclerView) live.findViewById(R.id.ZhiBoRecycler)).getChildAt(row).findViewById(R.id.ZhiBoBg).performClick();
    }

    @Test
    public void liveClassesOpenBookAndUnlockWithStars() {
        // On air, upcoming, then one locked behind stars.
        ZhiBoClassActivity live = openLiveClasses(3);
        tapRow(live, 0);
        // The class on air opens its room, with the room code as the Code extra.
        Intent room = started(live);
        assertEquals(ZYSeedingActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("501501", room.getStringExtra("Code"));

        tapRow(live, 1);
        // The upcoming class is booked: the server records a reservation of class 502 for the
        // user.
        waitFor(() -> KeChengApi.of(server.state()).liveReserved(user.id, 502));

        tapRow(live, 2);
        // The locked class asks for confirmation, and confirming with too few stars is refused
        // with a toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        waitFor(() -> "星星不足".equals(toast()));

        // Another user without the course package sees the upcoming and the locked class.
        State.User rich = signIn("13900000000");
        // The balance is read before the unlock so that the 48-star price can be checked
        // afterwards.
        int stars = rich.availableStars;
        // This user sees two rows, so row 1 is the locked class, 503.
        ZhiBoClassActivity richLive = openLiveClasses(2);
        tapRow(richLive, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        waitFor(() -> "解锁成功".equals(toast()));
        assertEquals(stars - 48, rich.availableStars);
        KeChengApi courses = KeChengApi.of(server.state());
        assertTrue(courses.liveUnlocked(rich.id, courses.liveClass(503)));
    }

    /** Opens a screen of the profile tab by its entry and returns it once it is set up. */
    private static <T extends Activity> T fromProfile(int entry, Class<T> screen) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.rb_my).performClick();
        waitFor(() -> true);
        // entry is the id of the profile tab's entry that opens screen.
        main.findViewById(entry).performClick();
        return Robolectric.buildActivity(screen, started(main)).setup().get();
    }

    @Test
    public void aLessonCollectedInThePlayerShowsInTheFavourites() {
        Intent lesson = firstLesson();
        ActivityController<ZYm3u8PlayerDetailsActivity> controller = play(lesson);
        ZYm3u8PlayerDetailsActivity player = controller.get();
        // Waits until the player has its collect control before tapping it.
        waitFor(() -> player.findViewById(R.id.kecheng_collect_layout) != null);
        player.findViewById(R.id.kecheng_collect_layout).performClick();
        TextView collect = player.findViewById(R.id.kecheng_collec_text);
        waitFor(() -> "已收藏".equals(collect.getText().toString()));
        // The player is destroyed before the favourites are opened.
        controller.destroy();

        KeChengShouCangListActivity favourites = fromProfile(R.id.myMainClassCollect, KeChengShouCangListActivity.class);
        RecyclerView rows = favourites.findViewById(R.id.body);
        // Exactly one favourite, the collected lesson; tapping it reopens the player for the same
        // lesson with isShouCang 1.
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals(lesson.getStringExtra("lessonName"), ((TextView) rows.getChildAt(0).findViewById(R.id.shouCangTitle)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.shouCangRela).performClick();
        Intent again = started(favourites);
        assertEquals(lesson.getIntExtra("lessonId", 0), again.getIntExtra("lessonId", -1));
        assertEquals(1, again.getIntExtra("isShouCang", 0));
    }

    @Test
    public void theEndOfAPageOfLessonsPlaysOnToTheNextPage() {
        // The first page of class type 1 shows ten lessons and the class has eleven, so the tenth
        // row, at position 9, is the last one of the first page.
        KeChengDownloadActivity lessons = openLessons(Robolectric.setupActivity(MainActivity.class), 1);
        RecyclerView rows = lessons.findViewById(R.id.rlv_list);
        // Row 9 is scrolled into view first, because only laid-out rows have view holders.
        rows.scrollToPosition(9);
        waitFor(() -> rows.findViewHolderForAdapterPosition(9) != null);
        rows.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.downloadRela).performClick();
        ActivityController<ZYm3u8PlayerDetailsActivity> controller = play(started(lessons));
        ZYm3u8PlayerDetailsActivity player = controller.get();
        VideoView video = videoOf(player);
        RecyclerView catalogue = player.findViewById(R.id.course_detail_list);
        // Waits for the catalogue to hold the first ten lessons and for the latest dialog to be
        // hidden.
        waitFor(() -> catalogue.getAdapter().getItemCount() == 10 && !ShadowDialog.getLatestDialog().isShowing());

        // Lesson 10 ends: the catalogue loads its second page, and lesson 11 plays from it.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        // The shadow's completion listener is called directly, as the end of the lesson would call
        // it. lessons(1012).get(10) is the eleventh lesson, and its address is the play host, its
        // video path and /low.m3u8.
        String eleventh = "http://localhost:8686/" + server.state().lessons(1012).get(10).video + "/low.m3u8";
        waitFor(() -> eleventh.equals(shadowOf(video).getVideoPath()));
        // START means the eleventh lesson is playing, not only loaded.
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());

        // The last lesson ends: the catalogue keeps all eleven.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        // Ending the eleventh lesson finds no more lessons: the toast appears, and the catalogue
        // stays shown with all eleven.
        waitFor(() -> "已经到底啦！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(catalogue.isShown());
        assertEquals(11, catalogue.getAdapter().getItemCount());
        controller.destroy();
    }

    @Test
    public void aPullUpAtTheEndOfTheLessonsLoadsTheNextPage() {
        KeChengDownloadActivity lessons = openLessons(Robolectric.setupActivity(MainActivity.class), 1);
        RecyclerView rows = lessons.findViewById(R.id.rlv_list);
        SmartRefreshLayout layout = lessons.findViewById(R.id.classSmart);
        // Waits for ten rows and for the refresh layout to be idle before the gesture.
        waitFor(() -> rows.getAdapter().getItemCount() == 10 && layout.getState() == RefreshState.None);
        rows.scrollToPosition(9);
        // Once the list cannot scroll further down, the pull-up goes to the refresh layout rather
        // than scrolling the rows.
        waitFor(() -> !rows.canScrollVertically(1));

        // A finger's pull-up: down near the list's end, upward in steps, up.
        long now = SystemClock.uptimeMillis();
        // The finger lands 20 pixels above the layout's bottom and moves up 60 pixels every 16 ms
        // for ten steps, 600 pixels in all. It lifts at 176 ms, 16 ms after the last move.
        float x = layout.getWidth() / 2f, y = layout.getHeight() - 20;
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 16, MotionEvent.ACTION_MOVE, x, y - step * 60, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 176, MotionEvent.ACTION_UP, x, y - 600, 0));

        // Each check advances the main looper by 100 ms so that the layout's animations and the
        // page load can run; it ends at eleven rows with the layout idle again.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return rows.getAdapter().getItemCount() == 11 && layout.getState() == RefreshState.None;
        });
    }

    @Test
    public void aWatchedLessonShowsInTheHistoryWithItsPosition() {
        Intent lesson = firstLesson();
        ActivityController<ZYm3u8PlayerDetailsActivity> player = play(lesson);
        VideoView video = videoOf(player.get());
        ((ShadowVideoView) shadowOf(video)).setDuration(10_000);
        // The shadow is given a duration longer than the 4,000 ms seek.
        video.seekTo(4_000);
        player.pause();
        int lessonId = lesson.getIntExtra("lessonId", 0);
        // After the player screen is paused, the test waits for the server to hold 4,000 ms for
        // this lesson, then destroys the player.
        waitFor(() -> server.state().playPosition(user.id, lessonId) == 4_000);
        player.destroy();

        GuanKanRecordListActivity history = fromProfile(R.id.myMainLookRecord, GuanKanRecordListActivity.class);
        RecyclerView rows = history.findViewById(R.id.body);
        waitFor(() -> rows.getChildCount() > 0);
        // The latest played first.
        assertEquals(lesson.getStringExtra("lessonName"), ((TextView) rows.getChildAt(0).findViewById(R.id.shouCangTitle)).getText().toString());
        // 4,000 ms is shown as 00:04.
        assertEquals("上次听到:00:04", ((TextView) rows.getChildAt(0).findViewById(R.id.shouCangListen)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.shouCangRela).performClick();
        Intent again = started(history);
        assertEquals(lessonId, again.getIntExtra("lessonId", 0));
        // The history row reopens the lesson with its saved position as the currPosition extra.
        assertEquals(4_000, again.getIntExtra("currPosition", 0));
    }

    @Test
    public void aReplayOpensAndPlays() {
        ZhiBoClassActivity live = openLiveClasses(3);
        ((ViewPager) live.findViewById(R.id.ZhiBoViewPager)).setCurrentItem(1);
        // Page 1 of the pager lists the replays.
        ExpandableListView replays = live.findViewById(R.id.body);
        waitFor(() -> replays.getExpandableListAdapter() != null && replays.getExpandableListAdapter().getGroupCount() > 0);
        replays.getExpandableListAdapter().getChildView(0, 0, false, null, replays).findViewById(R.id.body).performClick();
        // started(live) here must be the class-type list opened by the replay row.
        KeChengDownloadActivity lessons = lessonsOf(live, 0);
        ((RecyclerView) lessons.findViewById(R.id.rlv_list)).getChildAt(0).findViewById(R.id.downloadRela).performClick();
        Intent replay = started(lessons);
        assertEquals("高血压直播答疑回放", replay.getStringExtra("lessonName"));

        ActivityController<ZYm3u8PlayerDetailsActivity> player = play(replay);
        ShadowVideoView video = shadowOf(videoOf(player.get()));
        // Right after setup the replay has its address loaded and is already playing.
        assertEquals("http://localhost:8686/media/lesson/30501/low.m3u8", video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        player.destroy();
    }

    @Test
    public void theOrderScreenShowsTheAddressAndATotalWithACouponAndStars() {
        // A default address, a coupon of 50 yuan off orders above 500, and stars of which 5% of the price may be used.
        user = signIn("13900000000");
        // Example: 980 - 50 - min(stars, 49), where 49 is 5% of 980; with 100 stars that is 881.0.
        double total = 980 - 50 - Math.min(user.availableStars, 49);
        KeChengDetailActivity detail = openPackage(1);
        detail.findViewById(R.id.tv_buy).performClick();
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, started(detail)).setup().get();
        TextView address = order.findViewById(R.id.tv_address_detail);
        waitFor(() -> "北京市海淀区学院路38号".equals(address.getText().toString()));
        TextView coupon = order.findViewById(R.id.tv_order_youhuiquan);
        // No coupon is chosen yet.
        waitFor(() -> "请选择优惠券".equals(coupon.getText().toString()));

        coupon.performClick();
        Intent pick = started(order);
        YouHuiActivity coupons = Robolectric.buildActivity(YouHuiActivity.class, pick).setup().get();
        // The coupon lists are pages of a pager, there once it has laid them out.
        waitFor(() -> coupons.findViewById(R.id.rvYouHui) != null && ((RecyclerView) coupons.findViewById(R.id.rvYouHui)).getChildCount() > 0);
        ((RecyclerView) coupons.findViewById(R.id.rvYouHui)).getChildAt(0).performClick();
        // The coupon screen's result is handed to the order screen by hand, because the two
        // screens were built separately.
        shadowOf(order).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // The price shows the double as Java prints it, for example "881.0".
        assertEquals(total + "", ((TextView) order.findViewById(R.id.tv_price)).getText().toString());

        order.findViewById(R.id.tv_buy).performClick();
        waitFor(() -> !server.state().orders(user.id).isEmpty());
        // The order stored on the server charges the same total, to within 0.001.
        assertEquals(total, server.state().orders(user.id).get(0).cash, 0.001);
    }
}
