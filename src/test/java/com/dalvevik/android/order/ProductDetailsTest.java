package com.dalvevik.android.order;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dalvevik.android.BackendRule;
import com.dalvevik.android.R;
import com.dalvevik.android.activities.ProductDetailsActivity;
import com.dalvevik.android.models.products.cart.CartItem;
import com.dalvevik.android.sdk.model.stores.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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

    /** An open option list keeps its items when the screen is recreated, e.g. on rotation, and its pick still counts. */
    @Test
    public void optionListComesBackWhenTheScreenIsRecreated() {
        Store store = (Store) OrderSteps.chooseBranch(8, "Ayala Triangle").getSerializableExtra(ProductDetailsActivity.ARGS_STORE);
        ActivityController<ProductDetailsActivity> screen = Robolectric.buildActivity(ProductDetailsActivity.class,
                ProductDetailsActivity.newIntent(OrderSteps.app(), 8, store, false)).setup();
        await(() -> "Pasta Combo".equals(text(screen.get(), R.id.productNameTextView)));
        click(((ViewGroup) screen.get().findViewById(R.id.productRequiredOptionsSelectorLinearLayout)).getChildAt(0));
        dialog(screen.get(), "ProductOptionItemDialog");

        ProductDetailsActivity details = screen.recreate().get();
        await(() -> "Pasta Combo".equals(text(details, R.id.productNameTextView)));
        click(((RecyclerView) dialog(details, "ProductOptionItemDialog").getDialog().findViewById(R.id.productOptionListRecyclerView)).getChildAt(1));
        click(details.findViewById(R.id.addToCartTextButton));
        assertEquals(1, cart().size());
    }
}
