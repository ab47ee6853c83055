package com.zalronix.physician;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalronix.physician.kecheng.kechengdetail.KeChengDetailActivity;
import com.zalronix.physician.kecheng.download.KeChengDownloadActivity;
import com.zalronix.physician.kecheng.kechengdetail.OrderDetailActivity;
import com.zalronix.physician.kecheng.mykecheng.MyKeChengActivity;
import com.zalronix.physician.kecheng.mykecheng.MyKeChengListActivity;
import com.zalronix.physician.kecheng.live.ZYSeedingActivity;
import com.zalronix.physician.kecheng.video.ZYm3u8PlayerDetailsActivity;
import com.zalronix.physician.kecheng.zhiboclass.ZhiBoClassActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.KeChengApi;
import backend.State;

@RunWith(RobolectricTestRunner.class)
public class CoursesTest extends ServerTest {
    private State.User user;

    @Before
    public void signInTheTestUser() {
        user = signIn("13800000000");
    }


    /** Opens the course tab and the detail of its row at {@code row}. */
    private static KeChengDetailActivity openPackage(int row) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.rb_kecheng).performClick();
        RecyclerView packages = main.findViewById(R.id.classRecycler);
        waitFor(() -> packages.getChildCount() > row);
        packages.getChildAt(row).findViewById(R.id.classRela).performClick();
        Intent detail = started(main);
        assertEquals(KeChengDetailActivity.class.getName(), detail.getComponent().getClassName());
        KeChengDetailActivity activity = Robolectric.buildActivity(KeChengDetailActivity.class, detail).setup().get();
        TextView name = activity.findViewById(R.id.className);
        waitFor(() -> name.getText().length() > 0);
        return activity;
    }

    @Test
    public void anOwnedPackageOpensForStudy() {
        KeChengDetailActivity detail = openPackage(0);
        assertEquals("临床执业医师全程精讲班", ((TextView) detail.findViewById(R.id.className)).getText().toString());
        assertEquals(detail.getString(R.string.class_study), ((TextView) detail.findViewById(R.id.tv_buy)).getText().toString());
    }

    @Test
    public void buyingCreatesAnOrderThatStaysUnpaid() {
        KeChengDetailActivity detail = openPackage(1);
        assertEquals(detail.getString(R.string.class_buy), ((TextView) detail.findViewById(R.id.tv_buy)).getText().toString());
        detail.findViewById(R.id.tv_buy).performClick();
        Intent orderIntent = started(detail);
        assertEquals(OrderDetailActivity.class.getName(), orderIntent.getComponent().getClassName());
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, orderIntent).setup().get();
        waitFor(() -> true);
        order.findViewById(R.id.tv_buy).performClick();
        waitFor(() -> "您还未安装支付宝，安装后即可使用".equals(ShadowToast.getTextOfLatestToast()));
        List<State.Order> orders = server.state().orders(user.id);
        State.Order created = orders.get(orders.size() - 1);
        assertEquals(102, created.packageId);
        assertEquals(0, created.state);
        assertFalse(server.state().ownsPackage(user.id, 102));
    }

    /** My courses → the first package → its first class type: the lesson list, once rows came in. */
    static KeChengDownloadActivity openLessons(MainActivity main) {
        main.findViewById(R.id.rb_kecheng).performClick();
        waitFor(() -> true);
        main.findViewById(R.id.tvMyClass).performClick();
        MyKeChengActivity mine = Robolectric.buildActivity(MyKeChengActivity.class, started(main)).setup().get();
        ExpandableListView packages = mine.findViewById(R.id.body);
        waitFor(() -> packages.getExpandableListAdapter() != null && packages.getExpandableListAdapter().getGroupCount() > 0);
        packages.getExpandableListAdapter().getChildView(0, 0, false, null, packages).findViewById(R.id.body).performClick();

        MyKeChengListActivity classTypes = Robolectric.buildActivity(MyKeChengListActivity.class, started(mine)).setup().get();
        RecyclerView types = classTypes.findViewById(R.id.body);
        waitFor(() -> types.getChildCount() > 0);
        types.getChildAt(0).findViewById(R.id.body).performClick();

        KeChengDownloadActivity lessons = Robolectric.buildActivity(KeChengDownloadActivity.class, started(classTypes)).setup().get();
        RecyclerView rows = lessons.findViewById(R.id.rlv_list);
        waitFor(() -> rows.getChildCount() > 0);
        return lessons;
    }

    @Test
    public void myCoursesLeadToALessonsVideo() {
        KeChengDownloadActivity lessons = openLessons(Robolectric.setupActivity(MainActivity.class));
        ((RecyclerView) lessons.findViewById(R.id.rlv_list)).getChildAt(0).findViewById(R.id.downloadRela).performClick();
        Intent player = started(lessons);
        assertEquals(ZYm3u8PlayerDetailsActivity.class.getName(), player.getComponent().getClassName());
        State.Lesson lesson = server.state().lesson(player.getIntExtra("lessonId", 0));
        assertEquals(lesson.name, player.getStringExtra("lessonName"));
        assertEquals("media/lesson/" + lesson.id + "/low.m3u8", player.getStringExtra("highPath"));
    }

    /** The live classes from the profile tab, once the given number of rows has come in. */
    private static ZhiBoClassActivity openLiveClasses(int count) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.rb_my).performClick();
        waitFor(() -> true);
        main.findViewById(R.id.myMainLiveClass).performClick();
        ZhiBoClassActivity live = Robolectric.buildActivity(ZhiBoClassActivity.class, started(main)).setup().get();
        RecyclerView rows = live.findViewById(R.id.ZhiBoRecycler);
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
        Intent room = started(live);
        assertEquals(ZYSeedingActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("501501", room.getStringExtra("Code"));

        tapRow(live, 1);
        waitFor(() -> KeChengApi.of(server.state()).liveReserved(user.id, 502));

        tapRow(live, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        waitFor(() -> "星星不足".equals(toast()));

        // Another user without the course package sees the upcoming and the locked class.
        State.User rich = signIn("13900000000");
        int stars = rich.availableStars;
        ZhiBoClassActivity richLive = openLiveClasses(2);
        tapRow(richLive, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        waitFor(() -> "解锁成功".equals(toast()));
        assertEquals(stars - 48, rich.availableStars);
        KeChengApi courses = KeChengApi.of(server.state());
        assertTrue(courses.liveUnlocked(rich.id, courses.liveClass(503)));
    }
}
