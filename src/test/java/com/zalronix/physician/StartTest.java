/*
 * Covers the first launch and the stored-login path. The splash screen shows a consent dialog;
 * accepting opens the guide, and refusing twice closes the app. The four-page guide ends in login,
 * and a stored session goes straight to MainActivity with its tabs. Dialog fragments are found
 * through the fragment manager after idling the main looper. Swipes are made of synthesized
 * MotionEvents, and timed transitions are run by advancing the looper's clock with idleFor instead
 * of waiting in real time.
 */
package com.zalronix.physician;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.zalronix.physician.analytics.EventStore;
import com.zalronix.physician.analytics.TrackEvent;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.bean.event.MyMainActivityEvent;
import com.zalronix.physician.main.guide.NewGuideActivity;
import com.zalronix.physician.main.login.LoginActivity;
import com.zalronix.physician.main.start.SplashActivity;
import com.zalronix.physician.main.start.ZYGuideActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;


@RunWith(RobolectricTestRunner.class)
public class StartTest extends ServerTest {

    /**
     * Idles first so pending fragment transactions have committed.
     */
    static View dialogView(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Returns the view of the first added DialogFragment, or null when none is showing;
            // callers use the result unchecked, so a missing dialog fails the test with a
            // NullPointerException.
            if (fragment instanceof DialogFragment && fragment.isAdded()) {
                return fragment.getView();
            }
        }
        return null;
    }

    private static String nextStarted(Activity activity) {
        // Consumes the next started intent; if nothing was started, getNextStartedActivity returns
        // null and this throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstLaunchShowsConsentAndAcceptingLeadsToTheGuide() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        View consent = dialogView(splash);
        TextView text = consent.findViewById(R.id.tvAgreement);
        // Characters 17 to 23 and 24 to 30 of the agreement text hold the two bracketed titles;
        // any wording change before them shifts these offsets.
        assertEquals("《用户协议》", text.getText().subSequence(17, 23).toString());
        assertEquals("《隐私政策》", text.getText().subSequence(24, 30).toString());
        consent.findViewById(R.id.tvYes).performClick();
        // Advances the looper's clock by 2 s so the delayed start of the guide runs without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(NewGuideActivity.class.getName(), nextStarted(splash));
        assertTrue(splash.isFinishing());
        assertTrue(AppPrefs.isAgreementAccepted(splash, false));
    }

    @Test
    public void refusingTwiceClosesTheApp() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // The first refusal does not close the app; it replaces the dialog with a second one that
        // again has a tvNo button.
        dialogView(splash).findViewById(R.id.tvNo).performClick();
        View second = dialogView(splash);
        assertNotNull(second.findViewById(R.id.tvNo));
        second.findViewById(R.id.tvNo).performClick();
        assertTrue(splash.isFinishing());
        // Refusing twice finishes the splash screen, and acceptance stays unrecorded.
        assertTrue(!AppPrefs.isAgreementAccepted(splash, false));
    }

    private static void swipeLeft(Activity activity) {
        // Swipes from 90% to 50% of the screen width at y 500 in 150 ms; for a width of 1080 that
        // is from x 972 to x 540.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        long now = SystemClock.uptimeMillis();
        float startX = width * 0.9f;
        // Events go to the activity's onTouchEvent, not to a view, so the page change comes from
        // the activity's own touch handling.
        activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, startX, 500, 0));
        activity.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, startX - width * 0.2f, 500, 0));
        activity.onTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, startX - width * 0.4f, 500, 0));
        activity.onTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, startX - width * 0.4f, 500, 0));
    }

    @Test
    public void theGuidesFourPagesLeadToLogin() {
        NewGuideActivity guide = Robolectric.setupActivity(NewGuideActivity.class);
        View start = guide.findViewById(R.id.tv);
        // Three swipes move from page 1 to page 4; the start button is not visible on pages 1 to 3
        // and becomes visible on the fourth.
        for (int page = 1; page < 4; page++) {
            assertTrue(start.getVisibility() != View.VISIBLE);
            swipeLeft(guide);
        }
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(guide));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void aStoredLoginOpensTheTabsAndUploadsUsage() {
        // Stores a valid session and one pending usage event before the guide starts.
        signIn("13800000000");
        EventStore.addEvent(new TrackEvent("A1001_tiku_page", "A1001_tiku_page", "device"));

        NewGuideActivity guide = Robolectric.setupActivity(NewGuideActivity.class);
        assertEquals(MainActivity.class.getName(), nextStarted(guide));
        // The local store empties only after the upload, and the server then holds exactly that
        // one event under "device".
        waitFor(() -> EventStore.getEvents().isEmpty());
        assertEquals(1, server.state().events("device").size());
        // Contrast with the expired-session test: with a valid key, no reply sends the user back
        // to login.
        assertNull("a good reply keeps the user signed in", shadowOf(guide).getNextStartedActivity());

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RadioGroup tabs = main.findViewById(R.id.rg_main);
        // Four tab buttons, visible, with the first tab checked on launch.
        assertEquals(4, tabs.getChildCount());
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(R.id.rb_tiku, tabs.getCheckedRadioButtonId());
        // The tab and page change are asserted right after the post, with no idling, so delivery
        // happens during the post itself.
        EventBus.getDefault().post(new MyMainActivityEvent(true, 3));
        assertEquals(R.id.rb_my, tabs.getCheckedRadioButtonId());
        assertEquals(3, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());

        // A page extra of 2 selects the trials tab when MainActivity is created.
        Intent reminder = new Intent(main, MainActivity.class).putExtra("page", 2);
        MainActivity fromReminder = Robolectric.buildActivity(MainActivity.class, reminder).setup().get();
        assertEquals(R.id.rb_shilian, ((RadioGroup) fromReminder.findViewById(R.id.rg_main)).getCheckedRadioButtonId());

        // The older guide passes a stored login straight on, asking for no storage access.
        ZYGuideActivity oldGuide = Robolectric.setupActivity(ZYGuideActivity.class);
        assertEquals(MainActivity.class.getName(), nextStarted(oldGuide));
        // No permission request is recorded for this screen.
        assertNull(shadowOf(oldGuide).getLastRequestedPermission());
    }
}
