/*
 * Robolectric tests of the two ways a session ends on the dashboard: a logout the user confirms
 * from the navigation drawer, and a forced logout when the stored token is refused. Each test logs
 * in the seeded account through BackendRule and builds DashboardActivity. It then checks the
 * stored login state, the cached user, that the dashboard finishes, and the intent it starts. The
 * Logout extra on that intent tells the two endings apart.
 */
package com.dalvevik.android.account;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;

import com.dalvevik.android.BackendRule;
import com.dalvevik.android.R;
import com.dalvevik.android.activities.DashboardActivity;
import com.dalvevik.android.activities.SplashScreenActivity;
import com.dalvevik.android.models.user.UserFunction;
import com.dalvevik.android.rest.FigaroClient;
import com.dalvevik.android.sdk.rest.ApiService;
import com.dalvevik.android.sdk.utils.Preferences;
import com.dalvevik.android.usecase.UserUseCase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 11: log out with confirmation, and the forced logout when the server refuses the token. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void logsOutFromTheDrawerAfterConfirming() {
        BackendRule.logIn(BackendRule.SEEDED_EMAIL, BackendRule.SEEDED_PASSWORD);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        NavigationView drawer = dashboard.findViewById(R.id.navigationView);

        drawer.getMenu().performIdentifierAction(R.id.menuItemLogout, 0);
        assertEquals("Are you sure you want to log-out?", RegisterTest.latestMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs the work the cancel click posted, and cancelling must leave
        // the user logged in.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(UserFunction.isLoggedIn(dashboard));

        // The token is read before confirming because logging out changes what is stored, and the
        // old token is needed at the end to question the server.
        String token = Preferences.getString(dashboard, Preferences.API_KEY);
        drawer.getMenu().performIdentifierAction(R.id.menuItemLogout, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(UserFunction.isLoggedIn(dashboard));
        // An id of 0 on the cached user shows the saved profile was dropped along with the key.
        assertEquals(0, UserUseCase.getUser().getId());
        assertTrue(dashboard.isFinishing());
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), next.getComponent().getClassName());
        // With a default of false, the check fails if the extra is missing as well as when it is
        // false.
        assertTrue(next.getBooleanExtra("Logout", false));
        // The server ends the session too: the old token is refused.
        Preferences.setString(dashboard, Preferences.API_KEY, token);
        ApiService api = FigaroClient.create(dashboard, ApiService.class, true);
        // The old token is written back and a fresh client asks for the user. Only a 401 ends the
        // wait, so a session the server still accepts fails the test.
        BackendRule.await(() -> api.getUser().execute().code() == 401);
    }

    @Test
    public void revokedTokenOnTheDashboardLogsOut() {
        BackendRule.logIn(BackendRule.SEEDED_EMAIL, BackendRule.SEEDED_PASSWORD);
        // The token is replaced before the dashboard exists, so the requests the dashboard makes
        // at startup are the ones the server refuses.
        Preferences.setString(RuntimeEnvironment.getApplication(), Preferences.API_KEY, "Bearer revoked-token");

        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        BackendRule.await(dashboard::isFinishing);

        assertFalse(UserFunction.isLoggedIn(dashboard));
        assertEquals(0, UserUseCase.getUser().getId());
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), next.getComponent().getClassName());
        // Unlike the confirmed logout, the forced one starts the splash screen without the Logout
        // extra.
        assertFalse(next.hasExtra("Logout"));
    }
}
