/*
 * Covers the screens reached from Ayala Triangle's categories: a category's products in
 * sub-category tabs, the search screen opened from the toolbar menu, and the products list whose
 * headers fold their cards. Helpers build the categories screen from the intent chooseBranch
 * returns and wait for its tiles. Each later screen is built from the intent the previous one
 * recorded, because Robolectric only records a started activity and does not launch it. Two tests
 * call AllProductUseCase and ProductListUseCase twice in a row, to show that a newer load replaces
 * a pending one without a toast or an error fragment. Others remove a size's price in the seed
 * before the branch is chosen.
 */
package com.dalvevik.android.order;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.dalvevik.android.BackendRule;
import com.dalvevik.android.R;
import com.dalvevik.android.activities.AllProductsActivity;
import com.dalvevik.android.activities.ProductCategoriesActivity;
import com.dalvevik.android.activities.ProductDetailsActivity;
import com.dalvevik.android.activities.ProductsActivity;
import com.dalvevik.android.activities.ProductsListActivity;
import com.dalvevik.android.activities.StoreBranchToOrderActivity;
import com.dalvevik.android.sdk.model.products.categories.ProductCategory;
import com.dalvevik.android.sdk.model.stores.Store;
import com.dalvevik.android.usecase.AllProductUseCase;
import com.dalvevik.android.usecase.ProductListUseCase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static com.dalvevik.android.BackendRule.await;
import static com.dalvevik.android.order.OrderSteps.click;
import static com.dalvevik.android.order.OrderSteps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 30 to 32: a category's products in tabs, the menu search, and the list with headers. */
@RunWith(RobolectricTestRunner.class)
public class ProductsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Builds the categories screen for Ayala Triangle with no product chosen.
     */
    private ProductCategoriesActivity categoriesOfAyala() {
        Intent intent = OrderSteps.chooseBranch(StoreBranchToOrderActivity.NO_PROD_ID, "Ayala Triangle");
        ProductCategoriesActivity categories = Robolectric.buildActivity(ProductCategoriesActivity.class, intent).setup().get();
        // Waits for at least one tile so that callers can look rows up at once.
        BackendRule.await(() -> ((RecyclerView) categories.findViewById(R.id.productCategoryRecyclerView)).getChildCount() > 0);
        return categories;
    }

    @Test
    public void categoryShowsSubCategoryTabsAndProductCardsOpenDetails() {
        ProductCategoriesActivity categories = categoriesOfAyala();
        RecyclerView tiles = categories.findViewById(R.id.productCategoryRecyclerView);
        click(row(tiles, R.id.productCategoryNameTextView, "Beverages").findViewById(R.id.productCategoryImageView));
        // Built from the intent the tile tap recorded, carrying whatever extras the categories
        // screen put in it.
        ProductsActivity products = Robolectric.buildActivity(ProductsActivity.class,
                shadowOf(categories).getNextStartedActivity()).setup().get();
        TabLayout tabs = products.findViewById(R.id.category_tab);
        // Beverages at Ayala Triangle has three sub-category tabs.
        await(() -> tabs.getTabCount() == 3);

        RecyclerView cards = products.findViewById(R.id.productListRecyclerView);
        await(() -> cards.getChildCount() == 3);
        click(row(cards, R.id.productNameTextView, "Cappuccino").findViewById(R.id.productCardView));
        Intent details = shadowOf(products).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Cappuccino is product id 2, the same id the details tests use for it.
        assertEquals(2, details.getIntExtra(ProductDetailsActivity.ARGS_PRODUCT_ID, 0));
    }

    /** The search screen opened from Ayala Triangle's menu, once its cards show. */
    private AllProductsActivity searchOfAyala() {
        ProductCategoriesActivity categories = categoriesOfAyala();
        ((Toolbar) categories.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.search, 0);
        AllProductsActivity all = Robolectric.buildActivity(AllProductsActivity.class,
                shadowOf(categories).getNextStartedActivity()).setup().get();
        // Waits until the search screen shows its first cards.
        await(() -> ((RecyclerView) all.findViewById(R.id.allProductsRecyclerView)).getChildCount() > 0);
        return all;
    }

    @Test
    public void searchFiltersTheStoresMenuByName() {
        AllProductsActivity all = searchOfAyala();
        RecyclerView cards = all.findViewById(R.id.allProductsRecyclerView);
        ((EditText) all.findViewById(R.id.searchEditText)).setText("CAKE");
        await(() -> cards.getChildCount() == 2);
        row(cards, R.id.productNameTextView, "Chocolate Cake");
        row(cards, R.id.productNameTextView, "Blueberry Cheesecake");
    }

    @Test
    public void productsListHeadersFoldTheirProducts() {
        // Product 1 loses the price of its first size before the branch is chosen.
        backend.server.seedEntry("products", 1).getAsJsonArray("sizes").get(0).getAsJsonObject().remove("price");
        Intent categoriesIntent = OrderSteps.chooseBranch(StoreBranchToOrderActivity.NO_PROD_ID, "Ayala Triangle");
        Store store = (Store) categoriesIntent.getSerializableExtra("store");
        // The categories extra holds the store's category list; its first entry is the one listed
        // here.
        List<?> categoryList = (List<?>) categoriesIntent.getSerializableExtra("categories");
        ProductsListActivity list = Robolectric.buildActivity(ProductsListActivity.class, ProductsListActivity.newIntent(
                OrderSteps.app(), "" + store.id, (ProductCategory) categoryList.get(0))).setup().get();
        RecyclerView rows = list.findViewById(R.id.productsListRecyclerView);
        // The list is asked for a second after the screen opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Waits for the rows once that delayed request has been answered.
        await(() -> rows.getChildCount() > 0);

        // Products start folded; a header unfolds only its own, a second tap folds them again.
        assertEquals(0, shownCards(rows));
        // Finds the Espresso header row by its name, then taps the name view itself.
        View espresso = row(rows, R.id.productCategoryNameTextView, "Espresso").findViewById(R.id.productCategoryNameTextView);
        click(espresso);
        // Three cards show under Espresso, and no cards from other headers appear.
        assertEquals(3, shownCards(rows));
        // Its small size has no price and is left out.
        assertEquals("(R)P135.00 /(M)P150.00 ", OrderSteps.text(row(rows, R.id.productNameTextView, "Caffe Latte").findViewById(R.id.productSizesTextView)));
        click(espresso);
        assertEquals(0, shownCards(rows));
    }

    @Test
    public void aNewerLoadReplacesAPendingOneWithoutAnError() {
        Intent categoriesIntent = OrderSteps.chooseBranch(StoreBranchToOrderActivity.NO_PROD_ID, "Ayala Triangle");
        Store store = (Store) categoriesIntent.getSerializableExtra("store");
        ProductCategory category = (ProductCategory) ((List<?>) categoriesIntent.getSerializableExtra("categories")).get(0);
        // The toast count before the repeated loads.
        int toasts = ShadowToast.shownToastCount();

        // The menu is asked for again before the first answer is handled.
        AllProductsActivity all = Robolectric.buildActivity(AllProductsActivity.class,
                AllProductsActivity.newIntent(OrderSteps.app(), store)).setup().get();
        RecyclerView cards = all.findViewById(R.id.allProductsRecyclerView);
        // Waits for the adapter from the screen's own first load, so a later change can be told
        // apart from it.
        await(() -> cards.getAdapter() != null);
        RecyclerView.Adapter<?> shown = cards.getAdapter();
        AllProductUseCase menu = new AllProductUseCase();
        // The use case is bound to the open screen before it loads, so its results reach that
        // screen.
        menu.bindView(all);
        menu.getAllProducts(all, store.id);
        menu.getAllProducts(all, store.id);
        // A new adapter shows that a load was handled, and the unchanged toast count shows that
        // neither load reported an error.
        await(() -> cards.getAdapter() != shown);
        assertEquals(toasts, ShadowToast.shownToastCount());

        // So is a category's list.
        ProductsListActivity list = Robolectric.buildActivity(ProductsListActivity.class,
                ProductsListActivity.newIntent(OrderSteps.app(), "" + store.id, category)).setup().get();
        ProductListUseCase subCategories = new ProductListUseCase();
        subCategories.bindView(list);
        // The store and category ids are passed as strings; the call is made twice before either
        // answer is handled.
        subCategories.getSubProductCategoriesWithProducts(list, "" + store.id, category.id.toString());
        subCategories.getSubProductCategoriesWithProducts(list, "" + store.id, category.id.toString());
        RecyclerView rows = list.findViewById(R.id.productsListRecyclerView);
        await(() -> rows.getChildCount() > 0);
        // No fragment is added under ProductsListActivity.TAG after the overlapping loads.
        assertNull(list.getSupportFragmentManager().findFragmentByTag(ProductsListActivity.TAG));
    }

    /**
     * Counts the product cards on screen; rows without a card view are skipped by the null check.
     */
    private static int shownCards(RecyclerView rows) {
        int shown = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View card = rows.getChildAt(i).findViewById(R.id.productCardView);
            if (card != null && card.getVisibility() == View.VISIBLE) shown++;
        }
        return shown;
    }

    @Test
    public void searchCardLeavesOutASizeWithoutAPrice() {
        backend.server.seedEntry("products", 1).getAsJsonArray("sizes").get(0).getAsJsonObject().remove("price");
        RecyclerView cards = searchOfAyala().findViewById(R.id.allProductsRecyclerView);
        // In search cards, the priced sizes are joined by a bullet, and the unpriced first size of
        // Caffe Latte does not appear.
        assertEquals("P135.00 \u2022 P150.00", OrderSteps.text(row(cards, R.id.productNameTextView, "Caffe Latte").findViewById(R.id.productSizesTextView)));
    }
}
