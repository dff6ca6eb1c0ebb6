/*
 * Drives the order-ahead branch picker through Robolectric against the backend that BackendRule
 * provides. In both tests a logged-in user with location permission opens the picker from the
 * dashboard. The picker loads its branch rows asynchronously, and a tap on a row starts the next
 * screen, whose extras the tests read back from the started intent. One test enters through the
 * menu button and the drawer and expects the category screen. The other enters through a
 * best-seller carousel card and expects the product details screen, with only branches that carry
 * that product listed.
 */
package com.dalvevik.android.order;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;

import com.dalvevik.android.BackendRule;
import com.dalvevik.android.R;
import com.dalvevik.android.activities.DashboardActivity;
import com.dalvevik.android.activities.ProductCategoriesActivity;
import com.dalvevik.android.activities.ProductDetailsActivity;
import com.dalvevik.android.activities.StoreBranchToOrderActivity;
import com.dalvevik.android.sdk.model.stores.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.dalvevik.android.BackendRule.await;
import static com.dalvevik.android.order.OrderSteps.click;
import static com.dalvevik.android.order.OrderSteps.row;
import static com.dalvevik.android.order.OrderSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 27 and 28: choose a branch to order ahead from, for the whole menu or for a best seller. */
@RunWith(RobolectricTestRunner.class)
public class StoreBranchToOrderTest {

    /**
     * A fresh rule runs for each test; the static await, logIn and seeded credentials used below
     * come from the same class.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void viewMenuListsOrderAheadBranchesAndOpensCategories() {
        // Login and the location grant both happen before the dashboard is built, so its setup
        // starts with a session and permission in place.
        BackendRule.logIn(BackendRule.SEEDED_EMAIL, BackendRule.SEEDED_PASSWORD);
        OrderSteps.grantLocation();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        click(dashboard.findViewById(R.id.viewMenuButton));
        // getNextStartedActivity pops started intents in order, so the button's intent has to be
        // taken before the drawer item fires; swapping the two lines would hand the drawer's
        // intent to fromButton.
        Intent fromButton = shadowOf(dashboard).getNextStartedActivity();
        ((NavigationView) dashboard.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.menuItemOrderNow, 0);
        Intent fromDrawer = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(StoreBranchToOrderActivity.class.getName(), fromDrawer.getComponent().getClassName());

        // The picker is built from the button's intent, so that intent's extras decide what loads;
        // the drawer intent is only checked for its target class.
        StoreBranchToOrderActivity branches = Robolectric.buildActivity(StoreBranchToOrderActivity.class, fromButton).setup().get();
        RecyclerView rows = branches.findViewById(R.id.storeListRecyclerView);
        // Rows arrive from the backend asynchronously; await polls until at least one child is
        // laid out before anything is counted.
        await(() -> rows.getChildCount() > 0);
        // getChildCount counts laid-out children, so this equals the number of listed branches
        // only while all of them fit on screen.
        assertEquals(3, rows.getChildCount());
        assertEquals("Open until 09:00 PM", text(row(rows, R.id.nameTextView, "Legaspi Village").findViewById(R.id.timeTextView)));
        // The return value is unused; the line only looks up this branch's row among those listed.
        row(rows, R.id.nameTextView, "BGC High Street");

        // The click goes to storeCardView inside the matched row, not to the row's root view.
        click(row(rows, R.id.nameTextView, "Ayala Triangle").findViewById(R.id.storeCardView));
        Intent categories = shadowOf(branches).getNextStartedActivity();
        assertEquals(ProductCategoriesActivity.class.getName(), categories.getComponent().getClassName());
        // The chosen branch travels as a Serializable Store under "store", and the category list
        // under "categories".
        assertEquals("Ayala Triangle", ((Store) categories.getSerializableExtra("store")).getName());
        assertFalse(((java.util.List<?>) categories.getSerializableExtra("categories")).isEmpty());
    }

    /** Pasta Combo (a best seller in the carousel) is sold at Ayala Triangle only. */
    @Test
    public void bestSellerListsOnlyBranchesCarryingItAndOpensTheProduct() {
        BackendRule.logIn(BackendRule.SEEDED_EMAIL, BackendRule.SEEDED_PASSWORD);
        OrderSteps.grantLocation();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        RecyclerView carousel = dashboard.findViewById(R.id.bestSellersRecyclerView);
        // The carousel also fills asynchronously, so the wait must finish before the row search.
        await(() -> carousel.getChildCount() > 0);
        click(row(carousel, R.id.productNameTextView, "Pasta Combo").findViewById(R.id.productBestSellerLinearLayout));
        // The picker is built from the intent that the carousel tap started, so the picker opens
        // in best-seller mode rather than menu mode.
        StoreBranchToOrderActivity branches = Robolectric.buildActivity(StoreBranchToOrderActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();
        RecyclerView rows = branches.findViewById(R.id.storeListRecyclerView);
        await(() -> rows.getChildCount() > 0);
        // Exactly one row means the list was filtered to branches that sell the tapped product.
        assertEquals(1, rows.getChildCount());

        click(row(rows, R.id.nameTextView, "Ayala Triangle").findViewById(R.id.storeCardView));
        Intent details = shadowOf(branches).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        // 8 is the expected id of the tapped product; the default 0 would surface if the extra
        // were missing.
        assertEquals(8, details.getIntExtra(ProductDetailsActivity.ARGS_PRODUCT_ID, 0));
        // With the default false, a missing best-seller flag fails this check.
        assertTrue(details.getBooleanExtra(ProductDetailsActivity.ARGS_ISBESTSELLERCLICKED, false));
    }
}
