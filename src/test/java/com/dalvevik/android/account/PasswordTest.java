/*
 * Robolectric tests of the password flows against BackendRule's server: requesting a reset link
 * from the login screen, opening that link in ResetPasswordActivity, and changing the password
 * from settings. The private helpers type into fields, click with the main looper idled on both
 * sides, and await an alert with a given message. assertCanLogIn ends each success path by logging
 * in with the new password. Failure tests check the alert text for empty, mismatched or wrong
 * input, an unknown e-mail or reset code, and an unreachable server. One test sends a change twice
 * and then rotates the screen mid-request.
 */
package com.dalvevik.android.account;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.dalvevik.android.BackendRule;
import com.dalvevik.android.R;
import com.dalvevik.android.activities.ChangePasswordActivity;
import com.dalvevik.android.activities.DashboardActivity;
import com.dalvevik.android.activities.ForgotPasswordActivity;
import com.dalvevik.android.activities.LoginActivity;
import com.dalvevik.android.activities.ResetPasswordActivity;
import com.dalvevik.android.activities.SettingsLoggedInActivity;
import com.dalvevik.android.models.user.UserFunction;
import com.dalvevik.android.sdk.utils.Preferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8 (forgot password), 9 (reset password from the link) and 10 (change password). */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Idles before the click so queued work has run, and after it so work the click posts on the
     * main thread has run too. A network answer can still come later, which is why the tests call
     * awaitAlert after click.
     */
    private static void click(android.app.Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for an alert with this message that was not there before. */
    private static AlertDialog awaitAlert(String message) {
        // All three checks are needed: the latest dialog may be an app dialog rather than an
        // alert, an older alert may already be dismissed, and a showing alert may still carry a
        // previous message.
        BackendRule.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && message.equals(RegisterTest.latestMessage()));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void assertCanLogIn(String password) {
        // Overwrites the stored API key first, so the logged-in state asserted next comes from
        // this login with the given password rather than from the session the test began with.
        Preferences.setString(RuntimeEnvironment.getApplication(), Preferences.API_KEY, "");
        BackendRule.logIn(BackendRule.SEEDED_EMAIL, password);
        assertTrue(UserFunction.isLoggedIn(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void forgottenPasswordIsResetFromTheEmailedLink() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.forgotPWTextview);
        Intent forgotIntent = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgotPasswordActivity.class.getName(), forgotIntent.getComponent().getClassName());

        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, forgotIntent).setup().get();
        type(forgot, R.id.emailAddressEditText, BackendRule.SEEDED_EMAIL);
        // The reset link is read only from what is printed to System.out while the request runs.
        // Stdout is therefore swapped for an autoflushing buffer, and restored in finally even
        // when the alert never appears.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            click(forgot, R.id.resetPWTextView);
            awaitAlert("A password reset link was sent to your email");
        } finally {
            System.setOut(out);
        }
        // Captures the run of non-whitespace after the prefix as the link. If nothing matches,
        // assertTrue prints everything that was captured.
        Matcher link = Pattern.compile("reset link for " + BackendRule.SEEDED_EMAIL + ": (\\S+)").matcher(printed.toString());
        assertTrue(printed.toString(), link.find());

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link.group(1)));
        // Resolving the link through the package manager checks that the manifest routes such a
        // URL to ResetPasswordActivity before the activity is built from the same intent.
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertEquals(ResetPasswordActivity.class.getName(), handler.activityInfo.name);

        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, view).setup().get();
        type(reset, R.id.changePassEditText, "newSecret456");
        click(reset, R.id.changePasswordTextView);
        // Confirming the success alert is what starts the dashboard.
        awaitAlert("Successfully changed password").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(reset).getNextStartedActivity().getComponent().getClassName());

        assertCanLogIn("newSecret456");
    }

    @Test
    public void forgotAndResetReportBadInput() {
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        click(forgot, R.id.resetPWTextView);
        awaitAlert(forgot.getString(R.string.global_message_error_all_fields_required));
        type(forgot, R.id.emailAddressEditText, "nobody@example.com");
        click(forgot, R.id.resetPWTextView);
        awaitAlert("We can't find a user with that e-mail address.");

        // A reset URL on the test server with a code the server answers as invalid. With no
        // password typed, the required-fields alert appears first.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(backend.server.baseUrl() + "reset-password?code=0badc0de"));
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, view).setup().get();
        click(reset, R.id.changePasswordTextView);
        awaitAlert(reset.getString(R.string.global_message_error_all_fields_required));
        type(reset, R.id.changePassEditText, "newSecret456");
        click(reset, R.id.changePasswordTextView);
        awaitAlert("This password reset code is invalid or has expired.");
    }

    private ChangePasswordActivity openChangePasswordFromSettings() {
        BackendRule.logIn(BackendRule.SEEDED_EMAIL, BackendRule.SEEDED_PASSWORD);
        SettingsLoggedInActivity settings = Robolectric.buildActivity(SettingsLoggedInActivity.class).setup().get();
        // The started intent is used to build the next screen, so this also checks that the
        // settings row opens ChangePasswordActivity.
        click(settings, R.id.changePasswordLinearLayout);
        Intent intent = shadowOf(settings).getNextStartedActivity();
        return Robolectric.buildActivity(ChangePasswordActivity.class, intent).setup().get();
    }

    @Test
    public void changesThePasswordFromSettings() {
        ChangePasswordActivity change = openChangePasswordFromSettings();
        type(change, R.id.currentPasswordEditText, BackendRule.SEEDED_PASSWORD);
        type(change, R.id.newPasswordEditText, "newSecret456");
        type(change, R.id.confirmPasswordEditText, "newSecret456");
        click(change, R.id.changePasswordTextView);
        awaitAlert("Succesfully change password").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(change.isFinishing());

        assertCanLogIn("newSecret456");
    }

    @Test
    public void changePasswordReportsBadInput() {
        ChangePasswordActivity change = openChangePasswordFromSettings();
        // Each step fixes one problem and leaves the next. The confirmation is missing, then it
        // differs by one character, then the passwords match but the current one is wrong. Each
        // message is reached only once the earlier checks pass.
        type(change, R.id.currentPasswordEditText, BackendRule.SEEDED_PASSWORD);
        type(change, R.id.newPasswordEditText, "newSecret456");
        click(change, R.id.changePasswordTextView);
        awaitAlert(change.getString(R.string.global_message_error_all_fields_required));
        type(change, R.id.confirmPasswordEditText, "newSecret457");
        click(change, R.id.changePasswordTextView);
        awaitAlert("Passwords do not match.");
        type(change, R.id.currentPasswordEditText, "wrong-password");
        type(change, R.id.confirmPasswordEditText, "newSecret456");
        click(change, R.id.changePasswordTextView);
        awaitAlert("The old password is incorrect.");
    }

    @Test
    public void changeSentAgainOrLeftByARotatedScreenEndsWell() {
        BackendRule.logIn(BackendRule.SEEDED_EMAIL, BackendRule.SEEDED_PASSWORD);
        // The controller is kept so the activity can be recreated later, as on rotation.
        ActivityController<ChangePasswordActivity> screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup();
        ChangePasswordActivity change = screen.get();
        type(change, R.id.currentPasswordEditText, "wrong-password");
        type(change, R.id.newPasswordEditText, "newSecret456");
        type(change, R.id.confirmPasswordEditText, "newSecret456");
        shadowOf(Looper.getMainLooper()).idle();
        // The first send carries a wrong current password, and its answer is not awaited.
        change.findViewById(R.id.changePasswordTextView).performClick();
        // The user corrects the current password and sends again before the first answer is
        // handled; only ButterKnife's re-enabling of clicks runs in between.
        shadowOf(Looper.getMainLooper()).runOneTask();
        type(change, R.id.currentPasswordEditText, BackendRule.SEEDED_PASSWORD);
        change.findViewById(R.id.changePasswordTextView).performClick();
        // The success alert shows that the second send, with the corrected password, took effect
        // even though the first one was refused.
        awaitAlert("Succesfully change password");

        // The screen is rotated while the next change is on its way.
        type(change, R.id.currentPasswordEditText, "newSecret456");
        type(change, R.id.newPasswordEditText, "newSecret789");
        type(change, R.id.confirmPasswordEditText, "newSecret789");
        change.findViewById(R.id.changePasswordTextView).performClick();
        // The activity is recreated while the request is in flight. Logging in with the newest
        // password shows the change still reached the server.
        screen.recreate();
        assertCanLogIn("newSecret789");
    }

    @Test
    public void resetWithTheServerUnreachableShowsAnErrorAndNoSpinner() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(backend.server.baseUrl() + "reset-password?code=0badc0de"));
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, view).setup().get();
        type(reset, R.id.changePassEditText, "newSecret456");
        // Stopping the server after the screen is built makes only the submit fail. The test then
        // wants the ERROR alert with no progress spinner left showing.
        backend.server.stop();
        click(reset, R.id.changePasswordTextView);
        BackendRule.await(() -> "ERROR".equals(BackendRule.latestDialogText(R.id.alertTitle)));
        assertFalse(LoginTest.progressShown());
    }
}
