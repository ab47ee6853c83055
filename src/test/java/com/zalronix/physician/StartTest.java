package com.zalronix.physician;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.zalronix.physician.main.guide.NewGuideActivity;
import com.zalronix.physician.main.login.LoginActivity;
import com.zalronix.physician.main.start.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static DialogFragment dialog(SplashActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && fragment.isAdded()) {
                return (DialogFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void firstLaunchShowsConsentAndAcceptingLeadsToTheGuide() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        DialogFragment consent = dialog(splash);
        assertNotNull(consent);
        TextView text = consent.getView().findViewById(R.id.tvAgreement);
        assertEquals("《用户协议》", text.getText().subSequence(17, 23).toString());
        consent.getView().findViewById(R.id.tvYes).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(NewGuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
