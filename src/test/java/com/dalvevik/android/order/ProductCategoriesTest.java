/*
 * Walks a store's category screen for a seeded user at the BGC High Street branch. The categories
 * load, and a category tile starts the products screen. The cart badge answers with a toast while
 * the cart is empty, and it starts the cart screen once a croissant has been added. Leaving with
 * an item first raises a two-button dialog; confirming it empties the Realm cart and finishes the
 * screen. The ActivityController is kept so the screen can be paused and resumed after the cart
 * changes under it.
 */
package com.dalvevik.android.order;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dalvevik.android.BackendRule;
import com.dalvevik.android.R;
import com.dalvevik.android.activities.CartActivity;
import com.dalvevik.android.activities.ProductCategoriesActivity;
import com.dalvevik.android.activities.ProductsActivity;
import com.dalvevik.android.activities.StoreBranchToOrderActivity;
import com.dalvevik.android.sdk.model.stores.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.dalvevik.android.order.OrderSteps.cart;
import static com.dalvevik.android.order.OrderSteps.click;
import static com.dalvevik.android.order.OrderSteps.dialog;
import static com.dalvevik.android.order.OrderSteps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 29: a store's categories, the cart badge, and leaving with items empties the cart. */
@RunWith(RobolectricTestRunner.class)
public class ProductCategoriesTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void categoriesOpenProductsAndLeavingWithItemsEmptiesTheCart() {
        BackendRule.logIn(BackendRule.SEEDED_EMAIL, BackendRule.SEEDED_PASSWORD);
        // NO_PROD_ID opens the branch list without a product; the intent returned after the tap is
        // used to build the categories screen.
        Intent intent = OrderSteps.chooseBranch(StoreBranchToOrderActivity.NO_PROD_ID, "BGC High Street");
        ActivityController<ProductCategoriesActivity> controller = Robolectric.buildActivity(ProductCategoriesActivity.class, intent).setup();
        ProductCategoriesActivity categories = controller.get();
        RecyclerView tiles = categories.findViewById(R.id.productCategoryRecyclerView);
        // Tiles load after setup, so the test waits for the first one before counting them.
        BackendRule.await(() -> tiles.getChildCount() > 0);
        // BGC High Street offers beverages and pastries; a logged-in user also gets Favorites.
        assertEquals(3, tiles.getChildCount());
        // row fails the test when no tile shows the name, so these two calls are assertions in
        // themselves.
        row(tiles, R.id.productCategoryNameTextView, "Favorites");
        row(tiles, R.id.productCategoryNameTextView, "Pastries");

        // The products screen is not built here; only the intent the tap started is checked.
        click(row(tiles, R.id.productCategoryNameTextView, "Beverages").findViewById(R.id.productCategoryImageView));
        assertEquals(ProductsActivity.class.getName(), shadowOf(categories).getNextStartedActivity().getComponent().getClassName());
        // With nothing added yet, the badge tap is answered with a toast.
        click(categories.getWindow().getDecorView().findViewById(R.id.badgeRelativeLayout));
        assertEquals("Cart is empty. Add items to cart first.", ShadowToast.getTextOfLatestToast());

        Store store = (Store) intent.getSerializableExtra("store");
        // Product 13 at this store is the croissant; tapping add puts one item in the Realm cart
        // that the categories screen reads.
        click(OrderSteps.openProduct(13, store, "Butter Croissant").findViewById(R.id.addToCartTextButton));
        // Pausing and resuming lets the screen see the new item, and invalidateOptionsMenu asks
        // for the menu to be rebuilt before the badge is tapped again.
        controller.pause().resume();
        categories.invalidateOptionsMenu();
        click(categories.getWindow().getDecorView().findViewById(R.id.badgeRelativeLayout));
        assertEquals(CartActivity.class.getName(), shadowOf(categories).getNextStartedActivity().getComponent().getClassName());

        // With an item in the cart, back does not finish the screen on its own.
        categories.onBackPressed();
        assertFalse(categories.isFinishing());
        // Waits for the TwoButtonDialog fragment to be added, then taps its positive button.
        click(dialog(categories, "TwoButtonDialog").getDialog().findViewById(R.id.dialog_positive));
        assertTrue(cart().isEmpty());
        assertTrue(categories.isFinishing());
    }
}
