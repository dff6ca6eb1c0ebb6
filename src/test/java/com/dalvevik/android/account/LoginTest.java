/*
 * Tests login with email and password against the server from BackendRule. One test logs in from
 * the dashboard drawer and checks the dashboard's snackbar on return. Others check that an empty
 * password and a wrong password are refused, and that an unreachable server leaves the screen
 * usable. snackbarText and progressShown are shared with FacebookLoginTest, and the refusal
 * message is read through RegisterTest.latestMessage.
 */
package com.dalvevik.android.account;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvevik.android.BackendRule;
import com.dalvevik.android.R;
import com.dalvevik.android.activities.DashboardActivity;
import com.dalvevik.android.activities.LoginActivity;
import com.dalvevik.android.models.user.UserFunction;
import com.dalvevik.android.usecase.UserUseCase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: log in with e-mail and password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Starts the server before each test. Afterwards it drains the main looper and frees port
     * 18080.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /** The text of the snackbar shown in the activity's window, or null. */
    static String snackbarText(android.app.Activity activity) {
        // Idling first lets a snackbar posted to the main looper join the view tree before the
        // search.
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = find(activity.getWindow().getDecorView());
        return text == null ? null : text.getText().toString();
    }

    /**
     * Depth-first search that returns the first view with the snackbar_text id, cast to TextView,
     * or null if the tree has none.
     */
    private static TextView find(View view) {
        if (view.getId() == R.id.snackbar_text) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Returns right after the click without waiting, so each caller chooses what to wait for.
     */
    private static LoginActivity submit(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.emailAddressEditText)).setText(email);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(password);
        login.findViewById(R.id.loginButton).performClick();
        return login;
    }

    @Test
    public void logsInFromTheDrawerAndTheDashboardSaysSo() {
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        NavigationView drawer = dashboard.get().findViewById(R.id.navigationView);
        // Choosing Login in the drawer must start LoginActivity. The dashboard is then paused, as
        // it would be under that screen.
        drawer.getMenu().performIdentifierAction(R.id.menuItemLogin, 0);
        Intent intent = shadowOf(dashboard.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        dashboard.pause();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.emailAddressEditText)).setText(BackendRule.SEEDED_EMAIL);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(BackendRule.SEEDED_PASSWORD);
        login.findViewById(R.id.loginButton).performClick();
        BackendRule.await(login::isFinishing);

        assertTrue(UserFunction.isLoggedIn(login));
        // The seeded user has id 1 on the server.
        assertEquals(1, UserUseCase.getUser().getId());
        assertEquals("juan.delacruz@example.com", UserFunction.getUser().email);

        // Resuming the dashboard is what brings up the logged-in snackbar.
        dashboard.resume();
        assertEquals("You are now logged in.", snackbarText(dashboard.get()));
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() {
        // An empty password is refused after a single idle, without waiting on the server. The
        // message shows in a dialog.
        LoginActivity login = submit(BackendRule.SEEDED_EMAIL, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(login.getString(R.string.global_message_error_all_fields_required), RegisterTest.latestMessage());

        login = submit(BackendRule.SEEDED_EMAIL, "wrong-password");
        // login is reassigned, so the lambda needs this final copy.
        final LoginActivity screen = login;
        BackendRule.await(() -> snackbarText(screen) != null);
        // The snackbar shows the server's error text exactly.
        assertEquals("Invalid email or password.", snackbarText(login));
        assertFalse(login.isFinishing());
        assertFalse(UserFunction.isLoggedIn(login));
        // With nobody logged in, the user that UserUseCase returns has id 0.
        assertEquals(0, UserUseCase.getUser().getId());
    }

    /** True while a screen's "Please wait" progress dialog is up. */
    public static boolean progressShown() {
        // Dialogs once shown are listed even after they are closed, so only a ProgressDialog still
        // showing counts.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && dialog.isShowing()) return true;
        }
        return false;
    }

    @Test
    public void unreachableServerLeavesTheScreenUsable() {
        // With the server stopped the login call fails. After its error snackbar, the progress
        // dialog must be gone and the screen still open.
        backend.server.stop();
        LoginActivity login = submit(BackendRule.SEEDED_EMAIL, BackendRule.SEEDED_PASSWORD);
        BackendRule.await(() -> snackbarText(login) != null);
        assertFalse(progressShown());
        assertFalse(login.isFinishing());
    }
}
