/*
 * Builds a cart of two products at one branch through the OrderSteps helpers, then opens
 * CartActivity for that branch and checks its lines and total. Adding one more of a line adds
 * another line to the cart, and removing a line takes that line out; each step waits for the
 * adapter count, then checks both the stored cart size and the total.
 */
package com.dalvevik.android.order;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dalvevik.android.BackendRule;
import com.dalvevik.android.R;
import com.dalvevik.android.activities.CartActivity;
import com.dalvevik.android.activities.ProductDetailsActivity;
import com.dalvevik.android.sdk.model.stores.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.dalvevik.android.BackendRule.await;
import static com.dalvevik.android.order.OrderSteps.cart;
import static com.dalvevik.android.order.OrderSteps.click;
import static com.dalvevik.android.order.OrderSteps.row;
import static com.dalvevik.android.order.OrderSteps.text;
import static org.junit.Assert.assertEquals;

/** Job 36: the cart's lines and total; add one more of a line, remove a line. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void linesCanBeRepeatedAndRemoved() {
        Intent intent = OrderSteps.chooseBranch(1, "Ayala Triangle");
        Store store = (Store) intent.getSerializableExtra(ProductDetailsActivity.ARGS_STORE);
        ProductDetailsActivity latte = OrderSteps.openProduct(1, store, "Caffe Latte");
        // One add-on is raised by one before adding to the cart; this line is worth 150 here, so
        // the Ensaymada line is 225 - 150 = 75.
        click(latte.findViewById(R.id.addOnsLinearLayout).findViewById(R.id.addQuantityImageView));
        click(latte.findViewById(R.id.addToCartTextButton));
        click(OrderSteps.openProduct(14, store, "Ensaymada").findViewById(R.id.addToCartTextButton));

        CartActivity cartScreen = Robolectric.buildActivity(CartActivity.class, CartActivity.newIntent(OrderSteps.app(), store)).setup().get();
        RecyclerView rows = cartScreen.findViewById(R.id.cartListRecyclerView);
        await(() -> rows.getChildCount() == 2);
        row(rows, R.id.productNameTextView, "Caffe Latte");
        // The total is both lines: 150 + 75 = 225.
        assertEquals("P225.00", text(cartScreen, R.id.totalPriceTextView));

        click(row(rows, R.id.productNameTextView, "Ensaymada").findViewById(R.id.addQuantityImageView));
        // Another Ensaymada arrives as a third line rather than a higher quantity, so the total
        // becomes 150 + 75 + 75 = 300.
        await(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals(3, cart().size());
        assertEquals("P300.00", text(cartScreen, R.id.totalPriceTextView));

        // Less quantity on the single latte line removes it, leaving the two Ensaymada lines: 75 +
        // 75 = 150.
        click(row(rows, R.id.productNameTextView, "Caffe Latte").findViewById(R.id.lessQuantityImageView));
        await(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(2, cart().size());
        assertEquals("P150.00", text(cartScreen, R.id.totalPriceTextView));
    }
}
