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
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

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

    @Test
    public void comboNeedsItsRequiredOptionThenGoesToTheCart() {
        Intent intent = OrderSteps.chooseBranch(8, "Ayala Triangle");
        ProductDetailsActivity details = OrderSteps.openProduct(8, (Store) intent.getSerializableExtra(ProductDetailsActivity.ARGS_STORE), "Pasta Combo");
        assertEquals("P295.00", text(details, R.id.totalPriceTextView));

        click(details.findViewById(R.id.addToCartTextButton));
        assertEquals("Drink is/are required", ShadowToast.getTextOfLatestToast());
        assertTrue(cart().isEmpty());

        click(((ViewGroup) details.findViewById(R.id.productRequiredOptionsSelectorLinearLayout)).getChildAt(0));
        click(((RecyclerView) dialog(details, "ProductOptionItemDialog").getDialog().findViewById(R.id.productOptionListRecyclerView)).getChildAt(1));
        // The optional Dessert row follows the "Optional" header; its list starts with "None".
        click(((ViewGroup) details.findViewById(R.id.productOptionalOptionsSelectorLinearLayout)).getChildAt(1));
        click(((RecyclerView) dialog(details, "ProductOptionItemDialog").getDialog().findViewById(R.id.productOptionListRecyclerView)).getChildAt(2));
        assertEquals("P330.00", text(details, R.id.totalPriceTextView));

        click(details.findViewById(R.id.addToCartTextButton));
        assertEquals(1, cart().size());
        CartItem item = cart().get(0);
        assertEquals(8, item.getProductId());
        assertEquals(3, item.getCartOptionItem().size());
    }

    /** The catalogue entry of a product on this test's own backend, to change before it is fetched. */
    @SuppressWarnings("unchecked")
    private JsonObject product(int id) throws Exception {
        Object catalogue = field(field(backend.server, "mBackend"), "mCatalogue");
        return ((Map<Integer, JsonObject>) field(catalogue, "mProducts")).get(id);
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void productWithAnUnknownIconOpensAndGoesToTheCart() throws Exception {
        product(1).addProperty("icon", "TUMBLER");
        Intent intent = OrderSteps.chooseBranch(1, "Ayala Triangle");
        ProductDetailsActivity details = OrderSteps.openProduct(1, (Store) intent.getSerializableExtra(ProductDetailsActivity.ARGS_STORE), "Caffe Latte");
        assertEquals("P120.00", text(details, R.id.totalPriceTextView));
        click(details.findViewById(R.id.addToCartTextButton));
        assertEquals(1, cart().size());
    }

    @Test
    public void anOptionTakesOnlyItsOwnItems() throws Exception {
        // A dessert whose name contains a drink's name, and a combo for two with a second drink.
        JsonArray options = product(8).getAsJsonArray("options");
        options.get(2).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject().addProperty("name", "Brewed Coffee Jelly");
        JsonObject second = options.get(0).getAsJsonObject().deepCopy();
        second.addProperty("name", "Second Drink");
        options.add(second);
        Intent intent = OrderSteps.chooseBranch(8, "Ayala Triangle");
        ProductDetailsActivity details = OrderSteps.openProduct(8, (Store) intent.getSerializableExtra(ProductDetailsActivity.ARGS_STORE), "Pasta Combo");

        pick(details, 0, 1);
        click(details.findViewById(R.id.addToCartTextButton));
        assertEquals("Second Drink is/are required", ShadowToast.getTextOfLatestToast());
        assertTrue(cart().isEmpty());

        pick(details, 2, 0);
        click(details.findViewById(R.id.addToCartTextButton));
        List<String> chosen = new ArrayList<>();
        for (CartItemOptionItem item : cart().get(0).getCartOptionItem()) chosen.add(item.getOptionItemName());
        assertEquals(Arrays.asList("Garlic Bread", "Brewed Coffee", "Iced Tea"), chosen);
    }

    /** Opens the required option row at that position and taps the item at that position. */
    private static void pick(ProductDetailsActivity details, int option, int item) {
        click(((ViewGroup) details.findViewById(R.id.productRequiredOptionsSelectorLinearLayout)).getChildAt(option));
        click(((RecyclerView) dialog(details, "ProductOptionItemDialog").getDialog().findViewById(R.id.productOptionListRecyclerView)).getChildAt(item));
    }
}
