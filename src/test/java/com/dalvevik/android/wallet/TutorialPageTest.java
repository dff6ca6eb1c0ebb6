/*
 * Checks when the tutorial screen shows its pages and where it sends the user afterwards. One test
 * opens it from the dashboard drawer and pages through it. It then opens the tutorial again and
 * expects a logged-in user who has already seen it to go straight to gifts, while the gifts info
 * icon still shows it. The other test opens it for a guest and expects registration at the end.
 */
package com.dalvevik.android.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.widget.TextView;

import com.dalvevik.android.BackendRule;
import com.dalvevik.android.R;
import com.dalvevik.android.activities.DashboardActivity;
import com.dalvevik.android.activities.GiftsActivity;
import com.dalvevik.android.activities.RegisterActivity;
import com.dalvevik.android.activities.TutorialPageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 18: the gift / rewards mini-tutorial, shown once from the drawer, then skipped. */
@RunWith(RobolectricTestRunner.class)
public class TutorialPageTest {

    @Rule public BackendRule backend = new BackendRule();

    @Test
    public void giftTutorialFromDrawerIsShownOnceThenSkipped() {
        // The user is logged in here, so the end of the tutorial leads to gifts rather than to
        // registration.
        BackendRule.logIn(BackendRule.SEEDED_EMAIL, BackendRule.SEEDED_PASSWORD);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();

        TutorialPageActivity tutorial = openFromDrawer(dashboard, R.id.menuItemGift);
        TextView next = tutorial.findViewById(R.id.nextTextView);
        clickNext(next);
        clickNext(next);
        // Two clicks reach the last page, where the label turns to CONTINUE.
        assertEquals("CONTINUE", next.getText().toString());
        clickNext(next);
        // A third click finishes the tutorial and starts the gifts screen.
        assertTrue(tutorial.isFinishing());
        assertStarted(tutorial, GiftsActivity.class);

        // Seen once: from the dashboard it now goes straight on to the gifts screen.
        TutorialPageActivity again = openFromDrawer(dashboard, R.id.menuItemGift);
        // Once the tutorial has been seen, it finishes and forwards at once when opened from the
        // drawer.
        assertTrue(again.isFinishing());
        assertStarted(again, GiftsActivity.class);

        // The gifts screen's info icon still shows it.
        GiftsActivity gifts = Robolectric.buildActivity(GiftsActivity.class).setup().get();
        gifts.findViewById(R.id.infoImageView).performClick();
        Intent fromGifts = shadowOf(gifts).getNextStartedActivity();
        TutorialPageActivity shown = Robolectric.buildActivity(TutorialPageActivity.class, fromGifts).setup().get();
        // Opened from the info icon, the tutorial stays open even though it was already seen.
        assertFalse(shown.isFinishing());
    }

    @Test
    public void guestIsSentToRegisterAfterTheRewardsTutorial() {
        // There is no log-in here, so the user is a guest.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        Intent intent = TutorialPageActivity.newIntent(dashboard, TutorialPageActivity.FALLBACK_REWARD);
        TutorialPageActivity tutorial = Robolectric.buildActivity(TutorialPageActivity.class, intent).setup().get();
        TextView next = tutorial.findViewById(R.id.nextTextView);
        for (int i = 0; i < 3; i++) clickNext(next);
        assertStarted(tutorial, RegisterActivity.class);
    }

    private static TutorialPageActivity openFromDrawer(DashboardActivity dashboard, int itemId) {
        NavigationView drawer = dashboard.findViewById(R.id.navigationView);
        // Runs the menu item's action as if the drawer entry were tapped.
        drawer.getMenu().performIdentifierAction(itemId, 0);
        // getNextStartedActivity takes the intent off the queue, so the next call sees the
        // following launch.
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(TutorialPageActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TutorialPageActivity.class, intent).setup().get();
    }

    private static void clickNext(TextView next) {
        next.performClick();
        // Idling lets work posted by the click run before the caller checks the page.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertStarted(Activity from, Class<?> screen) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }
}
