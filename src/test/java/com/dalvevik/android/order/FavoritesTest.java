/*
 * Drives the favourites flow against the backend that BackendRule provides. A seeded user picks a
 * branch, opens a product's details and taps its heart. The test then opens the store's favourites
 * list and taps the heart on that row. Each step goes through the OrderSteps helpers, which click
 * views and let the main looper run what the clicks post. The removal is confirmed twice: first by
 * a direct ApiService call to the backend, then by idling the main looper so the list reloads
 * empty.
 */
package com.dalvevik.android.order;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.dalvevik.android.BackendRule;
import com.dalvevik.android.R;
import com.dalvevik.android.rest.FigaroClient;
import com.dalvevik.android.sdk.rest.ApiService;
import com.dalvevik.android.activities.FavoritesActivity;
import com.dalvevik.android.activities.ProductDetailsActivity;
import com.dalvevik.android.sdk.model.stores.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.dalvevik.android.BackendRule.await;
import static com.dalvevik.android.order.OrderSteps.click;
import static com.dalvevik.android.order.OrderSteps.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 34 and 35: favourite a product, see it in the store's favourites, unfavourite it there. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    /**
     * JUnit 4 creates a new test class instance for each test method, so each test gets its own
     * rule instance.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void favouritedProductIsListedAndItsHeartRemovesIt() {
        BackendRule.logIn(BackendRule.SEEDED_EMAIL, BackendRule.SEEDED_PASSWORD);
        // Product id 1 opens the branch list for that product; the intent it returns carries the
        // Ayala Triangle store used for the rest of the test.
        Intent intent = OrderSteps.chooseBranch(1, "Ayala Triangle");
        Store store = (Store) intent.getSerializableExtra(ProductDetailsActivity.ARGS_STORE);
        // Returns only once the screen shows "Caffe Latte", so the heart tapped belongs to a
        // loaded product.
        ProductDetailsActivity details = OrderSteps.openProduct(1, store, "Caffe Latte");
        click(details.findViewById(R.id.favoriteImageView));
        assertEquals("Added to favorites", ShadowToast.getTextOfLatestToast());

        // The favourites screen is built straight from its newIntent with the same store, not
        // reached by a click.
        FavoritesActivity favorites = Robolectric.buildActivity(FavoritesActivity.class,
                FavoritesActivity.newIntent(OrderSteps.app(), store)).setup().get();
        RecyclerView rows = favorites.findViewById(R.id.favoritesRecyclerView);
        // Exactly one row is expected, so the list must hold only the product just added; row
        // fails the test if no row shows that name.
        await(() -> rows.getChildCount() == 1);
        row(rows, R.id.productNameTextView, "Caffe Latte");

        click(rows.getChildAt(0).findViewById(R.id.favoriteImageView));
        assertEquals("Removed from favorites", ShadowToast.getTextOfLatestToast());
        // The removal is sent in the background; the list reloads a second later.
        ApiService api = FigaroClient.create(OrderSteps.app(), ApiService.class, true);
        // Polls the backend itself until the store's favourites come back empty; the list cannot
        // be checked before the server has the removal.
        await(() -> api.getProductFavorites(store.id).execute().body().data.isEmpty());
        // Moves the main looper's clock on by one second so the delayed reload runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> rows.getChildCount() == 0);
    }
}
