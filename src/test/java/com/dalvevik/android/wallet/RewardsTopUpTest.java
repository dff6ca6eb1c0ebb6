/*
 * Drives the wallet top-up on the rewards screen under Robolectric and checks both what the app
 * shows or starts and what the backend rule's server stored. Every test opens the screen through
 * openRewards, which logs in and waits for the points balance to load. Results that depend on the
 * server are waited for with BackendRule.await on a condition. Clicks whose effect is local only
 * need the main looper idled before asserting.
 */
package com.dalvevik.android.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvevik.android.BackendRule;
import com.dalvevik.android.R;
import com.dalvevik.android.activities.PaynamicsWebviewActivity;
import com.dalvevik.android.activities.RewardsActivity;
import com.dalvevik.android.usecase.RewardsActivityUseCase;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.paypal.android.sdk.payments.ProofOfPayment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 39 and 41: topping up the wallet from the rewards screen (Paynamics, PayPal). */
@RunWith(RobolectricTestRunner.class)
public class RewardsTopUpTest {

    /**
     * backend.server is the server the app calls; the tests read its orders through purchaseOrder
     * and make it unreachable with stop.
     */
    @Rule public BackendRule backend = new BackendRule();

    @Test
    public void paynamicsTopUpCreatesTheOrderAndOpensItsPage() {
        RewardsActivity rewards = openRewards(BackendRule.SEEDED_EMAIL);
        EditText amount = rewards.findViewById(R.id.amountEditText);
        amount.setText("1250");
        // The field regroups digits as they are typed, so entering 1250 reads back as 1,250.
        assertEquals("1,250", amount.getText().toString());
        rewards.findViewById(R.id.rewardsContinueButton).performClick();
        // Continue sends the order and the activity finishes once the payment page is started, so
        // finishing marks the end of that round trip.
        BackendRule.await(rewards::isFinishing);

        Intent page = shadowOf(rewards).getNextStartedActivity();
        assertEquals(PaynamicsWebviewActivity.class.getName(), page.getComponent().getClassName());
        // The new order is expected to have id 1, the same id that purchaseOrder(1) reads below.
        assertEquals(1, page.getIntExtra(PaynamicsWebviewActivity.ARGS_ID, 0));
        assertTrue(page.getStringExtra(PaynamicsWebviewActivity.ARGS_URL).contains("/pay/paynamics/1?t="));
        // compareTo is used rather than equals, so a stored 1250.00 still matches 1250 despite its
        // different scale.
        assertEquals(0, new BigDecimal("1250").compareTo(backend.server.purchaseOrder(1).getTotalPoints()));
        assertEquals("PENDING", backend.server.purchaseOrder(1).getStatus());
    }

    @Test
    public void amountBelowMinimumIsRefused() {
        RewardsActivity rewards = openRewards(BackendRule.SEEDED_EMAIL);
        // An empty field, a value just under 50 and non-numeric text must all give the same
        // minimum warning.
        for (String typed : new String[]{"", "49.99", "abc"}) {
            ((EditText) rewards.findViewById(R.id.amountEditText)).setText(typed);
            rewards.findViewById(R.id.rewardsContinueButton).performClick();
            // The toast goes through the main looper, so the looper is idled before the latest
            // toast is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Minimum is 50. Please enter a valid amount.", ShadowToast.getTextOfLatestToast());
        }
        assertFalse(rewards.isFinishing());
        assertNull(backend.server.purchaseOrder(1));
    }

    @Test
    public void incompleteProfileIsAskedForThenTheTopUpIsRetried() throws Exception {
        // The newly registered user has a name but no address, so Continue first asks for the
        // missing profile details.
        BackendRule.register("ana.reyes@example.com", "Ana", "Reyes");
        RewardsActivity rewards = openRewards("ana.reyes@example.com");
        ((EditText) rewards.findViewById(R.id.amountEditText)).setText("100");
        rewards.findViewById(R.id.rewardsContinueButton).performClick();
        // Waits for the profile dialog in particular, recognised by its address field, rather than
        // for any dialog.
        BackendRule.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.addressEditText) != null);

        Dialog profile = ShadowDialog.getLatestDialog();
        // The dialog is filled from the registered profile, so the first name is already present.
        assertEquals("Ana", ((TextView) profile.findViewById(R.id.firstNameEditText)).getText().toString());
        ((EditText) profile.findViewById(R.id.addressEditText)).setText("45 Mabini Street, Manila");
        // Saving the address retries the same top-up, which should then reach the payment page
        // with a pending order.
        profile.findViewById(R.id.dialog_positive).performClick();
        BackendRule.await(rewards::isFinishing);

        Intent page = shadowOf(rewards).getNextStartedActivity();
        assertEquals(PaynamicsWebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("PENDING", backend.server.purchaseOrder(1).getStatus());
    }

    @Test
    public void payPalOrderOpensPayPalAndItsVerificationIsNotTakenAsPayment() throws Exception {
        RewardsActivity rewards = openRewards(BackendRule.SEEDED_EMAIL);
        // Calls the use case directly, passing the activity as both of its first two arguments, to
        // top up 300.
        new RewardsActivityUseCase().topupWalletViaPaypal(rewards, rewards, 300.0);
        // PayPal is started asynchronously, so the test waits before reading the started intent.
        BackendRule.await(() -> shadowOf(rewards).peekNextStartedActivityForResult() != null);

        Intent payPal = shadowOf(rewards).getNextStartedActivityForResult().intent;
        assertEquals(PaymentActivity.class.getName(), payPal.getComponent().getClassName());
        PayPalPayment payment = payPal.getParcelableExtra(PaymentActivity.EXTRA_PAYMENT);
        assertEquals(300, payment.toJSONObject().getDouble("amount"), 0);
        assertEquals("PHP", payment.toJSONObject().getString("currency_code"));

        // PayPal's SDK answers with its confirmation; the app sends it to the server to check.
        shadowOf(rewards).receiveResult(payPal, Activity.RESULT_OK,
                new Intent().putExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION, confirmation(payment)));
        // The server checks the confirmation built below and rejects it, so the app shows a
        // failure dialog and does not credit the wallet.
        BackendRule.await(() -> "Payment Failed. Please try again.".equals(BackendRule.latestDialogText(android.R.id.message)));
        // The rejected order is marked FAILED rather than left pending.
        assertEquals("FAILED", backend.server.purchaseOrder(1).getStatus());
    }

    @Test
    public void unreachableServerSaysSo() {
        RewardsActivity rewards = openRewards(BackendRule.SEEDED_EMAIL);
        ((EditText) rewards.findViewById(R.id.amountEditText)).setText("100");
        // Stopping the server before the click makes the order request itself fail.
        backend.server.stop();
        rewards.findViewById(R.id.rewardsContinueButton).performClick();
        BackendRule.await(() -> "Something went wrong. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(rewards.isFinishing());
    }

    private static RewardsActivity openRewards(String email) {
        BackendRule.logIn(email, BackendRule.SEEDED_PASSWORD);
        RewardsActivity rewards = Robolectric.buildActivity(RewardsActivity.class).setup().get();
        TextView points = rewards.findViewById(R.id.pointsTextView);
        // Waits until the points text looks like a loaded balance, meaning digits and commas
        // followed by exactly two decimals, for example 1,234.56.
        BackendRule.await(() -> points.getText().toString().matches("[\\d,]+\\.\\d\\d"));
        return rewards;
    }

    /** What PayPal's PaymentActivity hands back for an approved payment. */
    private static PaymentConfirmation confirmation(PayPalPayment payment) throws Exception {
        // Both SDK constructors are reached by reflection and opened with setAccessible, so that
        // the activity result can carry a PaymentConfirmation object.
        Constructor<ProofOfPayment> proof = ProofOfPayment.class.getDeclaredConstructor(
                String.class, String.class, String.class, String.class, String.class);
        proof.setAccessible(true);
        Constructor<PaymentConfirmation> confirmation = PaymentConfirmation.class.getDeclaredConstructor(
                String.class, PayPalPayment.class, ProofOfPayment.class);
        confirmation.setAccessible(true);
        // Wraps the payment in an approved sale proof with fixed ids, which the server is expected
        // not to accept.
        return confirmation.newInstance("sandbox", payment,
                proof.newInstance("approved", "PAY-1", "2024-01-15T10:30:00Z", "sale", "TX-1"));
    }
}
