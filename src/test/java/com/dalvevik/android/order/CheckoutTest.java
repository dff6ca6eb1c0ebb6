/*
 * Drives checkout from the cart's bottom sheet against the BackendRule backend, with a cart built
 * by cartWithLatteAndExtraShot and the sheet opened by openSheet. The main test fills the sheet,
 * confirms through two dialogs, and then checks the backend's order and wallet as well as the
 * receipt screen built from the captured intent. Other tests meet the sheet's rules one by one,
 * recreate the screen with the sheet open, and check the default pickup time. Two tests move the
 * default time zone so that the local time is fixed, and they restore it in finally so later tests
 * see the real zone.
 */
package com.dalvevik.android.order;

import android.app.Application;
import android.app.Dialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvevik.android.BackendRule;
import com.dalvevik.android.R;
import com.dalvevik.android.activities.CartActivity;
import com.dalvevik.android.activities.OrderAcceptedActivity;
import com.dalvevik.android.activities.ProductDetailsActivity;
import com.dalvevik.android.activities.RewardsActivity;
import com.dalvevik.android.fragments.BottomSheetFragment;
import com.dalvevik.android.sdk.utils.Preferences;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import static com.dalvevik.android.BackendRule.await;
import static com.dalvevik.android.order.OrderSteps.click;
import static com.dalvevik.android.order.OrderSteps.dialog;
import static com.dalvevik.android.order.OrderSteps.find;
import static com.dalvevik.android.order.OrderSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 37 and 38: check out the cart from the bottom sheet and read the receipt. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * The application is used to read the stored API key after checkout.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();

    @Test
    public void orderIsPostedPaidWithPointsAndShownOnTheReceipt() throws Exception {
        BackendRule.logIn(BackendRule.SEEDED_EMAIL, BackendRule.SEEDED_PASSWORD);
        CartActivity cart = cartWithLatteAndExtraShot("Ayala Triangle");
        BottomSheetFragment sheet = openSheet(cart);

        // Take out, two days ahead at 10:30, with the terms accepted, through the helper below.
        fillOrder(cart, sheet, 2, 10, 30);
        ((EditText) sheet.getDialog().findViewById(R.id.couponCodeEditText)).setText("WELCOME10");
        ((EditText) sheet.getDialog().findViewById(R.id.remarksEditText)).setText("No sugar");
        click(sheet.getDialog().findViewById(R.id.orderNowButton));
        // Order now first asks for confirmation in a two-button dialog; its positive button sends
        // the order.
        click(dialog(cart, "SimpleTwoButtonDialog").getDialog().findViewById(R.id.dialog_positive));
        // The success dialog appears only after the order request returns, so it is waited for.
        await(() -> find(cart, "SingleButtonDialog") != null);
        click(find(cart, "SingleButtonDialog").getDialog().findViewById(R.id.dialog_positive));

        // The success dialog's button starts the receipt and finishes the cart.
        Intent receipt = shadowOf(cart).getNextStartedActivity();
        assertEquals(OrderAcceptedActivity.class.getName(), receipt.getComponent().getClassName());
        assertTrue(cart.isFinishing());
        // 120.00 + 30.00 extra shot, 10% off = 135.00; 5% of it comes back as a rebate.
        String authorization = Preferences.getString(mApp, Preferences.API_KEY);
        String orders = BackendRule.get("/api/v1/orders", authorization);
        assertTrue(orders, orders.contains("135.00"));
        String wallet = BackendRule.get("/api/v1/wallet", authorization);
        // The wallet holds 5100.00 - 135.00 + 6.75 = 4971.75.
        assertTrue(wallet, wallet.contains("4971.75"));

        OrderAcceptedActivity accepted = Robolectric.buildActivity(OrderAcceptedActivity.class, receipt).setup().get();
        assertEquals("P150.00", text(accepted, R.id.subtotalTextView));
        assertEquals("P15.00", text(accepted, R.id.discountTextView));
        assertEquals("P135.00", text(accepted, R.id.totalOrderTextView));
        assertEquals("P6.75", text(accepted, R.id.pointsEarnedTextView));
        RecyclerView lines = accepted.findViewById(R.id.orderAcceptedRecyclerView);
        assertEquals("Caffe Latte", ((TextView) lines.getChildAt(0).findViewById(R.id.productNameTextView)).getText().toString());
        assertEquals("No sugar", text(accepted, R.id.remarksTextView));
        // The receipt shows the balance before the order, 5,100.00, and the balance after it,
        // 4,971.75.
        assertTrue(text(accepted, R.id.pointsTextView).contains("5,100.00"));
        assertTrue(text(accepted, R.id.totalPointsTextView).contains("4,971.75"));
    }

    /** Each rule of the sheet, in the order a user meets them, at Legaspi Village (closed on Sundays, 6:30 AM to 9 PM). */
    @Test
    public void sheetRulesShowTheirMessages() {
        TimeZone zone = TimeZone.getDefault();
        // The clock is read in a zone where it is now between 12:00 and 13:00, inside the store's hours.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset is 12 minus the current UTC hour, so the local hour is 12: at 03 UTC the zone
        // is GMT+09:00, and at 20 UTC it is GMT-08:00.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.US, "GMT%+03d:00", 12 - utcHour)));
        try {
            BackendRule.logIn(BackendRule.SEEDED_EMAIL, BackendRule.SEEDED_PASSWORD);
            CartActivity cart = cartWithLatteAndExtraShot("Legaspi Village");
            BottomSheetFragment sheet = openSheet(cart);
            View order = sheet.getDialog().findViewById(R.id.orderNowButton);
            EditText time = sheet.getDialog().findViewById(R.id.pickUpTimeEditText);

            click(order);
            assertEquals("Order type is required", ShadowToast.getTextOfLatestToast());
            click(sheet.getDialog().findViewById(R.id.orderAheadEditText));
            // Choosing the order type clears the first rule; the next click reports the missing
            // date.
            click(((RecyclerView) dialog(cart, "MyOptionDialog").getDialog().findViewById(R.id.myOptionsRecyclerView)).getChildAt(1));
            click(order);
            assertEquals("Pick up date is required", ShadowToast.getTextOfLatestToast());
            click(time);
            assertEquals("Pick Date First", ShadowToast.getTextOfLatestToast());

            // Steps forward one day at a time, starting from today, so a Sunday within the next
            // week is found, or today if it is Sunday.
            Calendar sunday = Calendar.getInstance();
            while (sunday.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) sunday.add(Calendar.DAY_OF_MONTH, 1);
            // onDateSet is called directly with the picker's zero-based month, as a
            // DatePickerDialog passes it.
            sheet.onDateSet(null, sunday.get(Calendar.YEAR), sunday.get(Calendar.MONTH), sunday.get(Calendar.DAY_OF_MONTH));
            assertEquals("Store is close on this day", ShadowToast.getTextOfLatestToast());

            pickDate(sheet, 0);
            Calendar soon = Calendar.getInstance();
            soon.add(Calendar.MINUTE, 30);
            // Thirty minutes ahead is still within the store's hours, so only the one-hour rule
            // rejects it, and the field is left empty.
            pickTime(sheet, soon.get(Calendar.HOUR_OF_DAY), soon.get(Calendar.MINUTE));
            assertEquals("Pickup time must be 1 hour ahead of current time.", ShadowToast.getTextOfLatestToast());
            assertEquals("", time.getText().toString());
            // 21:30 is an hour ahead but past closing.
            pickTime(sheet, 21, 30);
            assertEquals("Store is closed at this time", ShadowToast.getTextOfLatestToast());
            // 15:00 passes every rule and is shown in twelve-hour form as 03:00 PM.
            pickTime(sheet, 15, 0);
            assertEquals("03:00 PM", time.getText().toString());

            click(order);
            assertEquals("Accept Terms and Conditions is required", ShadowToast.getTextOfLatestToast());
            // The confirmation dialog must not open while a rule still fails.
            assertEquals(null, find(cart, "SimpleTwoButtonDialog"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** A new user has no points: the button offers points instead and opens Rewards. */
    @Test
    public void notEnoughPointsLeadsToRewards() throws Exception {
        // A freshly registered user has no points, so the sheet's button changes its role.
        BackendRule.register("ana@example.com", "Ana", "Reyes");
        BackendRule.logIn("ana@example.com", "secret123");
        CartActivity cart = cartWithLatteAndExtraShot("Ayala Triangle");
        BottomSheetFragment sheet = openSheet(cart);
        TextView button = sheet.getDialog().findViewById(R.id.orderNowButton);
        assertEquals("PURCHASE POINTS NOW", button.getText().toString());
        click(button);
        assertEquals(RewardsActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- helpers ----

    /** Orders a best seller (Caffe Latte, Small, one extra shot) at the branch and opens the cart. */
    private CartActivity cartWithLatteAndExtraShot(String branch) {
        // chooseBranch(1, branch) gives the product details intent for the latte at that branch.
        ProductDetailsActivity details = Robolectric.buildActivity(ProductDetailsActivity.class,
                OrderSteps.chooseBranch(1, branch)).setup().get();
        await(() -> "Caffe Latte".equals(text(details, R.id.productNameTextView)));
        click(details.findViewById(R.id.addOnsLinearLayout).findViewById(R.id.addQuantityImageView));
        click(details.findViewById(R.id.addToCartTextButton));
        // Adding to the cart starts an activity; that intent is taken off the queue so the next
        // read returns the one the badge starts.
        shadowOf(details).getNextStartedActivity();
        // The menu is rebuilt so the cart badge exists in the window before it is clicked.
        details.invalidateOptionsMenu();
        click(details.getWindow().getDecorView().findViewById(R.id.badgeRelativeLayout));
        Intent cartIntent = shadowOf(details).getNextStartedActivity();
        return Robolectric.buildActivity(CartActivity.class, cartIntent).setup().get();
    }

    private BottomSheetFragment openSheet(CartActivity cart) {
        click(cart.findViewById(R.id.checkOutButton));
        BottomSheetFragment sheet = (BottomSheetFragment) find(cart, "BottomSheetFragment");
        // The sheet acts only once the wallet has loaded, which fills in the points.
        TextView points = sheet.getDialog().findViewById(R.id.figaroPointsTextView);
        await(() -> points.getText().length() > 0);
        return sheet;
    }

    /** Take out, the day daysAhead from today at hour:minute, terms accepted. */
    private void fillOrder(CartActivity cart, BottomSheetFragment sheet, int daysAhead, int hour, int minute) {
        // The order type is picked from MyOptionDialog; option 0 is the take-out choice this
        // helper uses.
        click(sheet.getDialog().findViewById(R.id.orderAheadEditText));
        RecyclerView options = dialog(cart, "MyOptionDialog").getDialog().findViewById(R.id.myOptionsRecyclerView);
        click(options.getChildAt(0));
        pickDate(sheet, daysAhead);
        pickTime(sheet, hour, minute);
        ((CheckBox) sheet.getDialog().findViewById(R.id.termsOfUseCheckBox)).setChecked(true);
    }

    private void pickDate(BottomSheetFragment sheet, int daysAhead) {
        click(sheet.getDialog().findViewById(R.id.pickUpDateEditText));
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        // Clicking the date field shows a DatePickerDialog, which becomes the latest dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month stays zero-based, as both Calendar and DatePicker use it.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private void pickTime(BottomSheetFragment sheet, int hour, int minute) {
        click(sheet.getDialog().findViewById(R.id.pickUpTimeEditText));
        // The time is set in 24-hour values; the sheet shows it in twelve-hour form.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The open sheet is shown again, whole, when its screen is recreated, e.g. on rotation. */
    @Test
    public void sheetComesBackWholeWhenTheScreenIsRecreated() {
        BackendRule.logIn(BackendRule.SEEDED_EMAIL, BackendRule.SEEDED_PASSWORD);
        CartActivity cart = cartWithLatteAndExtraShot("Ayala Triangle");
        Dialog sheet = openSheet(cart).getDialog();
        // Recreating the activity rebuilds it and its fragments, so a new sheet dialog replaces
        // the one kept above.
        cart.recreate();
        // The test waits until the latest dialog is new and shows the cart total of 150.00, then
        // checks that the pickup branch was kept.
        await(() -> ShadowDialog.getLatestDialog() != sheet && "P150.00".equals(BackendRule.latestDialogText(R.id.totalPriceTextView)));
        assertEquals("Ayala Triangle", BackendRule.latestDialogText(R.id.pickUpLocationEditText));
    }

    /** At 11 PM neither today's default pickup (past midnight) nor tomorrow's (11 PM) is within Ayala Triangle's 7 AM to 10 PM. */
    @Test
    public void defaultPickupTimeKeepsToTheRules() {
        TimeZone zone = TimeZone.getDefault();
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset is (35 - UTC hour) mod 24 - 12, which puts the local hour at 23: at 00 UTC it
        // is GMT-01:00, at 12 UTC GMT+11:00, and at 23 UTC GMT+00:00.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.US, "GMT%+03d:00", (35 - utcHour) % 24 - 12)));
        try {
            BackendRule.logIn(BackendRule.SEEDED_EMAIL, BackendRule.SEEDED_PASSWORD);
            BottomSheetFragment sheet = openSheet(cartWithLatteAndExtraShot("Ayala Triangle"));
            EditText time = sheet.getDialog().findViewById(R.id.pickUpTimeEditText);
            pickDate(sheet, 0);
            // Today's default time falls past midnight, outside the hours, so the field stays
            // empty.
            assertEquals("", time.getText().toString());
            pickDate(sheet, 1);
            assertEquals("", time.getText().toString());
            // Tomorrow's default time of 23:00 is after closing, which is reported with the
            // closed-at-this-time toast.
            assertEquals("Store is closed at this time", ShadowToast.getTextOfLatestToast());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
