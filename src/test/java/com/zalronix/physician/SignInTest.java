/*
 * Drives the sign-in screens against the server that ServerTest starts: password login, SMS login,
 * registration, password reset, the policy web page and an expired session. Each test types into
 * fields, clicks, then waits on the main looper for a toast or a started intent. It checks what
 * the UI did (toast text, next activity and its bundle) and what was stored, both in AppPrefs and
 * in the server's State. Toasts from local checks are read right after a click, while toasts that
 * come from a server reply are polled for with waitForToast.
 */
package com.zalronix.physician;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalronix.physician.analytics.EventStore;
import com.zalronix.physician.analytics.TrackEvent;
import com.zalronix.physician.api.AppConstants;
import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.main.guide.NewGuideActivity;
import com.zalronix.physician.main.login.FindPassWordActivity;
import com.zalronix.physician.main.login.LoginActivity;
import com.zalronix.physician.main.login.QuickPhoneActivity;
import com.zalronix.physician.main.login.RegisterActivity;
import com.zalronix.physician.utils.ZYWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.State;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends ServerTest {

    /**
     * Sets the text directly rather than sending key events; the id must name an EditText or the
     * cast throws.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Performs the click on whatever view has this id, then idles the main looper once.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The condition is already true, so waitFor idles the main looper once and returns; work
        // the click posted runs before the caller asserts, but network replies are not awaited
        // here.
        waitFor(() -> true);
    }

    /**
     * Polls until the latest toast has exactly this text, failing after waitFor's 10 s limit; used
     * where the toast comes from a server reply rather than from a local check.
     */
    private static void waitForToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    /**
     * These screens pass their arguments in one nested Bundle under the "yishi_bundle" extra, not
     * as top-level extras, so assertions on them go through this.
     */
    private static Bundle bundleOf(Intent intent) {
        return intent.getBundleExtra("yishi_bundle");
    }

    @Test
    public void passwordLoginStoresTheSessionAndOpensTheTabs() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // With no phone entered the check is local, so the phone_hint toast is already there when
        // click returns.
        click(login, R.id.tv_immediatelylogin);
        assertEquals(login.getString(R.string.phone_hint), toast());

        type(login, R.id.ed_phone, "13800000000");
        type(login, R.id.ed_password, "wrong1");
        // A wrong password gets through the local checks and the server rejects it; the error
        // toast only appears once the reply arrives.
        click(login, R.id.tv_immediatelylogin);
        waitForToast("密码错误");
        // The rejected attempt must store no session.
        assertFalse(AppPrefs.isLoggedIn());

        type(login, R.id.ed_password, "123456");
        click(login, R.id.tv_immediatelylogin);
        // Waits for the start that follows the successful reply, since the login call is
        // asynchronous.
        Intent main = started(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("1", bundleOf(main).getString("IsAgree"));
        // The login screen finishes itself after handing over, so Back does not return to it.
        assertTrue(login.isFinishing());
        State.User user = server.state().userByPhone("13800000000");
        // The stored key must be the one the server issued for this user, and the group id is the
        // user's id as a string.
        assertEquals(user.authKey, AppPrefs.getAuthKey());
        assertEquals(String.valueOf(user.id), AppPrefs.getUserGroupId());
        assertEquals("13800000000", AppPrefs.getMobile());
    }

    @Test
    public void passwordShowAndClearButtons() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        EditText password = login.findViewById(R.id.ed_password);
        type(login, R.id.ed_password, "123456");
        // The first click switches the field to the visible-password variation, and the second
        // switches it back.
        click(login, R.id.ig_showpassword);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        click(login, R.id.ig_showpassword);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
        click(login, R.id.ig_clearpassword);
        assertEquals("", password.getText().toString());
    }

    @Test
    public void smsLoginWithTheCodeSent() {
        QuickPhoneActivity quick = Robolectric.setupActivity(QuickPhoneActivity.class);
        // Tapping tv_code shows a dialog first; its positive button closes it before the phone
        // checks below.
        click(quick, R.id.tv_code);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();

        // Ten digits fail the local phone check, so phone_right_hint is shown without any server
        // call.
        type(quick, R.id.ed_phone, "1380000000");
        click(quick, R.id.tv_getsms);
        assertEquals(quick.getString(R.string.phone_right_hint), toast());
        type(quick, R.id.ed_phone, "13800000000");
        click(quick, R.id.tv_getsms);
        waitForToast("验证码已发送");
        // Once the code is sent, the button turns into a countdown whose label ends in 秒.
        assertTrue(((TextView) quick.findViewById(R.id.tv_getsms)).getText().toString().endsWith("秒"));
        // Reads the code the server recorded for this phone, so the test can type the real one.
        String code = server.state().lastSmsCode("13800000000", 6);

        // Picks a six-digit code that surely differs from the sent one: if the server sent 000000,
        // 111111 is typed, otherwise 000000. This way the error toast always appears.
        type(quick, R.id.ed_password, code.equals("000000") ? "111111" : "000000");
        click(quick, R.id.tv_immediatelylogin);
        waitForToast("验证码错误");

        type(quick, R.id.ed_password, code);
        click(quick, R.id.tv_immediatelylogin);
        assertEquals(MainActivity.class.getName(), started(quick).getComponent().getClassName());
        assertEquals(server.state().userByPhone("13800000000").authKey, AppPrefs.getAuthKey());
    }

    @Test
    public void registrationLogsTheNewUserIn() {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        // The privacy link opens the web screen with POLICY_URL in its url extra.
        click(register, R.id.tv_privacy_agreement);
        Intent page = started(register);
        assertEquals(ZYWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(AppConstants.POLICY_URL, page.getStringExtra("url"));

        // This phone is not seeded as a user, so the flow creates a new account.
        type(register, R.id.ed_phone, "13700000000");
        click(register, R.id.tv_getsms);
        waitForToast("验证码已发送");
        type(register, R.id.ed_sms, server.state().lastSmsCode("13700000000", 6));
        type(register, R.id.ed_password, "abc123");
        // Confirmation abc124 differs from abc123; the mismatch is caught locally, so the toast is
        // readable right after the click.
        type(register, R.id.ed_confirmpassword, "abc124");
        click(register, R.id.tv_register);
        assertEquals("两次输入密码不一致", toast());

        type(register, R.id.ed_confirmpassword, "abc123");
        click(register, R.id.tv_register);
        Intent main = started(register);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // A new registration reaches MainActivity with loginInvite 1 in its bundle.
        assertEquals(1, bundleOf(main).getInt("loginInvite"));
        State.User user = server.state().userByPhone("13700000000");
        // The server keeps the password as it was sent.
        assertEquals("abc123", user.password);
        assertEquals(user.authKey, AppPrefs.getAuthKey());
    }

    @Test
    public void thePolicyPageLoadsInTheWebScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZYWebViewActivity.class)
                .putExtra("url", AppConstants.POLICY_URL).putExtra("title", "隐私政策").putExtra("isShare", "1");
        // Builds the screen from an explicit intent, because it reads url, title and isShare from
        // extras.
        ZYWebViewActivity web = Robolectric.buildActivity(ZYWebViewActivity.class, intent).setup().get();
        // Idles the main looper once so the page load the screen posts has run.
        waitFor(() -> true);
        assertEquals(AppConstants.POLICY_URL, shadowOf((android.webkit.WebView) web.findViewById(R.id.wv_guangaoweb)).getLastLoadedUrl());
        // With these extras the right-hand bar icon stays hidden.
        assertEquals(View.GONE, web.findViewById(R.id.bar_right_ig).getVisibility());

        ConnectivityManager network = (ConnectivityManager) web.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the second instance loads the bundled 404 page instead of the
        // URL.
        shadowOf(network).setActiveNetworkInfo(null);
        ZYWebViewActivity offline = Robolectric.buildActivity(ZYWebViewActivity.class, intent).setup().get();
        waitFor(() -> true);
        assertEquals("file:///android_asset/404.html", shadowOf((android.webkit.WebView) offline.findViewById(R.id.wv_guangaoweb)).getLastLoadedUrl());
    }

    @Test
    public void passwordResetThenLogin() {
        FindPassWordActivity find = Robolectric.setupActivity(FindPassWordActivity.class);
        type(find, R.id.ed_phone, "13900000000");
        click(find, R.id.tv_getsms);
        waitForToast("验证码已发送");
        // Password reset sends its code to a seeded user's phone, then the new password is
        // submitted with it.
        type(find, R.id.ed_sms, server.state().lastSmsCode("13900000000", 0));
        type(find, R.id.ed_password, "777777");
        click(find, R.id.tv_login);
        // A successful reset signs straight in and opens MainActivity rather than returning to the
        // login screen.
        assertEquals(MainActivity.class.getName(), started(find).getComponent().getClassName());
        State.User user = server.state().userByPhone("13900000000");
        assertEquals("777777", user.password);
        assertEquals(user.authKey, AppPrefs.getAuthKey());
    }

    @Test
    public void anExpiredSessionGoesBackToLogin() {
        // Stores a key the server never issued, plus a pending analytics event, so the guide
        // screen treats the user as signed in.
        AppPrefs.setAuthKey("no-longer-valid");
        AppPrefs.setUserGroupId("1001");
        EventStore.addEvent(new TrackEvent("A1001_tiku_page", "A1001_tiku_page", "device"));
        NewGuideActivity guide = Robolectric.setupActivity(NewGuideActivity.class);
        List<String> started = new ArrayList<>();
        waitFor(() -> {
            // Drains every start on each poll, because MainActivity is started first and
            // LoginActivity only after a reply rejects the key.
            for (Intent next; (next = shadowOf(guide).getNextStartedActivity()) != null; ) {
                started.add(next.getComponent().getClassName());
            }
            return started.contains(LoginActivity.class.getName());
        });
        // Both screens must have been started, and the rejected key must be cleared from AppPrefs.
        assertTrue(started.contains(MainActivity.class.getName()));
        assertFalse(AppPrefs.isLoggedIn());
    }
}
