package com.dalvevik.android;

import android.os.Looper;
import android.widget.EditText;

import com.dalvevik.android.activities.LoginActivity;
import com.dalvevik.server.BackendServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test rule: runs the backend stand-in on the port of the app's api_base_url setting, and waits
 * for the answers that Retrofit posts back to the main looper.
 */
public class BackendRule extends ExternalResource {

    public BackendServer server;

    @Override
    protected void before() {
        server = BackendServer.start(18080);
    }

    @Override
    protected void after() {
        // Runs what the test left queued, such as ButterKnife's re-enabling of clicks, which is
        // shared by every later test.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** The seeded user of the backend stand-in (stubs/server/resources/seed.json). */
    public static final String SEEDED_EMAIL = "juan.delacruz@example.com";
    public static final String SEEDED_PASSWORD = "secret123";

    /** Logs in through the login screen, as a user would, and waits until it closes. */
    public static void logIn(String email, String password) {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.emailAddressEditText)).setText(email);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(password);
        login.findViewById(R.id.loginButton).performClick();
        await(login::isFinishing);
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void await(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 500; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) return;
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }
}
