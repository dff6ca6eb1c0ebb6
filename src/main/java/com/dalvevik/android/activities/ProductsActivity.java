/*
 * Shows the products of one category for a store by hosting ProductsFragment, and keeps a cart
 * badge in the action bar. newIntent packs the store id, category and store as extras, and
 * onCreate reads them back to build the fragment. On every resume the cart use case is asked for
 * the item count, which arrives in onGetTotalCartItems and is stored in badgeCount. Invalidating
 * the menu makes onPrepareOptionsMenu rebuild the cart item and draw the badge from that stored
 * value. Tapping the badge opens CartActivity for the same store unless the count is zero.
 */
package com.dalvevik.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvevik.android.R;
import com.dalvevik.android.fragments.ProductsFragment;
import com.dalvevik.android.models.products.cart.CartItem;
import com.dalvevik.android.sdk.model.products.categories.ProductCategory;
import com.dalvevik.android.sdk.model.stores.Store;
import com.dalvevik.android.usecase.CartActivityUseCase;
import com.dalvevik.android.utils.GeneralUtils;
import com.dalvevik.android.views.CartActivityView;

import java.util.List;

/**
 * Products Activity.
 */
public class ProductsActivity extends BaseActivity implements View.OnClickListener,
        CartActivityView {

    private static final String TAG = "ProductsActivity";
    /**
     * Reports back through the CartActivityView callbacks below, of which only the total-count
     * callback does anything here.
     */
    private CartActivityUseCase mCartActivityUseCase = new CartActivityUseCase();
    /**
     * Last cart item count received. It starts at 0, so the badge and the empty-cart check treat
     * the cart as empty until a count arrives.
     */
    private long badgeCount;
    private TextView badgeCountTextView;
    private static String ARGS_CATEGORY = "category";
    private static String ARGS_STORE_ID = "store_id";
    private static String ARGS_STORE = "store";

    private ProductCategory mProductCategory;
    private Store mStore;
    private String mStoreId;

    public static Intent newIntent(Context context, String storeId, ProductCategory
            productCategory, Store store) {
        Intent intent = new Intent(context, ProductsActivity.class);
        intent.putExtra(ARGS_STORE_ID, storeId);
        intent.putExtra(ARGS_CATEGORY, productCategory);
        intent.putExtra(ARGS_STORE, store);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must run before the fragment is built, since the fragment takes the store id, category
        // and store read here. The category id is joined with an empty string to pass it as text,
        // so id 12 becomes "12".
        getExtras();
        replaceFragment(R.id.fragment_container, ProductsFragment.newInstance(mStoreId, mProductCategory
                .id + "", mStore));
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_holder;
    }

    private void getExtras() {
        if (getIntent().getExtras() != null) {
            mProductCategory = (ProductCategory) getIntent().getSerializableExtra(ARGS_CATEGORY);
            mStoreId = getIntent().getStringExtra(ARGS_STORE_ID);
            // The screen title is the category's name.
            setTitle(mProductCategory.name);
            mStore = (Store) getIntent().getSerializableExtra(ARGS_STORE);

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        inflateCart(menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Clearing first keeps each rebuild to a single cart item instead of adding another one on
        // every invalidation.
        menu.clear();
        inflateCart(menu);
        return true;
    }

    private void inflateCart(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cart, menu);
        final MenuItem item = menu.findItem(R.id.cart);
        ViewGroup actionView = (ViewGroup) MenuItemCompat.getActionView(item);
        // The listener goes on the action view itself, so onClick compares that view's id.
        actionView.setOnClickListener(this);
        badgeCountTextView = actionView.findViewById(R.id.actionbar_notifcation_textview);
        GeneralUtils.updateBadgeHotCount(badgeCountTextView, badgeCount);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.badgeRelativeLayout:
                // With a count of 0 only a toast is shown and the cart screen is not opened.
                if (badgeCount == 0) {
                    Toast.makeText(mContext, "Cart is empty. Add items to cart first.", Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(CartActivity.newIntent(mContext, mStore));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onGetTotalCartItems only stores the count and never redraws the menu itself. The badge
        // shows badgeCount as it stands whenever the menu is next prepared, which this
        // invalidation requests.
        mCartActivityUseCase.getTotalCartItem(this);
        supportInvalidateOptionsMenu();
    }

    @Override
    public void onGetCartListSucces(List<CartItem> list) {

    }

    @Override
    public void onAddToCartSuccess(String message) {

    }

    @Override
    public void onDeletefromCartSuccess(String message) {

    }

    @Override
    public void onGetTotalCartItems(long size) {
        badgeCount = size;
    }
}
