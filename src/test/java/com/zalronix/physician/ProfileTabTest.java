/*
 * Drives the profile tab and the settings screen under Robolectric against the stub server held in
 * `server`. It checks what a signed-in and a signed-out user see, and where logout and account
 * cancellation lead. Each test builds its activity, taps views by id and reads the next started
 * intent from the activity's shadow to learn which screen would open. The cancellation test swaps
 * the server's CheckCancelAccount route and the thread's uncaught-exception handler. It restores
 * both in a finally block, so later tests get the originals back.
 */
package com.zalronix.physician;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.main.login.LoginActivity;
import com.zalronix.physician.my.bind.ChangePhoneActivity;
import com.zalronix.physician.my.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.Reply;
import backend.StubServer;


@RunWith(RobolectricTestRunner.class)
public class ProfileTabTest extends ServerTest {

    /**
     * Builds the main screen and taps the rb_my button to switch to the profile tab. The waitFor
     * on a condition that already holds is the pause before the caller reads the tab's views.
     */
    private static MainActivity openProfileTab() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.rb_my).performClick();
        waitFor(() -> true);
        return main;
    }

    @Test
    public void theHeaderShowsTheUserAndUnreadMessages() {
        signIn("13800000000");
        MainActivity main = openProfileTab();
        TextView name = main.findViewById(R.id.myMainName);
        // The name arrives from the server after the tab opens, so it is polled rather than read
        // once.
        waitFor(() -> "测试用户".equals(name.getText().toString()));
        ImageView message = main.findViewById(R.id.myMainMessage);
        // The unread-messages icon counts as shown only once its drawable was created from the
        // my_main_message_red mipmap.
        waitFor(() -> shadowOf(message.getDrawable()).getCreatedFromResId() == R.mipmap.my_main_message_red);
    }

    @Test
    public void signedOutTheMenuAsksForLogin() {
        // No signIn here, so the header keeps its signed-out label and the orders entry leads to
        // the login screen instead of the orders.
        MainActivity main = openProfileTab();
        assertEquals("注册/登录", ((TextView) main.findViewById(R.id.myMainName)).getText().toString());
        main.findViewById(R.id.myMainMyOrder).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutClearsTheSession() {
        signIn("13900000000");
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        setting.findViewById(R.id.tv_exit).performClick();
        waitFor(() -> true);
        // Both effects of the exit tap are checked: the session flag in AppPrefs is cleared, and
        // LoginActivity is the next screen started.
        assertFalse(AppPrefs.isLoggedIn());
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps 注销账号 and confirms, then waits for the check's reply to close the progress. */
    private static void askToCancel(SettingActivity setting) {
        setting.findViewById(R.id.cancel_account_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_negative).performClick();
        // The check's reply closes the progress dialog, so its disappearance marks the request as
        // finished before the caller inspects started intents.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cancellingTheAccountGoesOnToThePhoneCheck() {
        // a new user, who has bought nothing
        server.state().addUser("13700000000", "", "新用户");
        signIn("13700000000");
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        askToCancel(setting);
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(ChangePhoneActivity.class.getName(), next.getComponent().getClassName());
        // The cancellation path hands ChangePhoneActivity a bundle under "yishi_bundle" whose
        // IsZhuXiao string is "1".
        assertEquals("1", next.getBundleExtra("yishi_bundle").getString("IsZhuXiao"));

        // A good reply without data opens nothing, and the app does not crash.
        StubServer.Handler check = server.handler("common/CheckCancelAccount");
        server.route("common/CheckCancelAccount", request -> Reply.ok(null));
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler crashHandler = Thread.currentThread().getUncaughtExceptionHandler();
        // Any exception left uncaught on this thread is collected instead of ending the run, so
        // the assertion below lists it; the previous handler is restored in finally.
        Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> crashes.add(error));
        try {
            askToCancel(setting);
            // A reply with null data must start no activity at all.
            assertNull(shadowOf(setting).getNextStartedActivity());
            assertEquals(List.of(), crashes);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(crashHandler);
            server.route("common/CheckCancelAccount", check);
        }
    }
}
