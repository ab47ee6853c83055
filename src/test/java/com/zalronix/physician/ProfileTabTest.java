package com.zalronix.physician;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import com.zalronix.physician.api.AppPrefs;
import com.zalronix.physician.main.login.LoginActivity;
import com.zalronix.physician.my.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class ProfileTabTest extends ServerTest {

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
        waitFor(() -> "测试用户".equals(name.getText().toString()));
        ImageView message = main.findViewById(R.id.myMainMessage);
        waitFor(() -> shadowOf(message.getDrawable()).getCreatedFromResId() == R.mipmap.my_main_message_red);
    }

    @Test
    public void signedOutTheMenuAsksForLogin() {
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
        assertFalse(AppPrefs.isLoggedIn());
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }
}
