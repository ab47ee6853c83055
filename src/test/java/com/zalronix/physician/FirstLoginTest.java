/*
 * Signs in or registers through the real login and registration screens against the test server,
 * then builds MainActivity from the intent those screens start. Each test checks what happens next
 * in two places: the shared preferences file named by CommonSp.NAME, read through prefs, and the
 * server's own records in server.state(). The user 13900000000 has not yet agreed to the policy.
 * The phones passed to register are new to the server, so each registration creates a fresh
 * account.
 */
package com.zalronix.physician;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.common.utils.CommonSp;
import com.zalronix.physician.api.AppConstants;
import com.zalronix.physician.main.guide.NewGuideActivity;
import com.zalronix.physician.main.login.LoginActivity;
import com.zalronix.physician.main.login.RegisterActivity;
import com.zalronix.physician.my.invite.InviteActivity;
import com.zalronix.physician.my.youhuiquan.YouHuiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.State;

/** What MainActivity does with what sign-in hands it: the policy update, the new-user coupon, the invite. */
@RunWith(RobolectricTestRunner.class)
public class FirstLoginTest extends ServerTest {

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(CommonSp.NAME, Context.MODE_PRIVATE);
    }

    /** Logs in on the login screen and opens the tabs with what it hands them. */
    private static MainActivity login(String phone, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.ed_phone, phone);
        type(login, R.id.ed_password, password);
        login.findViewById(R.id.tv_immediatelylogin).performClick();
        // Uses the intent that the login tap started, so MainActivity gets exactly what login
        // handed over.
        return Robolectric.buildActivity(MainActivity.class, started(login)).setup().get();
    }

    /** Registers the phone and opens the tabs with what registration hands them. */
    private static MainActivity register(String phone) {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        type(register, R.id.ed_phone, phone);
        register.findViewById(R.id.tv_getsms).performClick();
        // The code has to be read from the server once it has sent one to this phone; typing
        // earlier would send an empty code.
        waitFor(() -> server.state().lastSmsCode(phone, 6) != null);
        type(register, R.id.ed_sms, server.state().lastSmsCode(phone, 6));
        type(register, R.id.ed_password, "abc123");
        type(register, R.id.ed_confirmpassword, "abc123");
        register.findViewById(R.id.tv_register).performClick();
        return Robolectric.buildActivity(MainActivity.class, started(register)).setup().get();
    }

    @Test
    public void aUserWhoHasNotAgreedSeesThePolicyAfterLoginAndAgreeingIsStored() {
        MainActivity main = login("13900000000", "654321");
        waitFor(() -> StartTest.dialogView(main) != null);
        View policy = StartTest.dialogView(main);
        policy.findViewById(R.id.tvAgreement).performClick();
        // The agreement link starts a screen whose "url" extra is the policy address.
        assertEquals(AppConstants.POLICY_URL, started(main).getStringExtra("url"));

        // One refusal brings up a second dialog. The two tvYes taps that follow lead to agreement.
        policy.findViewById(R.id.tvNo).performClick();
        StartTest.dialogView(main).findViewById(R.id.tvYes).performClick();
        StartTest.dialogView(main).findViewById(R.id.tvYes).performClick();
        // Agreement is kept as "1" on the phone and as "2" on the server user.
        waitFor(() -> "1".equals(prefs().getString("IsAgree", null)));
        assertEquals("2", server.state().userByPhone("13900000000").agreedPolicy);
        assertFalse(main.isFinishing());
    }

    @Test
    public void aRefusedPolicyIsAskedAgainOnTheNextStart() {
        MainActivity main = login("13900000000", "654321");
        waitFor(() -> StartTest.dialogView(main) != null);
        StartTest.dialogView(main).findViewById(R.id.tvNo).performClick();
        // A second refusal closes the app.
        StartTest.dialogView(main).findViewById(R.id.tvNo).performClick();
        assertTrue(main.isFinishing());

        // The next start goes through the guide screen, which sends the user back to the policy
        // dialog.
        NewGuideActivity guide = Robolectric.setupActivity(NewGuideActivity.class);
        MainActivity next = Robolectric.buildActivity(MainActivity.class, started(guide)).setup().get();
        waitFor(() -> StartTest.dialogView(next) != null);
        assertNotNull(StartTest.dialogView(next).findViewById(R.id.tvAgreement));
    }

    @Test
    public void aNewUsersCouponIsGrantedOnceAndListed() {
        MainActivity main = register("13600000000");
        State.User user = server.state().userByPhone("13600000000");
        // "yhq" defaults to true when absent, so false appears only once the app has handled the
        // new-user coupon.
        waitFor(() -> !prefs().getBoolean("yhq", true));
        assertEquals(InviteActivity.class.getName(), started(main).getComponent().getClassName());
        main.findViewById(R.id.rb_my).performClick();
        main.findViewById(R.id.myMainDiscounts).performClick();
        YouHuiActivity coupons = Robolectric.buildActivity(YouHuiActivity.class, started(main)).setup().get();
        // The coupons screen adds its three tab fragments asynchronously; the first holds the
        // rvYouHui list this test reads.
        waitFor(() -> coupons.getSupportFragmentManager().getFragments().size() == 3);
        RecyclerView unused = coupons.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rvYouHui);
        waitFor(() -> unused.getChildCount() == 1);
        assertEquals("20", ((TextView) unused.getChildAt(0).findViewById(R.id.tvMoney)).getText().toString());

        login("13600000000", "abc123");
        // Logging in again must not grant a second coupon, so the server still holds one.
        assertEquals(1, server.state().coupons(user.id).size());
    }

    @Test
    public void aNewlyRegisteredUserIsOfferedTheInviteScreen() {
        Intent offer = started(register("13500000000"));
        assertEquals(InviteActivity.class.getName(), offer.getComponent().getClassName());
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class, offer).setup().get();
        // The invite screen is ready once its confirm footer becomes visible.
        waitFor(() -> invite.findViewById(R.id.foot_confirm).getVisibility() == View.VISIBLE);
    }
}
