/*
 * Exercises the product details screen against seeded products at the Ayala Triangle branch:
 * running totals, the required and optional option pickers, and adding to the Realm cart. Several
 * tests first change a product through backend.server.seedEntry, which hands back that product's
 * JSON for editing; they do this before choosing the branch, so every screen reads the changed
 * data. An option is picked by tapping a row in the required or optional selector layout, waiting
 * for the ProductOptionItemDialog fragment and tapping a list item by position. The tests
 * therefore depend on the seeded order of options and items. Other tests call
 * ProductDetailsUseCase directly to overlap two loads, or recreate the activity while an option
 * list is open.
 */
package com.dalvevik.android.order;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dalvevik.android.BackendRule;
import com.dalvevik.android.R;
import com.dalvevik.android.activities.ProductDetailsActivity;
import com.dalvevik.android.models.products.cart.CartItem;
import com.dalvevik.android.models.products.cart.CartItemOptionItem;
import com.dalvevik.android.sdk.model.stores.Store;
import com.dalvevik.android.usecase.ProductDetailsUseCase;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.dalvevik.android.BackendRule.await;
import static com.dalvevik.android.order.OrderSteps.cart;
import static com.dalvevik.android.order.OrderSteps.click;
import static com.dalvevik.android.order.OrderSteps.dialog;
import static com.dalvevik.android.order.OrderSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 33: a combo's required and optional options, its running total, and adding it to the cart. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Pasta Combo costs P295.00 before any pick. Adding it without a drink is refused with a
     * toast. After a drink and a dessert are picked, the total is P330.00, which is P35.00 more
     * than before.
     */
    @Test
    public void comboNeedsItsRequiredOptionThenGoesToTheCart() {
        Intent intent = OrderSteps.chooseBranch(8, "Ayala Triangle");
        ProductDetailsActivity details = OrderSteps.openProduct(8, (Store) intent.getSerializableExtra(ProductDetailsActivity.ARGS_STORE), "Pasta Combo");
        // The total before any option is picked.
        assertEquals("P295.00", text(details, R.id.totalPriceTextView));

        click(details.findViewById(R.id.addToCartTextButton));
        assertEquals("Drink is/are required", ShadowToast.getTextOfLatestToast());
        assertTrue(cart().isEmpty());

        // The first row of the required selector is the Drink option.
        click(((ViewGroup) details.findViewById(R.id.productRequiredOptionsSelectorLinearLayout)).getChildAt(0));
        click(((RecyclerView) dialog(details, "ProductOptionItemDialog").getDialog().findViewById(R.id.productOptionListRecyclerView)).getChildAt(1));
        // The optional Dessert row follows the "Optional" header; its list starts with "None".
        click(((ViewGroup) details.findViewById(R.id.productOptionalOptionsSelectorLinearLayout)).getChildAt(1));
        // Position 0 of the dessert list is "None", so position 2 is the second real dessert.
        click(((RecyclerView) dialog(details, "ProductOptionItemDialog").getDialog().findViewById(R.id.productOptionListRecyclerView)).getChildAt(2));
        assertEquals("P330.00", text(details, R.id.totalPriceTextView));

        click(details.findViewById(R.id.addToCartTextButton));
        assertEquals(1, cart().size());
        CartItem item = cart().get(0);
        assertEquals(8, item.getProductId());
        // Three option items in the cart: the two picks plus one more that was not picked here.
        assertEquals(3, item.getCartOptionItem().size());
    }

    /**
     * A seeded icon value the app has no entry for must not stop the screen from opening at
     * P120.00 or block adding to the cart.
     */
    @Test
    public void productWithAnUnknownIconOpensAndGoesToTheCart() {
        // Changed before chooseBranch, so both the branch list and the details screen see the new
        // icon.
        backend.server.seedEntry("products", 1).addProperty("icon", "TUMBLER");
        Intent intent = OrderSteps.chooseBranch(1, "Ayala Triangle");
        ProductDetailsActivity details = OrderSteps.openProduct(1, (Store) intent.getSerializableExtra(ProductDetailsActivity.ARGS_STORE), "Caffe Latte");
        assertEquals("P120.00", text(details, R.id.totalPriceTextView));
        click(details.findViewById(R.id.addToCartTextButton));
        assertEquals(1, cart().size());
    }

    @Test
    public void anOptionTakesOnlyItsOwnItems() {
        // A dessert whose name contains a drink's name, and a combo for two with a second drink.
        JsonArray options = backend.server.seedEntry("products", 8).getAsJsonArray("options");
        options.get(2).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject().addProperty("name", "Brewed Coffee Jelly");
        // deepCopy gives the added option its own items; after it is added, the combo has a fourth
        // option named Second Drink.
        JsonObject second = options.get(0).getAsJsonObject().deepCopy();
        second.addProperty("name", "Second Drink");
        options.add(second);
        Intent intent = OrderSteps.chooseBranch(8, "Ayala Triangle");
        ProductDetailsActivity details = OrderSteps.openProduct(8, (Store) intent.getSerializableExtra(ProductDetailsActivity.ARGS_STORE), "Pasta Combo");

        // Picks only the first drink, so Second Drink stays unpicked and its name appears in the
        // toast.
        pick(details, 0, 1);
        click(details.findViewById(R.id.addToCartTextButton));
        assertEquals("Second Drink is/are required", ShadowToast.getTextOfLatestToast());
        assertTrue(cart().isEmpty());

        // The required row at position 2 is the added Second Drink; its first item is taken.
        pick(details, 2, 0);
        click(details.findViewById(R.id.addToCartTextButton));
        List<String> chosen = new ArrayList<>();
        for (CartItemOptionItem item : cart().get(0).getCartOptionItem()) chosen.add(item.getOptionItemName());
        // Exactly these names, in this order: the dessert whose name contains "Brewed Coffee" is
        // not among them, and each drink option holds only its own pick.
        assertEquals(Arrays.asList("Garlic Bread", "Brewed Coffee", "Iced Tea"), chosen);
    }

    /** Opens the required option row at that position and taps the item at that position. */
    private static void pick(ProductDetailsActivity details, int option, int item) {
        click(((ViewGroup) details.findViewById(R.id.productRequiredOptionsSelectorLinearLayout)).getChildAt(option));
        click(((RecyclerView) dialog(details, "ProductOptionItemDialog").getDialog().findViewById(R.id.productOptionListRecyclerView)).getChildAt(item));
    }

    /**
     * The same screen is asked for product 2 and then for product 1 before the first answer is
     * handled. It must end on the later product without any new toast.
     */
    @Test
    public void anotherProductAskedForWhileOneLoadsIsShown() {
        Intent intent = OrderSteps.chooseBranch(2, "Ayala Triangle");
        Store store = (Store) intent.getSerializableExtra(ProductDetailsActivity.ARGS_STORE);
        ProductDetailsActivity details = OrderSteps.openProduct(2, store, "Cappuccino");
        // The toast count before the overlapping loads, so any error toast they raise would show
        // as a difference.
        int toasts = ShadowToast.shownToastCount();

        ProductDetailsUseCase product = new ProductDetailsUseCase();
        product.getProductDetails(details, details, 2, store.id);
        product.getProductDetails(details, details, 1, store.id);
        await(() -> "Caffe Latte".equals(text(details, R.id.productNameTextView)));
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    /** An open option list keeps its items when the screen is recreated, e.g. on rotation, and its pick still counts. */
    @Test
    public void optionListComesBackWhenTheScreenIsRecreated() {
        Store store = (Store) OrderSteps.chooseBranch(8, "Ayala Triangle").getSerializableExtra(ProductDetailsActivity.ARGS_STORE);
        // Built through a kept controller so that recreate can replace the activity later.
        ActivityController<ProductDetailsActivity> screen = Robolectric.buildActivity(ProductDetailsActivity.class,
                ProductDetailsActivity.newIntent(OrderSteps.app(), 8, store, false)).setup();
        await(() -> "Pasta Combo".equals(text(screen.get(), R.id.productNameTextView)));
        click(((ViewGroup) screen.get().findViewById(R.id.productRequiredOptionsSelectorLinearLayout)).getChildAt(0));
        // Waits until the option dialog is added on the first instance before recreating.
        dialog(screen.get(), "ProductOptionItemDialog");

        // recreate yields a new activity instance, and every later lookup goes through it.
        ProductDetailsActivity details = screen.recreate().get();
        await(() -> "Pasta Combo".equals(text(details, R.id.productNameTextView)));
        // The dialog is found again on the new instance, and tapping its second item still counts
        // as the required pick.
        click(((RecyclerView) dialog(details, "ProductOptionItemDialog").getDialog().findViewById(R.id.productOptionListRecyclerView)).getChildAt(1));
        click(details.findViewById(R.id.addToCartTextButton));
        assertEquals(1, cart().size());
    }

    @Test
    public void sizeAndSingleRequiredItemWithoutAPriceOpen() {
        // Product 1's first size loses its price, and the combo's second option loses its first
        // item's price.
        backend.server.seedEntry("products", 1).getAsJsonArray("sizes").get(0).getAsJsonObject().remove("price");
        backend.server.seedEntry("products", 8).getAsJsonArray("options").get(1).getAsJsonObject()
                .getAsJsonArray("items").get(0).getAsJsonObject().remove("price");
        Store store = (Store) OrderSteps.chooseBranch(1, "Ayala Triangle").getSerializableExtra(ProductDetailsActivity.ARGS_STORE);
        // With its first size unpriced, Caffe Latte totals P135.00 instead of the P120.00 shown
        // elsewhere.
        assertEquals("P135.00", text(OrderSteps.openProduct(1, store, "Caffe Latte"), R.id.totalPriceTextView));
        // The combo total stays at P295.00, the same as with the price in place.
        assertEquals("P295.00", text(OrderSteps.openProduct(8, store, "Pasta Combo"), R.id.totalPriceTextView));
    }
}
