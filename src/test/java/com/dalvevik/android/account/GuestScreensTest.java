/*
 * Walks the screens open to a guest. The dashboard drawer's settings item leads to the guest
 * settings, which lead to login, register, terms, privacy, FAQ and the tutorial. The register
 * screen's terms link and the feature page for gifts and rewards are checked too. clickStarts
 * captures the intent each click starts, and the next screen is built from that intent. Web
 * screens are judged by the HTML they load into their WebView. After a login, the guest settings
 * must hand over to the logged-in settings screen.
 */
package com.dalvevik.android.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalvevik.android.BackendRule;
import com.dalvevik.android.R;
import com.dalvevik.android.activities.DashboardActivity;
import com.dalvevik.android.activities.FAQActivity;
import com.dalvevik.android.activities.FeatureNotLoggedInActivity;
import com.dalvevik.android.activities.LoginActivity;
import com.dalvevik.android.activities.PrivacyPolicyActivity;
import com.dalvevik.android.activities.RegisterActivity;
import com.dalvevik.android.activities.SettingsLoggedInActivity;
import com.dalvevik.android.activities.SettingsNotLoggedInActivity;
import com.dalvevik.android.activities.TermsOfUseActivity;
import com.dalvevik.android.activities.TutorialActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 15 (guest settings), 16 (terms, privacy), 17 (FAQ, tutorial) and 19 (feature page for guests). */
@RunWith(RobolectricTestRunner.class)
public class GuestScreensTest {

    /**
     * Starts the server before each test and frees its port after. The last test of the first
     * method also needs it to log in.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Clicks the view and returns the intent of the screen it started. Intents started before
     * (e.g. the dashboard's permission request) are dropped first; idling after the click lets
     * ButterKnife's shared click guard open again, or the next test's clicks would be dropped.
     */
    private static Intent clickStarts(Activity activity, int id, Class<?> screen) {
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(activity).getNextStartedActivity() != null) ;
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // If the click started nothing, this is null and the next line fails the test.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Builds the screen from the given intent so its extras reach it. It then reads the HTML
     * passed to the WebView's last loadData call.
     */
    private static String pageOf(Intent intent, Class<? extends Activity> screen, int webViewId) {
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        return shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadData().data;
    }

    @Test
    public void guestSettingsLeadToEveryGuestScreen() {
        // Built with nobody logged in, so the drawer offers the guest settings.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ((NavigationView) dashboard.findViewById(R.id.navigationView)).getMenu()
                .performIdentifierAction(R.id.menuItemSettings, 0);
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(SettingsNotLoggedInActivity.class.getName(), intent.getComponent().getClassName());
        // The controller is kept so the settings screen can be paused and resumed after the login
        // below.
        ActivityController<SettingsNotLoggedInActivity> controller =
                Robolectric.buildActivity(SettingsNotLoggedInActivity.class, intent).setup();
        SettingsNotLoggedInActivity settings = controller.get();

        clickStarts(settings, R.id.loginLinearLayout, LoginActivity.class);
        clickStarts(settings, R.id.registrationLinearLayout, RegisterActivity.class);
        // Each web screen is recognised by a heading found in its loaded HTML.
        assertTrue(pageOf(clickStarts(settings, R.id.termsOfUseLinearLayout, TermsOfUseActivity.class),
                TermsOfUseActivity.class, R.id.termsOfUseWebView).contains("DEFINITION OF TERMS"));
        assertTrue(pageOf(clickStarts(settings, R.id.privacyPolicyLinearLayout, PrivacyPolicyActivity.class),
                PrivacyPolicyActivity.class, R.id.privacyPolicyWebView).contains("PRIVACY PROTECTION STATEMENT"));
        assertTrue(pageOf(clickStarts(settings, R.id.faqLinearLayout, FAQActivity.class),
                FAQActivity.class, R.id.faqWebView).contains("How do I order ahead?"));

        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class,
                clickStarts(settings, R.id.tutorialLinearLayout, TutorialActivity.class)).setup().get();
        ViewPager pager = tutorial.findViewById(R.id.gettingStartedViewPager);
        // Three Next clicks move the pager from page 0 to 3, checked after each one. On the last
        // page the button reads DONE, and one more click finishes the tutorial.
        for (int page = 1; page < 4; page++) {
            tutorial.findViewById(R.id.nextTextView).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, pager.getCurrentItem());
        }
        assertEquals("DONE", ((TextView) tutorial.findViewById(R.id.nextTextView)).getText().toString());
        tutorial.findViewById(R.id.nextTextView).performClick();
        assertTrue(tutorial.isFinishing());

        // Once logged in, the guest settings hand over to the user's settings.
        BackendRule.logIn(BackendRule.SEEDED_EMAIL, BackendRule.SEEDED_PASSWORD);
        // The login happened while the settings screen stayed open. Pausing and resuming it must
        // make it start SettingsLoggedInActivity and finish itself.
        controller.pause().resume();
        assertEquals(SettingsLoggedInActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void registerTermsLinkOpensTheTerms() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        clickStarts(register, R.id.termsOfUseTextView, TermsOfUseActivity.class);
    }

    @Test
    public void featurePageForGuestsOffersRegisterAndLogin() {
        // A dashboard activity serves as the context for the feature page's intent, built for
        // gifts.
        Intent gift = FeatureNotLoggedInActivity.newIntent(
                Robolectric.setupActivity(DashboardActivity.class), FeatureNotLoggedInActivity.ARGS_FEATURE_GIFT);
        FeatureNotLoggedInActivity feature = Robolectric.buildActivity(FeatureNotLoggedInActivity.class, gift).setup().get();
        assertEquals("Gifts", ((TextView) feature.findViewById(R.id.headerTextView)).getText().toString());
        assertEquals(feature.getString(R.string.splash_screen_gift),
                ((TextView) feature.findViewById(R.id.contentTextView)).getText().toString());
        // Leaving for registration must also finish the feature page.
        clickStarts(feature, R.id.registerTextView, RegisterActivity.class);
        assertTrue(feature.isFinishing());

        // Copies the gift intent and sets ARGS_FEATURE to rewards. The header turns to "Rewards",
        // so the page picks its content from that extra.
        Intent rewards = new Intent(gift).putExtra(FeatureNotLoggedInActivity.ARGS_FEATURE,
                FeatureNotLoggedInActivity.ARGS_FEATURE_REWARDS);
        feature = Robolectric.buildActivity(FeatureNotLoggedInActivity.class, rewards).setup().get();
        assertEquals("Rewards", ((TextView) feature.findViewById(R.id.headerTextView)).getText().toString());
        clickStarts(feature, R.id.loginTextView, LoginActivity.class);
        assertTrue(feature.isFinishing());
    }
}
