/*
 * Drives Facebook sign-in on the login and register screens against the server from BackendRule.
 * Each test clicks fb_login, which is expected to start FacebookActivity and disable the button.
 * It then calls the activity's onSuccess with a LoginResult built by facebookSignsIn, and waits
 * for the email dialog. The tests cover email checks in that dialog, cancelling it, failed server
 * calls, and an email edited in the middle of its text. The current AccessToken and the logged-in
 * user are static state, so each test relies on the rule resetting the server and draining the
 * looper.
 */
package com.dalvevik.android.account;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvevik.android.BackendRule;
import com.dalvevik.android.R;
import com.dalvevik.android.activities.LoginActivity;
import com.dalvevik.android.activities.RegisterActivity;
import com.dalvevik.android.usecase.RegisterUseCase;
import com.dalvevik.android.models.user.UserFunction;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.login.LoginResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 7: Facebook sign-in. The SDK's own login screen is not run; the test plays its part by
 * setting the current access token and handing the app's FacebookCallback a LoginResult.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookLoginTest {

    /**
     * Starts the server before each test. Afterwards it drains the main looper and frees port
     * 18080.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Makes a token with the fixed ids shown and the permissions email and public_profile. It
     * becomes the current token, as a finished SDK login would leave it, which lets the cancel
     * test check that it is cleared. Granted permissions are copied from the token, and the
     * declined set is empty.
     */
    private static LoginResult facebookSignsIn(String token) {
        AccessToken accessToken = new AccessToken(token, "1234567890", "fb-user-1",
                Arrays.asList("email", "public_profile"), null, AccessTokenSource.FACEBOOK_APPLICATION_WEB,
                null, null, null);
        AccessToken.setCurrentAccessToken(accessToken);
        return new LoginResult(accessToken, new HashSet<>(accessToken.getPermissions()), Collections.<String>emptySet());
    }

    /**
     * Waits for a dialog that holds emailEditText rather than for any dialog, since the latest
     * dialog can be a different one for a while. It then checks the title, so the wrong dialog
     * fails here.
     */
    private static Dialog awaitEmailDialog() {
        BackendRule.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.emailEditText) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Please enter your email",
                ((TextView) dialog.findViewById(R.id.login_dialog_title)).getText().toString());
        return dialog;
    }

    private static void submitEmail(Dialog dialog, String email) {
        ((EditText) dialog.findViewById(R.id.emailEditText)).setText(email);
        // Idling after the click runs what the click posted, so the toast checks that follow see
        // its result.
        dialog.findViewById(R.id.dialog_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newFacebookUserGivesAnEmailAndIsSignedIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Clicking the Facebook button must start the SDK's FacebookActivity and disable the
        // button until sign-in ends.
        login.findViewById(R.id.fb_login).performClick();
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(login.findViewById(R.id.fb_login).isEnabled());

        login.onSuccess(facebookSignsIn("fb-token-abc"));
        Dialog dialog = awaitEmailDialog();

        // Two bad entries in turn: an empty email gives the required-fields toast, and
        // "ana.reyes@" gives the invalid-email toast. The dialog must still be showing after both.
        submitEmail(dialog, "");
        assertEquals("Please fill up required fields", ShadowToast.getTextOfLatestToast());
        submitEmail(dialog, "ana.reyes@");
        assertEquals("Invalid Email", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        submitEmail(dialog, "ana.reyes@example.com");
        BackendRule.await(login::isFinishing);
        assertTrue(UserFunction.isLoggedIn(login));
        assertEquals("ana.reyes@example.com", UserFunction.getUser().email);
        // The signed-in user must be flagged as a social-network account.
        assertTrue(UserFunction.getUser().getSns_account());
    }

    @Test
    public void cancellingTheEmailDialogOnRegisterEndsTheFacebookSession() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.findViewById(R.id.fb_login).performClick();
        register.onSuccess(facebookSignsIn("fb-token-xyz"));

        // The negative button cancels the dialog. That must enable the button again, clear the
        // current token to null and leave nobody logged in.
        awaitEmailDialog().findViewById(R.id.dialog_negative).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(register.findViewById(R.id.fb_login).isEnabled());
        assertNull(AccessToken.getCurrentAccessToken());
        assertFalse(UserFunction.isLoggedIn(register));
    }

    @Test
    public void aFailedServerLoginLetsTheUserTryAgain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.fb_login).performClick();
        // An empty token is sent to the server, whose error message must show as a snackbar on the
        // login screen and then free the button again.
        login.loginFacebook("", null);
        BackendRule.await(() -> "The Facebook access token is missing.".equals(LoginTest.snackbarText(login)));
        assertTrue(login.findViewById(R.id.fb_login).isEnabled());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.findViewById(R.id.fb_login).performClick();
        // The register screen reaches the same server call through RegisterUseCase. There the
        // error shows as a dialog message, which RegisterTest.latestMessage reads.
        new RegisterUseCase().loginFacebook(register, register, "", null);
        BackendRule.await(() -> "The Facebook access token is missing.".equals(RegisterTest.latestMessage()));
        assertTrue(register.findViewById(R.id.fb_login).isEnabled());

        // With the server stopped, the call after onSuccess fails. The wait ends once the button
        // is enabled again, and then neither a progress dialog nor a login may remain.
        backend.server.stop();
        login.findViewById(R.id.fb_login).performClick();
        login.onSuccess(facebookSignsIn("fb-token-abc"));
        BackendRule.await(() -> login.findViewById(R.id.fb_login).isEnabled());
        assertFalse(LoginTest.progressShown());
        assertFalse(UserFunction.isLoggedIn(login));
    }

    /** An email mended inside its text, where the keyboard's cursor is, is sent as typed. */
    @Test
    public void emailTypedInsideItsTextIsSentAsTyped() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.onSuccess(facebookSignsIn("fb-token-abc"));
        EditText email = awaitEmailDialog().findViewById(R.id.emailEditText);
        email.setText("ana@example.com");
        // Puts the cursor after "ana". Each character is inserted at the current cursor, which
        // moves past it, so the text becomes "ana" + ".reyes" + "@example.com".
        email.setSelection(3);
        for (char c : ".reyes".toCharArray()) email.getText().insert(email.getSelectionStart(), "" + c);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        BackendRule.await(login::isFinishing);
        assertEquals("ana.reyes@example.com", UserFunction.getUser().email);
    }
}
