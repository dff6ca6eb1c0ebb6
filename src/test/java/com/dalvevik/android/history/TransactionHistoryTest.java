/*
 * Exercises the transaction history screen and the order details screen against the BackendRule
 * backend after logging in with the seeded account. Most tests first create data through the same
 * ApiService calls the app uses, such as orders placed with placeOrder, gifts and top-ups, and
 * then build TransactionHistoryActivity. The rows helper creates and binds every adapter position
 * directly, so assertions see all rows and not only those laid out. Clicking a row either starts
 * OrderHistoryDetailsActivity, which the test builds from the captured intent, or shows an info
 * dialog. Dates and labels are read with hint and amounts with text, which mirrors how the screens
 * fill those views.
 */
package com.dalvevik.android.history;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvevik.android.BackendRule;
import com.dalvevik.android.R;
import com.dalvevik.android.activities.OrderHistoryDetailsActivity;
import com.dalvevik.android.activities.TransactionHistoryActivity;
import com.dalvevik.android.sdk.rest.ApiService;
import com.dalvevik.android.rest.FigaroClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import static com.dalvevik.android.BackendRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 44, 45 and 46: the Orders and Points tabs of the transaction history, and one order's details. */
@RunWith(RobolectricTestRunner.class)
public class TransactionHistoryTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * The application context is used to build ApiService clients and to read string resources.
     */
    private final Context mContext = RuntimeEnvironment.getApplication();

    @Test
    public void ordersAreGroupedByDateNewestFirstAndOpenTheirDetails() throws Exception {
        BackendRule.logIn(BackendRule.SEEDED_EMAIL, BackendRule.SEEDED_PASSWORD);
        // The earlier-dated order is placed first, so a list that only kept placement order would
        // not pass the newest-first checks.
        placeOrder("20240316", "14:30", "TAKE_OUT", 102, "WELCOME10", "Less ice");
        placeOrder("20240317", "09:00", "DINE_IN", 101, "", null);

        TransactionHistoryActivity history = Robolectric.buildActivity(TransactionHistoryActivity.class).setup().get();
        List<RecyclerView.ViewHolder> rows = rows(history, R.id.orderHistoryRecyclerView);
        // Four rows are expected: each of the two dates has a header row followed by its order
        // row, and the later date comes first.
        assertEquals(4, rows.size());
        assertEquals("Mar 17, 2024", hint(rows.get(0), R.id.dateTextView));
        assertEquals("09:00 AM", hint(rows.get(1), R.id.orderDateTextView));
        assertEquals("Mar 16, 2024", hint(rows.get(2), R.id.dateTextView));
        // Row 3 is the order with the coupon; its total is traced in the details checks below.
        assertEquals("P121.50", text(rows.get(3), R.id.totalPriceTextView));
        assertEquals("Pending", text(rows.get(3), R.id.statusTextView));

        // Clicking an order row starts the details activity; the test captures that intent and
        // builds the activity from it.
        rows.get(3).itemView.performClick();
        Intent intent = shadowOf(history).getNextStartedActivity();
        OrderHistoryDetailsActivity details = Robolectric.buildActivity(OrderHistoryDetailsActivity.class, intent).setup().get();
        assertEquals(text(rows.get(3), R.id.storeNameTextView), details.getSupportActionBar().getTitle().toString());
        // Total 135.00 minus a 10% coupon discount of 13.50 gives 121.50.
        assertEquals("P135.00", hint(details, R.id.totalOrderTextView));
        assertEquals("- P13.50", hint(details, R.id.discountTextView));
        assertEquals("P121.50", hint(details, R.id.totalPointsTextView));
        assertEquals("Take out", hint(details, R.id.orderTypeTextView));
        assertEquals("02:30 PM", hint(details, R.id.pickUpTimeTextView));
        assertEquals("Less ice", hint(details, R.id.remarksTextView));
        // Points earned are 5% of 121.50, which is 6.075, shown rounded as P6.08.
        assertEquals("P6.08", ((TextView) details.findViewById(R.id.pointsEarnedTextView)).getText().toString());
        assertEquals("09171234567", ((TextView) details.findViewById(R.id.phoneNumberTextView)).getText().toString());
    }

    @Test
    public void everyLedgerRowTypeShowsAndOpensItsInfo() throws Exception {
        // A second user is registered first, only to get a wallet number to send the gift to.
        String maria = BackendRule.wallet(BackendRule.register("maria@example.com", "Maria", "Santos")).get("number").getAsString();

        BackendRule.logIn(BackendRule.SEEDED_EMAIL, BackendRule.SEEDED_PASSWORD);
        ApiService api = FigaroClient.create(mContext, ApiService.class, true);
        placeOrder("20240316", "14:30", "TAKE_OUT", 102, "", null);
        JsonObject gift = new JsonObject();
        gift.addProperty("amount", 100.0);
        // The gift goes from the seeded user's wallet to the second user's wallet.
        ok(api.sendGift(maria, gift));
        JsonObject paynamics = new JsonObject();
        paynamics.addProperty("amount", "500.0");
        // The server-side purchase order created by the top-up is marked PAID directly, so the
        // ledger gets a top-up row without any payment step.
        backend.server.purchaseOrder(ok(api.topupWalletViaPaynamics(paynamics)).data.id).setStatus("PAID");
        JsonObject pesopay = new JsonObject();
        pesopay.addProperty("amount", 300.0);
        backend.server.purchaseOrder(ok(api.topupWalletViaPesoPay(pesopay)).data.id).setStatus("PAID");

        // The ledger now holds the seeded rows plus the order, gift and two top-ups created above.
        TransactionHistoryActivity history = Robolectric.buildActivity(TransactionHistoryActivity.class).setup().get();
        List<String> texts = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (RecyclerView.ViewHolder row : rows(history, R.id.walletLedgerRecyclerView)) {
            texts.addAll(texts(row.itemView));
            // The latest dialog before the click is kept, so a dialog shown by this click can be
            // told apart from an earlier one.
            Dialog before = ShadowDialog.getLatestDialog();
            row.itemView.performClick();
            // The condition already holds; the call only gives work queued by the click the chance
            // to run before the results are read.
            await(() -> true);
            Intent started = shadowOf(history).getNextStartedActivity();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A started activity means an order row; otherwise a newly shown dialog means an info
            // row, and a row that does neither adds no title.
            if (started != null) {
                OrderHistoryDetailsActivity details = Robolectric.buildActivity(OrderHistoryDetailsActivity.class, started).setup().get();
                titles.add(started.getComponent().getShortClassName() + ": " + details.getSupportActionBar().getTitle()
                        + " " + hint(details, R.id.totalOrderTextView));
            } else if (dialog != before && dialog.isShowing()) {
                titles.add(((TextView) dialog.findViewById(R.id.alertTitle)).getText() + ": "
                        + ((TextView) dialog.findViewById(android.R.id.message)).getText());
                // The dialog is dismissed so it does not remain on top while the next row is
                // clicked.
                dialog.dismiss();
            }
        }

        // The texts come from both filled views and hints, via the texts helper, so header labels
        // and amounts appear together.
        assertTrue(texts.toString(), texts.containsAll(List.of("Today", "Jan 15, 2024", "Store Order",
                "To :Maria Santos\n" + maria, "100.00", "500.00", "300.00", "135.00", "6.75", "4,965.00",
                "Jan 20, 2024", "Store Rebate", "25.00", "Jan 22, 2024", "10.00")));
        String all = titles.toString();
        // Eight titles means eight rows opened something: two order rows opened details, and six
        // showed dialogs.
        assertEquals(all, 8, titles.size());
        assertTrue(all, all.contains(".activities.OrderHistoryDetailsActivity: Ayala Triangle P135.00"));
        assertTrue(all, all.contains(".activities.OrderHistoryDetailsActivity: Legaspi Village P200.00"));
        assertTrue(all, all.contains("Store Rebate: Points earned: 25.00\nStore name: Ayala Triangle\nO.R. number: ORD-901"));
        assertTrue(all, all.contains("Store Order: Order amount: 135.00\nStore name: "));
        assertTrue(all, all.contains("Paynamics Top-Up: Payment method: Paynamics/Credit card"));
        assertTrue(all, all.contains("Pesopay Top-Up: Payment method: Pesopay/Credit card"));
        assertTrue(all, all.contains("Adjusment: Adjusted: 100.00\nRemarks: Welcome bonus"));
        assertTrue(all, all.contains("Store Top-Up: Amount: 4,965.00"));
    }

    @Test
    public void ledgerFailureShowsTheMessage() {
        BackendRule.logIn(BackendRule.SEEDED_EMAIL, BackendRule.SEEDED_PASSWORD);
        // With the server stopped before the screen is built, both tabs' requests fail.
        backend.server.stop();
        TransactionHistoryActivity history = Robolectric.buildActivity(TransactionHistoryActivity.class).setup().get();
        String message = mContext.getString(R.string.global_dialog_message_something_went_wrong_please_try_again);
        await(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        // Each tab must clear its refresh spinner after failing, not only show the toast.
        await(() -> !refreshing(history, R.id.orderHistoryRecyclerView) && !refreshing(history, R.id.walletLedgerRecyclerView));
    }

    @Test
    public void refreshingAgainOrLeavingWhileTheHistoryLoadsShowsNoErrorAndDoesNotCrash() {
        BackendRule.logIn(BackendRule.SEEDED_EMAIL, BackendRule.SEEDED_PASSWORD);
        ActivityController<TransactionHistoryActivity> screen = Robolectric.buildActivity(TransactionHistoryActivity.class).setup();
        TransactionHistoryActivity history = screen.get();
        rows(history, R.id.orderHistoryRecyclerView);
        rows(history, R.id.walletLedgerRecyclerView);
        // The baselines are taken after both lists have loaded, so the counts below only cover the
        // refreshes.
        int answers = ShadowLog.getLogsForTag("onResponse").size();
        int toasts = ShadowToast.shownToastCount();

        refreshTabs(history);
        refreshTabs(history);
        // After two rounds of refreshing both tabs, the wait expects exactly two more onResponse
        // log entries, and the toast count must not change.
        await(() -> ShadowLog.getLogsForTag("onResponse").size() == answers + 2);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertTrue(!refreshing(history, R.id.orderHistoryRecyclerView) && !refreshing(history, R.id.walletLedgerRecyclerView));

        refreshTabs(history);
        history.onBackPressed();
        // The third refresh is still loading when the screen is backed out of and destroyed; the
        // wait lets those responses arrive afterwards, and the test passes if nothing fails.
        screen.pause().stop().destroy();
        await(() -> ShadowLog.getLogsForTag("onResponse").size() == answers + 4);
    }

    /** Pulls each tab's list down to refresh it, as the swipe does (the gesture is ignored while a tab's spinner shows). */
    private static void refreshTabs(TransactionHistoryActivity activity) {
        // Only fragments that implement OnRefreshListener are tabs with a refresh action; other
        // fragments in the manager are skipped.
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            if (tab instanceof SwipeRefreshLayout.OnRefreshListener) ((SwipeRefreshLayout.OnRefreshListener) tab).onRefresh();
        }
    }

    private static boolean refreshing(TransactionHistoryActivity activity, int listId) {
        // The list's direct parent must be the SwipeRefreshLayout; the cast fails if the layout
        // nests it differently.
        return ((SwipeRefreshLayout) activity.findViewById(listId).getParent()).isRefreshing();
    }

    /**
     * Posts a one-product order for store 1, synchronously, through the app's own client; the size
     * id, coupon, type, date and time are passed as given.
     */
    private void placeOrder(String date, String time, String type, int sizeId, String coupon, String remarks) throws Exception {
        JsonObject line = new JsonObject();
        line.addProperty("id", 1);
        line.addProperty("size_id", sizeId);
        line.add("option_item_ids", new JsonArray());
        line.add("addons", new JsonArray());
        JsonArray products = new JsonArray();
        products.add(line);
        JsonObject body = new JsonObject();
        // An empty coupon is still sent as coupon_code, while remarks are left out entirely when
        // null.
        body.addProperty("coupon_code", coupon);
        body.addProperty("store_id", 1);
        body.addProperty("type", type);
        body.addProperty("serve_date", date);
        body.addProperty("serve_time", time);
        if (remarks != null) body.addProperty("remarks", remarks);
        body.add("products", products);
        ok(FigaroClient.create(mContext, ApiService.class, true).postOrder(body));
    }

    /**
     * Runs the call synchronously, fails the test with the response's description unless it
     * succeeded, and returns the parsed body.
     */
    private static <T> T ok(Call<T> call) throws Exception {
        Response<T> response = call.execute();
        assertTrue(response.toString(), response.isSuccessful());
        return response.body();
    }

    /** Each row of the list as its adapter creates and binds it (the list only lays out what fits). */
    private static List<RecyclerView.ViewHolder> rows(TransactionHistoryActivity activity, int listId) {
        // The list and its adapter may not exist until the tab has loaded, so both are waited for
        // before use.
        await(() -> {
            RecyclerView list = activity.findViewById(listId);
            return list != null && list.getAdapter() != null;
        });
        RecyclerView list = activity.findViewById(listId);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<RecyclerView.ViewHolder> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each holder is created with the list as parent and the view type of its position, so
            // header and order rows get their own layouts.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder);
        }
        return rows;
    }

    /**
     * Dates and labels on these screens are read from the hint, not the text.
     */
    private static String hint(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getHint().toString();
    }

    private static String hint(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getHint().toString();
    }

    private static String text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    /**
     * A TextView gives one entry, its text when that is non-empty or when it has no hint,
     * otherwise its hint; groups are flattened depth first.
     */
    private static List<String> texts(View view) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            return Collections.singletonList(text.getText().length() > 0 || text.getHint() == null
                    ? text.getText().toString() : text.getHint().toString());
        }
        List<String> texts = new ArrayList<>();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    @Test
    public void ledgerEntryOfAnUnlistedTypeShowsABlankRow() {
        // A ledger entry of a type that the screen has no layout for is added before login, so it
        // is present when the ledger first loads.
        backend.server.ledgerEntry(BackendRule.SEEDED_EMAIL, "REFUND", "Figaro\\Models\\Order", "50.00");
        BackendRule.logIn(BackendRule.SEEDED_EMAIL, BackendRule.SEEDED_PASSWORD);
        TransactionHistoryActivity history = Robolectric.buildActivity(TransactionHistoryActivity.class).setup().get();
        List<RecyclerView.ViewHolder> rows = rows(history, R.id.walletLedgerRecyclerView);
        assertEquals("Today", hint(rows.get(0), R.id.dateTextView));
        // The unknown entry's row still exists but flattens to a single empty string.
        assertEquals(List.of(""), texts(rows.get(1).itemView));
        assertEquals("Jan 22, 2024", hint(rows.get(2), R.id.dateTextView));
    }

    @Test
    public void optionItemAndAddOnWithoutAPriceShowNoPrice() throws Exception {
        // The price is removed from one seeded add-on and from one option item of product 8, both
        // of which the order below uses.
        backend.server.seedEntry("addons", 5).remove("price");
        backend.server.seedEntry("products", 8).getAsJsonArray("options").get(2).getAsJsonObject()
                .getAsJsonArray("items").get(0).getAsJsonObject().remove("price");
        BackendRule.logIn(BackendRule.SEEDED_EMAIL, BackendRule.SEEDED_PASSWORD);
        ok(FigaroClient.create(mContext, ApiService.class, true).postOrder(new JsonParser().parse("{\"store_id\":1,"
                + "\"type\":\"DINE_IN\",\"serve_date\":\"20240318\",\"serve_time\":\"10:00\",\"products\":[{\"id\":8,"
                + "\"size_id\":801,\"option_item_ids\":[4],\"addons\":[{\"id\":5,\"quantity\":2}]}]}").getAsJsonObject()));

        TransactionHistoryActivity history = Robolectric.buildActivity(TransactionHistoryActivity.class).setup().get();
        // Row 0 is the date header, so row 1 is the order just placed.
        rows(history, R.id.orderHistoryRecyclerView).get(1).itemView.performClick();
        OrderHistoryDetailsActivity details = Robolectric.buildActivity(OrderHistoryDetailsActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        RecyclerView lines = details.findViewById(R.id.transactionHistoryRecyclerView);
        // The details list is filled asynchronously; the wait is for its single product row.
        await(() -> lines.getChildCount() == 1);
        List<String> texts = texts(lines);
        assertTrue(texts.toString(), texts.containsAll(List.of("Brownie", "2x Extra Cheese")));
        // The price-less option item and add-on still show their names, and the printed texts must
        // not contain -100.
        assertFalse(texts.toString(), texts.toString().contains("-100"));
    }
}
