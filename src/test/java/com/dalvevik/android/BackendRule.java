package com.dalvevik.android;

import android.os.Looper;
import android.widget.EditText;

import android.app.Dialog;
import android.widget.TextView;

import com.dalvevik.android.activities.LoginActivity;
import com.dalvevik.server.BackendServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test rule: runs the backend stand-in on the port of the app's api_base_url setting, and waits
 * for the answers that Retrofit posts back to the main looper.
 */
public class BackendRule extends ExternalResource {

    public BackendServer server;

    /** The server that answerEveryCall put in the stand-in's place, or null. */
    private HttpServer replacement;

    @Override
    protected void before() {
        server = BackendServer.start(18080);
    }

    @Override
    protected void after() {
        // Runs what the test left queued, such as ButterKnife's re-enabling of clicks, which is
        // shared by every later test; the port is freed even when that throws.
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            if (replacement != null) replacement.stop(0);
            server.stop();
        }
    }

    /** Stops the backend stand-in and answers every call on its port with that status and body instead. */
    public HttpServer answerEveryCall(int status, String body) throws IOException {
        server.stop();
        replacement = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 18080), 0);
        replacement.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        replacement.start();
        return replacement;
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

    /** The text of that view in the latest dialog, or null when there is no dialog or it has no such view. */
    public static String latestDialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView view = dialog == null ? null : dialog.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** Registers another user (the seeded password) on the backend itself; answers its Authorization header. */
    public static String register(String email, String firstName, String lastName) throws IOException {
        HttpURLConnection c = call("POST", "/api/v1/register", null, "{\"email\":\"" + email + "\","
                + "\"password\":\"" + SEEDED_PASSWORD + "\",\"password_confirmation\":\"" + SEEDED_PASSWORD + "\","
                + "\"person\":{\"first_name\":\"" + firstName + "\",\"last_name\":\"" + lastName + "\","
                + "\"contact_numbers\":\"09181234567\"}}");
        return c.getHeaderField("Authorization");
    }

    /** The body GET path answers for that Authorization header. */
    public static String get(String path, String authorization) throws IOException {
        HttpURLConnection c = call("GET", path, authorization, null);
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    /** That user's wallet, as GET /api/v1/wallet answers it. */
    public static JsonObject wallet(String authorization) throws IOException {
        return new JsonParser().parse(get("/api/v1/wallet", authorization)).getAsJsonObject().getAsJsonObject("data");
    }

    private static HttpURLConnection call(String method, String path, String authorization, String body)
            throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18080" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        if (authorization != null) c.setRequestProperty("Authorization", authorization);
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        assertTrue(c.getResponseCode() < 300);
        return c;
    }
}
