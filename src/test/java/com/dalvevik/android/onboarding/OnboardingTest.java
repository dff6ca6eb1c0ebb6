/*
 * Covers the onboarding pager that SplashScreenActivity shows, and the FIRST_TIME_OPEN preference
 * that decides whether it is shown. A first launch shows the pager and, after its last page,
 * starts the dashboard and sets the flag; a later launch finishes at once and starts the
 * dashboard. The drawer's information item starts the splash screen so that it shows the pager
 * again, while the same intent with a Logout extra skips straight to the dashboard.
 */
package com.dalvevik.android.onboarding;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dalvevik.android.BackendRule;
import com.dalvevik.android.R;
import com.dalvevik.android.activities.DashboardActivity;
import com.dalvevik.android.activities.SplashScreenActivity;
import com.dalvevik.android.sdk.utils.Preferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 and 2: the onboarding pager on first launch, skipped afterwards, replayed from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void firstLaunchWalksFourPagesThenLaterLaunchesSkipToTheDashboard() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        ViewPager pager = splash.findViewById(R.id.gettingStartedViewPager);
        TextView next = splash.findViewById(R.id.nextTextView);
        // The splash screen must still be running, showing the pager, when nothing is stored yet.
        assertEquals(4, pager.getAdapter().getCount());
        assertFalse(splash.isFinishing());

        for (int page = 1; page <= 3; page++) {
            next.performClick();
            // The pager's page change is posted to the main looper, so the looper is idled before
            // the current item is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, pager.getCurrentItem());
        }
        // On the last page the button's label changes from NEXT to GET STARTED.
        assertEquals("GET STARTED", next.getText().toString());
        next.performClick();
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The flag is stored as true once the pager has been completed.
        assertTrue(Preferences.getBoolean(RuntimeEnvironment.getApplication(), "FIRST_TIME_OPEN"));

        // With the flag now stored, a second launch finishes straight away and goes to the
        // dashboard.
        SplashScreenActivity again = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerInformationItemReplaysTheOnboarding() {
        // The flag is set first so the dashboard is reached as on a later launch, and the pager
        // shows only because of the drawer item.
        Preferences.setBoolean(RuntimeEnvironment.getApplication(), "FIRST_TIME_OPEN", true);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        NavigationView drawer = dashboard.findViewById(R.id.navigationView);
        // performIdentifierAction runs the menu item's action as a tap on it would.
        drawer.getMenu().performIdentifierAction(R.id.menuItemInformation, 0);

        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), intent.getComponent().getClassName());
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, intent).setup().get();
        assertFalse(splash.isFinishing());
        // Showing NEXT means the pager starts on its first page rather than skipping on.
        assertEquals("NEXT", ((TextView) splash.findViewById(R.id.nextTextView)).getText().toString());

        // After a logout the same intent carries "Logout" and goes straight back to the dashboard.
        SplashScreenActivity afterLogout = Robolectric.buildActivity(SplashScreenActivity.class,
                SplashScreenActivity.newIntent(dashboard).putExtra("Logout", true)).setup().get();
        assertTrue(afterLogout.isFinishing());
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(afterLogout).getNextStartedActivity().getComponent().getClassName());
    }
}
