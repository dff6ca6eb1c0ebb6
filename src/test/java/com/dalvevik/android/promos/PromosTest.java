/*
 * Tests the promo list and promo detail screens against the backend that BackendRule provides. The
 * list test reads rows through the adapter rather than through laid-out views, switches tabs,
 * fires the pull-to-refresh listener by reflection, and taps a row to check the details intent.
 * The detail tests build PromoDetailsActivity from its newIntent factory with a promo id and wait
 * for loaded text or a toast. They also exercise the share menu item and stop the server partway
 * through to drive the error paths.
 */
package com.dalvevik.android.promos;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalvevik.android.BackendRule;
import com.dalvevik.android.R;
import com.dalvevik.android.account.LoginTest;
import com.dalvevik.android.activities.PromoDetailsActivity;
import com.dalvevik.android.activities.PromosListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static com.dalvevik.android.BackendRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 20 and 21: the promo list's Active / Past tabs and refresh, a promo's details and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class PromosTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void tabsListActiveAndPastPromosRefreshReloadsAndARowOpensDetails() throws Exception {
        PromosListActivity promos = Robolectric.buildActivity(PromosListActivity.class).setup().get();
        RecyclerView list = promos.findViewById(R.id.promosRecyclerView);
        // names reads every adapter position, so this wait passes once data is bound, even before
        // rows are laid out.
        await(() -> names(list).size() == 3);
        assertEquals(List.of("Welcome Treat", "Merienda Madness", "Croissant Mornings"), names(list));

        ((TabLayout) promos.findViewById(R.id.tabLayout)).getTabAt(1).select();
        await(() -> names(list).size() == 2);
        assertEquals(List.of("Holiday Blend 2019", "Summer Cooler 2020"), names(list));

        SwipeRefreshLayout swipe = promos.findViewById(R.id.swipeRefreshLayout);
        // The support SwipeRefreshLayout keeps its listener in the private field mListener, so
        // reflection fetches it and onRefresh is called directly, as a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // isRefreshing turns false when the reload ends; the same two names afterwards show that
        // the refresh kept the second tab's contents.
        await(() -> !swipe.isRefreshing());
        assertEquals(List.of("Holiday Blend 2019", "Summer Cooler 2020"), names(list));

        // The click goes to a freshly bound holder for position 0, so its click handling is the
        // one the adapter binds for that row.
        row(list, 0).itemView.performClick();
        Intent intent = shadowOf(promos).getNextStartedActivity();
        assertEquals(PromoDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // 4 is the id expected for the first past promo; the default 0 shows up if no id was
        // passed.
        assertEquals(4, intent.getIntExtra(PromoDetailsActivity.ARGS_ID, 0));
    }

    @Test
    public void detailsShowThePromoAndShareItsImageUrl() {
        // The intent from newIntent carries promo id 1.
        PromoDetailsActivity details = Robolectric.buildActivity(PromoDetailsActivity.class,
                PromoDetailsActivity.newIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        TextView name = details.findViewById(R.id.promoNameTextView);
        // The name view stays empty until the details load.
        await(() -> name.getText().length() > 0);
        assertEquals("Welcome Treat", name.getText().toString());
        // The date range is read from the view's hint, not its text.
        assertEquals("01/01/2024 - 12/31/2099", ((TextView) details.findViewById(R.id.promoDurationTextView)).getHint().toString());
        assertEquals("Promo Code: WELCOME10", ((TextView) details.findViewById(R.id.promoCodeTextView)).getText().toString());

        // clickMenuItem fires the share item; the chooser it starts wraps the ACTION_SEND intent
        // under EXTRA_INTENT.
        shadowOf(details).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text is the promo's image URL, served by the local backend.
        assertEquals("http://127.0.0.1:18080/media/placeholder.png", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void unknownPromoHasNoUrlToShareAndAnUnreachableServerShowsAnError() {
        // Id 99 has no seeded promo.
        PromoDetailsActivity details = Robolectric.buildActivity(PromoDetailsActivity.class,
                PromoDetailsActivity.newIntent(RuntimeEnvironment.getApplication(), 99)).setup().get();
        // The progress layout leaving VISIBLE marks the end of loading; share is pressed only
        // after that.
        await(() -> details.findViewById(R.id.progressLinearLayout).getVisibility() != android.view.View.VISIBLE);
        shadowOf(details).clickMenuItem(R.id.share);
        assertEquals("There is no url to share", ShadowToast.getTextOfLatestToast());
        // No chooser may start when there is no URL.
        assertTrue(shadowOf(details).getNextStartedActivity() == null);

        // With the server stopped, the list screen's next request fails at the connection.
        backend.server.stop();
        Robolectric.buildActivity(PromosListActivity.class).setup();
        // The instanceof check waits for the support AlertDialog in particular; another dialog
        // shown earlier would not satisfy it.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals("ERROR", ((TextView) error.findViewById(R.id.alertTitle)).getText().toString());
        assertFalse(((TextView) error.findViewById(android.R.id.message)).getText().toString().isEmpty());
        // The progress indicator must also be gone after the failure.
        assertFalse(LoginTest.progressShown());
    }

    @Test
    public void detailsThatCannotLoadSayWhy() {
        PromoDetailsActivity details = Robolectric.buildActivity(PromoDetailsActivity.class,
                PromoDetailsActivity.newIntent(RuntimeEnvironment.getApplication(), 99)).setup().get();
        // An unknown id ends in a toast rather than a dialog.
        await(() -> "Promo not found.".equals(ShadowToast.getTextOfLatestToast()));

        backend.server.stop();
        // The controller is dropped, because only the toast that this second screen raises after
        // the server stops is checked.
        Robolectric.buildActivity(PromoDetailsActivity.class,
                PromoDetailsActivity.newIntent(RuntimeEnvironment.getApplication(), 1)).setup();
        // The expected message comes from the string resource, so the check follows the resource
        // text.
        String message = details.getString(R.string.global_dialog_message_something_went_wrong_please_try_again);
        await(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Creates and binds a detached ViewHolder for one position straight through the adapter, so
     * any position can be read no matter what the RecyclerView has laid out; each call inflates a
     * new holder.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /**
     * Gathers each adapter position's promo name in order; an empty adapter gives an empty list.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(list, i).itemView.findViewById(R.id.promoNameTextView)).getText().toString());
        }
        return names;
    }
}
