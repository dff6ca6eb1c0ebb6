/*
 * Robolectric tests of profile editing against BackendRule's server: the required-profile dialog a
 * new Facebook user gets on the dashboard, the name, number and address dialogs in settings, the
 * camera photo upload, and keeping the saved profile when the server sends an HTML error page.
 * Helpers await a showing dialog that contains a given view, type into its fields, and press its
 * positive button with the main looper idled around the click. Most tests end by awaiting the
 * change on the user that UserFunction returns, because a save completes after the server answers
 * rather than on the click.
 */
package com.dalvevik.android.account;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvevik.android.BackendRule;
import com.dalvevik.android.R;
import com.dalvevik.android.activities.DashboardActivity;
import com.dalvevik.android.activities.LoginActivity;
import com.dalvevik.android.activities.SettingsLoggedInActivity;
import com.dalvevik.android.models.user.UserFunction;
import com.dalvevik.android.sdk.model.user.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 12 (required profile), 13 (edit name, number, address) and 14 (profile photo). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Identifies the dialog by a view it contains, so an older dialog that is still latest, or a
     * dialog with another layout, does not end the wait.
     */
    private static Dialog awaitDialogWith(int viewId) {
        BackendRule.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /**
     * Idles before pressing so the dialog's setup work has run, and after so a validation toast
     * shown by the click can be read at once.
     */
    private static void ok(Dialog dialog) {
        idle();
        dialog.findViewById(R.id.dialog_positive).performClick();
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A new Facebook user opens the dashboard, which asks for the required profile. */
    private static Dialog requiredProfileDialogOfANewFacebookUser() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Logs in with a Facebook token and an e-mail not yet on the server. The dashboard is
        // built only once the login screen finishes, and its required-profile dialog is found by
        // its first-name field.
        login.loginFacebook("fb-token-new", "ana.reyes@example.com");
        BackendRule.await(login::isFinishing);
        Robolectric.buildActivity(DashboardActivity.class).setup();
        return awaitDialogWith(R.id.firstNameEditText);
    }

    @Test
    public void newFacebookUserCompletesTheRequiredProfileOnTheDashboard() {
        Dialog dialog = requiredProfileDialogOfANewFacebookUser();
        // A seven-digit number is rejected first, then a first name made only of spaces counts as
        // empty. The dialog must stay open after both so the same fields can be corrected.
        type(dialog, R.id.mobileNumberEditText, "0917123");
        ok(dialog);
        assertEquals("Invalid mobile number", ShadowToast.getTextOfLatestToast());
        type(dialog, R.id.mobileNumberEditText, "09171234567");
        type(dialog, R.id.firstNameEditText, "  ");
        type(dialog, R.id.lastNameEditText, "Reyes");
        ok(dialog);
        assertEquals("All fields are required.", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        type(dialog, R.id.firstNameEditText, "Ana");
        ok(dialog);
        // The first name is awaited because the save finishes after the server answers, and the
        // other fields are then read from the same saved user.
        BackendRule.await(() -> "Ana".equals(UserFunction.getUser().getFirstName()));
        User user = UserFunction.getUser();
        assertEquals("Reyes", user.getLastName());
        assertEquals("09171234567", user.getContactNumber());
    }

    private SettingsLoggedInActivity openSettings() {
        // Waits until the latest dialog opened during setup stops showing before any row is
        // clicked.
        BackendRule.logIn(BackendRule.SEEDED_EMAIL, BackendRule.SEEDED_PASSWORD);
        SettingsLoggedInActivity settings = Robolectric.buildActivity(SettingsLoggedInActivity.class).setup().get();
        BackendRule.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        return settings;
    }

    @Test
    public void editsNameNumberAndAddressInSettings() {
        SettingsLoggedInActivity settings = openSettings();

        settings.findViewById(R.id.fullNameTextView).performClick();
        Dialog dialog = awaitDialogWith(R.id.lastNameEditText);
        // An empty first name is rejected with a toast, and the dialog is left open for the next
        // input.
        type(dialog, R.id.firstNameEditText, "");
        ok(dialog);
        assertEquals("First name and last name are required", ShadowToast.getTextOfLatestToast());
        type(dialog, R.id.firstNameEditText, "Juanito");
        type(dialog, R.id.lastNameEditText, "Dela Cruz");
        ok(dialog);
        BackendRule.await(() -> "Juanito".equals(UserFunction.getUser().getFirstName()));
        assertEquals("Juanito Dela Cruz", text(settings, R.id.fullNameTextView));

        // Idles so the previous dialog's dismissal and the screen's refresh have run before the
        // next row is clicked.
        idle();
        settings.findViewById(R.id.mobileNumberTextView).performClick();
        dialog = awaitDialogWith(R.id.dialog_editText);
        type(dialog, R.id.dialog_editText, "");
        ok(dialog);
        assertEquals("Number is required", ShadowToast.getTextOfLatestToast());
        // 12345678 gets the invalid-number toast, while 09998887777 is saved.
        type(dialog, R.id.dialog_editText, "12345678");
        ok(dialog);
        assertEquals("Invalid mobile number", ShadowToast.getTextOfLatestToast());
        type(dialog, R.id.dialog_editText, "09998887777");
        ok(dialog);
        BackendRule.await(() -> "09998887777".equals(UserFunction.getUser().getContactNumber()));
        assertEquals("09998887777", text(settings, R.id.mobileNumberTextView));

        idle();
        settings.findViewById(R.id.addressTextView).performClick();
        dialog = awaitDialogWith(R.id.dialog_editText);
        type(dialog, R.id.dialog_editText, "");
        ok(dialog);
        assertEquals("Address is required", ShadowToast.getTextOfLatestToast());
        type(dialog, R.id.dialog_editText, "12 Mabini St, Makati");
        ok(dialog);
        BackendRule.await(() -> "12 Mabini St, Makati".equals(UserFunction.getUser().getMainAddress()));
        // These two checks show that saving the address did not undo the earlier name and number
        // edits.
        assertEquals("Juanito", UserFunction.getUser().getFirstName());
        assertEquals("09998887777", UserFunction.getUser().getContactNumber());
    }

    /**
     * Stands in for the device's media provider, which Android asks to scan a file:// camera
     * target; it hands the file's URI back, so the camera gets the app's own file.
     */
    public static class MediaScanner extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Answers any call with a bundle holding a file URI for the path passed as arg. The other
         * methods return null or 0.
         */
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
    }

    @Test
    public void photoFromTheCameraIsUploaded() throws Exception {
        // Registering MediaScanner under the media store's authority makes calls to that authority
        // reach it during the test.
        Robolectric.buildContentProvider(MediaScanner.class).create(MediaStore.AUTHORITY);
        // The permissions are granted up front so choosing the camera leads straight to the
        // capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SettingsLoggedInActivity settings = openSettings();

        settings.findViewById(R.id.profilePhotoRelativeLayout).performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first chooser item is the camera, and the intent started for a result must be an
        // image capture.
        shadowOf(chooser.getListView()).performItemClick(0);
        idle();
        Intent camera = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        // The camera app writes its photo to the file it was given.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The placeholder image is written to the path in EXTRA_OUTPUT, the file the app handed
        // the camera.
        try (InputStream png = getClass().getResourceAsStream("/placeholder.png");
             FileOutputStream out = new FileOutputStream(new File(output.getPath()))) {
            byte[] buffer = new byte[4096];
            // Copies 4096-byte chunks until read returns -1 at the end of the stream.
            for (int n; (n = png.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        // The result carries no data intent, so the app must take the photo from the file it
        // passed as EXTRA_OUTPUT.
        shadowOf(settings).receiveResult(camera, Activity.RESULT_OK, null);

        // The avatar URL is awaited rather than checked once, because the upload and the updated
        // user come after the result is handled. The URL must contain /media/avatars/1-.
        BackendRule.await(() -> UserFunction.getUser().avatar_url != null
                && UserFunction.getUser().avatar_url.contains("/media/avatars/1-"));
        assertEquals("Photo upload success", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileErrorPageKeepsTheSavedProfile() throws Exception {
        BackendRule.logIn(BackendRule.SEEDED_EMAIL, BackendRule.SEEDED_PASSWORD);
        // A proxy that answers with an HTML error page stands in for the backend.
        backend.answerEveryCall(502, "<html><body><h1>502 Bad Gateway</h1></body></html>");
        // Every call, including the profile fetch in settings, now gets the 502 page. The full
        // name saved at login must still be shown.
        SettingsLoggedInActivity settings = Robolectric.buildActivity(SettingsLoggedInActivity.class).setup().get();
        BackendRule.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Juan Dela Cruz", text(settings, R.id.fullNameTextView));
    }

    /** Keys typed inside a field's text, where the keyboard's cursor is, stay there, in each profile dialog. */
    @Test
    public void keysTypedInsideTheTextStayAtTheCursor() {
        Dialog dialog = requiredProfileDialogOfANewFacebookUser();
        // Typing Aa and then nit at position 1 goes Ana, Ania, Anita, which is the first name
        // awaited below.
        type(dialog, R.id.firstNameEditText, "Aa");
        typeAt(dialog, R.id.firstNameEditText, 1, "nit");
        type(dialog, R.id.lastNameEditText, "Reyes");
        type(dialog, R.id.mobileNumberEditText, "09171234567");
        ok(dialog);
        BackendRule.await(() -> "Anita".equals(UserFunction.getUser().getFirstName()));

        SettingsLoggedInActivity settings = Robolectric.buildActivity(SettingsLoggedInActivity.class).setup().get();
        BackendRule.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        settings.findViewById(R.id.fullNameTextView).performClick();
        dialog = awaitDialogWith(R.id.lastNameEditText);
        type(dialog, R.id.firstNameEditText, "Anita");
        type(dialog, R.id.lastNameEditText, "Sos");
        // Sos with ant inserted at position 1 becomes Santos.
        typeAt(dialog, R.id.lastNameEditText, 1, "ant");
        ok(dialog);
        BackendRule.await(() -> "Santos".equals(UserFunction.getUser().getLastName()));

        idle();
        settings.findViewById(R.id.mobileNumberTextView).performClick();
        dialog = awaitDialogWith(R.id.dialog_editText);
        type(dialog, R.id.dialog_editText, "0999777");
        // 0999777 with 8887 inserted at position 4 becomes 0999, 8887, 777: the full 09998887777.
        typeAt(dialog, R.id.dialog_editText, 4, "8887");
        ok(dialog);
        BackendRule.await(() -> "09998887777".equals(UserFunction.getUser().getContactNumber()));
    }

    /** Puts the cursor at that place in the field and types the text there, key by key. */
    private static void typeAt(Dialog dialog, int id, int at, String text) {
        // setSelection places the cursor, and each character is inserted at the current selection
        // start. The cursor moves past every insert, so the characters keep their order instead of
        // ending up reversed.
        EditText field = dialog.findViewById(id);
        field.setSelection(at);
        for (char c : text.toCharArray()) field.getText().insert(field.getSelectionStart(), "" + c);
    }
}
