/*
 * Covers the two top-up WebView screens, from creating an order to the status dialog. order runs
 * the rewards screen's use case and returns the intent it starts. gateway requests the completion
 * URL built from the page URL in that intent, without following redirects, to read the return URL.
 * redirect and loadFails hand a URL or a load error to the screen's WebViewClient. awaitDialog
 * advances the main looper in 100 ms steps until the dialog title matches; the tests then check
 * its text, the elapsed clock, the screen's views and the order status on the backend server,
 * looking orders up as 1, 2, 3 in the order each test created them.
 */
package com.dalvevik.android.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalvevik.android.BackendRule;
import com.dalvevik.android.R;
import com.dalvevik.android.activities.PaynamicsWebviewActivity;
import com.dalvevik.android.activities.PesoPayWebViewActivity;
import com.dalvevik.android.activities.RewardsActivity;
import com.dalvevik.android.usecase.RewardsActivityUseCase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 39 and 40: the Paynamics and PesoPay pages in their WebViews, the return URL they watch,
 * the status polling and the dialog for each status. The stand-in gateway never takes payment:
 * only this test sets an order PAID.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentWebViewTest {

    @Rule public BackendRule backend = new BackendRule();

    @Test
    public void paynamicsPaymentLeftPendingIsPolledThenShownAsPending() throws IOException {
        BackendRule.logIn(BackendRule.SEEDED_EMAIL, BackendRule.SEEDED_PASSWORD);
        Intent intent = order("paynamics", 500.0);
        Activity page = Robolectric.buildActivity(PaynamicsWebviewActivity.class, intent).setup().get();
        WebView webView = page.findViewById(R.id.paynamicsWebview);
        // The screen loads exactly the URL passed in its ARGS_URL extra.
        assertEquals(intent.getStringExtra(PaynamicsWebviewActivity.ARGS_URL), shadowOf(webView).getLastLoadedUrl());

        // The gateway is told "paid", but the order's status is never set to PAID, so polling
        // keeps finding it pending.
        String returnUrl = gateway(intent, PaynamicsWebviewActivity.ARGS_URL, "paid");
        // uptimeMillis is Robolectric's simulated clock, which the idleFor calls in awaitDialog
        // advance, so the difference measures polling time, not real time.
        long start = SystemClock.uptimeMillis();
        redirect(webView, returnUrl);
        awaitDialog("PENDING");
        // At least 9,000 ms means at least three of the 3 s intervals passed before PENDING was
        // shown.
        assertTrue(SystemClock.uptimeMillis() - start >= 9000);
        assertEquals("The transaction is still processing.", dialogText());
        // The processing view stays visible under the pending dialog.
        assertTrue(page.findViewById(R.id.processingLinearLayout).isShown());
        assertEquals("PENDING", backend.server.purchaseOrder(1).getStatus());
    }

    @Test
    public void paynamicsPaidAndCancelledShowTheirDialogs() throws IOException {
        BackendRule.logIn(BackendRule.SEEDED_EMAIL, BackendRule.SEEDED_PASSWORD);
        Intent paid = order("paynamics", 500.0);
        WebView webView = Robolectric.buildActivity(PaynamicsWebviewActivity.class, paid).setup().get()
                .findViewById(R.id.paynamicsWebview);
        String returnUrl = gateway(paid, PaynamicsWebviewActivity.ARGS_URL, "paid");
        // Setting PAID before the redirect lets the first poll see a paid order.
        backend.server.purchaseOrder(1).setStatus("PAID");
        redirect(webView, returnUrl);
        awaitDialog("SUCCESS");
        // 5,100 + 500 = 5,600; "You new" is the screen's text as expected.
        assertEquals("You have successfully topped up 500 points to your wallet. You new wallet balance is 5,600.00",
                dialogText());

        Intent cancelled = order("paynamics", 200.0);
        Activity page = Robolectric.buildActivity(PaynamicsWebviewActivity.class, cancelled).setup().get();
        redirect(page.findViewById(R.id.paynamicsWebview), gateway(cancelled, PaynamicsWebviewActivity.ARGS_URL, "cancelled"));
        awaitDialog("CANCELLED");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        // The CANCELLED dialog's positive button finishes the screen.
        assertTrue(page.isFinishing());
    }

    @Test
    public void pesoPayRedirectStatusesAreHandled() throws IOException {
        BackendRule.logIn(BackendRule.SEEDED_EMAIL, BackendRule.SEEDED_PASSWORD);
        Intent pending = order("pesopay", 300.0);
        WebView webView = Robolectric.buildActivity(PesoPayWebViewActivity.class, pending).setup().get()
                .findViewById(R.id.pesopayWebview);
        assertEquals(pending.getStringExtra(PesoPayWebViewActivity.ARGS_URL), shadowOf(webView).getLastLoadedUrl());
        String success = gateway(pending, PesoPayWebViewActivity.ARGS_URL, "paid");
        // The return URL says SUCCESS even for an order that is still pending, so the screen polls
        // before trusting it.
        assertTrue(success.contains("app.example/pesopay/redirect?status=SUCCESS"));
        long start = SystemClock.uptimeMillis();
        redirect(webView, success);
        awaitDialog("PENDING");
        assertTrue(SystemClock.uptimeMillis() - start >= 9000);

        Intent paid = order("pesopay", 400.0);
        webView = Robolectric.buildActivity(PesoPayWebViewActivity.class, paid).setup().get()
                .findViewById(R.id.pesopayWebview);
        success = gateway(paid, PesoPayWebViewActivity.ARGS_URL, "paid");
        // Order 2 is the 400 top-up, since order 1 was the pending 300.
        backend.server.purchaseOrder(2).setStatus("PAID");
        redirect(webView, success);
        awaitDialog("SUCCESS");
        // 5,100 + 400 = 5,500; the pending 300 adds nothing.
        assertEquals("You have successfully topped up 400 points to your wallet. You new wallet balance is 5,500.00",
                dialogText());

        Intent cancelled = order("pesopay", 100.0);
        webView = Robolectric.buildActivity(PesoPayWebViewActivity.class, cancelled).setup().get()
                .findViewById(R.id.pesopayWebview);
        redirect(webView, gateway(cancelled, PesoPayWebViewActivity.ARGS_URL, "cancelled"));
        awaitDialog("CANCELLED");
        assertEquals("CANCELLED", backend.server.purchaseOrder(3).getStatus());
    }

    @Test
    public void aFailedImageKeepsThePageAndAFailedStatusLookupShowsAnErrorToLeaveBy() throws IOException {
        BackendRule.logIn(BackendRule.SEEDED_EMAIL, BackendRule.SEEDED_PASSWORD);
        // Both orders and return URLs are made before the server stops, because order and gateway
        // both need it.
        Intent paynamics = order("paynamics", 500.0);
        Intent pesoPay = order("pesopay", 300.0);
        String paynamicsReturn = gateway(paynamics, PaynamicsWebviewActivity.ARGS_URL, "paid");
        String pesoPayReturn = gateway(pesoPay, PesoPayWebViewActivity.ARGS_URL, "paid");
        String message = "Something went wrong. Please try again.";

        Activity page = Robolectric.buildActivity(PaynamicsWebviewActivity.class, paynamics).setup().get();
        WebView webView = page.findViewById(R.id.paynamicsWebview);
        // A failed sub-resource load (page false) leaves the WebView shown.
        loadFails(webView, "http://127.0.0.1:18080/favicon.ico", false);
        assertTrue(webView.isShown());
        // Stopping the server makes the status lookup after the redirect fail.
        backend.server.stop();
        redirect(webView, paynamicsReturn);
        awaitDialog("ERROR");
        assertEquals(message, dialogText());
        // The first dialog is kept because the second has the same title and text, so only
        // identity tells them apart.
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.dialog_positive).performClick();
        assertTrue(page.isFinishing());

        page = Robolectric.buildActivity(PesoPayWebViewActivity.class, pesoPay).setup().get();
        redirect(page.findViewById(R.id.pesopayWebview), pesoPayReturn);
        BackendRule.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ShadowDialog.getLatestDialog() != first;
        });
        assertEquals("ERROR", BackendRule.latestDialogText(R.id.dialog_title));
        assertEquals(message, dialogText());
        // A failed main-frame load replaces the page with the error view.
        loadFails(page.findViewById(R.id.pesopayWebview), pesoPayReturn, true);
        assertTrue(page.findViewById(R.id.errorLinearLayout).isShown());
    }

    /** Creates a top-up through the rewards screen's use case; answers the page it opens. */
    private static Intent order(String provider, double amount) {
        RewardsActivity rewards = Robolectric.buildActivity(RewardsActivity.class).setup().get();
        if (provider.equals("paynamics")) {
            // The rewards screen is passed as both arguments of the use case call.
            new RewardsActivityUseCase().topupWalletViaPaynamics(rewards, rewards, amount);
        } else {
            new RewardsActivityUseCase().topupWalletViaPesoPay(rewards, rewards, amount);
        }
        // The rewards screen finishes once the order's page has been started, so the next started
        // intent is that page.
        BackendRule.await(rewards::isFinishing);
        return shadowOf(rewards).getNextStartedActivity();
    }

    /** Presses Pay or Cancel on the gateway's page; answers the return URL it redirects to. */
    private static String gateway(Intent intent, String urlExtra, String result) throws IOException {
        String page = intent.getStringExtra(urlExtra);
        // For example, "…/pay?t=abc" becomes "…/pay/complete?t=abc&result=paid". If the URL has no
        // "?t=", only the result parameter is added.
        String complete = page.replace("?t=", "/complete?t=") + "&result=" + result;
        HttpURLConnection c = (HttpURLConnection) new URL(complete).openConnection();
        // Redirects are not followed, so the 302's Location header, the return URL, can be read.
        c.setInstanceFollowRedirects(false);
        assertEquals(302, c.getResponseCode());
        return c.getHeaderField("Location");
    }

    /** The WebView being sent to that URL, as a device since API 24 reports it to the client. */
    private static void redirect(WebView webView, String url) {
        // The request is marked main-frame and redirect, and the client's return value is ignored.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request(url, true, true));
    }

    /** A GET of that URL, as a device since API 24 hands it to the client. */
    private static WebResourceRequest request(String url, boolean page, boolean redirect) {
        // Answers only the six methods the client may call, each fixed to a plain GET.
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return page; }
            @Override public boolean isRedirect() { return redirect; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /** Lets the polls and their 3 s timers run until the result dialog shows that title. */
    private static void awaitDialog(String title) {
        BackendRule.await(() -> {
            // Each check advances the clock by 100 ms, so the poll timers fire while the dialog
            // title is watched.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return title.equals(BackendRule.latestDialogText(R.id.dialog_title));
        });
    }

    private static String dialogText() {
        // The message is read from the hint of dialog_text, not its text, since that is where
        // these dialogs put it.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_text)).getHint().toString();
    }

    @Test
    public void pesoPayOrderOfAFractionalAmountOpensItsPage() {
        BackendRule.logIn(BackendRule.SEEDED_EMAIL, BackendRule.SEEDED_PASSWORD);
        // 150.5 checks that a fractional amount still produces an order and opens the page screen.
        Intent page = order("pesopay", 150.5);
        assertEquals(PesoPayWebViewActivity.class.getName(), page.getComponent().getClassName());
    }

    /** The WebView failing to load that URL, for the page itself or for a part of it such as an image. */
    private static void loadFails(WebView webView, String url, boolean page) {
        shadowOf(webView).getWebViewClient().onReceivedError(webView, request(url, page, false), new WebResourceError() {
            // −2 is WebViewClient.ERROR_HOST_LOOKUP, which matches the description.
            @Override public int getErrorCode() { return -2; }
            @Override public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
    }
}
