package com.dalvevik.android.order;

import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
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
import com.dalvevik.android.activities.StoreBranchToOrderActivity;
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

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Scanner;

import static com.dalvevik.android.BackendRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 37 and 38: check out the cart from the bottom sheet and read the receipt. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private final Application mApp = RuntimeEnvironment.getApplication();

    @Test
    public void orderIsPostedPaidWithPointsAndShownOnTheReceipt() throws Exception {
        BackendRule.logIn(BackendRule.SEEDED_EMAIL, BackendRule.SEEDED_PASSWORD);
        CartActivity cart = cartWithLatteAndExtraShot("Ayala Triangle");
        BottomSheetFragment sheet = openSheet(cart);

        fillOrder(cart, sheet, 2, 10, 30);
        ((EditText) sheet.getDialog().findViewById(R.id.couponCodeEditText)).setText("WELCOME10");
        ((EditText) sheet.getDialog().findViewById(R.id.remarksEditText)).setText("No sugar");
        click(sheet.getDialog().findViewById(R.id.orderNowButton));
        click(dialog(cart, "SimpleTwoButtonDialog").getDialog().findViewById(R.id.dialog_positive));
        await(() -> find(cart, "SingleButtonDialog") != null);
        click(find(cart, "SingleButtonDialog").getDialog().findViewById(R.id.dialog_positive));

        Intent receipt = shadowOf(cart).getNextStartedActivity();
        assertEquals(OrderAcceptedActivity.class.getName(), receipt.getComponent().getClassName());
        assertTrue(cart.isFinishing());
        // 120.00 + 30.00 extra shot, 10% off = 135.00; 5% of it comes back as a rebate.
        String orders = get("/api/v1/orders");
        assertTrue(orders, orders.contains("135.00"));
        assertTrue(get("/api/v1/wallet"), get("/api/v1/wallet").contains("4971.75"));

        OrderAcceptedActivity accepted = Robolectric.buildActivity(OrderAcceptedActivity.class, receipt).setup().get();
        assertEquals("P150.00", text(accepted, R.id.subtotalTextView));
        assertEquals("P15.00", text(accepted, R.id.discountTextView));
        assertEquals("P135.00", text(accepted, R.id.totalOrderTextView));
        assertEquals("P6.75", text(accepted, R.id.pointsEarnedTextView));
        RecyclerView lines = accepted.findViewById(R.id.orderAcceptedRecyclerView);
        assertEquals("Caffe Latte", ((TextView) lines.getChildAt(0).findViewById(R.id.productNameTextView)).getText().toString());
        assertEquals("No sugar", text(accepted, R.id.remarksTextView));
        assertTrue(text(accepted, R.id.pointsTextView).contains("5,100.00"));
        assertTrue(text(accepted, R.id.totalPointsTextView).contains("4,971.75"));
    }

    /** Each rule of the sheet, in the order a user meets them, at Legaspi Village (closed on Sundays, 6:30 AM to 9 PM). */
    @Test
    public void sheetRulesShowTheirMessages() {
        TimeZone zone = TimeZone.getDefault();
        // The clock is read in a zone where it is now between 12:00 and 13:00, inside the store's hours.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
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
            click(((RecyclerView) dialog(cart, "MyOptionDialog").getDialog().findViewById(R.id.myOptionsRecyclerView)).getChildAt(1));
            click(order);
            assertEquals("Pick up date is required", ShadowToast.getTextOfLatestToast());
            click(time);
            assertEquals("Pick Date First", ShadowToast.getTextOfLatestToast());

            Calendar sunday = Calendar.getInstance();
            while (sunday.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) sunday.add(Calendar.DAY_OF_MONTH, 1);
            sheet.onDateSet(null, sunday.get(Calendar.YEAR), sunday.get(Calendar.MONTH), sunday.get(Calendar.DAY_OF_MONTH));
            assertEquals("Store is close on this day", ShadowToast.getTextOfLatestToast());

            pickDate(sheet, 0);
            Calendar soon = Calendar.getInstance();
            soon.add(Calendar.MINUTE, 30);
            pickTime(sheet, soon.get(Calendar.HOUR_OF_DAY), soon.get(Calendar.MINUTE));
            assertEquals("Pickup time must be 1 hour ahead of current time.", ShadowToast.getTextOfLatestToast());
            assertEquals("", time.getText().toString());
            pickTime(sheet, 21, 30);
            assertEquals("Store is closed at this time", ShadowToast.getTextOfLatestToast());
            pickTime(sheet, 15, 0);
            assertEquals("03:00 PM", time.getText().toString());

            click(order);
            assertEquals("Accept Terms and Conditions is required", ShadowToast.getTextOfLatestToast());
            assertEquals(null, find(cart, "SimpleTwoButtonDialog"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** A new user has no points: the button offers points instead and opens Rewards. */
    @Test
    public void notEnoughPointsLeadsToRewards() throws Exception {
        post("/api/v1/register", "{\"email\":\"ana@example.com\",\"password\":\"secret123\",\"password_confirmation\":\"secret123\","
                + "\"person\":{\"first_name\":\"Ana\",\"last_name\":\"Reyes\",\"contact_numbers\":\"09171234567\"}}");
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
        shadowOf(mApp).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        StoreBranchToOrderActivity branches = Robolectric.buildActivity(StoreBranchToOrderActivity.class,
                StoreBranchToOrderActivity.newIntent(mApp, 1)).setup().get();
        RecyclerView rows = branches.findViewById(R.id.storeListRecyclerView);
        await(() -> rows.getChildCount() > 0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (branch.equals(((TextView) rows.getChildAt(i).findViewById(R.id.nameTextView)).getText().toString())) {
                click(rows.getChildAt(i).findViewById(R.id.storeCardView));
            }
        }
        ProductDetailsActivity details = Robolectric.buildActivity(ProductDetailsActivity.class,
                shadowOf(branches).getNextStartedActivity()).setup().get();
        await(() -> "Caffe Latte".equals(text(details, R.id.productNameTextView)));
        click(details.findViewById(R.id.addOnsLinearLayout).findViewById(R.id.addQuantityImageView));
        click(details.findViewById(R.id.addToCartTextButton));
        shadowOf(details).getNextStartedActivity();
        details.invalidateOptionsMenu();
        click(details.getWindow().getDecorView().findViewById(R.id.badgeRelativeLayout));
        Intent cartIntent = shadowOf(details).getNextStartedActivity();
        return Robolectric.buildActivity(CartActivity.class, cartIntent).setup().get();
    }

    private BottomSheetFragment openSheet(CartActivity cart) {
        click(cart.findViewById(R.id.checkOutButton));
        BottomSheetFragment sheet = (BottomSheetFragment) find(cart, "BottomSheetFragment");
        TextView button = sheet.getDialog().findViewById(R.id.orderNowButton);
        await(() -> button.getText().length() > 0);
        return sheet;
    }

    /** Take out, the day daysAhead from today at hour:minute, terms accepted. */
    private void fillOrder(CartActivity cart, BottomSheetFragment sheet, int daysAhead, int hour, int minute) {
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
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private void pickTime(BottomSheetFragment sheet, int hour, int minute) {
        click(sheet.getDialog().findViewById(R.id.pickUpTimeEditText));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static DialogFragment dialog(AppCompatActivity activity, String name) {
        await(() -> find(activity, name) != null);
        return find(activity, name);
    }

    private static DialogFragment find(AppCompatActivity activity, String simpleName) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals(simpleName) && f.isAdded()) return (DialogFragment) f;
        }
        return null;
    }

    private static void click(View view) {
        view.performClick();
        BackendRule.await(() -> true);
    }

    /** The text a view shows: its text, or its hint when it has none (the receipt uses hints). */
    private static String text(android.app.Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return "" + (view.getText().length() > 0 ? view.getText() : view.getHint());
    }

    private void post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.server.baseUrl() + path.substring(1)).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(json.getBytes("UTF-8"));
        assertEquals(201, c.getResponseCode());
    }

    private String get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.server.baseUrl() + path.substring(1)).openConnection();
        c.setRequestProperty("Authorization", Preferences.getString(mApp, Preferences.API_KEY));
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }
}
