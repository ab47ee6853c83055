package com.zalronix.physician;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import androidx.core.content.FileProvider;

import com.zalronix.physician.api.AppPrefs;

import backend.State;
import okhttp3.OkHttpClient;
import backend.StubServer;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Runs the stand-in backend on the ports the app is set up for, fresh for each test class.
 */
public abstract class ServerTest {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(8686, 8687);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * ButterKnife turns clicks back on from a message on the main thread; a test that ends before
     * that message runs would leave them off for the next one.
     */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Lets the replies of calls still under way reach their screens in this test: the next test
     * signs in anew, and a late reply with the old key would sign it out.
     */
    @After
    public void awaitCalls() throws Exception {
        Field client = App.class.getDeclaredField("client");
        client.setAccessible(true);
        OkHttpClient http = (OkHttpClient) client.get(App.getInstance());
        waitFor(() -> http.dispatcher().runningCallsCount() == 0);
    }

    /**
     * FileProvider keeps the folders of the first test that asked it; each test has folders of its
     * own, so camera pictures of a later test would find no root.
     */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Stores a fresh session of the seeded user with this phone, as a login would. */
    protected static State.User signIn(String phone) {
        State.User user = server.state().userByPhone(phone);
        AppPrefs.setAuthKey(server.state().issueAuthKey(user));
        AppPrefs.setUserGroupId(String.valueOf(user.id));
        return user;
    }

    /** Waits for the next screen the activity opens and returns its intent. */
    protected static Intent started(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The latest toast's text; the utilcode library puts it into a view of its own. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView text = toast.getView().findViewById(android.R.id.message);
        return text.getText().toString();
    }

    /** Lets the main thread run until the condition holds, as replies come in from the network. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
