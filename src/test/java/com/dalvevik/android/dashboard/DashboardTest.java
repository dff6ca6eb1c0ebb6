/*
 * Drives the dashboard screen under Robolectric against the backend that BackendRule provides, as
 * a guest or after BackendRule.logIn with the seeded account. Each test builds DashboardActivity,
 * waits with await until the views that load asynchronously are filled, and then asserts on
 * visibility and text. The QR test opens the enlarged code dialog and decodes its bitmap with
 * zxing, so it can compare the code's content with the wallet number shown on screen. Two helpers
 * support these checks: one turns a bitmap into its decoded QR text, and one flattens a view tree
 * into the texts of its TextViews.
 */
package com.dalvevik.android.dashboard;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvevik.android.BackendRule;
import com.dalvevik.android.R;
import com.dalvevik.android.activities.DashboardActivity;
import com.dalvevik.android.activities.SplashScreenActivity;
import com.dalvevik.android.sdk.utils.Preferences;
import com.dalvevik.android.usecase.PointsUseCase;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.dalvevik.android.BackendRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3 and 4: the dashboard for a guest and for a logged-in user, and the enlarged QR code. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void guestSeesJoinCardFeaturedPromosAndBestSellers() {
        // setup() takes the activity through creation and resume, so its loads have started; the
        // wait below lets them finish before anything is asserted.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        final RecyclerView promos = dashboard.findViewById(R.id.featuredPromosRecyclerView);
        final TextView bestSeller = dashboard.findViewById(R.id.productNameTextView);
        // Both conditions are needed because the promo adapter and the best seller's name are
        // filled separately; asserting after only one could find the other still empty.
        await(() -> promos.getAdapter() != null && bestSeller.getText().length() > 0);

        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.notLoggedInRewardsCardView).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.loggedInRewardsCardView).getVisibility());
        // The collected list includes empty strings from unfilled views, so only containsAll is
        // checked; order and extra entries do not matter, and the list is printed if the check
        // fails.
        List<String> texts = texts(promos);
        assertTrue(texts.toString(), texts.containsAll(List.of("Welcome Treat", "Merienda Madness")));
        assertEquals("Caffe Latte", bestSeller.getText().toString());
        assertTrue(((RecyclerView) dashboard.findViewById(R.id.bestSellersRecyclerView)).getAdapter().getItemCount() > 0);
    }

    @Test
    public void loggedInUserSeesBalanceAndAQrCodeOfTheWalletNumber() throws Exception {
        // Logging in before the activity is built means the dashboard starts with a session and
        // shows the logged-in card.
        BackendRule.logIn(BackendRule.SEEDED_EMAIL, BackendRule.SEEDED_PASSWORD);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        final TextView number = dashboard.findViewById(R.id.walletCodeNumberTextView);
        await(() -> number.getText().length() > 0);

        // The balance is shown with thousands grouping and two decimals: 5100 becomes "5,100.00".
        assertEquals("5,100.00", ((TextView) dashboard.findViewById(R.id.walletTextView)).getText().toString());
        assertEquals("100000000001", number.getText().toString());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.loggedInRewardsCardView).getVisibility());

        dashboard.findViewById(R.id.qrCodeImageView).performClick();
        // The enlarged code is a DialogFragment added under DashboardActivity.TAG, so the test
        // waits until the fragment manager can find it.
        await(() -> dashboard.getSupportFragmentManager().findFragmentByTag(DashboardActivity.TAG) != null);
        DialogFragment dialog = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag(DashboardActivity.TAG);
        assertEquals("Close", ((TextView) dialog.getDialog().findViewById(R.id.dialog_positive)).getText().toString());
        ImageView image = dialog.getDialog().findViewById(R.id.backgroundImage);
        // Decoding the rendered bitmap back to text checks that the image really encodes the
        // wallet number asserted above, not just that an image is present.
        assertEquals("100000000001", decode(((BitmapDrawable) image.getDrawable()).getBitmap()));
    }

    @Test
    public void rejectedSessionLogsOutAndOfflineAsksToTryAgain() {
        BackendRule.logIn(BackendRule.SEEDED_EMAIL, BackendRule.SEEDED_PASSWORD);
        // The stored key is replaced with one the backend rejects, so the dashboard's first
        // authorised request fails.
        Preferences.setString(RuntimeEnvironment.getApplication(), Preferences.API_KEY, "Bearer revoked");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Finishing is the sign that the rejection was handled; after it, the stored key must be
        // cleared to an empty string and the splash screen must have been started.
        await(dashboard::isFinishing);
        assertEquals("", Preferences.getString(dashboard, Preferences.API_KEY));
        assertEquals(SplashScreenActivity.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        // With no active network reported, the next dashboard shows an alert instead of loading,
        // and ShadowDialog.getLatestDialog returns that alert.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        Robolectric.buildActivity(DashboardActivity.class).setup();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals("Try Again", ((AlertDialog) alert).getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void walletAskedForAgainBeforeItLoadsShowsNoError() {
        BackendRule.logIn(BackendRule.SEEDED_EMAIL, BackendRule.SEEDED_PASSWORD);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        final TextView number = dashboard.findViewById(R.id.walletCodeNumberTextView);
        await(() -> number.getText().length() > 0);
        // The toast count is taken only after the first wallet load has finished, so any toast
        // counted later comes from the repeated requests below.
        int toasts = ShadowToast.shownToastCount();

        // As when the dashboard resumes or is refreshed twice before the wallet arrives.
        PointsUseCase points = new PointsUseCase();
        // bindView comes first so the results of the calls below are delivered to the live
        // dashboard.
        points.bindView(dashboard);
        points.getFigaroPoints(dashboard);
        // The second request is sent before the first has been answered, which is the overlap the
        // test exercises.
        points.getFigaroPoints(dashboard);
        await(() -> number.getText().length() > 0);
        // An unchanged count means neither overlapping request produced an error toast.
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    /**
     * Copies the pixels row by row with a stride equal to the width, wraps them as a luminance
     * source, binarises them, and reads the QR text; PURE_BARCODE tells the reader the image holds
     * only the code.
     */
    private static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    /**
     * Walks the tree depth first and collects each TextView's text, including empty ones, in child
     * order.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
