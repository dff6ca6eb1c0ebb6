/*
 * Tests the gift screen against the backend rule. A recipient is registered to get a wallet
 * number, the seeded user logs in, and openGifts waits until the screen shows that user's opening
 * balance of 5,100.00. send fills the card and points fields, taps Send and idles; the tests then
 * read the latest toast or dialog, the screen's balance, and the recipient's balance fetched from
 * the backend with the recipient's token. The card number is typed grouped in fours, as spaced
 * builds it, or ungrouped. Other tests cover a scanned QR code filling the field and a send that
 * survives recreate.
 */
package com.dalvevik.android.wallet;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvevik.android.BackendRule;
import com.dalvevik.android.R;
import com.dalvevik.android.activities.GiftsActivity;
import com.dalvevik.android.activities.QRCodeScannerActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 42 and 43: send a gift of points to another wallet, typed or scanned from its QR code. */
@RunWith(RobolectricTestRunner.class)
public class GiftsTest {

    @Rule public BackendRule backend = new BackendRule();

    @Test
    public void sendsPointsToAWalletNumberTypedWithSpaces() throws IOException {
        // register returns the new user's token, which wallet uses to fetch that user's wallet
        // number and balance.
        String anaToken = BackendRule.register("ana.reyes@example.com", "Ana", "Reyes");
        String anaWallet = BackendRule.wallet(anaToken).get("number").getAsString();
        GiftsActivity gifts = openGifts();

        field(gifts, R.id.cardNumberEditText).setText(spaced(anaWallet));
        field(gifts, R.id.pointsEditText).setText("250");
        gifts.findViewById(R.id.sendButton).performClick();
        // The success dialog arrives only after the server answers, so the test waits for it
        // rather than idling once.
        BackendRule.await(() -> "Sharing successful!".equals(BackendRule.latestDialogText(R.id.dialog_title)));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Sharing successful!", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        // 5,100 − 250 = 4,850. After a send the screen is expected to show it as "4850.00", while
        // a fresh load shows "4,850.00", as openGifts and the rotation test expect.
        assertEquals("4850.00", ((TextView) gifts.findViewById(R.id.pointsTextView)).getText().toString());
        // A successful send clears the card field.
        assertEquals("", field(gifts, R.id.cardNumberEditText).getText().toString());
        assertEquals("250.00", BackendRule.wallet(anaToken).get("balance").getAsString());
    }

    @Test
    public void eachCheckShowsItsMessage() throws IOException {
        String anaWallet = BackendRule.wallet(BackendRule.register("ana.reyes@example.com", "Ana", "Reyes")).get("number").getAsString();
        GiftsActivity gifts = openGifts();

        send(gifts, "", "10");
        // Each local check shows its toast during the idle inside send, so it can be read at once.
        // The checks run in the order card missing, card invalid, points missing, points invalid.
        assertEquals("Card number is required", ShadowToast.getTextOfLatestToast());
        // "1000 0000 1" has nine digits, too few for a wallet number.
        send(gifts, "1000 0000 1", "10");
        assertEquals("Invalid wallet number", ShadowToast.getTextOfLatestToast());
        send(gifts, spaced(anaWallet), "");
        assertEquals("Points is required", ShadowToast.getTextOfLatestToast());
        send(gifts, spaced(anaWallet), "0");
        assertEquals("Invalid points", ShadowToast.getTextOfLatestToast());

        // The server's refusals come back as toasts.
        send(gifts, "1000 0000 0001", "10");
        BackendRule.await(() -> ShadowToast.getTextOfLatestToast().contains("own wallet"));
        // 999,999 points is far above the 5,100 balance.
        send(gifts, spaced(anaWallet), "999999");
        BackendRule.await(() -> ShadowToast.getTextOfLatestToast().contains("enough points"));
        send(gifts, "9999 9999 9999", "10");
        BackendRule.await(() -> ShadowToast.getTextOfLatestToast().contains("no wallet"));
    }

    @Test
    public void scannedQrCodeFillsTheRecipientNumber() {
        // With the camera permission already granted, tapping scan starts the scanner directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        BackendRule.logIn(BackendRule.SEEDED_EMAIL, BackendRule.SEEDED_PASSWORD);
        ActivityController<GiftsActivity> controller = Robolectric.buildActivity(GiftsActivity.class).setup();
        GiftsActivity gifts = controller.get();

        gifts.findViewById(R.id.scanQRCode).performClick();
        Intent scan = shadowOf(gifts).getNextStartedActivity();
        assertEquals(QRCodeScannerActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner is built from the exact intent the gifts screen started.
        QRCodeScannerActivity scanner = Robolectric.buildActivity(QRCodeScannerActivity.class, scan).setup().get();
        // The code on the recipient's dashboard holds the plain wallet number.
        scanner.handleResult(new Result("100000000002", null, null, BarcodeFormat.QR_CODE));
        assertTrue(scanner.isFinishing());

        // The gifts screen is paused and resumed, as returning from the scanner would do, before
        // the field is read grouped as "1000 0000 0002".
        controller.pause().resume();
        assertEquals("1000 0000 0002", field(gifts, R.id.cardNumberEditText).getText().toString());
    }

    @Test
    public void giftSentJustBeforeTheScreenRotatesGoesThrough() throws IOException {
        String anaToken = BackendRule.register("ana.reyes@example.com", "Ana", "Reyes");
        String anaWallet = BackendRule.wallet(anaToken).get("number").getAsString();
        BackendRule.logIn(BackendRule.SEEDED_EMAIL, BackendRule.SEEDED_PASSWORD);
        ActivityController<GiftsActivity> controller = Robolectric.buildActivity(GiftsActivity.class).setup();
        field(controller.get(), R.id.cardNumberEditText).setText(spaced(anaWallet));
        field(controller.get(), R.id.pointsEditText).setText("250");
        controller.get().findViewById(R.id.sendButton).performClick();
        // recreate replaces the activity right after the tap, so the later lookups use
        // controller.get() to reach the new instance.
        controller.recreate();

        TextView points = controller.get().findViewById(R.id.pointsTextView);
        // The new screen eventually shows 5,100 − 250, and the recipient's balance confirms the
        // gift went through once.
        BackendRule.await(() -> points.getText().toString().equals("4,850.00"));
        assertEquals("250.00", BackendRule.wallet(anaToken).get("balance").getAsString());
    }

    private static GiftsActivity openGifts() {
        BackendRule.logIn(BackendRule.SEEDED_EMAIL, BackendRule.SEEDED_PASSWORD);
        GiftsActivity gifts = Robolectric.buildActivity(GiftsActivity.class).setup().get();
        TextView points = gifts.findViewById(R.id.pointsTextView);
        // 5,100.00 is the seeded user's starting balance; later tests compute their expected
        // balances from it.
        BackendRule.await(() -> points.getText().toString().equals("5,100.00"));
        return gifts;
    }

    private static void send(GiftsActivity gifts, String card, String points) {
        field(gifts, R.id.cardNumberEditText).setText(card);
        field(gifts, R.id.pointsEditText).setText(points);
        gifts.findViewById(R.id.sendButton).performClick();
        // Idling runs the click's posted work, which is enough for local validation but not for
        // server replies.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static EditText field(GiftsActivity gifts, int id) {
        return gifts.findViewById(id);
    }

    /** "100000000002" as the card field shows it: "1000 0000 0002". */
    private static String spaced(String number) {
        // Splits at 4 and 8, so the 12 digits "100000000002" become "1000 0000 0002". Any digits
        // past 12 stay in the last group, and fewer than 8 characters throw
        // StringIndexOutOfBoundsException.
        return number.substring(0, 4) + " " + number.substring(4, 8) + " " + number.substring(8);
    }

    @Test
    public void pastedNumberAndDecimalPointsAreSentWhole() throws IOException {
        String anaToken = BackendRule.register("ana.reyes@example.com", "Ana", "Reyes");
        String anaWallet = BackendRule.wallet(anaToken).get("number").getAsString();
        GiftsActivity gifts = openGifts();

        // The number is pasted without spaces, and the points carry a decimal part.
        send(gifts, anaWallet, "12.5");
        BackendRule.await(() -> "Sharing successful!".equals(BackendRule.latestDialogText(R.id.dialog_title)));
        // The recipient receives 12.50, so the half point is sent, not truncated.
        assertEquals("12.50", BackendRule.wallet(anaToken).get("balance").getAsString());
    }
}
