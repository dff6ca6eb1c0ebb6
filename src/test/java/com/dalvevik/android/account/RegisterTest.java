/*
 * Robolectric tests of RegisterActivity against BackendRule's server. They cover a successful
 * sign-up that leaves the user logged in and able to log in again, form checks that stop the
 * request, a taken e-mail that offers the login screen, and an HTML error page or an unreachable
 * server reported as failures. fill types all five fields and submits with the main looper idled
 * around the click. latestMessage reads the text of whichever dialog is latest and is also used by
 * the other account tests.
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
import com.dalvevik.android.models.user.UserFunction;
import com.dalvevik.android.sdk.utils.Preferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: register with e-mail. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Each test sets this before calling fill, which reads its fields from it.
     */
    private RegisterActivity mActivity;

    private void fill(String email, String password, String first, String last, String phone) {
        ((EditText) mActivity.findViewById(R.id.emailAddressEditText)).setText(email);
        ((EditText) mActivity.findViewById(R.id.passwordEditText)).setText(password);
        ((EditText) mActivity.findViewById(R.id.firstNameEditText)).setText(first);
        ((EditText) mActivity.findViewById(R.id.lastNameEditText)).setText(last);
        ((EditText) mActivity.findViewById(R.id.phoneNumberEditText)).setText(phone);
        // Idles around the click so the click handler, and any validation dialog it shows, have
        // run by the time fill returns.
        shadowOf(Looper.getMainLooper()).idle();
        mActivity.findViewById(R.id.registerTextView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the latest alert, or of the latest app dialog (which shows it as a hint). */
    static String latestMessage() {
        // Alerts show their text in android.R.id.message. The app's own dialog layout has no such
        // view and uses R.id.dialog_text instead. When that text is empty, the hint is returned
        // through String.valueOf.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog.findViewById(android.R.id.message);
        if (text == null) text = dialog.findViewById(R.id.dialog_text);
        return text.getText().length() > 0 ? text.getText().toString() : String.valueOf(text.getHint());
    }

    @Test
    public void registersAndTheNewAccountCanLogIn() {
        mActivity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        fill("maria.santos@example.com", "pass1234", "Maria", "Santos", "09171234567");
        // The success dialog is found by its title. Being logged in before its button is pressed
        // shows that registration itself stores the session.
        BackendRule.await(() -> "Your registration was successful.".equals(BackendRule.latestDialogText(R.id.dialog_title)));

        assertEquals("Your registration was successful.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString());
        assertTrue(UserFunction.isLoggedIn(mActivity));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mActivity.isFinishing());
        assertEquals("Maria Santos", UserFunction.getUser().getFullName());

        // Overwriting the stored key and logging in with the new credentials shows the account
        // exists on the server and not only in the app.
        Preferences.setString(RuntimeEnvironment.getApplication(), Preferences.API_KEY, "");
        BackendRule.logIn("maria.santos@example.com", "pass1234");
        assertTrue(UserFunction.isLoggedIn(mActivity));
    }

    @Test
    public void formChecksStopTheRequest() {
        mActivity = Robolectric.buildActivity(RegisterActivity.class).setup().get();

        // Each fill submits one bad field: an empty e-mail, an e-mail cut off after the at sign,
        // an empty first name, seven digits, then twelve digits. The last assertion shows that
        // none of these submits logged the user in.
        fill("", "pass1234", "Maria", "Santos", "09171234567");
        assertEquals("Email address is required.", latestMessage());
        fill("maria.santos@", "pass1234", "Maria", "Santos", "09171234567");
        assertEquals(mActivity.getString(R.string.error_invalid_email), latestMessage());
        fill("maria.santos@example.com", "pass1234", "", "Santos", "09171234567");
        assertEquals("First name is required.", latestMessage());
        fill("maria.santos@example.com", "pass1234", "Maria", "Santos", "0917123");
        assertEquals("Invalid number", latestMessage());
        fill("maria.santos@example.com", "pass1234", "Maria", "Santos", "091712345678");
        assertEquals("Phone number must not be greater than 11 (Eleven).", latestMessage());
        assertFalse(UserFunction.isLoggedIn(mActivity));
    }

    @Test
    public void takenEmailOffersTheLoginScreen() {
        mActivity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        fill(BackendRule.SEEDED_EMAIL, "pass1234", "Juan", "Cruz", "09171234567");
        // Waits for a dialog that has a negative button and carries the server's taken-e-mail
        // message. Pressing that button must start LoginActivity and finish the registration
        // screen.
        BackendRule.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative) != null
                && latestMessage().contains("has already been taken"));

        assertTrue(latestMessage().contains("has already been taken"));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative).performClick();
        Intent next = shadowOf(mActivity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(mActivity.isFinishing());
        assertFalse(UserFunction.isLoggedIn(mActivity));
    }

    @Test
    public void errorPageInsteadOfJsonIsReportedAsAFailure() throws Exception {
        mActivity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // A proxy that answers with an HTML error page stands in for the backend.
        backend.answerEveryCall(502, "<html><body><h1>502 Bad Gateway</h1></body></html>");
        fill("maria.santos@example.com", "pass1234", "Maria", "Santos", "09171234567");
        // The app must answer the HTML body with its OOPS dialog and the generic try-again
        // message, and stay logged out.
        BackendRule.await(() -> "OOPS".equals(BackendRule.latestDialogText(R.id.dialog_title)));
        assertEquals(mActivity.getString(R.string.global_dialog_message_something_went_wrong_please_try_again), latestMessage());
        assertFalse(UserFunction.isLoggedIn(mActivity));
    }

    @Test
    public void unreachableServerSaysSoAndLeavesTheFormUsable() {
        mActivity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // With the server stopped, the request fails, and the OOPS dialog must appear with no
        // progress spinner left over the form.
        backend.server.stop();
        fill("maria.santos@example.com", "pass1234", "Maria", "Santos", "09171234567");
        BackendRule.await(() -> "OOPS".equals(BackendRule.latestDialogText(R.id.dialog_title)));
        assertFalse(LoginTest.progressShown());
    }
}
