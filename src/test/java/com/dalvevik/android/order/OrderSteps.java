package com.dalvevik.android.order;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import java.util.List;
import android.widget.TextView;

import com.dalvevik.android.BackendRule;
import com.dalvevik.android.R;
import com.dalvevik.android.activities.ProductDetailsActivity;
import com.dalvevik.android.activities.StoreBranchToOrderActivity;
import com.dalvevik.android.models.products.cart.CartItem;
import com.dalvevik.android.sdk.model.stores.Store;
import com.dalvevik.android.usecase.CartActivityUseCase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.dalvevik.android.BackendRule.await;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Steps the order-ahead tests share: clicks, dialogs, texts, and picking a branch. */
final class OrderSteps {

    private OrderSteps() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Opens the branch list (prodId or NO_PROD_ID), taps the named branch, returns the intent it starts. */
    static Intent chooseBranch(int prodId, String branch) {
        grantLocation();
        StoreBranchToOrderActivity branches = Robolectric.buildActivity(StoreBranchToOrderActivity.class,
                StoreBranchToOrderActivity.newIntent(app(), prodId)).setup().get();
        RecyclerView rows = branches.findViewById(R.id.storeListRecyclerView);
        await(() -> rows.getChildCount() > 0);
        click(row(rows, R.id.nameTextView, branch).findViewById(R.id.storeCardView));
        return shadowOf(branches).getNextStartedActivity();
    }

    /** Opens a product's details at the store (as a product card does) and waits for it to load. */
    static ProductDetailsActivity openProduct(int productId, Store store, String name) {
        ProductDetailsActivity details = Robolectric.buildActivity(ProductDetailsActivity.class,
                ProductDetailsActivity.newIntent(app(), productId, store, false)).setup().get();
        await(() -> name.equals(text(details, R.id.productNameTextView)));
        return details;
    }

    /** The items in the Realm cart. */
    static List<CartItem> cart() {
        return new CartActivityUseCase().getListFromRealm(CartItem.class);
    }

    static void grantLocation() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The list row whose text view textId shows text. */
    static View row(RecyclerView rows, int textId, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View view = rows.getChildAt(i).findViewById(textId);
            if (view != null && text.equals(text(view))) return rows.getChildAt(i);
        }
        fail("no row " + text);
        return null;
    }

    static DialogFragment dialog(AppCompatActivity activity, String name) {
        await(() -> find(activity, name) != null);
        return find(activity, name);
    }

    static DialogFragment find(AppCompatActivity activity, String simpleName) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals(simpleName) && f.isAdded()) return (DialogFragment) f;
        }
        return null;
    }

    /** Clicks and lets the main looper run what the click posted. */
    static void click(View view) {
        view.performClick();
        BackendRule.await(() -> true);
    }

    /** The text a view shows: its text, or its hint when it has none (some screens use hints). */
    static String text(View v) {
        TextView view = (TextView) v;
        return "" + (view.getText().length() > 0 ? view.getText() : view.getHint());
    }

    static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }
}
